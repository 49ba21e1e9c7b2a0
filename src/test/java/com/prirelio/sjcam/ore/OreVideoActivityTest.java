/*
 * Robolectric tests for OreVideoActivity. A @Before step writes a one-byte video and a .NMEA track
 * of the same base name into the camera media's phone folder. open starts the activity with the
 * video's path, fires the surface callbacks Robolectric omits, and lets it settle. Each test sets
 * the phone's SSID before opening, then sends connectivity or SOCKET_DIS broadcasts and synthetic
 * touches. It checks the controller, the map's visibility and centre, the volume and the
 * brightness.
 */
package com.prirelio.sjcam.ore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.caltadex.philipscamera.R;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The libvlc player with the video's GPS track on the Baidu map. */
@RunWith(RobolectricTestRunner.class)
public class OreVideoActivityTest {

    /**
     * Provides the media folder the video and its track are written into.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private File video;

    @Before
    public void videoWithTrack() throws Exception {
        // Not the Ore album's preview mode, where no track is shown.
        OreFragmentAlbum.logMode = 0;
        // The track file sits beside the video under the same base name, FILE0001.
        File dir = camera.media().resolve("phone").toFile();
        dir.mkdirs();
        video = new File(dir, "FILE0001.MP4");
        // In the NMEA track, the first $GPRMC line has status V (no fix) and the next two have A;
        // the map centre is checked against the first valid fix.
        Files.write(video.toPath(), new byte[]{0});
        Files.write(new File(dir, "FILE0001.NMEA").toPath(), ("$GPRMC,101459.00,V,,,,,,,010824,,,N*70\n"
                + "$GPRMC,101500.00,A,3954.9000,N,11624.2400,E,20.0,45.0,010824,,,A*6C\n"
                + "$GPRMC,101501.00,A,3954.9120,N,11624.2520,E,20.0,45.0,010824,,,A*6C\n").getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    public void playsWithItsTrackOnTheMapUntilTheCameraDrops() {
        Phone.joinWifi("HomeWifi");
        OreVideoActivity screen = open();
        ImageButton playPause = screen.findViewById(R.id.mediacontroller_play_pause);
        // The pause icon means playback started on open; one click swaps it to the play icon.
        assertEquals(R.drawable.mediacontroller_pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertEquals("FILE0001.MP4", ((TextView) screen.findViewById(R.id.mediacontroller_file_name)).getText().toString());
        playPause.performClick();
        Phone.settle(100);
        assertEquals(R.drawable.mediacontroller_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // A connectivity broadcast makes the screen look at the Wi-Fi again; off the camera's
        // network the map shows and the top bar stays hidden.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.settle(100);
        MapView map = screen.findViewById(R.id.mapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.map_top_layout).getVisibility());
        // The first fix, 39.915 N 116.404 E in WGS-84, in Baidu's BD-09 (read as GCJ-02 it would be 39.921337, 116.410369).
        LatLng centre = map.getMap().getMapStatus().target;
        assertEquals(39.922700, centre.latitude, 1e-6);
        assertEquals(116.416627, centre.longitude, 1e-6);

        View controls = screen.findViewById(R.id.rl_media_controller);
        // After 3 s without a touch the controls hide; a tap in the centre shows them again.
        Phone.settle(3000);
        assertEquals(View.INVISIBLE, controls.getVisibility());
        touch(screen, 0.5f, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, controls.getVisibility());

        // SOCKET_DIS closes the player.
        app.sendBroadcast(new Intent("SOCKET_DIS"));
        Phone.settle(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onTheCameraWifiTheMapGivesWayToTheSettingsBar() {
        // On a camera SSID the same broadcast hides the map and shows a bar that opens the system
        // settings.
        Phone.joinWifi("CVR_A1B2C3");
        OreVideoActivity screen = open();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.settle(100);
        assertEquals(View.GONE, screen.findViewById(R.id.mapView).getVisibility());
        View bar = screen.findViewById(R.id.map_top_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void upSwipesAtTheEdgesRaiseVolumeAndBrightness() {
        Phone.joinWifi("HomeWifi");
        OreVideoActivity screen = open();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // A right-edge swipe from 80% to 30% of the height covers half the screen and sets the
        // volume to about half its maximum, within 1.
        touch(screen, 0.95f, 0.8f, 0.3f);
        assertEquals(Math.round(0.5f * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC), 1);
        // A left-edge swipe from 80% to 60% of the height must leave the window brightness at 0.7,
        // within 0.01.
        touch(screen, 0.05f, 0.8f, 0.6f);
        assertEquals(0.7f, screen.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    private OreVideoActivity open() {
        OreVideoActivity screen = Robolectric.buildActivity(OreVideoActivity.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        // The window makes the video's surface; Robolectric never does.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) screen.findViewById(R.id.main_surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Phone.settle(500);
        return screen;
    }

    /** A finger down at (x, fromY) and up at (x, toY), as fractions of the screen. */
    private static void touch(OreVideoActivity screen, float x, float fromY, float toY) {
        // Fractions are scaled by the default display; x 0.95 on a 400 px wide display would be
        // 380.
        float w = screen.getWindowManager().getDefaultDisplay().getWidth();
        float h = screen.getWindowManager().getDefaultDisplay().getHeight();
        long t = android.os.SystemClock.uptimeMillis();
        screen.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * w, fromY * h, 0));
        // When fromY equals toY, only down and up are sent, which makes a plain tap.
        if (toY != fromY) {
            screen.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x * w, toY * h, 0));
        }
        // Down, move and up are spaced 50 ms apart in event time.
        screen.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x * w, toY * h, 0));
    }
}
