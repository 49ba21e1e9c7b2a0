/*
 * Checks the main screen's local tab against video files that LocalMedia writes into named folders
 * before the tab shows or is shown again. showLocalTab opens main with no Wi-Fi joined and taps
 * the tab. The helpers tap and text work through the controller kept in main, so the refresh test
 * can also take the activity through stop and restart.
 */
package com.prirelio.jwd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltadex.philipscamera.R;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.LocalMedia;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The local tab of the main screen: one row with the count of local videos, opening the phone album. */
@RunWith(RobolectricTestRunner.class)
public class LocalTabTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private ActivityController<JwdMainActivity> main;

    @Test
    public void rowCountsLocalVideosAndOpensThePhoneAlbum() throws Exception {
        // One video under Normal/Front and one under Event/Front: the row must count both, giving
        // "2".
        LocalMedia.video(LocalMedia.folder("Normal/Front"), "A.MOV", 1);
        LocalMedia.video(LocalMedia.folder("Event/Front"), "B.mp4", 1);
        showLocalTab();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.camera_video), text(R.id.tv_item_type_name));
        assertEquals("2", text(R.id.tv_file_num));
        main.get().findViewById(R.id.iv_item).performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JwdFragmentAlbum.class.getName(), album.getComponent().getClassName());
        // The phone album gets LogMode 3. With only front folders filled, hasRear must be false;
        // the default true makes a missing extra fail.
        assertEquals(3, album.getIntExtra("LogMode", -1));
        assertFalse(album.getBooleanExtra("hasRear", true));
    }

    /** Each time the tab shows, and on the way back from the album, the folders are read again into the one row. */
    @Test
    public void rowIsRefreshedEachTimeTheTabShows() throws Exception {
        showLocalTab();
        assertEquals("0", text(R.id.tv_file_num));

        // A rear video is added after the tab first showed "0". Leaving the tab and coming back
        // must read the folders again, giving "1", and the row must then pass hasRear true.
        LocalMedia.video(LocalMedia.folder("Normal/Rear"), "R.MOV", 1);
        tap(R.id.fragment_jwd_about);
        tap(R.id.fragment_jwd_local);
        assertEquals("1", text(R.id.tv_file_num));
        main.get().findViewById(R.id.ll_all).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBooleanExtra("hasRear", false));

        LocalMedia.video(LocalMedia.folder("Event/Front"), "E.MOV", 1);
        // Stopping and restarting the activity, as on return from the album, must read again:
        // still one row, now counting two videos.
        main.pause().stop().restart().start().resume();
        Phone.settle(1000);
        RecyclerView rows = main.get().findViewById(R.id.rv_local);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("2", text(R.id.tv_file_num));
    }

    private void showLocalTab() {
        Phone.joinWifi(null);
        main = Robolectric.buildActivity(JwdMainActivity.class).setup();
        Phone.settle(500);
        tap(R.id.fragment_jwd_local);
    }

    private void tap(int id) {
        main.get().findViewById(id).performClick();
        // A second after each tap lets the tab switch and reload before anything is read.
        Phone.settle(1000);
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }
}
