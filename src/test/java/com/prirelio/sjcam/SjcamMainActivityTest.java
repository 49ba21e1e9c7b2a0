/*
 * Drives MainActivity, the Novatek start screen, under Robolectric with shadowed Wi-Fi scan
 * results and CameraRule's camera server. Tests click the screen's buttons and then poll with
 * waitFor, which settles 200 ms at a time up to a limit, because connecting is not done when a
 * click returns. The checks read back the configured Wi-Fi network, the started activity's extras,
 * and the files the camera writes to its media folder. get sends plain HTTP requests to the
 * camera, so a test can set the camera's state before the screen opens and make it write a file
 * afterwards.
 */
package com.prirelio.sjcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.format.Time;
import android.widget.EditText;

import com.caltadex.philipscamera.R;
import com.prirelio.fragment.FragmentAlbum;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The Novatek start screen, which nothing in the app opens: started by an explicit intent it
 * connects, keeps the Wi-Fi password, opens the phone albums and sets the camera's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class SjcamMainActivityTest {

    /**
     * JUnit rule giving each test the camera's server and media folder.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadowed Wi-Fi manager supplies the scan results and records the network that connect
     * configures.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Test
    public void connectJoinsTheStrongestCameraAndOpensThePreviewInTheCameraMode() {
        // With null passed to joinWifi, the connect button has to find the camera among the scan
        // results below.
        Phone.joinWifi(null);
        // The two results differ in level, -80 against -40, and in the case of the prefix; the -40
        // "cvr_strong" must win, so the match ignores case.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("CVR_weak", "02:00:00:00:00:01", "[WPA2-PSK]", -80, 2412),
                ShadowScanResult.newInstance("cvr_strong", "02:00:00:00:00:02", "[WPA2-PSK]", -40, 2412)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.connect_iv).performClick();
        // 40000 ms allows up to 200 polls of 200 ms each.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 40000);

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // A missing mode extra would read as -9, which differs from the server's mode, so the
        // assert fails.
        assertEquals(camera.server().getMode(), preview.getIntExtra("mode", -9));
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"cvr_strong\"", joined.SSID);
        // No password was saved in this test, so the join uses this key.
        assertEquals("\"CVR88888\"", joined.preSharedKey);
        // Runs the main looper 20 seconds on; hint28 must not have been shown in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Phone.settle(1000);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.hint28)));
    }

    @Test
    public void thePasswordIconSavesThePasswordTheNextJoinUses() {
        Phone.joinWifi(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_setting_input).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("pass4321");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.settle(100);

        // Only one camera is in range, so the join target is fixed and only the key is being
        // checked.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("CVR_1", "02:00:00:00:00:01", "[WPA2-PSK]", -50, 2412)));
        main.findViewById(R.id.connect_iv).performClick();
        waitFor(() -> !wifi.getConfiguredNetworks().isEmpty(), 40000);
        // The saved password comes back wrapped in quotes, as in the first test.
        assertEquals("\"pass4321\"", wifi.getConfiguredNetworks().get(0).preSharedKey);
    }

    @Test
    public void thePhoneAlbumButtonsOpenTheAlbumOnPhoneFiles() {
        Phone.joinWifi(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_localImage).performClick();
        // Each intent is taken right after its click, so the image and video intents can't be
        // confused.
        Intent image = shadowOf(app).getNextStartedActivity();
        main.findViewById(R.id.bt_localVideo).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();

        assertEquals(FragmentAlbum.class.getName(), image.getComponent().getClassName());
        // The image button passes LogMode 3 and the video button 4.
        assertEquals(3, image.getIntExtra("LogMode", -1));
        assertEquals(4, video.getIntExtra("LogMode", -1));
    }

    @Test
    public void openingTheScreenSetsTheCameraClockToThePhones() throws Exception {
        get("/?custom=1&cmd=3005&str=2001-01-01");
        Phone.joinWifi("CVR_1");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of settling let the screen send its clock update before the next request.
        Phone.settle(3000);

        get("/?custom=1&cmd=1001");
        Time phone = new Time();
        phone.setToNow();
        // The pattern gives the year, an underscore, then month and day, matching the start of the
        // photo's name.
        String today = phone.format("%Y_%m%d");
        try (Stream<Path> photos = Files.list(camera.media().resolve("DCIM/PHOTO"))) {
            // findFirst().get() throws if the folder is empty, which also fails the test.
            String photo = photos.findFirst().get().getFileName().toString();
            assertTrue(photo, photo.startsWith(today));
        }
    }

    /** A request to the camera, as any client on its Wi-Fi would send. */
    private static void get(String path) throws Exception {
        // Reading the whole body means the camera has answered before get returns.
        try (InputStream in = new URL("http://192.168.1.254" + path).openStream()) {
            in.readAllBytes();
        }
    }

    /**
     * Polls every 200 ms until done holds or millis runs out; the last check fails the test if it
     * never held.
     */
    private static void waitFor(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 200) {
            Phone.settle(200);
        }
        assertTrue(done.getAsBoolean());
    }
}
