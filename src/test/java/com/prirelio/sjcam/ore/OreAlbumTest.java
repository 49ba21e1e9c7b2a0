/*
 * Exercises the Ore album, OreFragmentAlbum with its OreDeviceFragment list, against CameraRule's
 * server, whose media folder put fills with seeded random bytes. open joins the given SSID, sets
 * StateTag.WIFIname, and builds the activity while holding the server's monitor, so the camera
 * only answers once setup has returned. Listing, thumbnails, downloads and deletes finish only
 * after settling, so tests poll with waitFor, up to 300 settles of 100 ms. LogMode 1 opens the
 * camera videos and 2 the photos. Rows are read in two ways: column rebuilds every row from the
 * adapter, and marks reads only laid-out children. Downloads land under StorageUtil.STORAGE_PATH
 * and StateTag.LOGO_NAME, in folders named by tab and lens.
 */
package com.prirelio.sjcam.ore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.obj.CameraFile;
import com.prirelio.play.JwdPlayerActivity;
import com.prirelio.play.JzPlayActivity;
import com.prirelio.sjcam.ImageViewActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The Ore camera album: the camera's files listed, opened, picked, downloaded, deleted, and left. */
@RunWith(RobolectricTestRunner.class)
public class OreAlbumTest {

    /**
     * The front-lens folder of the Normal tab; other tests use the Event tab and R for the rear
     * lens.
     */
    private static final String F = "SD/Normal/F/";

