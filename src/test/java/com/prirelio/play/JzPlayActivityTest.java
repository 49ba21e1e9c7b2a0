/*
 * Plays a TS file whose NMEA file of the same base name holds its GPS track, and checks that
 * JzPlayActivity parses the track into points and draws part of it on the map. A second test plays
 * a local MP4 and checks the back button. write() puts both files in place, one under the app's
 * external files folder and one under camera.media(), and JwdPlayerActivityTest's helpers make
 * them playable and give them a surface.
 */
package com.prirelio.play;

import static com.prirelio.play.JwdPlayerActivityTest.playable;
import static com.prirelio.play.JwdPlayerActivityTest.showing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.MapEngine;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** The single-video players: a TS video with its GPS track (Google map), and a local video. */
@RunWith(RobolectricTestRunner.class)
public class JzPlayActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    @Test
    @Config(qualifiers = "de") // a German phone formats numbers with a decimal comma
    public void tsVideoPlaysAndItsOwnNmeaTrackFollowsOnTheMap() throws Exception {
        Phone.joinWifi("HomeWifi");
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DashCamera/Normal/Front");
        // The video's content is a short text; only its name and path matter to the screen.
        File video = write(new File(dir, "FILE240801-101500.TS"), "ts");
        // Other sentences and fixes without a valid status ("V") are no track points.
        StringBuilder nmea = new StringBuilder("$GPGGA,101459.00,3954.9000,N,11624.2400,E,1,08,0.9,50.0,M,,,,*47\n"
                + "$GPRMC,101459.00,V,,,,,,,010824,,,N*70\n");
        // Sixty valid fixes, one per second from 10:15:00; each one adds 0.0012 minutes to both
        // latitude and longitude.
        for (int i = 0; i < 60; i++) {
            nmea.append(String.format("$GPRMC,1015%02d.00,A,3954.%04d,N,11624.%04d,E,20.0,45.0,010824,,,A*6C\n",
                    i, 9000 + 12 * i, 2400 + 12 * i));
        }
        // The track file has the video's base name with .NMEA, and the 60 points below show that
        // the screen finds it.
        write(new File(dir, "FILE240801-101500.NMEA"), nmea.toString());
        playable(video.getPath());

        JzPlayActivity screen = Robolectric.buildActivity(JzPlayActivity.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        JzvdStd jz = showing(screen);
        assertEquals(Jzvd.STATE_PLAYING, jz.state);
        assertEquals("FILE240801-101500.TS", jz.titleTextView.getText().toString());

        // No Google Play services here: the map is made ready by hand, on an engine that keeps what is drawn.
        MapEngine engine = new MapEngine();
        screen.onMapReady(engine.map());
        // Only the 60 valid RMC fixes become points; the GGA line and the V fix are dropped.
        assertEquals(60, screen.points.size());
        // ddmm.mmmm to degrees: 3954.9000 N 11624.2400 E is 39.915, 116.404.
        assertEquals(Arrays.asList(new LatLng(39.915, 116.404), new LatLng(39.91502, 116.40402)), screen.points.subList(0, 2));

        // Three seconds of playback; the line drawn by then may hold only points taken from the
        // track.
        Phone.settle(3000);
        List<LatLng> line = engine.line();
        assertFalse(line.isEmpty());
        assertTrue(screen.points.containsAll(line));
    }

    @Test
    public void localVideoPlaysAndBackCloses() throws Exception {
        // Written under the rule's media folder, as a file already on the phone.
        File video = write(new File(camera.media().toFile(), "phone/CLIP0001.MP4"), "mp4");
        playable(video.getPath());
        JzLocalPlayActivity screen = Robolectric.buildActivity(JzLocalPlayActivity.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        JzvdStd jz = showing(screen);
        assertEquals(Jzvd.STATE_PLAYING, jz.state);
        assertEquals("CLIP0001.MP4", jz.titleTextView.getText().toString());

        // Back from fullscreen returns to the normal screen; back again closes.
        jz.fullscreenButton.performClick();
        jz.backButton.performClick();
        assertEquals(Jzvd.SCREEN_NORMAL, jz.screen);
        assertFalse(screen.isFinishing());
        jz.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Creates missing parent folders, then writes the text as ASCII bytes.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        return file;
    }
}
