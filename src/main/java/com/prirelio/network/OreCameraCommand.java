package com.prirelio.network;

import com.prirelio.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The Ore camera's address and its command URLs, all of the form
 * http://IP/cgi-bin/Config.cgi?action=A&property=P[&value=V].
 * Replies are text: a status line "0", then "OK", then key=value lines, each ending in '\n'.
 */
public class OreCameraCommand {

    private static final String TAG = "OreCameraCommand";

    /** The camera's own address on its Wi-Fi; the RTSP paths use the same host. */
    private static final String CAMERA_IP = "192.72.1.1";

    /** The date and time format the camera takes in TimeSettings. */
    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static String getCameraIp() {
        return CAMERA_IP;
    }

    /**
     * Builds a Config.cgi URL from its query; null only if the URL cannot be formed.
     */
    private static URL cgi(String query) {
        try {
            return new URL("http://" + CAMERA_IP + "/cgi-bin/Config.cgi?" + query);
        } catch (MalformedURLException e) {
            Logger.e(TAG, "cgi: " + query + " " + e.getMessage());
            return null;
        }
    }

    private static URL get(String property) {
        return cgi("action=get&property=" + property);
    }

    private static URL set(String property, String value) {
        return cgi("action=set&property=" + property + "&value=" + value);
    }

    /** Every menu value, one "Camera.Menu.Key=value" line each. */
    public static URL commandGetMenuSettingsValuesUrl() {
        return get("Camera.Menu.*");
    }

    /** The firmware version line "Camera.Menu.FWversion=...". */
    public static URL commandGetMenuSettingsValuesUrl2() {
        return get("Camera.Menu.FWversion");
    }

    /** Sets the camera clock to the phone's current local time. */
    public static URL commandCameraTimeSettingsUrl() {
        String now = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date());
        return set("TimeSettings", now);
    }

    public static URL commandCameraRecordOnUrl() {
        return set("Video", "record");
    }

    public static URL commandCameraRecordOffUrl() {
        return set("Video", "stop");
    }

    public static URL commandCameraSnapshotUrl() {
        return set("Video", "capture");
    }

    /** type 1 is Japanese, anything else English (the two languages OreSetting offers). */
    public static URL commmandSetDeviceLanguage(int type) {
        return set("Language", type == 1 ? "JP" : "EN");
    }

    /** Callers replace "Playback" by "Setting" to enter the settings mode instead. */
    public static URL commandEnterPlayback() {
        return set("Playback", "enter");
    }

    /** Callers replace "Playback" by "Setting" to leave the settings mode instead. */
    public static URL commandExitPlayback() {
        return set("Playback", "exit");
    }

    public static URL playbackHeartbeatUrl() {
        return set("Playback", "heartbeat");
    }

    public static URL setHeartbeatUrl() {
        return set("Setting", "heartbeat");
    }

    public static URL commandSetBitrate() {
        return set("Camera.Preview.RTSP.bitrate", "4096");
    }

    /** Lines Camera.Preview.MJPEG.status.mode=... and ...status.record=Recording|Standby. */
    public static URL commandCameraStautsUrl() {
        return get("Camera.Preview.MJPEG.status.*");
    }

    /** The live stream's state; answered while the camera streams. */
    public static URL N3StreamStatusUrl() {
        return get("Camera.Preview.RTSP.*");
    }

    /** Camera.Preview.RearCam=ON when a rear camera is plugged in, OFF otherwise. */
    public static URL commandIsBackExist() {
        return get("Camera.Preview.RearCam");
    }

    /** Includes Camera.Preview.Source.1.Camid=front|rear|mid and Camera.Preview.RTSP.av=n. */
    public static URL commandQueryCameraPreviewProperty() {
        return get("Camera.Preview.*");
    }

    /** Shows the lens type ("front", "rear" or "mid") in the live stream. */
    public static URL getSwitchUrl(String type) {
        return set("Camera.Preview.Source.1.Camid", type);
    }

    public static URL commandCameraSwitchtoFrontUrl() {
        return getSwitchUrl("front");
    }

    public static URL commandCameraSwitchtoRearUrl() {
        return getSwitchUrl("rear");
    }

    /** Restarts the camera's Wi-Fi so a new password takes effect. */
    public static URL commandReactivateUrl() {
        return set("Net", "reset");
    }

    /** path is the file's path on the camera, e.g. /SD/Normal/F/2024_0731_172704_001.MOV. */
    public static URL commandSetdeletesinglefileUrl(String path) {
        return cgi("action=del&property=" + path);
    }
}
