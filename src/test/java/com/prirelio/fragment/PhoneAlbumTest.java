/*
 * Robolectric tests of the album screens that list files saved on the phone, built in LocalMedia
 * folders. openFromLocalTab reaches JwdFragmentAlbum as a user would, from JwdMainActivity's local
 * tab and its all row. open starts any album class directly with a LogMode. The helpers tap rows
 * and read each row's name and picked mark. The tests check which player or viewer a file opens
 * in, picking, select-all and delete, and the front/rear folder switch.
 */
package com.prirelio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdFragmentAlbum;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.play.JzLocalPlayActivity;
import com.prirelio.play.JzPlayActivity;
import com.prirelio.sjcam.ore.OreFragmentAlbum;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.LocalMedia;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The phone albums: LocalFragment in JwdFragmentAlbum (LogMode 3) and the phone tabs of OreFragmentAlbum / FragmentAlbum. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAlbumTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void albumListsTheVideosAndOpensEachInItsPlayer() throws Exception {
        // Three videos of different types and one photo in Normal/Front; the album must list just
        // the three videos, in this order.
        File front = LocalMedia.folder("Normal/Front");
        File mov = LocalMedia.video(front, "A.MOV", 1);
        LocalMedia.video(front, "B.mp4", 1);
        File ts = LocalMedia.video(front, "C.TS", 1);
        LocalMedia.photo(front, "D.JPG");
        Activity album = openFromLocalTab(null);

        assertEquals(List.of("A.MOV", "B.mp4", "C.TS"), names(album));
        // In a row's texts, index 1 must be a timestamp like yyyy-MM-dd HH:mm:ss and index 2 the
        // size in MiB with two decimals, e.g. 1048576 bytes shows 1.00M.
        List<String> row = Phone.visibleTexts(list(album).getChildAt(0));
        assertTrue(row.get(1), row.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(String.format("%.2fM", mov.length() / 1048576.0), row.get(2));
        // With no Rear folder the front/rear switch stays hidden;
        // rearToggleSwitchesBetweenTheFrontAndRearFolders shows it once Rear exists.
        assertEquals(View.GONE, album.findViewById(R.id.bt_change).getVisibility());

        // A.MOV opens in JzLocalPlayActivity but C.TS opens in JzPlayActivity, so the player
        // depends on the file's type.
        tapRow(album, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(JzLocalPlayActivity.class.getName(), play.getComponent().getClassName());
        // Comparing through File makes both paths go through the same normalisation before the
        // check.
        assertEquals(mov.getPath(), new File(play.getStringExtra("path")).getPath());
        tapRow(album, 2);
        play = shadowOf(app).getNextStartedActivity();
        assertEquals(JzPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(ts.getPath(), new File(play.getStringExtra("path")).getPath());
    }

    /** The Ore and Jwd phone-photo tabs list the downloads' folder, the Novatek one the top folder; a photo opens by its own file. */
    @Test
    public void photoTabsOpenTheViewerThroughTheFileProvider() throws Exception {
        // P.JPG shares Normal/Front with a video, and Q.JPG sits in the top folder; each LogMode 4
        // album must list only the photos of its own folder.
        File ore = LocalMedia.photo(LocalMedia.folder("Normal/Front"), "P.JPG");
        LocalMedia.video(LocalMedia.folder("Normal/Front"), "V.MOV", 1);
        File novatek = LocalMedia.photo(LocalMedia.folder(""), "Q.JPG");
        Phone.joinWifi(null);

        Activity oreAlbum = open(OreFragmentAlbum.class, 4);
        assertEquals(List.of("P.JPG"), names(oreAlbum));
        assertViewerOpens(oreAlbum, ore);
        // The Jwd album's photo tab lists the same folder as Ore's.
        assertEquals(List.of("P.JPG"), names(open(JwdFragmentAlbum.class, 4)));
        Activity novatekAlbum = open(FragmentAlbum.class, 4);
        assertEquals(List.of("Q.JPG"), names(novatekAlbum));
        assertViewerOpens(novatekAlbum, novatek);
    }

    @Test
    public void picksSelectAllAndDeleteThePickedFiles() throws Exception {
        File front = LocalMedia.folder("Normal/Front");
        LocalMedia.video(front, "A.MOV", 1);
        File b = LocalMedia.video(front, "B.mp4", 1);
        Activity album = openFromLocalTab(null);
        ListView list = list(album);

        // A long press picks row 0 only; bt_all then picks every row, and a second bt_all clears
        // all picks.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertEquals(List.of(true, false), picked(list));
        album.findViewById(R.id.bt_all).performClick();
        assertEquals(List.of(true, true), picked(list));
        assertEquals(R.drawable.select01, shadowOf(list.getChildAt(1).findViewById(R.id.new_grid_item_selected).getBackground()).getCreatedFromResId());
        album.findViewById(R.id.bt_all).performClick();
        assertEquals(List.of(false, false), picked(list));
        // With nothing picked, a tap opens a player instead of picking the row.
        tapRow(album, 1);
        assertTrue(shadowOf(app).getNextStartedActivity() != null);

        // Picks only B.mp4 and confirms. B must then be gone from disk and from the list, with
        // toast hint18.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        album.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.yes), ((TextView) confirm.findViewById(R.id.btn_neg)).getText().toString());
        confirm.findViewById(R.id.btn_neg).performClick();
        Phone.settle(500);
        assertFalse(b.exists());
        assertEquals(List.of("A.MOV"), names(album));
        assertEquals(app.getString(R.string.hint18), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rearToggleSwitchesBetweenTheFrontAndRearFolders() throws Exception {
        LocalMedia.video(LocalMedia.folder("Normal/Front"), "F.MOV", 1);
        LocalMedia.video(LocalMedia.folder("Normal/Rear"), "R.MOV", 1);
        Activity album = openFromLocalTab(null);
        // bt_change shows because a Rear folder exists. Each click flips the listed folder, and
        // while Rear is shown the label offers the front camera.
        View change = album.findViewById(R.id.bt_change);
        assertEquals(View.VISIBLE, change.getVisibility());

        change.performClick();
        Phone.settle(500);
        assertEquals(List.of("R.MOV"), names(album));
        assertEquals(app.getString(R.string.camera_change_front), ((TextView) album.findViewById(R.id.tv_change)).getText().toString());
        change.performClick();
        Phone.settle(500);
        assertEquals(List.of("F.MOV"), names(album));
    }

    /** From the start on Wi-Fi {@code ssid} (null: none): the local tab's row opens the album. */
    static Activity openFromLocalTab(String ssid) {
        Phone.joinWifi(ssid);
        // setup() drives the activity through create, start and resume, so its views and click
        // listeners exist before the clicks.
        Activity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();
        Phone.settle(500);
        main.findViewById(R.id.fragment_jwd_local).performClick();
        Phone.settle(1000);
        // ll_all starts JwdFragmentAlbum by intent; the album is built from that started intent,
        // so it gets exactly the extras the app sent.
        main.findViewById(R.id.ll_all).performClick();
        Activity album = Robolectric.buildActivity(JwdFragmentAlbum.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Phone.settle(2000);
        return album;
    }

    private Activity open(Class<? extends Activity> type, int logMode) {
        // LogMode picks the album's tab; 4 gives the phone photos in
        // photoTabsOpenTheViewerThroughTheFileProvider.
        Activity album = Robolectric.buildActivity(type, new Intent(app, type).putExtra("LogMode", logMode)).setup().get();
        Phone.settle(2000);
        return album;
    }

    private void assertViewerOpens(Activity album, File photo) {
        tapRow(album, 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The intent must carry the photo's FileProvider content URI under the package's
        // .fileprovider authority.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo), view.getData());
    }

    private static ListView list(Activity album) {
        return album.findViewById(R.id.lv_local_file);
    }

    private static void tapRow(Activity album, int position) {
        ListView list = list(album);
        list.performItemClick(list.getChildAt(position), position, position);
        // Settling after the click lets posted work, such as starting an activity, run before the
        // caller checks.
        Phone.settle(200);
    }

    private static List<String> names(Activity album) {
        ListView list = list(album);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static List<Boolean> picked(ListView list) {
        List<Boolean> picked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as picked while its new_grid_item_download_front mark is visible.
            picked.add(list.getChildAt(i).findViewById(R.id.new_grid_item_download_front).getVisibility() == View.VISIBLE);
        }
        return picked;
    }
}
