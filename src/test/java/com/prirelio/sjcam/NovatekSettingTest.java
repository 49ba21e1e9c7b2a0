/*
 * Exercises the Novatek settings activity under Robolectric against the camera that CameraRule
 * provides, reached through command URLs built from CAMERA. Each test gets the screen through
 * open. By default open joins a CVR Wi-Fi, passes the _other model and settles for two seconds, so
 * the screen's first reads from the camera have finished before any assertion. The helpers row,
 * pick and value find a row by the index of its label in screen.filename, so they only work for
 * labels that list holds. Results are checked on screen and by reading the camera's stored value
 * back with command 3014.
 */
package com.prirelio.sjcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

/** The Novatek camera settings (sjcam.setting), opened from the preview. */
@RunWith(RobolectricTestRunner.class)
public class NovatekSettingTest {

    /**
     * Every command URL starts with this; a code and an optional par are appended, as in CAMERA +
     * "2002&par=5".
     */
    private static final String CAMERA = "http://192.168.1.254/?custom=1&cmd=";

    /**
     * JUnit rule giving each test the camera; its server and media folder are reached through
     * server() and media().
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * Robolectric's application, used to build intents and to read which activities were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** From a recording preview: recording stops, the settings show the camera's values and the versions. */
    @Test
    public void settingsFromThePreviewShowTheCameraValues() {
        // Sent directly to the camera before any screen exists, so the preview opens in the state
        // this command leaves.
        new explorer_define().sendCmd(CAMERA + "2003&par=2");
        PreviewActivity preview = NovatekPreviewTest.preview("\"CVR_0001\"");
        // The lines after this rely on agree having made the camera stop recording and having
        // started the settings activity.
        NovatekPreviewTest.agree(preview, R.id.setting_button);
        assertFalse(camera.server().isRecording());
        // getNextStartedActivity removes the intent it returns, so later checks see only
        // activities started after this one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(setting.class.getName(), intent.getComponent().getClassName());
        // The preview's own intent is reused, so the screen gets the extras the preview put in it,
        // not open's defaults.
        setting screen = open(intent);
        assertEquals("1296P", value(screen, R.string.MOVIE_REC_SIZE)); // as the preview names par 0
        assertEquals(screen.getString(R.string.CYCLIC_REC_MENU_3), value(screen, R.string.CYCLIC_REC));
        assertEquals("V5.10", value(screen, R.string.CheckVersion));
    }

    /** 3012 names the model by the first mark its reply holds; a camera whose reply holds "660" counts 2002 from 5. */
    @Test
    public void modelMarksAndTheSizeOfA660() {
        explorer_define reply = new explorer_define();
        // The reply "M20_660_V1.0" holds both M20 and 660, and M20 comes back, so the first mark
        // wins; a reply with no mark gives "not null".
        assertEquals("M20", reply.getTheStateString_makoto_compatible("<String>M20_660_V1.0</String>"));
        assertEquals("X2000", reply.getTheStateString_makoto_compatible("<String>X2000_660</String>"));
        assertEquals("660", reply.getTheStateString_makoto_compatible("<String>CVR660_V1.2</String>"));
        assertEquals("not null", reply.getTheStateString_makoto_compatible("<String>V5.10</String>"));

        // With a reply holding 660, a stored 5 should show as MENU_0: counting from 5, 5 - 5 = 0.
        reply.sendCmd(CAMERA + "2002&par=5");
        // The firmware version is put in the preferences before the screen opens, because the size
        // list it shows depends on it.
        SharedPreferencesUtils.setParam(app, "version", "V5.10");
        StateTag.CameraVersion model = StateTag.CameraVersion._X2000;
        model.setOriginInfo("<String>X2000_660</String>");
        model.setManaName("X2000");
        // This intent skips open's default branch, so the Wi-Fi join that branch does is done
        // here.
        Phone.joinWifi("\"CVR_0001\"");
        setting screen = open(new Intent(app, setting.class).putExtra("camera", model));
        assertEquals(screen.getString(R.string.MOVIE_REC_SIZE_MENU_0), value(screen, R.string.MOVIE_REC_SIZE));
    }

