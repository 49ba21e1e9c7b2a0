/*
 * start joins the given SSID, or none, before building the main screen, so the connect tab finds
 * it at creation. One test follows the card as the network changes, both through a network-state
 * broadcast and through the application's poll. Other tests tap connect while on a camera's Wi-Fi
 * and check the preview screen that opens. Plain URL requests set and read the emulated camera's
 * state around the app's own calls. With no Wi-Fi joined, scan feeds the WifiManager shadow fake
 * scan results, and awaitJoin waits for the network the app saves. The timing tests settle app
 * time in steps that add up to the app's scan, result and give-up delays.
 */
package com.prirelio.jwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.sjcam.PreviewActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/** The connect tab: the card that follows the phone's Wi-Fi, and the connect button. */
@RunWith(RobolectricTestRunner.class)
public class ConnectCameraTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cardFollowsTheWifiFromTheReceiverAndThePoll() {
        FragmentActivity main = start(null);
        // With no Wi-Fi joined, the guide shows and the camera card is hidden.
        assertTrue(main.findViewById(R.id.rl_connect_guide).isShown());
        assertFalse(main.findViewById(R.id.cv_connect).isShown());

        Phone.joinWifi("CVR180_0001");
        broadcast(NetworkInfo.State.CONNECTED);
        assertFalse(main.findViewById(R.id.rl_connect_guide).isShown());
        assertTrue(main.findViewById(R.id.cv_connect).isShown());
        // The card shows the SSID inside double quotes.
        assertEquals("\"CVR180_0001\"", text(main, R.id.tv_wifi_name));
        assertEquals("Connect", text(main, R.id.tv_connect));

        Phone.joinWifi(null);
        broadcast(NetworkInfo.State.DISCONNECTED);
        assertTrue(main.findViewById(R.id.rl_connect_guide).isShown());
        assertFalse(main.findViewById(R.id.cv_connect).isShown());

