/*
 * Sends OreCameraRequest's Config.cgi commands to the camera rule's server and reads the state
 * back through the same request or the server. The tests cover UI modes, recording, snapshots, a
 * menu setting and the preview lens. The last test covers failures when the card is missing or
 * full, or when the server's writes fail.
 */
package com.prirelio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirelio.testing.CameraRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The Ore camera's Config.cgi commands through OreCameraRequest, as the Jwd/Ore screens send them. */
@RunWith(RobolectricTestRunner.class)
public class OreCameraRequestTest {

    /**
     * Keys read back with getTargetSettingValue and from the preview properties.
     */
    private static final String UI_MODE = "Camera.Menu.UIMode";
    private static final String CAMID = "Camera.Preview.Source.1.Camid";

    @Rule
    public final CameraRule camera = new CameraRule();

    private final OreCameraRequest request = new OreCameraRequest(RuntimeEnvironment.getApplication());

    /** The album enters playback and the settings screen enters setting; both leave to video. */
    @Test
    public void playbackAndSettingModesAreEnteredAndLeft() {
        assertTrue(request.enterPlayback());
        assertEquals("PLAYBACK", request.getTargetSettingValue(UI_MODE));
        assertTrue(request.exitPlayback());
        assertTrue(request.enterSet());
        assertEquals("SETTING", request.getTargetSettingValue(UI_MODE));
        assertTrue(request.exitSet());
        assertEquals("VIDEO", request.getTargetSettingValue(UI_MODE));
        // Back in video, mode 0 must be set and read back as 0.
        assertTrue(request.setCameraMode(0));
        assertEquals(0, request.getCameraMode());
    }

    @Test
    public void recordingIsTurnedOnAndOff() {
        assertTrue(request.openVideoRec());
        // Recording must show both through the video status and through isRecording.
        assertTrue(request.getVideoStatus());
        assertTrue(request.isRecording());
        assertTrue(request.closeVideoRec());
        assertFalse(request.getVideoStatus());
        assertFalse(camera.server().isRecording());
    }

    @Test
    public void snapshotIsWrittenToTheCard() {
        assertEquals(0, request.takePicture());
        // The snapshot must land in SD/Photo/F, the folder the preview test also counts.
        assertEquals(1, camera.media().resolve("SD/Photo/F").toFile().list().length);
    }

    @Test
    public void settingIsWrittenAndReadBack() {
        assertEquals("EN", request.getTargetSettingValue("Camera.Menu.Language"));
        // Language index 1 must read back as JP, after the default EN.
        assertTrue(request.changeDeviceLanguage(1));
        assertEquals("JP", request.getTargetSettingValue("Camera.Menu.Language"));
        assertTrue(request.getTargetSettingValue2("Camera.Menu.FWversion").startsWith("V"));
        // An unknown key reads as an empty string.
        assertEquals("", request.getTargetSettingValue("Camera.Menu.Nothing"));
    }

    /** JwdPreviewActivity reads the lens and stream, then toggles front and rear. */
    @Test
    public void lensIsSwitchedWhileARearCameraIsPlugged() {
        Map<String, String> preview = request.getCameraPreviewProperty();
        assertEquals("0", preview.get(CAMID));
        assertEquals("av3", preview.get("Camera.Preview.RTSP.av"));
        assertTrue(request.isBackCameraExist());
        // From lens 0, cameraSwitchTo("front") must return 0 and move to lens 1;
        // cameraSwitchTo(true) must then move back to 0.
        assertEquals(0, request.cameraSwitchTo("front"));
        assertEquals("1", request.getCameraPreviewProperty().get(CAMID));
        assertTrue(request.cameraSwitchTo(true));
        assertEquals("0", request.getCameraPreviewProperty().get(CAMID));

        camera.server().setBackCamera(false);
        assertFalse(request.isBackCameraExist());
        // Without a rear camera, the string form must return -1 and the boolean form false.
        assertEquals(-1, request.cameraSwitchTo("front"));
        assertFalse(request.cameraSwitchTo(false));
    }

    @Test
    public void withoutACardOrWithFailingWritesNothingSucceeds() {
        camera.server().setSdCard(false);
        assertFalse(request.openVideoRec());
        assertEquals(-1, request.takePicture());
        // After the refused start, the video status must stay off.
        assertFalse(request.getVideoStatus());
        camera.server().setSdCard(true);
        camera.server().setSdFull(true);
        assertFalse(request.openVideoRec());
        camera.server().setWritesFail(true);
        // With writes failing, the language write must report false and the language must stay EN.
        assertFalse(request.changeDeviceLanguage(1));
        assertEquals("EN", request.getTargetSettingValue("Camera.Menu.Language"));
    }
}