    /**
     * JUnit rule giving each test the camera's server and media folder.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cameraVideosAreListedNewestFirstPageByPage() throws Exception {
        // Names are added from V9 down to V1, and the list is expected in that order; even numbers
        // get .MP4 and odd ones .MOV.
        List<String> names = new ArrayList<>();
        for (int i = 9; i >= 1; i--) {
            names.add("V" + i + (i % 2 == 0 ? ".MP4" : ".MOV"));
            // names.get(9 - i) is the name just added, since i = 9 puts it at index 0; each file
            // is 1000 * i bytes, so V9 has 9000.
            put(F + names.get(9 - i), 1000 * i);
        }
        // The _s and .JPG files in the same folder must not become rows, so the count stays at 9.
        put(F + "V9_s.MOV", 10);
        put(F + "V9.JPG", 10);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        ListView list = list(album);
        waitFor(() -> list.getAdapter().getCount() == 9);

        assertEquals(names, column(list, R.id.name));
        // V9's 9000 bytes divided by 1024 is about 8.79, shown as "8.79 K".
        assertEquals("8.79 K", column(list, R.id.size).get(0));
        assertTrue(column(list, R.id.time).get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(album.findViewById(R.id.no_file).isShown());
        ImageView thumbnail = list.getChildAt(0).findViewById(R.id.new_grid_item_photo);
        // The thumbnail arrives after the row, so its drawable is polled for.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        // The second indicator tab moves the pager to page 1, and the download button is not shown
        // there.
        assertEquals(Arrays.asList("Camera videos", "Phone videos"), Phone.visibleTexts(album.findViewById(R.id.id_indicator)));
        ((ViewGroup) album.findViewById(R.id.id_indicator)).getChildAt(1).performClick();
        Phone.settle(500);
        assertEquals(1, ((ViewPager) album.findViewById(R.id.id_vp)).getCurrentItem());
        assertFalse(album.findViewById(R.id.bt_download).isShown());
    }

    @Test
    public void tappingAVideoOpensItsPlayer() throws Exception {
        put(F + "V1.TS", 100);
        put(F + "V2.MOV", 100);
        ListView list = list(open("CVR106_0001", 1));
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Row 0 (V2.MOV) opens JwdPlayerActivity with the whole list and its position; row 1
        // (V1.TS) opens JzPlayActivity with only its URL.
        shadowOf(list).performItemClick(0);
        Intent player = next(JwdPlayerActivity.class);
        assertEquals(0, player.getIntExtra("pos", -1));
        List<?> files = (List<?>) player.getSerializableExtra("fileList");
        assertEquals(Arrays.asList("V2.MOV", "V1.TS"), Arrays.asList(((CameraFile) files.get(0)).getFileName(),
                ((CameraFile) files.get(1)).getFileName()));
        shadowOf(list).performItemClick(1);
        // The URL is the camera's address followed by the file's path on the card.
        assertEquals("http://192.72.1.1/SD/Normal/F/V1.TS", next(JzPlayActivity.class).getStringExtra("path"));
    }

    @Test
    public void tappingAPhotoShowsItAmongTheOthers() throws Exception {
        for (int i = 1; i <= 3; i++) {
            put("SD/Photo/F/P" + i + ".JPG", 100);
        }
        OreFragmentAlbum album = open("CVR180_0001", 2);
        ListView list = list(album);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The top bar with the video tabs is hidden in photo mode.
        assertFalse(album.findViewById(R.id.videoTopLayout).isShown());

        shadowOf(list).performItemClick(1);
        Intent intent = next(ImageViewActivity.class);
        // Row 1 is P2, and its index and URL are passed along with the other paths.
        assertEquals(1, intent.getIntExtra("current", -1));
        assertEquals("http://192.72.1.1/SD/Photo/F/P2.JPG", intent.getStringArrayListExtra("paths").get(1));
        // Building the viewer from that intent shows that it opens on P2 with all three photos to
        // page through.
        ViewPager pager = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tabsAndTheRearButtonListTheirFolders() throws Exception {
        // One file each goes in Normal front, Event front and Normal rear, so every tab and lens
        // shows something different.
        put(F + "V1.MOV", 100);
        put("SD/Event/F/V2.MOV", 100);
        put("SD/Normal/R/V3.MOV", 100);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        ListView list = list(album);
        waitFor(() -> list.getAdapter().getCount() == 1);

        album.findViewById(R.id.tv_event).performClick();
        waitFor(() -> column(list, R.id.name).equals(Arrays.asList("V2.MOV")));
        // Parking has no files here, so the no_file view shows; tv_loop goes back to the one
        // Normal file.
        album.findViewById(R.id.tv_parking).performClick();
        waitFor(() -> album.findViewById(R.id.no_file).isShown());
        album.findViewById(R.id.tv_loop).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // bt_change switches to the rear lens, and the label then offers to switch back to the
        // front.
        album.findViewById(R.id.bt_change).performClick();
        waitFor(() -> column(list, R.id.name).equals(Arrays.asList("V3.MOV")));
        assertEquals("Switch to front", ((TextView) album.findViewById(R.id.tv_change)).getText().toString());
    }

    @Test
    public void withoutABackCameraThereIsNoRearButton() throws Exception {
        // Without a back camera the rear button stays hidden, and the empty list shows no_file.
        camera.server().setBackCamera(false);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        waitFor(() -> album.findViewById(R.id.no_file).isShown() && !album.findViewById(R.id.bt_change).isShown());
    }

    @Test
    public void longPressPicksThenTapsToggleAndAllPicksEverything() throws Exception {
        put(F + "V1.MOV", 100);
        put(F + "V2.MOV", 100);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        ListView list = list(album);
        // Waits for laid-out children, because longPress and marks work on getChildAt.
        waitFor(() -> list.getChildCount() == 2);

        // The long press marks row 0 and starts picking; the tap on row 1 then marks it and opens
        // no player, as the null intent shows.
        longPress(list, 0);
        shadowOf(list).performItemClick(1);
        assertEquals(Arrays.asList(true, true), marks(list));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(list).performItemClick(0);
        assertEquals(Arrays.asList(false, true), marks(list));
        // From (false, true) bt_all marks both; from (true, true) it clears both.
        album.findViewById(R.id.bt_all).performClick();
        assertEquals(Arrays.asList(true, true), marks(list));
        album.findViewById(R.id.bt_all).performClick();
        assertEquals(Arrays.asList(false, false), marks(list));
    }

    @Test
    public void downloadsOneToThreePickedFilesIntoTheirFolders() throws Exception {
        // The three front files of different sizes are the ones expected to download; the rear
        // Event file is for the second part.
        byte[] mp4 = put(F + "V1.MP4", 2000000); // long enough for the main thread to show the progress
        byte[] mov = put(F + "V2.MOV", 200000);
        put(F + "V3.MOV", 1000);
        put(F + "V4.MOV", 1000);
        byte[] rear = put("SD/Event/R/V5.MP4", 1000);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        ListView list = list(album);
        waitFor(() -> list.getAdapter().getCount() == 4);

        // All four picked is refused with a toast and no download starts; tapping row 0 then
        // leaves three picked.
        album.findViewById(R.id.bt_all).performClick();
        album.findViewById(R.id.iv_download).performClick();
        assertEquals("Too many files selected for download", ShadowToast.getTextOfLatestToast());
        assertFalse(OreDeviceFragment.isDownloading());
        shadowOf(list).performItemClick(0);
        album.findViewById(R.id.iv_download).performClick();
        // The progress shows and closes on the main thread, after the downloads themselves.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        Path front = Path.of(StorageUtil.STORAGE_PATH, StateTag.LOGO_NAME, "Normal/Front");
        try (Stream<Path> saved = Files.list(front)) {
            // V4 is the file missing, so row 0, the one unpicked, held V4.
            assertEquals(Arrays.asList("V1.MP4", "V2.MOV", "V3.MOV"),
                    saved.map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList()));
        }
        assertArrayEquals(mp4, Files.readAllBytes(front.resolve("V1.MP4")));
        assertArrayEquals(mov, Files.readAllBytes(front.resolve("V2.MOV")));
        // The downloaded file must also be announced to the media scanner.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                && Uri.fromFile(front.resolve("V1.MP4").toFile()).equals(i.getData())));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // After the downloads the message reads "0.0M/0.0M" followed by a rate ending in b/s.
        assertTrue(shadowOf(progress).getMessage().toString().matches("0\\.0M/0\\.0M +\\d.*b/s"));
        assertFalse(progress.isShowing());
        // Picks are cleared once the download is over; only the first two rows are checked.
        assertEquals(Arrays.asList(false, false), marks(list).subList(0, 2));

        // Event front is empty; switching to rear shows V5, which goes to Event/Rear.
        album.findViewById(R.id.tv_event).performClick();
        waitFor(() -> album.findViewById(R.id.no_file).isShown());
        album.findViewById(R.id.bt_change).performClick();
        waitFor(() -> list.getChildCount() == 1);
        longPress(list, 0);
        album.findViewById(R.id.iv_download).performClick();
        Path rearFile = Path.of(StorageUtil.STORAGE_PATH, StateTag.LOGO_NAME, "Event/Rear/V5.MP4");
        waitFor(() -> Files.isRegularFile(rearFile) && !OreDeviceFragment.isDownloading());
        assertArrayEquals(rear, Files.readAllBytes(rearFile));
    }

    @Test
    public void deletesPickedFilesOnTheCameraOnceConfirmed() throws Exception {
        put(F + "V1.MOV", 100);
        put(F + "V2.MOV", 100);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        ListView list = list(album);
        waitFor(() -> list.getChildCount() == 2);

        longPress(list, 0);
        album.findViewById(R.id.iv_delete).performClick();
        // In this dialog btn_neg is the button that goes ahead with the delete.
        assertEquals("Delete the selected files?", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        waitFor(() -> "Deleted".equals(dialogText()));
        // V2.MOV is gone from the card and the list, so row 0 held V2.
        assertEquals(Arrays.asList("V1.MOV"), column(list, R.id.name));
        assertFalse(Files.exists(camera.media().resolve(F + "V2.MOV")));
        // The "Deleted" notice closes by itself within 1600 ms.
        Phone.settle(1600);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With writes failing, the same steps end in "Delete failed", and both the row and the
        // file stay.
        camera.server().setWritesFail(true);
        longPress(list, 0);
        album.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        waitFor(() -> "Delete failed".equals(dialogText()));
        assertEquals(Arrays.asList("V1.MOV"), column(list, R.id.name));
        assertTrue(Files.exists(camera.media().resolve(F + "V1.MOV")));
    }

    @Test
    public void backLeavesPlaybackOnceTheCameraAnswersThenShowsThePreview() throws Exception {
        OreFragmentAlbum album = open("CVR180_0001", 2);
        // Puts the camera into playback before the server stops, so leaving has to take it back
        // out.
        new OreCameraRequest(app).enterPlayback();
        camera.server().stop();
        album.findViewById(R.id.iv_back).performClick();
        // Four seconds with no answer start nothing, so the album waits for the camera.
        Phone.settle(4000);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // Once the server is back, the back press goes through: preview in mode 2, album
        // finishing, UIMode set to VIDEO.
        camera.server().start();
        assertEquals(2, next(JwdPreviewActivity.class).getIntExtra("mode", -1));
        assertTrue(album.isFinishing());
        assertEquals("VIDEO", new OreCameraRequest(app).getTargetSettingValue("Camera.Menu.UIMode"));
    }

    @Test
    public void leavingDuringADownloadAsksToStopItFirst() throws Exception {
        put(F + "V1.MOV", 100000);
        OreFragmentAlbum album = open("CVR180_0001", 1);
        ListView list = list(album);
        waitFor(() -> list.getChildCount() == 1);
        // Holding the server's monitor keeps the download from finishing, so the Back key finds
        // one in progress.
        synchronized (camera.server()) {
            longPress(list, 0);
            album.findViewById(R.id.iv_download).performClick();
            album.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("A download is in progress. Stop it and leave?", dialogText());
            // btn_neg here stops the download and leaves; afterwards nothing is downloading and no
            // partial file is left.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        }
        next(JwdPreviewActivity.class);
        assertFalse(OreDeviceFragment.isDownloading());
        assertFalse(Files.exists(Path.of(StorageUtil.STORAGE_PATH, StateTag.LOGO_NAME, "Normal/Front/V1.MOV")));
    }

    @Test
    public void idleForTwoMinutesLeavesToo() {
        open("CVR180_0001", 1);
        // Two minutes of idle time on the main looper are enough to send the album to the preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        next(JwdPreviewActivity.class);
    }

    @Test
    public void losingTheCameraReturnsToTheMainScreen() {
        OreFragmentAlbum album = open("CVR180_0001", 1);
        // With the server stopped, the album goes to the main screen with a toast and finishes.
        camera.server().stop();
        next(JwdMainActivity.class);
        assertEquals("Disconnected from the camera", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());
    }

    /** Opens the album the way the live preview does, joined to the camera's Wi-Fi. */
    private OreFragmentAlbum open(String ssid, int logMode) {
        Phone.joinWifi(ssid);
        // WIFIname holds the SSID in quotes.
        StateTag.WIFIname = "\"" + ssid + "\"";
        Intent intent = new Intent(app, OreFragmentAlbum.class).putExtra("LogMode", logMode);
        ActivityController<OreFragmentAlbum> controller = Robolectric.buildActivity(OreFragmentAlbum.class, intent);
        // The camera answers once the screen is up, as it does over Wi-Fi (here the first
        // screen of a run takes seconds to build).
        synchronized (camera.server()) {
            controller.setup();
        }
        Phone.settle(1500); // past the first link check
        return controller.get();
    }

