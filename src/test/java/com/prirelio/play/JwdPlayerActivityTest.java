/*
 * Tests the two playlist screens built on JzvdStd: JwdPlayerActivity for camera files started
 * through startUpActivity, and JwdLocalPlayerActivity for phone files passed as intent extras.
 * files() builds the CameraFile list and registers every entry with ShadowMediaPlayer through
 * playable(). showing() hands the current JzvdStd a surface before each check. StatusLog,
 * registered on EventBusMgr, records each JzPlayerStatus the player posts, and tearDown
 * unregisters it so it does not outlive the test.
 */
package com.prirelio.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.caltadex.philipscamera.R;
import com.prirelio.event.EventBusMgr;
import com.prirelio.event.msg.JzPlayerStatus;
import com.prirelio.obj.CameraFile;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** The playlists: camera files opened from the camera album, and local files by explicit intent. */
@RunWith(RobolectricTestRunner.class)
public class JwdPlayerActivityTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * Each test gets a fresh log, which receives events only after the test calls
     * EventBusMgr.register.
     */
    private final StatusLog status = new StatusLog();

    @After
    public void tearDown() {
        // Runs after each test so the event bus keeps no log from an earlier test.
        EventBusMgr.unregister(status);
    }

    @Test
    public void cameraPlaylistPlaysInOrderAndHoldsTheAlbumTimeoutWhilePlaying() {
        Phone.joinWifi("CVR800_A1B2");
        EventBusMgr.register(status);
        ArrayList<CameraFile> files = files("http://192.72.1.1/SD/Normal/F/", "FILE0001.MP4", "FILE0002.MP4");
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        // startUpActivity only starts an intent from the album; getNextStartedActivity takes that
        // intent back, and the player is built from it.
        JwdPlayerActivity.startUpActivity(album, files, 0);
        ActivityController<JwdPlayerActivity> player =
                Robolectric.buildActivity(JwdPlayerActivity.class, shadowOf(album).getNextStartedActivity()).setup();
        JzvdStd jz = showing(player.get());
        assertEquals(Jzvd.STATE_PLAYING, jz.state);
        assertEquals("FILE0001.MP4", jz.titleTextView.getText().toString());

        // One button toggles playback: pausing shows the start icon, and a second tap plays again.
        ImageView playPause = player.get().findViewById(R.id.iv_play_pause);
        playPause.performClick();
        assertEquals(Jzvd.STATE_PAUSE, jz.state);
        assertEquals(R.drawable.ic_start_video, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(Jzvd.STATE_PLAYING, jz.state);

        // At position 0, going back only shows a toast, and the first file stays.
        player.get().findViewById(R.id.iv_last).performClick();
        assertEquals("已到最前", ShadowToast.getTextOfLatestToast());
        assertEquals("FILE0001.MP4", showing(player.get()).titleTextView.getText().toString());
        // Next moves to FILE0002 and plays it; a second next at the end of the list shows the
        // other toast.
        player.get().findViewById(R.id.iv_next).performClick();
        // The new file's view needs its own surface, hence showing() again.
        jz = showing(player.get());
        assertEquals(Jzvd.STATE_PLAYING, jz.state);
        assertEquals("FILE0002.MP4", jz.titleTextView.getText().toString());
        player.get().findViewById(R.id.iv_next).performClick();
        assertEquals("已到最后", ShadowToast.getTextOfLatestToast());

        player.pause().stop().destroy();
        // Exactly one running=true while playing, then one running=false when the screen closes,
        // in that order.
        assertEquals(Arrays.asList(true, false), status.running);
    }

    @Test
    public void localPlaylistPlaysFilePathsAndLeavesTheAlbumTimeoutAlone() {
        EventBusMgr.register(status);
        String dir = camera.media().resolve("phone").toString() + "/";
        // pos 1 starts on the second file, B.MP4, whose URL is the plain file path.
        Intent intent = new Intent().putExtra("fileList", files(dir, "A.MP4", "B.MP4")).putExtra("pos", 1);
        ActivityController<JwdLocalPlayerActivity> player = Robolectric.buildActivity(JwdLocalPlayerActivity.class, intent).setup();
        JzvdStd jz = showing(player.get());
        assertEquals(Jzvd.STATE_PLAYING, jz.state);
        assertEquals(dir + "B.MP4", jz.jzDataSource.getCurrentUrl().toString());

        player.get().findViewById(R.id.iv_next).performClick();
        assertEquals("已到最后", ShadowToast.getTextOfLatestToast());
        player.get().findViewById(R.id.iv_last).performClick();
        assertEquals("A.MP4", showing(player.get()).titleTextView.getText().toString());

        player.pause().stop().destroy();
        // The local player posts no JzPlayerStatus at all.
        assertTrue(status.running.isEmpty());
    }

    /** Files as the albums list them: on the camera both paths are the http URL. */
    private static ArrayList<CameraFile> files(String folder, String... names) {
        // Each file's path and download path are both folder plus name, and each entry is made
        // playable.
        ArrayList<CameraFile> files = new ArrayList<>();
        for (String name : names) {
            CameraFile file = new CameraFile();
            file.setFileName(name);
            file.setFilePath(folder + name);
            file.setFileDownloadPath(folder + name);
            files.add(file);
            playable(folder + name);
        }
        return files;
    }

    /** The platform player knows {@code source} as a 60 s video whose first frame shows at once. */
    static void playable(String source) {
        // 60000 ms is the duration and 10 the preparation delay; the rendering-start info is sent
        // 1 ms into playback.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 10);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), info);
    }

    /** The window gives the player's new TextureView its surface (Robolectric never does), then a second passes. */
    static JzvdStd showing(Activity screen) {
        JzvdStd jz = screen.findViewById(R.id.jz_video);
        // The listener gets a 640x360 texture, and a second of app time then lets playback start
        // on it.
        jz.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        Phone.settle(1000);
        return jz;
    }

    /** What the camera album hears from the player. */
    public static class StatusLog {
        /**
         * Kept in arrival order, so its size is the number of events.
         */
        final List<Boolean> running = new ArrayList<>();

        @Subscribe
        public void onStatus(JzPlayerStatus event) {
            running.add(event.isRunning());
        }
    }
}
