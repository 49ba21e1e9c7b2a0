/*
 * Sends CameraRequest commands to the camera rule's server. Each one is checked through the
 * request's own read-back and, where the server shows it, through the server's state or the card
 * folder under media. The socket test runs Socke_Connect on its own thread. It captures each
 * message the request posts through a Handler that queues them instead of delivering them, then
 * ends the thread with disSocketConnect.
 */
package com.prirelio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirelio.testing.CameraRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The Novatek camera's commands through CameraRequest, as the sjcam screens send them. */
@RunWith(RobolectricTestRunner.class)
public class CameraRequestTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final CameraRequest request = new CameraRequest(RuntimeEnvironment.getApplication());

    @Test
    public void modeIsSetAndReadBack() {
        // Mode 0 must be stored by the server and read back as 0.
        assertTrue(request.setCameraMode(0));
        assertEquals(0, camera.server().getMode());
        assertEquals(0, request.getCameraMode());
    }

    @Test
    public void recordingStartsAndStops() {
        // 0 is the success code for both starting (1) and stopping (0) the recording.
        assertEquals(0, request.setCameraRecordOrNot(1));
        assertTrue(request.isRecording());
        assertEquals(0, request.setCameraRecordOrNot(0));
        assertFalse(camera.server().isRecording());
        assertFalse(request.isRecording());
    }

    @Test
    public void photoIsWrittenToTheCard() {
        assertEquals(0, request.takePicture());
        // The shot must land in DCIM/PHOTO as exactly one .JPG file.
        String[] photos = camera.media().resolve("DCIM/PHOTO").toFile().list();
        assertEquals(1, photos.length);
        assertTrue(photos[0].endsWith(".JPG"));
    }

    /** The setting screen writes with explorer_define.sendCmd; PreviewActivity reads 3014. */
    @Test
    public void settingIsWrittenAndReadBack() {
        // 2002 starts at 0 and reads 2 after the write with par=2; 2003 reads 1, and an unknown
        // key reads -1.
        assertEquals(0, request.getTargetSettingValue("2002"));
        assertTrue(request.sendCmd("http://192.168.1.254/?custom=1&cmd=2002&par=2"));
        assertEquals(2, request.getTargetSettingValue("2002"));
        assertEquals(1, request.getTargetSettingValue("2003"));
        assertEquals(-1, request.getTargetSettingValue("1234"));
    }

    /** PreviewActivity tells the user "no card" on -22 and "card full" on -11. */
    @Test
    public void cardProblemsComeBackAsTheirCodes() {
        camera.server().setSdCard(false);
        assertEquals(-22, request.setCameraRecordOrNot(1));
        assertEquals(-22, request.takePicture());
        camera.server().setSdCard(true);
        camera.server().setSdFull(true);
        assertEquals(-11, request.setCameraRecordOrNot(1));
        assertEquals(-11, request.takePicture());
        assertFalse(request.isRecording());
        // The DCIM/PHOTO folder must not exist, so neither refused shot wrote anything.
        assertFalse(camera.media().resolve("DCIM/PHOTO").toFile().exists());
    }

    @Test
    public void aFailedWriteIsNoSuccess() {
        camera.server().setWritesFail(true);
        // With writes failing, setting mode 0 must report false and leave the mode read back at 1,
        // and takePicture must return -1.
        assertFalse(request.setCameraMode(0));
        assertEquals(1, request.getCameraMode());
        assertEquals(-1, request.takePicture());
    }

    /** While recording, 2020 counts up each push; a card that fills up pushes event 9. */
    @Test
    public void statusSocketCountsSecondsAndReportsTheStop() throws Exception {
        BlockingQueue<Map<String, Integer>> pushes = new LinkedBlockingQueue<>();
        // Overriding sendMessageAtTime catches every post, immediate or delayed, before it reaches
        // the main looper, which this test never runs.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                @SuppressWarnings("unchecked")
                Map<String, Integer> values = msg.what == 106 ? new HashMap<>((Map<String, Integer>) msg.obj)
                        : Map.of("message", msg.what);
                pushes.add(values);
                return true;
            }
        };
        // Recording starts before the socket opens, so the first push already counts recording
        // time.
        assertEquals(0, request.setCameraRecordOrNot(1));
        Thread socket = new Thread(() -> request.Socke_Connect(handler));
        socket.start();
        // Each poll waits up to 5 s and gives null if nothing came, which fails the checks below.
        Map<String, Integer> first = pushes.poll(5, TimeUnit.SECONDS);
        Map<String, Integer> second = pushes.poll(5, TimeUnit.SECONDS);
        assertEquals(1, (int) first.get("3020"));
        assertEquals(1, (int) first.get("2016"));
        assertEquals(-1, (int) first.get("1013"));
        // 2020 must be at least 1 in the first push and larger in the second.
        assertTrue(first.get("2020") >= 1 && second.get("2020") > first.get("2020"));

        camera.server().setSdFull(true);
        Map<String, Integer> stop = pushes.poll(5, TimeUnit.SECONDS);
        assertEquals(9, (int) stop.get("3020"));
        assertEquals(-1, (int) stop.get("2020"));
        // disSocketConnect must end the thread within 5 s, leaving no push unread.
        request.disSocketConnect();
        socket.join(5000);
        assertFalse(socket.isAlive());
        assertTrue(pushes.isEmpty());
    }
}
