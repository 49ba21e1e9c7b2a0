/*
 * Robolectric tests for OrePreviewActivity2. start puts the phone on a camera SSID, sends a sticky
 * connected-Wi-Fi broadcast and builds the activity from an explicit intent, then clears anything
 * launched during setup. Tests click controls and poll the outcome with waitFor through the
 * CameraRule server, its media folder, or a direct HTTP query for the lens. The album and setting
 * buttons raise a confirmation dialog that agree accepts before the next activity and the
 * preview's finishing are checked.
 */
package com.prirelio.sjcam.ore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.caltadex.philipscamera.R;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.widget.VideoViewer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The second Ore preview, which nothing in the app opens: started by an explicit intent on the
 * camera's Wi-Fi it previews, records, takes photos, switches lens, powers the camera off and
 * opens the camera album and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OrePreviewActivity2Test {

    /**
     * Provides the camera server whose recording state is polled and the media folder where photos
     * land.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void itPreviewsTheCameraAndStartsRecordingThenTheButtonStopsIt() {
        OrePreviewActivity2 preview = start();
        // Recording must start without any tap once the preview is up; waitFor allows 10 s.
        waitFor(() -> camera.server().isRecording(), 10000);
        assertTrue(((VideoViewer) preview.findViewById(R.id.main_surface)).isPlaying());

        preview.findViewById(R.id.bt_start_record).performClick();
        waitFor(() -> !camera.server().isRecording(), 5000);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeItShowsTheSideControlsAndPreviews() {
        // The land qualifier loads the landscape layout, whose side controls must be visible while
        // the video plays.
        OrePreviewActivity2 preview = start();
        assertTrue(preview.findViewById(R.id.controler_layout_land).isShown());
        assertTrue(((VideoViewer) preview.findViewById(R.id.main_surface)).isPlaying());
    }

    @Test
    public void photoModeTakesAPhotoOnTheCamera() {
        OrePreviewActivity2 preview = start();
        // Photo mode first, so the start/stop button takes a photo instead of recording.
        preview.findViewById(R.id.photo_mode).performClick();
        Phone.settle(300);
        preview.findViewById(R.id.bt_start_stop).performClick();
        // Exactly one new file must appear in the camera's photo folder.
        waitFor(() -> photos() == 1, 5000);
    }

    @Test
    public void theLensButtonSwitchesTheCameraToTheRearLens() {
        OrePreviewActivity2 preview = start();
        assertTrue(preview.findViewById(R.id.iv_changeView).isShown());
        preview.findViewById(R.id.iv_changeView).performClick();
        // Polls the camera's own report until it names the rear lens.
        waitFor(() -> lens().contains("rear"), 5000);
    }

    @Test
    public void powerOffTurnsTheCameraOffAndCloses() {
        OrePreviewActivity2 preview = start();
        preview.findViewById(R.id.power_button).performClick();
        waitFor(preview::isFinishing, 5000);
    }

    @Test
    public void theAlbumButtonStopsRecordingAndOpensTheCameraVideos() {
        OrePreviewActivity2 preview = start();
        waitFor(() -> camera.server().isRecording(), 10000);
        preview.findViewById(R.id.video_play_back_bt).performClick();
        // The album button asks first; recording is only stopped and the album opened after
        // agreeing.
        agree();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);

        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(OreFragmentAlbum.class.getName(), album.getComponent().getClassName());
        // LogMode 1 selects the camera's video list, unlike the phone album modes used elsewhere.
        assertEquals(1, album.getIntExtra("LogMode", -1));
        // Recording must be stopped by the time the album opens, and the preview must be
        // finishing.
        assertFalse(camera.server().isRecording());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theSettingButtonOpensTheCameraSettings() {
        OrePreviewActivity2 preview = start();
        preview.findViewById(R.id.setting_button).performClick();
        agree();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);

        assertEquals(OreSetting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    /** On the camera's Wi-Fi, the screen started as the host would start it by name. */
    private OrePreviewActivity2 start() {
        Phone.joinWifi("CVR180_1");
        // Sticky, so the receiver the activity registers during setup still receives the connected
        // state.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        OrePreviewActivity2 preview = Robolectric.buildActivity(OrePreviewActivity2.class, new Intent(app, OrePreviewActivity2.class)).setup().get();
        Phone.settle(1000);
        // Drops activities started during setup, so each test sees only those its own clicks
        // start.
        shadowOf(app).clearNextStartedActivities();
        return preview;
    }

    private static void agree() {
        Phone.settle(100);
        Dialog ask = ShadowDialog.getLatestDialog();
        // btn_pos is the confirming button in the app's dialog layout.
        ask.findViewById(R.id.btn_pos).performClick();
    }

    private long photos() {
        // Counts files in the photo folder; a missing folder counts as 0 so waitFor keeps polling
        // instead of failing.
        try (Stream<Path> files = Files.list(camera.media().resolve("SD/Photo/F"))) {
            return files.count();
        } catch (IOException e) {
            return 0;
        }
    }

    /** What the camera reports as its streamed lens. */
    private static String lens() {
        // Asks the camera server over HTTP directly, without the app; the reply is searched for
        // rear.
        try (InputStream in = new URL("http://192.72.1.1/cgi-bin/Config.cgi?action=get&property=Camera.Preview.Source.1.Camid").openStream()) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            // An unreachable camera fails the test instead of reading as an empty answer.
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 200) {
            // Polls in 200 ms settles until done or millis is reached, then asserts once more so a
            // timeout fails.
            Phone.settle(200);
        }
        assertTrue(done.getAsBoolean());
    }
}
