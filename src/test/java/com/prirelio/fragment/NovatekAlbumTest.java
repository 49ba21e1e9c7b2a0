/*
 * Robolectric tests of the FragmentAlbum activity, with DeviceFragment, against CameraRule's
 * server after joining the test Wi-Fi. The @Before step puts three movies and one photo on the
 * server's DCIM card. album(logMode) opens the activity with LogMode 1 for videos or 2 for photos
 * and settles so the listing can arrive. Tests act through list rows, the download and delete
 * buttons, the back key, the clock and a stopped server. They check the started intents, toasts,
 * dialogs and files on both the camera and the phone.
 */
package com.prirelio.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.caltadex.philipscamera.R;
import com.prirelio.sjcam.PreviewActivity;
import com.prirelio.sjcam.ore.OreMainActivity;
import com.prirelio.sjcam.ore.OreVideoActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The Novatek camera album (FragmentAlbum with DeviceFragment), opened from the preview. */
@RunWith(RobolectricTestRunner.class)
public class NovatekAlbumTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void files() throws Exception {
        // The SSID is given in quotes, the form in which the platform reports a network name.
        Phone.joinWifi("\"CVR_0001\"");
        card("MOVIE/2024_0101_100000_001.MP4", 3000);
        card("MOVIE/2024_0101_110000_002.MP4", 5000);
        // The _s copy of movie 002 must not be listed, yet it is the file a tap on movie 002 plays
        // from App_Share.
        card("MOVIE/2024_0101_110000_002_s.MP4", 100);
        card("PHOTO/2024_0101_120000_001.JPG", 700);
    }

    /** Videos newest first without the "_s" copies; a tap plays the camera's shared stream. */
    @Test
    public void videoAlbumListsCameraVideosAndPlaysTheSharedStream() {
        // The server's mode is checked after opening, so the album has already set it by the time
        // the list is read.
        FragmentAlbum album = album(1);
        assertEquals(2, camera.server().getMode());
        ListView list = album.findViewById(R.id.main_listView);
        // Listed newest first by the time in the file name, and the _s copy is left out.
        assertEquals(Arrays.asList("2024_0101_110000_002.MP4", "2024_0101_100000_001.MP4"), names(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(OreVideoActivity.class.getName(), play.getComponent().getClassName());
        // The video plays from the App_Share folder under its _s name, not from MOVIE.
        assertEquals("http://192.168.1.254/DCIM/App_Share/2024_0101_110000_002_s.MP4", play.getStringExtra("path"));
    }

    /** The photo album lists the pictures; a tap shows the picture from the camera. */
    @Test
    public void photoAlbumShowsThePictureFromTheCamera() {
        ListView list = album(2).findViewById(R.id.main_listView);
        assertEquals(Arrays.asList("2024_0101_120000_001.JPG"), names(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://192.168.1.254/DCIM/PHOTO/2024_0101_120000_001.JPG", view.getDataString());
        assertEquals("image/*", view.getType());
    }

    /** A picked video is downloaded into the folder the phone tab lists, and shows up there. */
    @Test
    public void downloadPutsThePickInThePhoneTab() throws Exception {
        FragmentAlbum album = album(1);
        ListView list = album.findViewById(R.id.main_listView);
        // A long press picks the row. Row 1 is movie 001 because the list is newest first.
        pick(list, 1);
        album.findViewById(R.id.iv_download).performClick();
        // Waits up to 30 rounds of 500 ms and stops early once DeviceFragment.isDownLoading drops;
        // the copy must then match byte for byte.
        for (int i = 0; i < 30 && DeviceFragment.isDownLoading; i++) {
            Phone.settle(500);
        }
        // STORAGE_PATH/LOGO_NAME is the folder the phone tab lists, which is why the saved file
        // must also show in lv_local_file.
        File saved = new File(StorageUtil.STORAGE_PATH + "/" + StateTag.LOGO_NAME + "/2024_0101_100000_001.MP4");
        assertArrayEquals(Files.readAllBytes(camera.media().resolve("DCIM/MOVIE/2024_0101_100000_001.MP4")),
                Files.readAllBytes(saved.toPath()));
        // Among all broadcasts, the one whose data path is the saved file must be a media scan
        // request.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().stream()
                .filter(b -> saved.getPath().equals(b.getData() == null ? null : b.getData().getPath()))
                .findFirst().get().getAction());
        assertEquals(Arrays.asList("2024_0101_100000_001.MP4"), names(album.findViewById(R.id.lv_local_file)));
    }

    /** A download the camera cannot serve closes the progress and frees the album. */
    @Test
    public void failedDownloadFreesTheAlbum() throws Exception {
        FragmentAlbum album = album(1);
        pick(album.findViewById(R.id.main_listView), 1);
        // The file is deleted after the pick but before the click, so the camera fails that
        // download. isDownLoading must then clear and the progress dialog close.
        Files.delete(camera.media().resolve("DCIM/MOVIE/2024_0101_100000_001.MP4"));
        album.findViewById(R.id.iv_download).performClick();
        for (int i = 0; i < 30 && DeviceFragment.isDownLoading; i++) {
            Phone.settle(500);
        }
        assertFalse(DeviceFragment.isDownLoading);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picked files are deleted on the camera; one the camera refuses to delete stays listed with its own message. */
    @Test
    public void deleteRemovesPicksUnlessTheCameraRefuses() throws Exception {
        FragmentAlbum album = album(1);
        ListView list = album.findViewById(R.id.main_listView);
        // Row 0 is movie 002. Deleting it gives toast hint18 and leaves only 001 listed.
        pick(list, 0);
        delete(album);
        assertFalse(Files.exists(camera.media().resolve("DCIM/MOVIE/2024_0101_110000_002.MP4")));
        assertEquals(album.getString(R.string.hint18), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2024_0101_100000_001.MP4"), names(list));

        // Removing 001 on the server first makes the camera refuse the second delete: the toast is
        // hint15 instead, and the row stays.
        Files.delete(camera.media().resolve("DCIM/MOVIE/2024_0101_100000_001.MP4"));
        pick(list, 0);
        delete(album);
        assertEquals(album.getString(R.string.hint15), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2024_0101_100000_001.MP4"), names(list));
    }

    /** Back goes to the preview in the album's mode, so does two minutes without a touch. */
    @Test
    public void backAndIdleReturnToThePreview() {
        FragmentAlbum album = album(2);
        // Back from the photo album starts the preview with mode 2, the album's LogMode, and
        // finishes the album.
        album.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("mode", -1));
        assertTrue(album.isFinishing());

        album(1);
        // Moves the clock 121 s, just past two minutes without a touch, then settles so the
        // album's idle check can run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
        Phone.settle(1000);
        preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("mode", -1));
    }

    /** When the camera stops answering the heartbeat, the album gives up and opens the start screen. */
    @Test
    public void lostCameraLeadsToTheStartScreen() {
        FragmentAlbum album = album(1);
        // With the server stopped the heartbeat goes unanswered; 20 s of settled time is enough
        // for the album to open OreMainActivity and finish.
        camera.server().stop();
        Phone.settle(20_000);
        assertEquals(OreMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(album.isFinishing());
    }

    private FragmentAlbum album(int logMode) {
        Intent intent = new Intent(app, FragmentAlbum.class).putExtra("LogMode", logMode);
        FragmentAlbum album = Robolectric.buildActivity(FragmentAlbum.class, intent).setup().get();
        // Two settled seconds let the album's camera requests answer and the list fill before any
        // test reads rows.
        Phone.settle(2000);
        return album;
    }

    private static void pick(ListView list, int row) {
        // Calls the long-click listener directly, the way a row gets picked.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
    }

    private static void delete(FragmentAlbum album) {
        album.findViewById(R.id.iv_delete).performClick();
        // btn_neg confirms the delete here; PhoneAlbumTest checks that it reads yes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Phone.settle(1500);
    }

    private void card(String name, int size) throws Exception {
        Path file = camera.media().resolve("DCIM/" + name);
        Files.createDirectories(file.getParent());
        byte[] bytes = new byte[size];
        // Each file gets its own size and is filled with its name's length, so the download test
        // compares real content.
        Arrays.fill(bytes, (byte) name.length());
        Files.write(file, bytes);
    }

    /** The file names the list shows. */
    public static List<String> names(ListView list) {
        // Reads only the rows the ListView has built as children, so the result is the shown names
        // in screen order.
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
