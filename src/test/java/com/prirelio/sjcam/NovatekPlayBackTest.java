/*
 * Runs PlayBackFile_new against the camera server, with files put on its card by card(). The tests
 * cover the camera list, downloading to StorageUtil.STORAGE_PATH, the phone-side grid that opens
 * and deletes downloads, and going back to PreviewActivity. open() starts the activity with
 * LogMode 1 after joining the camera's Wi-Fi, then waits until the list fetched by a worker has
 * reached the screen. Downloads run in the background, so the tests poll isDownloading() between
 * settles of 500 ms, at most 30 times.
 */
package com.prirelio.sjcam;

import static com.prirelio.fragment.NovatekAlbumTest.names;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.caltadex.philipscamera.R;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.StorageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** The older camera album (PlayBackFile_new), started by an explicit intent with LogMode. */
@RunWith(RobolectricTestRunner.class)
public class NovatekPlayBackTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Camera files are listed newest first; a picked one is downloaded, then opened and deleted on the phone. */
    @Test
    public void downloadOpenAndDeleteOnThePhone() throws Exception {
        card("MOVIE/2024_0101_100000_001.MP4");
        card("PHOTO/2024_0101_120000_001.JPG");
        PlayBackFile_new album = open();
        // Opening the album puts the camera in mode 2.
        assertEquals(2, camera.server().getMode());
        ListView list = album.findViewById(R.id.device_album);
        // Newest first by the time in the name: the 12:00:00 photo comes before the 10:00:00
        // movie.
        assertEquals(Arrays.asList("2024_0101_120000_001.JPG", "2024_0101_100000_001.MP4"), names(list));

        // Row 1 is the movie, which the next tap downloads.
        list.performItemClick(list.getChildAt(1), 1, 1);
        album.findViewById(R.id.new_album_download).performClick();
        // At most 30 rounds of 500 ms, which is 15 s; the loop ends as soon as isDownloading() is
        // false.
        for (int i = 0; i < 30 && album.isDownloading(); i++) {
            Phone.settle(500);
        }
        // Downloads go to the elubao folder under STORAGE_PATH and keep the camera's file name;
        // the bytes must match the card's file.
        File saved = new File(StorageUtil.STORAGE_PATH + "/elubao/2024_0101_100000_001.MP4");
        assertArrayEquals(Files.readAllBytes(camera.media().resolve("DCIM/MOVIE/2024_0101_100000_001.MP4")),
                Files.readAllBytes(saved.toPath()));

        // The mode change shows the downloaded files on the phone as a grid, and only the movie is
        // there.
        album.findViewById(R.id.new_album_mode_change).performClick();
        Phone.settle(500);
        GridView grid = album.findViewById(R.id.main_gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Clicking a grid item asks the system to view it through a content URI of type video/mp4.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals("content", view.getData().getScheme());

        // A long click selects the item for deleting; the dialog's btn_neg confirms, which removes
        // both the saved file and its grid item.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        album.findViewById(R.id.new_album_deleted).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        Phone.settle(500);
        assertFalse(saved.exists());
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** A voice recording is downloaded from the camera's VOICE folder, which frees the album. */
    @Test
    public void voiceFileIsDownloaded() throws Exception {
        card("VOICE/2024_0101_130000_001.WAV");
        PlayBackFile_new album = open();
        ListView list = album.findViewById(R.id.device_album);
        list.performItemClick(list.getChildAt(0), 0, 0);
        album.findViewById(R.id.new_album_download).performClick();
        for (int i = 0; i < 30 && album.isDownloading(); i++) {
            Phone.settle(500);
        }
        // Unlike the first test, this one requires the loop to end with the download finished.
        assertFalse(album.isDownloading());
        File saved = new File(StorageUtil.STORAGE_PATH + "/elubao/2024_0101_130000_001.WAV");
        assertArrayEquals(Files.readAllBytes(camera.media().resolve("DCIM/VOICE/2024_0101_130000_001.WAV")),
                Files.readAllBytes(saved.toPath()));
    }

    /** Back returns the camera to the given mode and opens the preview in it. */
    @Test
    public void backReturnsToThePreview() throws Exception {
        PlayBackFile_new album = open();
        // Back sets the camera to mode 1, the value given as LogMode, starts PreviewActivity with
        // mode 1, and finishes the album.
        album.findViewById(R.id.new_album_back).performClick();
        Phone.settle(1000);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("mode", -1));
        assertEquals(1, camera.server().getMode());
        assertTrue(album.isFinishing());
    }

    private PlayBackFile_new open() throws InterruptedException {
        Phone.joinWifi("\"CVR_0001\"");
        Intent intent = new Intent(app, PlayBackFile_new.class).putExtra("LogMode", 1);
        PlayBackFile_new album;
        // The activity is built while the test holds the server object's lock.
        synchronized (camera.server()) {
            album = Robolectric.buildActivity(PlayBackFile_new.class, intent).setup().get();
        }
        // The worker fetches the list meanwhile; the main thread, not run yet, still shows none.
        Thread.sleep(1500);
        assertEquals(0, ((ListView) album.findViewById(R.id.device_album)).getAdapter().getCount());
        // This settle then lets the main thread show the fetched rows.
        Phone.settle(2000);
        return album;
    }

    private void card(String name) throws Exception {
        Path file = camera.media().resolve("DCIM/" + name);
        Files.createDirectories(file.getParent());
        // Each file's content is its own name, so the downloaded bytes can be compared with the
        // card's.
        Files.write(file, name.getBytes());
    }
}
