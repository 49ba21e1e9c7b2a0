/*
 * Exercises the preview activity against the camera rule's server, which the tests read and change
 * directly: recording, the card, the rear lens, and stopping and restarting it. Most tests go
 * through open, which joins a Wi-Fi named after the camera model, builds the activity and waits
 * until the server records. Each of those tests therefore begins with a live recording. The
 * helpers tap, agree and until let time run after each action and poll for its effect. Static
 * state in the activity and in StateTag is reset before each test, and the activity that open left
 * in preview is finished after it.
 */
package com.prirelio.jwd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.base.MyApplication;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.sjcam.ore.OreFragmentAlbum;
import com.prirelio.sjcam.ore.OreSetting;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.torvevia.player.IjkVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The Ore camera's live preview: stream, recording, photos, lenses, power, album, settings, link loss. */
@RunWith(RobolectricTestRunner.class)
public class JwdPreviewActivityTest {

    /**
     * A Wi-Fi name of the CVR180 model, the default camera for most tests.
     */
    private static final String CVR180 = "CVR180_0001";

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and by the first test. closePreview finishes whichever activity it still holds.
     */
    private ActivityController<JwdPreviewActivity> preview;
    /**
     * Static, so the total keeps growing across calls and tests, and each second of streaming
     * reports more bytes than the last.
     */
    private static int received;

    @Before
    public void freshPreview() {
        // Both fields outlive an activity, so they are reset: the disconnect counter to zero and
        // the lens to "front", which the lens tests start from.
        StateTag.DISCONNECT_COUNT = 0;
        JwdPreviewActivity.Behind = "front";
    }

    @After
    public void closePreview() {
        // Skips an activity that a test has already finished, such as after the power or album
        // buttons.
        if (preview != null && !preview.get().isFinishing()) {
            preview.get().finish();
        }
        Phone.settle(200);
    }

    @Test
    public void connectButtonOpensThePreviewOfTheCameraStream() {
        Phone.joinWifi(CVR180);
        JwdMainActivity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();
        Phone.settle(500);
        main.findViewById(R.id.tv_connect).performClick();
        // Four seconds for the main screen to check the camera and start the preview.
        Phone.settle(4000);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JwdPreviewActivity.class.getName(), started.getComponent().getClassName());