    /** A value picked in the panel is written to the camera; with no answer the failure is shown. */
    @Test
    public void pickedValueIsWrittenOrTheFailureShown() {
        setting screen = open(null);
        // pick looks up option as a view id inside the panel, so 1 finds the button whose id is 1.
        pick(screen, R.string.MOVIE_REC_SIZE, 1);
        assertEquals(screen.getString(R.string.success), text(screen, R.id.loading));
        // Reads the camera's 2002 value back through 3014, which shows the pick reached the camera
        // and not just the screen.
        assertEquals(1, cameraSetting("2002"));
        // firmware not yet known: the two sizes of older firmware
        assertEquals(screen.getString(R.string.MOVIE_REC_SIZE_MENU_2), value(screen, R.string.MOVIE_REC_SIZE));

        // With the server stopped, the next write gets no answer, and the same loading view must
        // then show failure.
        camera.server().stop();
        pick(screen, R.string.MOVIE_AUDIO, 1);
        assertEquals(screen.getString(R.string.failure), text(screen, R.id.loading));
    }

    /** Formatting asks first, then empties the camera's card. */
    @Test
    public void formatEmptiesTheCard() throws Exception {
        // The file sits in the camera's media folder, so if it is gone afterwards the format
        // reached the card.
        Path movie = camera.media().resolve("DCIM/MOVIE/2024_0101_100000_001.MP4");
        Files.createDirectories(movie.getParent());
        Files.write(movie, new byte[100]);
        setting screen = open(null);
        // Tapping FORMAT only opens a confirmation; nothing is erased until the positive button is
        // clicked.
        row(screen, R.string.FORMAT);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The format finishes only after the looper settles, so the file check waits.
        Phone.settle(500);
        assertFalse(Files.exists(movie));
        assertEquals(screen.getString(R.string.success), text(screen, R.id.loading));
    }

    /** The return button first closes an open panel, then goes back to the preview; so do Back and two idle minutes. */
    @Test
    public void returnBackAndIdleLeaveForThePreview() {
        setting screen = open(null);
        row(screen, R.string.MOVIE_AUDIO);
        screen.findViewById(R.id.return_button).performClick();
        // The first press only hides the open panel and leaves the activity running.
        assertEquals(View.GONE, screen.findViewById(R.id.radiobuttonLayout).getVisibility());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.return_button).performClick();
        assertPreview(screen);

        // Each way out gets a fresh screen, since the previous one is already finishing.
        screen = open(null);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertPreview(screen);

        screen = open(null);
        // 121 seconds is one second past the two-minute idle limit; the settle then lets the due
        // timer run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
        Phone.settle(100);
        assertPreview(screen);
    }

    /**
     * A null intent means the default camera: CVR_0001 joined and the _other model passed.
     */
    private setting open(Intent intent) {
        if (intent == null) {
            Phone.joinWifi("\"CVR_0001\"");
            intent = new Intent(app, setting.class).putExtra("camera", StateTag.CameraVersion._other);
        }
        // setup takes the activity through create, start and resume before the two-second settle.
        setting screen = Robolectric.buildActivity(setting.class, intent).setup().get();
        Phone.settle(2000);
        return screen;
    }

    /**
     * Takes the next started intent, so it must be called once for each way out the test checks.
     */
    private void assertPreview(setting screen) {
        assertEquals(PreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Taps the row labelled {@code label}. */
    private static void row(setting screen, int label) {
        // indexOf gives -1 when the label is not in filename, and that -1 would be handed to the
        // click listener.
        int position = screen.filename.indexOf(screen.getString(label));
        ListView list = screen.findViewById(R.id.listView);
        // Calls the listener directly with a null view, so the row does not need to be laid out.
        list.getOnItemClickListener().onItemClick(list, null, position, position);
        Phone.settle(1000);
    }

    /** Opens the row's panel and taps option {@code option}. */
    private static void pick(setting screen, int label, int option) {
        row(screen, label);
        screen.findViewById(R.id.radiobuttonLayout).findViewById(option).performClick();
        Phone.settle(1000);
    }

    /** The value shown beside the row labelled {@code label}. */
    private static String value(setting screen, int label) {
        int position = screen.filename.indexOf(screen.getString(label));
        // A null convertView makes the adapter build a new row view, so this works for rows not on
        // screen.
        View row = screen.myListViewAdapter.getView(position, null, screen.findViewById(R.id.listView));
        return ((TextView) row.findViewById(R.id.curContent)).getText().toString();
    }

    private static String text(setting screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int cameraSetting(String code) {
        // Asks the camera for every setting through 3014 and returns the Status found under code.
        return new explorer_define().getTheStateValue(CAMERA + "3014", code, "Status");
    }
}
