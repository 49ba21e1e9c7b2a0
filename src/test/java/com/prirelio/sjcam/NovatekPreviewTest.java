package com.prirelio.sjcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.base.MyApplication;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.widget.VideoViewer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The Novatek live preview (sjcam.PreviewActivity), as the connect button opens it. */
@RunWith(RobolectricTestRunner.class)
public class NovatekPreviewTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    /** The stream plays, recording starts, and the status socket's seconds show in red. */
    @Test
    public void previewPlaysRecordsAndShowsTheRecordingTime() {
        PreviewActivity preview = preview("\"CVR_0001\"");
        assertEquals("rtsp://192.168.1.254/sjcam.mov", StateTag.RTSP_PATH);
        assertTrue(((VideoViewer) preview.findViewById(R.id.main_surface)).isPlaying());
        assertTrue(camera.server().isRecording());
        assertEquals("V5.10", SharedPreferencesUtils.getParam(preview, "version", ""));
        assertEquals(5, StateTag.VERSION_CODE);
        live(2500);
        TextView time = preview.findViewById(R.id.new_video_time);
        assertTrue(time.getText().toString(), time.getText().toString().matches("00:0[0-9]"));
        assertEquals(Color.RED, time.getCurrentTextColor());
    }

    /** When the camera reports on the socket that it stopped recording, recording is started again. */
    @Test
    public void recordingStoppedByTheCameraIsRestarted() {
        preview("\"CVR_0001\"");
        live(2000);
        camera.server().setSdFull(true);
        camera.server().setSdFull(false);
        assertFalse(camera.server().isRecording());
        live(3000);
        assertTrue(camera.server().isRecording());
    }

    /** Photo mode stops recording; the shutter takes pictures or says the card is missing; video mode records again. */
    @Test
    public void photoModeTakesPicturesThenVideoModeRecords() {
        PreviewActivity preview = preview("\"CVR_0001\"");
        agree(preview, R.id.photo_mode);
        assertEquals(0, camera.server().getMode());
        assertFalse(camera.server().isRecording());
        assertEquals("10M", text(preview, R.id.info_text));
        tap(preview, R.id.bt_start_stop);
        assertEquals(1, new File(camera.media().toFile(), "DCIM/PHOTO").list().length);
        camera.server().setSdCard(false);
        tap(preview, R.id.bt_start_stop);
        assertEquals(preview.getString(R.string.nosd), ShadowToast.getTextOfLatestToast());

        camera.server().setSdCard(true);
        tap(preview, R.id.video_mode);
        assertEquals(1, camera.server().getMode());
        assertTrue(camera.server().isRecording());
    }

    /** On a CVR308S the HTTP stream plays and the lens button switches the camera's lens. */
    @Test
    public void lensSwitchOnTheCvr308s() {
        PreviewActivity preview = preview("\"CVR308S_0001\"");
        assertEquals("http://192.168.1.254:8192", StateTag.RTSP_PATH);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_changeView).getVisibility());
        assertEquals(0, cameraSetting("3034"));
        tap(preview, R.id.iv_changeView);
        assertEquals(3, cameraSetting("3034"));
        tap(preview, R.id.iv_changeView);
        assertEquals(0, cameraSetting("3034"));
    }

    /** Power off is sent to the camera and the preview closes. */
    @Test
    public void powerOffClosesThePreview() {
        PreviewActivity preview = preview("\"CVR_0001\"");
        tap(preview, R.id.power_button);
        assertEquals(4, cameraSetting("3007"));
        assertTrue(preview.isFinishing());
    }

    /** Full screen turns the screen to landscape and back; the brightness bar sets and keeps the brightness. */
    @Test
    public void fullScreenAndBrightness() {
        PreviewActivity preview = preview("\"CVR_0001\"");
        tap(preview, R.id.allscreen_bt);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, preview.getRequestedOrientation());
        assertEquals(View.GONE, preview.findViewById(R.id.allscreen_bt).getVisibility());
        tap(preview, R.id.back_iv);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, preview.getRequestedOrientation());

        SeekBar bar = preview.findViewById(R.id.player_brightness_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onProgressChanged(bar, 50, true);
        drag.onStopTrackingTouch(bar);
        assertEquals(0.5f, preview.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(preview.getString(R.string.brightness) + "\u00A050", text(preview, R.id.player_overlay_info2));
        assertEquals(50, MyApplication.getSP().getInt("Brightness", 0));
    }

    /** A camera that stops answering the heartbeat is reported and the preview closes. */
    @Test
    public void lostCameraClosesThePreview() {
        PreviewActivity preview = preview("\"CVR_0001\"");
        camera.server().stop();
        Phone.settle(25_000);
        assertEquals(preview.getString(R.string.disconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(preview.isFinishing());
    }

    static PreviewActivity preview(String ssid) {
        Phone.joinWifi(ssid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("mode", 1);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        Phone.settle(3000);
        return preview;
    }

    /** Lets app time pass at the pace of real time, as the status socket's pushes need. */
    private static void live(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the view and agrees to the question it asks. */
    static void agree(PreviewActivity preview, int id) {
        preview.findViewById(id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Phone.settle(3000);
    }

    private static void tap(PreviewActivity preview, int id) {
        preview.findViewById(id).performClick();
        Phone.settle(2000);
    }

    private static String text(PreviewActivity preview, int id) {
        return ((TextView) preview.findViewById(id)).getText().toString();
    }

    private static int cameraSetting(String code) {
        return new explorer_define().getTheStateValue("http://192.168.1.254/?custom=1&cmd=3014", code, "Status");
    }
}