        // Built from main's intent, so the preview gets whatever extras main put in it.
        preview = Robolectric.buildActivity(JwdPreviewActivity.class, started).setup();
        Activity screen = preview.get();
        until(() -> camera.server().isRecording());
        Phone.settle(1500);
        assertEquals("rtsp://192.72.1.1/liveRTSP/v4", player(screen).getUri());
        assertEquals("1080P", text(screen, R.id.tv_info));
        assertTrue(text(screen, R.id.tv_wifi_speed).endsWith("Kb/s"));
        assertEquals(R.drawable.ic_stop_video, icon(screen, R.id.iv_start_record));
        // Samples the recording dot 40 times over 4 s; the set must hold both VISIBLE and GONE, so
        // the dot must blink while recording.
        Set<Integer> dot = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            dot.add(screen.findViewById(R.id.iv_record_status).getVisibility());
            Phone.settle(100);
        }
        assertEquals(new HashSet<>(Arrays.asList(View.VISIBLE, View.GONE)), dot);

        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiInfo info = wifi.getConnectionInfo();
        // After an RSSI of -50 and an RSSI_CHANGED broadcast, the Wi-Fi icon must become wifi_4.
        shadowOf(info).setRssi(-50);
        shadowOf(wifi).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        Phone.settle(100);
        assertEquals(R.drawable.wifi_4, icon(screen, R.id.iv_wifi_info));
    }

    @Test
    public void streamAddressFollowsTheModel() {
        // Each row pairs a Wi-Fi name with the stream URI expected for that model. CVR800 gets v4,
        // CVR708 and CVR_M5 get v3, and NDR gets av3.
        String[][] cases = {{"CVR800_01", "rtsp://192.72.1.1/liveRTSP/v4"}, {"CVR708_01", "rtsp://192.72.1.1/liveRTSP/v3"},
                {"CVR_M5_01", "rtsp://192.72.1.1/liveRTSP/v3"}, {"NDR-01", "rtsp://192.72.1.1/liveRTSP/av3"}};
        for (String[] c : cases) {
            Activity screen = open(c[0]);
            // The Wi-Fi name is the assertion message, so a failing row names its model.
            assertEquals(c[0], c[1], player(screen).getUri());
            // Finishing each screen before the next open keeps one preview running at a time; the
            // last one is finished by closePreview.
            screen.finish();
        }
    }

    @Test
    public void recordButtonStopsAndStartsAndTheIconFollowsTheCamera() {
        Activity screen = open(CVR180);
        // The screen opens while recording, so the first tap stops it.
        tap(screen, R.id.iv_start_record);
        until(() -> !camera.server().isRecording());
        Phone.settle(300);
        assertEquals(R.drawable.ic_start_video, icon(screen, R.id.iv_start_record));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_record_status).getVisibility());

        tap(screen, R.id.iv_start_record);
        until(() -> camera.server().isRecording());
        Phone.settle(300);
        assertEquals(R.drawable.ic_stop_video, icon(screen, R.id.iv_start_record));

        // A full card makes the server stop recording. Within 4.5 s the icon must go back to start
        // without any tap.
        camera.server().setSdFull(true);
        Phone.settle(4500);
        assertEquals(R.drawable.ic_start_video, icon(screen, R.id.iv_start_record));
    }

    @Test
    public void photoModeTakesPicturesAndReturnsToVideoAfterAMinute() {
        Activity screen = open(CVR180);
        tap(screen, R.id.ll_photo);
        Phone.settle(500);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_start_stop).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_start_record).getVisibility());

        tap(screen, R.id.iv_start_stop);
        // One shutter in the portrait controls and one in the landscape controls; both must reach
        // the card, giving two files.
        tap(screen, R.id.iv_start_stop_land);
        File photos = camera.media().resolve("SD/Photo/F").toFile();
        until(() -> photos.list() != null && photos.list().length == 2);
        assertEquals(2, photos.list().length);

        // 50 000 ms in photo mode keeps mode 0, while 10 000 ms more (60 s in all) must bring back
        // mode 1 and the record button.
        streaming(50000);
        assertEquals(0, JwdPreviewActivity.Camera_Mode);
        streaming(10000);
        assertEquals(1, JwdPreviewActivity.Camera_Mode);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_start_record).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_start_stop).getVisibility());
    }

    @Test
    public void photoButtonOnCvr708OnlyShowsItsToast() {
        Activity screen = open("CVR708_01");
        // On CVR708 the photo button only shows its toast: the mode stays 1 and the shutter stays
        // hidden.
        tap(screen, R.id.iv_photo_mode);
        Phone.settle(500);
        assertEquals(app.getString(R.string.photo_mode_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(1, JwdPreviewActivity.Camera_Mode);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_start_stop).getVisibility());
    }

    @Test
    public void lensButtonSwitchesBetweenFrontAndRear() {
        Activity screen = open(CVR180);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_changeView).getVisibility());
        tap(screen, R.id.iv_changeView);
        // Waits until the server reports lens 1, the rear.
        until(() -> "1".equals(lens()));
        assertEquals("1", lens());
        // A second between taps, so the second switch is not sent while the first is still in
        // progress.
        Phone.settle(1000);
        tap(screen, R.id.iv_changeView);
        until(() -> "0".equals(lens()));
        assertEquals("0", lens());
    }

    @Test
    public void lensButtonCyclesFrontRearMidOnThreeLensModels() {
        // A three-lens model: each tap moves to the next lens, 1, then 2, then back to 0.
        Activity screen = open("CVR206_01");
        for (String next : new String[]{"1", "2", "0"}) {
            tap(screen, R.id.iv_changeView);
            until(() -> next.equals(lens()));
            assertEquals(next, lens());
            Phone.settle(1000);
        }
    }

    @Test
    public void lensButtonIsHiddenWithoutARearCamera() {
        // Set before open, so the screen finds no rear camera when it starts.
        camera.server().setBackCamera(false);
        Activity screen = open(CVR180);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_changeView).getVisibility());
    }

    @Test
    public void powerButtonTurnsTheCameraOffAndCloses() {
        Activity screen = open(CVR180);
        tap(screen, R.id.iv_power);
        until(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // After the power tap, the camera's settings listing (cmd 3014) must show command 3007 at
        // status 4.
        String settings = new OreCameraRequest(app).GetResponse("http://192.168.1.254/?custom=1&cmd=3014");
        assertTrue(settings, settings.contains("<Cmd>3007</Cmd>\n<Status>4</Status>"));
    }

    @Test
    public void fullScreenLandscapeControlsAndBrightness() {
        Activity screen = open(CVR180);
        // The button only requests landscape. The test switches the qualifiers and delivers the
        // configuration change itself, because Robolectric does not rotate the screen.
        tap(screen, R.id.btn_allscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        preview.configurationChange();
        Phone.settle(100);
        View land = screen.findViewById(R.id.rl_controler_land);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_controler).getVisibility());
        assertEquals(View.VISIBLE, land.getVisibility());
        // After 5.5 s with no touch, the landscape controls must be INVISIBLE; a tap on the video
        // area must bring them back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals(View.INVISIBLE, land.getVisibility());
        screen.findViewById(R.id.fl_parent).performClick();
        Phone.settle(100);
        assertEquals(View.VISIBLE, land.getVisibility());

        // Back in landscape must return to portrait and show the full-screen button again, instead
        // of closing.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_allscreen).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        preview.configurationChange();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_controler).getVisibility());

        SeekBar bar = screen.findViewById(R.id.sb_player_brightness);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // A drag to 37 must set the window brightness to 37 / 100 = 0.37, show the brightness
        // label with a no-break space and 37, and store 37 under "Brightness".
        drag.onProgressChanged(bar, 37, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(0.37f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(app.getString(R.string.brightness) + "\u00a037", text(screen, R.id.tv_player_overlay_info2));
        assertEquals(37, MyApplication.getSP().getInt("Brightness", 0));
    }

    @Test
    public void albumButtonsStopRecordingAndOpenTheCameraAlbum() {
        // Each row pairs an album button with the LogMode the album must receive: 1 for the video
        // button, 2 for the photo button.
        int[][] cases = {{R.id.iv_video_play_back, 1}, {R.id.iv_photo_play_back, 2}};
        for (int[] c : cases) {
            Activity screen = open(CVR180);
            // Confirming must stop recording, put the camera in PLAYBACK and finish the preview
            // while it opens the album.
            agree(screen, c[0]);
            until(screen::isFinishing);
            Intent album = shadowOf(app).getNextStartedActivity();
            assertEquals(OreFragmentAlbum.class.getName(), album.getComponent().getClassName());
            assertEquals(c[1], album.getIntExtra("LogMode", 0));
            assertFalse(camera.server().isRecording());
            assertEquals("PLAYBACK", new OreCameraRequest(app).getTargetSettingValue("Camera.Menu.UIMode"));
            // Leaves playback, so the next row opens the preview with the camera no longer in
            // playback mode.
            new OreCameraRequest(app).exitPlayback();
        }
    }

    @Test
    public void settingButtonStopsRecordingAndOpensTheSettings() {
        Activity screen = open(CVR180);
        agree(screen, R.id.iv_setting_mode);
        until(screen::isFinishing);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(OreSetting.class.getName(), settings.getComponent().getClassName());
        assertFalse(camera.server().isRecording());
        assertEquals("SETTING", new OreCameraRequest(app).getTargetSettingValue("Camera.Menu.UIMode"));
    }

    @Test
    public void lostLinkShowsDisconnectAndCloses() {
        Activity screen = open(CVR180);
        // With the server down, 14 s is not yet enough to close the screen; until then waits up to
        // 10 s more for the disconnect toast and finish.
        camera.server().stop();
        Phone.settle(14000);
        assertFalse(screen.isFinishing());
        until(screen::isFinishing);
        assertEquals(app.getString(R.string.disconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void twoMissedHeartbeatsAreForgotten() throws Exception {
        Activity screen = open(CVR180);
        // Two outages of 6 s, each followed by 3 s with the server back, must leave the counter at
        // zero and the screen open.
        Phone.settle(2500);
        for (int i = 0; i < 2; i++) {
            camera.server().stop();
            Phone.settle(6000);
            camera.server().start();
            Phone.settle(3000);
        }
        assertEquals(0, StateTag.DISCONNECT_COUNT);
        assertFalse(screen.isFinishing());
    }

    /** Opens the preview on the camera's Wi-Fi, as the connect button does, once it has settled. */
    private Activity open(String ssid) {
        Phone.joinWifi(ssid);
        // Built without an intent, unlike the path through the main screen.
        preview = Robolectric.buildActivity(JwdPreviewActivity.class).setup();
        Phone.settle(2000);
        // until gives up without failing after 10 s, so a camera that never records shows up only
        // in a later assertion.
        until(() -> camera.server().isRecording());
        return preview.get();
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Phone.settle(100);
    }

    /** Taps the view, then "agree" in the confirm dialog it shows. */
    private static void agree(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // In this confirm dialog, btn_neg is the button that agrees.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Phone.settle(100);
    }

    /** Runs the phone until done holds, for at most 10 s. */
    private static void until(BooleanSupplier done) {
        // 100 polls of 100 ms make the 10 s limit; the loop stops early once done holds and does
        // not fail on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Phone.settle(100);
        }
    }

    /**
     * Lets time pass a second at a time while the live stream brings 100 KB a second, so the
     * screen's stalled-stream check (which replays the stream in video mode) stays quiet.
     */
    private static void streaming(long millis) {
        // Each pass adds 100 × 1024 = 102 400 bytes and lets 1 s pass (900 ms idle plus a 100 ms
        // settle), so streaming(50000) runs 50 passes.
        for (long t = 0; t < millis; t += 1000) {
            received += 100 * 1024;
            ShadowTrafficStats.setTotalRxBytes(received);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            Phone.settle(100);
        }
    }

    /** The lens the camera streams, as the app reads it: 0 front, 1 rear, 2 mid. */
    private String lens() {
        // Read from the camera's preview properties, not from the screen, so the check follows
        // what the camera really streams.
        return new OreCameraRequest(app).getCameraPreviewProperty().get("Camera.Preview.Source.1.Camid");
    }

    private static IjkVideoView player(Activity screen) {
        return screen.findViewById(R.id.ijk_player);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // The resource id the drawable was created from, so icons are compared by their R.drawable
        // id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
