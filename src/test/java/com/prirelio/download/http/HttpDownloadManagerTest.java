/*
 * Robolectric tests of HttpDownloadManager's queue, downloading files served by CameraRule's
 * server into a temporary folder. Each test queues CameraFile entries with target paths, calls
 * startAll and then reads the events list. The listener fills that list from its callbacks: a
 * completed file's name, "all" at the end, or an error's message. The tests check the queue's
 * order and per-file limit, failure handling, cancel, and that completions and the UI handler run
 * on the main looper.
 */
package com.prirelio.download.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.prirelio.obj.CameraFile;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The download queue's rules, downloading from the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpDownloadManagerTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * Synchronized because the listener may add from a thread other than the test thread that
     * reads it in waitForAll.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private HttpDownloadManager manager;
    private Path saved;

    @Before
    public void listen() throws Exception {
        saved = Files.createTempDirectory("saved");
        manager = HttpDownloadManager.getInstance();
        manager.setListener(new IHttpDownloadCallback() {
            @Override
            public void onStart(CameraFile file) {
            }

            @Override
            public void onProgress(CameraFile file, long currentSize, long fileSize, int progress) {
            }

            @Override
            public void onProgress(CameraFile file, int progress) {
            }

            @Override
            public void onCompleted(CameraFile file, String path) {
                // The album's listener updates its views here: a worker thread would be a fault.
                events.add(Path.of(path).getFileName() + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
            }

            @Override
            public void onAllCompleted() {
                events.add("all");
            }

            @Override
            public void onError(int errcode, String errmsg) {
                events.add(errmsg);
            }
        });
    }

    /** The phone album's worker asks first (its idle check), then ends: the start still comes on the main thread. */
    @Test
    public void theStartComesOnTheMainThreadThoughAWorkerAskedFirst() throws Exception {
        // The worker's isDownloading call comes before the test's own use of the manager, and the
        // latch holds the main thread until that call has returned. The assertion then requires
        // uiHandler to be bound to the main looper, not to the worker's looper that asked first.
        Phone.newProcess();
        HandlerThread worker = new HandlerThread("album work");
        worker.start();
        CountDownLatch asked = new CountDownLatch(1);
        new Handler(worker.getLooper()).post(() -> {
            HttpDownloadManager.getInstance().isDownloading();
            asked.countDown();
        });
        asked.await();
        worker.quit();

        assertEquals(Looper.getMainLooper(), HttpDownloadManager.getInstance().uiHandler.getLooper());
    }

    @Test
    public void takesFourFilesOnceEachAndDownloadsTheLastAddedFirst() throws Exception {
        List<CameraFile> files = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            // Sizes run from 1000 to 5000 bytes, and each file is filled with its size cast to a
            // byte, so the five fills differ and the A3 content check would notice a wrong file.
            files.add(onCamera("A" + i + ".MOV", 1000 * i));
            manager.addDownloadFile(files.get(i - 1), saved.resolve("A" + i + ".MOV").toString());
            manager.addDownloadFile(files.get(i - 1), saved.resolve("A" + i + ".NMEA").toString());
        }
        manager.startAll();
        waitForAll();

        assertEquals(Arrays.asList("A4.MOV", "A3.MOV", "A2.MOV", "A1.MOV", "all"), events);
        assertArrayEquals(Files.readAllBytes(camera.media().resolve("SD/Normal/F/A3.MOV")),
                Files.readAllBytes(saved.resolve("A3.MOV")));
        assertFalse(Files.exists(saved.resolve("A5.MOV")));
        assertFalse(Files.exists(saved.resolve("A1.NMEA")));
    }

    @Test
    public void aFailedFileIsDroppedAndTheNextOneStillComes() throws Exception {
        manager.addDownloadFile(onCamera("B1.MOV", 100), saved.resolve("B1.MOV").toString());
        CameraFile missing = onCamera("B2.MOV", 100);
        // B2 is queued as a CameraFile but removed from the server's folder, so its request is
        // answered with 404.
        Files.delete(camera.media().resolve("SD/Normal/F/B2.MOV"));
        manager.addDownloadFile(missing, saved.resolve("B2.MOV").toString());
        manager.startAll();
        waitForAll();

        // B2 was added last, so it is tried first: its error comes before B1's completion, and the
        // queue still ends with "all".
        assertEquals(Arrays.asList("Server error: 404", "B1.MOV", "all"), events);
        assertTrue(Files.exists(saved.resolve("B1.MOV")));
    }

    @Test
    public void cancelStopsTheQueueAndDeletesItsFiles() throws Exception {
        // C1's target already holds three bytes before the queue starts; cancel must delete it as
        // well as C2's target.
        Path old = Files.write(saved.resolve("C1.MOV"), new byte[3]);
        // startAll, the isDownloading check and cancel all run while the test thread holds the
        // lock on camera.server().
        synchronized (camera.server()) {
            manager.addDownloadFile(onCamera("C1.MOV", 100), old.toString());
            manager.addDownloadFile(onCamera("C2.MOV", 100), saved.resolve("C2.MOV").toString());
            manager.startAll();
            assertTrue(manager.isDownloading());
            manager.cancel();
        }
        // Settling lets the cancel finish on the main looper before the state and file checks.
        Phone.settle(1000);
        assertFalse(manager.isDownloading());
        assertFalse(Files.exists(old));
        assertFalse(Files.exists(saved.resolve("C2.MOV")));
    }

    private CameraFile onCamera(String name, int size) throws Exception {
        // The file goes under SD/Normal/F in the rule's media folder, and the download path names
        // that same relative path on the camera host.
        Path file = camera.media().resolve("SD/Normal/F/" + name);
        Files.createDirectories(file.getParent());
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) size);
        Files.write(file, bytes);
        CameraFile cameraFile = new CameraFile();
        cameraFile.setFileName(name);
        cameraFile.setFileDownloadPath("http://192.72.1.1/SD/Normal/F/" + name);
        return cameraFile;
    }

    private void waitForAll() {
        // Polls up to 100 times with 100 ms of settled time each, about ten seconds in all, until
        // "all" arrives; the queue must then be idle.
        for (int i = 0; i < 100 && !events.contains("all"); i++) {
            Phone.settle(100);
        }
        assertFalse(manager.isDownloading());
    }
}