    /** The next screen the app starts, which must be of type {@code type}. */
    private Intent next(Class<?> type) {
        // Waits until some activity has started, then takes its intent so the next call sees only
        // later ones.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ListView list(OreFragmentAlbum album) {
        // The list lives in the OreDeviceFragment's view; if that fragment is not there, the test
        // fails with "no camera list".
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            if (f instanceof OreDeviceFragment) {
                return f.getView().findViewById(R.id.main_listView);
            }
        }
        throw new AssertionError("no camera list");
    }

    private static void longPress(ListView list, int row) {
        // Calls the listener directly with the laid-out child, so the row must already be on
        // screen.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
    }

    /** The texts of one view of every row, as scrolling the list shows them. */
    static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds every row, so rows that are not laid out are included.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<Boolean> marks(ListView list) {
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as picked when its new_grid_item_download_front view is visible; only
            // laid-out rows are read.
            marks.add(list.getChildAt(i).findViewById(R.id.new_grid_item_download_front).getVisibility() == View.VISIBLE);
        }
        return marks;
    }

    private static String dialogText() {
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        // Gives null when the dialog has no message view or is closed, so waitFor can compare it
        // with equals.
        return msg != null && ShadowDialog.getLatestDialog().isShowing() ? msg.getText().toString() : null;
    }

    static void waitFor(BooleanSupplier condition) {
        // 300 polls of 100 ms allow 30 seconds of settling.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Phone.settle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private byte[] put(String path, int size) throws Exception {
        Path file = camera.media().resolve(path);
        Files.createDirectories(file.getParent());
        byte[] bytes = new byte[size];
        // Seeding with size makes the bytes repeatable, and they are returned so downloads can be
        // compared byte for byte.
        new Random(size).nextBytes(bytes);
        Files.write(file, bytes);
        return bytes;
    }
}
