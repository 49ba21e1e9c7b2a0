/*
 * openTrimmer puts a 4-second A.MOV and a 1-second B.MOV in the front folder and picks row 0 in
 * the album. It then taps cut and builds VideoTrimmerActivity from the intent the app started. The
 * tests move the range bar's handles with synthetic touch events. save taps finish, waits for the
 * screen to close and returns the single TrimmedVideo mp4 made beside the source. openTrimmer sets
 * the fields front and album, and save and the last test read them, so openTrimmer must run first
 * in each test.
 */
package com.prirelio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltadex.philipscamera.R;
import com.prirelio.trim.VideoTrimmerActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.LocalMedia;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** Cutting one picked video: the phone album's cut button opens VideoTrimmerActivity, which saves the piece between its handles. */
@RunWith(RobolectricTestRunner.class)
public class TrimTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private File front;
    private Activity album;

    @Test
    public void cutSavesThePieceBetweenTheHandlesBesideTheVideo() throws Exception {
        Activity trimmer = openTrimmer();
        // The range bar is the first child of seekBarLayout.
        View range = ((ViewGroup) trimmer.findViewById(R.id.seekBarLayout)).getChildAt(0);
        // Start handle from 0 to a quarter of the width, then end handle from the full width to
        // three quarters. On the 4 s video that keeps 1 s to 3 s, so the piece is 2 s.
        drag(range, 0, range.getWidth() / 4f);
        drag(range, range.getWidth(), range.getWidth() * 3 / 4f);

        assertEquals(2.0, LocalMedia.duration(save(trimmer)), 0.15);
        assertEquals(app.getString(R.string.trimmed_done), ShadowToast.getTextOfLatestToast());
    }

    /** The start handle cannot pass the end one: the piece is at least 5 % of the video. */
    @Test
    public void handlesKeepTheShortestPiece() throws Exception {
        Activity trimmer = openTrimmer();
        View range = ((ViewGroup) trimmer.findViewById(R.id.seekBarLayout)).getChildAt(0);
        // The start handle is dragged all the way to the end, but it stops at the minimum gap: 5 %
        // of 4 s is 0.2 s.
        drag(range, 0, range.getWidth());

        assertEquals(0.2, LocalMedia.duration(save(trimmer)), 0.15);
    }

    @Test
    public void cutTakesOneVideoAndCancelSavesNothing() throws Exception {
        Activity trimmer = openTrimmer();
        trimmer.findViewById(R.id.cancelBtn).performClick();
        // Cancel only closes the screen. The folder still holds just the two sources, sorted
        // because File.list returns no set order.
        assertTrue(trimmer.isFinishing());
        assertEquals(Arrays.asList("A.MOV", "B.MOV"), Arrays.asList(front.list()).stream().sorted().toList());

        album.findViewById(R.id.bt_all).performClick(); // A is still picked: this picks both
        album.findViewById(R.id.bt_cut).performClick();
        // Two picked videos are refused with cut_error.
        assertEquals(app.getString(R.string.cut_error), ShadowToast.getTextOfLatestToast());
        album.findViewById(R.id.bt_all).performClick();
        album.findViewById(R.id.bt_cut).performClick();
        // With nothing picked, the refusal is hint2.
        assertEquals(app.getString(R.string.hint2), ShadowToast.getTextOfLatestToast());
    }

    /** A 4-second A.MOV (and B.MOV) in the front folder; A picked in the album from the local tab, then cut. */
    private Activity openTrimmer() throws Exception {
        front = LocalMedia.folder("Normal/Front");
        File video = LocalMedia.video(front, "A.MOV", 4);
        LocalMedia.video(front, "B.MOV", 1);
        album = PhoneAlbumTest.openFromLocalTab(null);
        ListView list = album.findViewById(R.id.lv_local_file);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        album.findViewById(R.id.bt_cut).performClick();
        // The screen is started from the application context, so its intent is recorded on the
        // application's shadow and not on the album's.
        Phone.settle(500);

        Intent cut = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), cut.getComponent().getClassName());
        // Robolectric records started activities but does not launch them, so the trimmer is built
        // from that intent and then given a second to load the video.
        Activity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, cut).setup().get();
        Phone.settle(1000);
        return trimmer;
    }

    /** Taps the finish button and waits for the screen to close; the one file FFmpeg made beside the video. */
    private File save(Activity trimmer) {
        trimmer.findViewById(R.id.finishBtn).performClick();
        // Up to 50 × 100 ms, so about 5 s, for FFmpeg to write the piece and close the screen.
        for (int i = 0; i < 50 && !trimmer.isFinishing(); i++) {
            Phone.settle(100);
        }
        assertTrue(trimmer.isFinishing());
        // Only names that match the trimmed-output pattern count, so A.MOV and B.MOV are left out.
        File[] made = front.listFiles((dir, name) -> name.matches("TrimmedVideo_\\d{8}_\\d{6}\\.mp4"));
        assertEquals(1, made.length);
        return made[0];
    }

    private static void drag(View range, float from, float to) {
        // A press at from, a move to to and a release there, all at y = 5, with event times 0, 10
        // and 20 ms so they form one gesture.
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 5, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 5, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 5, 0));
    }
}
