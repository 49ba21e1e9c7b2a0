/*
 * Opens IjkPlayActivity on one path and checks that it plays through IjkVideoView, shows the
 * duration and the play/pause icon from the player module's controller, and turns to landscape on
 * fullscreen. The platform player is given the file's media info up front, because the path does
 * not exist on the host.
 */
package com.prirelio.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.testing.Phone;
import com.torvevia.player.IjkVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player module's own screen: one file, with the media controller and the file's name as title. */
@RunWith(RobolectricTestRunner.class)
public class IjkPlayActivityTest {

    @Test
    public void playsTheFileWithControllerAndTitle() {
        String path = "/sdcard/DashCamera/Normal/Front/2024_0731_172704_001.MP4";
        // The host cannot decode video: the platform player is told the file is a 65 s clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65000, 0));
        // The path goes in the path extra; the title checked below is its part after the last
        // slash.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IjkPlayActivity.class).putExtra("path", path);
        Activity screen = Robolectric.buildActivity(IjkPlayActivity.class, intent).setup().get();
        // Lets the player prepare and start before anything is checked.
        Phone.settle(1500);

        IjkVideoView player = screen.findViewById(R.id.ijk_player);
        assertEquals("2024_0731_172704_001.MP4", screen.getTitle().toString());
        assertEquals(path, player.getUri());
        assertTrue(player.isPlaying());
        // 65000 ms is 65 s, shown as minutes and seconds: 1:05.
        assertEquals("1:05", ((TextView) screen.findViewById(com.torvevia.player.R.id.txtDuration)).getText().toString());
        // While the video plays, the button shows the pause icon.
        assertEquals(R.drawable.mediacontroller_pause, icon(screen));

        // Tapping the same button pauses playback and flips the icon to play.
        screen.findViewById(com.torvevia.player.R.id.imgPlay).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.mediacontroller_play, icon(screen));
        screen.findViewById(com.torvevia.player.R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    /**
     * Returns the resource id that the imgPlay button's drawable was created from, so icons
     * compare by id.
     */
    private static int icon(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(com.torvevia.player.R.id.imgPlay)).getDrawable()).getCreatedFromResId();
    }
}