        // No broadcast this time: the application's 10 s poll finds the camera.
        Phone.joinWifi("NDR-A1_77");
        // 10 s of app time covers one whole poll interval, so the new network is found without a
        // broadcast.
        Phone.settle(10000);
        assertTrue(main.findViewById(R.id.cv_connect).isShown());
        assertEquals("\"NDR-A1_77\"", text(main, R.id.tv_wifi_name));
    }

    @Test
    public void connectOnAnOreWifiSyncsTimeLeavesSettingsAndOpensThePreview() throws Exception {
        // Sets the camera clock to 2001 and puts it into its settings state before connecting, so
        // the test can see that the connect undoes both.
        cgi("action=set&property=TimeSettings&value=2001-01-01T00:00:00");
        cgi("action=set&property=Setting&value=enter");
        FragmentActivity main = start("CVR180_0001");

        main.findViewById(R.id.tv_connect).performClick();
        // While connecting, the button reads "Connecting…" and is disabled.
        assertEquals("Connecting…", text(main, R.id.tv_connect));
        assertFalse(main.findViewById(R.id.tv_connect).isEnabled());
        // 3.5 s of app time for the connect to finish and open the preview.
        Phone.settle(3500);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JwdPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Connect", text(main, R.id.tv_connect));
        // Thread.sleep waits real time, not the app time that Phone.settle moves.
        Thread.sleep(500);
        // The camera is back in VIDEO mode, so the app has left its settings state.
        assertTrue(cgi("action=get&property=Camera.Menu.UIMode").contains("UIMode=VIDEO"));
        cgi("action=set&property=Video&value=capture");
        try (Stream<Path> photos = Files.list(camera.media().resolve("SD/Photo/F"))) {
            // The photo taken above must be named with this year, so the app set the camera clock
            // to now and not to 2001.
            assertTrue(photos.allMatch(p -> p.getFileName().toString().startsWith(Year.now() + "_")));
        }
    }

    @Test
    public void connectOnAnotherCameraAsksItsModeAndOpensTheNovatekPreview() throws Exception {
        // A request sets up this other camera before the screen opens.
        new URL("http://192.168.1.254/?custom=1&cmd=3001&par=0").openStream().close();
        FragmentActivity main = start("CVR300_0001");

        main.findViewById(R.id.tv_connect).performClick();
        Phone.settle(3500);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default here, so a missing extra is told apart from the expected mode 0.
        assertEquals(0, next.getIntExtra("mode", -1));
        assertTrue(main.findViewById(R.id.tv_connect).isEnabled());
    }

    @Test
    public void connectWithLocationOffOffersTheLocationSettings() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and the network provider off, connect shows the hint34 dialog instead
        // of connecting.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FragmentActivity main = start("CVR180_0001");

        main.findViewById(R.id.tv_connect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.hint34), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("Connect", text(main, R.id.tv_connect));
        dialog.findViewById(R.id.btn_pos).performClick();

        assertFalse(dialog.isShowing());
        // The settings screen is started for a result, so it is read from the activity's
        // for-result record.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void connectOffTheCameraWifiScansJoinsWithTheDefaultPasswordThenOpensThePreview() {
        // HomeNet is in range next to the camera, so the scan must choose the camera network out
        // of several.
        WifiManager wifi = scan("HomeNet", "CVR180_0001");
        FragmentActivity main = start(null);

        main.findViewById(R.id.tv_connect).performClick();
        WifiConfiguration joined = awaitJoin(wifi);
        assertEquals("\"CVR180_0001\"", joined.SSID);
        // The app saves the camera network with both the SSID and the key in double quotes.
        assertEquals("\"CVR88888\"", joined.preSharedKey);

        Phone.joinWifi("CVR180_0001"); // the phone joins the network the app enabled
        Phone.settle(5000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JwdPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The joined SSID, in quotes, is saved under networkSSID in the share_data preferences.
        assertEquals("\"CVR180_0001\"", app.getSharedPreferences("share_data", 0).getString("networkSSID", ""));
        // The 18 s give-up signal of the join does not fire after the join worked.
        Phone.settle(15000);
        // 5 s + 15 s is 20 s after the join, which is past the 18 s give-up, and still no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aJoinThatFailsGivesUpAfter18s() {
        WifiManager wifi = scan("CVR300_0001");
        // Every addNetwork call now fails, so the join never succeeds.
        shadowOf(wifi).setAddNetworkFailure();
        FragmentActivity main = start(null);

        main.findViewById(R.id.tv_connect).performClick();
        Phone.settle(23000); // 3 s to scan, 3 s for its results, then 18 s to give up
        assertNull(ShadowToast.getLatestToast());
        // 23 s is before the 24 s give-up and 24.5 s is after it, so the toast must appear in
        // between.
        Phone.settle(1500);

        assertEquals(app.getString(R.string.hint28), ShadowToast.getTextOfLatestToast());
        assertEquals("Connect", text(main, R.id.tv_connect));
        assertTrue(main.findViewById(R.id.tv_connect).isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noCameraInRangeSaysSo() {
        WifiManager wifi = scan("HomeNet");
        FragmentActivity main = start(null);

        main.findViewById(R.id.tv_connect).performClick();
        // 7 s covers 3 s to scan plus 3 s for results, with a second to spare.
        Phone.settle(7000);

        assertEquals(app.getString(R.string.hint36), ShadowToast.getTextOfLatestToast());
        // No camera was found, so no network may have been saved.
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
        assertTrue(main.findViewById(R.id.tv_connect).isEnabled());
    }

    private FragmentActivity start(String ssid) {
        Phone.joinWifi(ssid);
        FragmentActivity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();
        Phone.settle(500);
        return main;
    }

    private WifiManager scan(String... ssids) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            // Only SSID and level are set on each fake result.
            result.level = -50;
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
        return wifi;
    }

    /** Runs the app until it has saved and enabled a network (its join of the camera). */
    private static WifiConfiguration awaitJoin(WifiManager wifi) {
        // Up to 100 × 100 ms, so 10 s of app time, and exactly one saved network is expected.
        for (int i = 0; i < 100 && wifi.getConfiguredNetworks().isEmpty(); i++) {
            Phone.settle(100);
        }
        assertEquals(1, wifi.getConfiguredNetworks().size());
        return wifi.getConfiguredNetworks().get(0);
    }

    private void broadcast(NetworkInfo.State state) {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // A Wi-Fi NetworkInfo with subtype 0, marked available, in the given state.
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(intent);
        // Lets the app's receiver run before the caller checks the views.
        Phone.settle(100);
    }

    private static String text(FragmentActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A request to the Ore camera's Config.cgi, as a user's other app would send it. */
    private static String cgi(String query) throws Exception {
        // The query is appended as given, with no escaping, so callers pass a query that is
        // already formed. The reply body is read whole as UTF-8.
        try (InputStream in = new URL("http://192.72.1.1/cgi-bin/Config.cgi?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
