/*
 * Robolectric tests that drive OreMainActivity through its connect screen. Each test uses start to
 * fake the phone's current Wi-Fi and its scan results, then taps views by id. It then either polls
 * with waitFor or skips main-looper time with later before checking started activities, toasts,
 * dialogs, configured networks and stored preferences. The app context and the shadowed
 * WifiManager are fetched once per test instance and shared by every helper. tap and answer settle
 * briefly after each click so the screen reacts before the next step.
 */
package com.prirelio.sjcam.ore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.sjcam.PreviewActivity;
import com.prirelio.sjcam.PrivacyPolicyActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StorageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Ore connect screen (opened when the camera link is lost): connect, Wi-Fi password, help,
 * phone albums, privacy policy, exit and background.
 */
@RunWith(RobolectricTestRunner.class)
public class OreMainActivityTest {

    /**
     * Supplies the simulated camera server; the Novatek test compares the preview's mode extra
     * with its mode.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowed by Robolectric, so shadowOf(wifi) can inject scan results, force addNetwork
     * failures and report which network was enabled.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Test
    public void connectJoinsTheStrongestCameraWithTheSavedPasswordAndOpensThePreview() {
        // The scan holds two CVR180 cameras at -70 and -40 and a non-camera network at -30. The
        // join must pick CVR180_B, the strongest camera, even though Home is stronger overall.
        OreMainActivity main = start(null, "CVR180_A", -70, "CVR180_B", -40, "Home", -30);
        tap(main, R.id.connect_iv);
        waitFor(() -> joining("CVR180_B") != null, 30000);
        // Keys are held quoted, so the default saved password CVR88888 appears with its quotes.
        assertEquals("\"CVR88888\"", joining("CVR180_B").preSharedKey);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);

        assertEquals(JwdPreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.hint31), text(main, R.id.tv_connect));
        // Skipping 20 s of app time checks that the failure toast hint28 does not fire late once
        // the preview has opened.
        later(20000);
        assertFalse(ShadowToast.showedToast(app.getString(R.string.hint28)));
    }

    @Test
    public void onANovatekCameraWifiConnectOpensItsPreviewWithTheCameraMode() {
        // Starts already on a CVR308S network instead of with scan results.
        OreMainActivity main = start("CVR308S_1");
        tap(main, R.id.connect_iv);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // The -9 default only comes back if the mode extra is absent.
        assertEquals(camera.server().getMode(), next.getIntExtra("mode", -9));
    }

    @Test
    public void noCameraInRangeSaysSoAndTheButtonComesBack() {
        // The only network in range is not a camera.
        OreMainActivity main = start(null, "Home", -30);
        tap(main, R.id.connect_iv);
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.hint36)), 30000);

        assertEquals(app.getString(R.string.connect), text(main, R.id.tv_connect));
        assertTrue(main.findViewById(R.id.connect_iv).isShown());
        // Nothing may be added to the configured networks when no camera is found.
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void aFailedJoinAsksForANewPassword() {
        OreMainActivity main = start(null, "CVR180_A", -50);
        // Failing addNetwork makes the join fail, so the flow ends with the hint28 toast and the
        // password dialog.
        shadowOf(wifi).setAddNetworkFailure();
        tap(main, R.id.connect_iv);
        // An enabled network shows that a join was attempted; only then is time skipped.
        waitFor(() -> shadowOf(wifi).getLastEnabledNetwork() != null, 30000);
        // 18 s of app time is skipped at once, so the failure is reported without waiting in real
        // time.
        later(18000);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.hint28)));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000);
        answer(ShadowAlertDialog.getLatestAlertDialog(), "secret77");

        assertEquals(app.getString(R.string.connect), text(main, R.id.tv_connect));
        Phone.settle(2500); // the button is usable again after 2 s
        // The password typed into the failure dialog is the one the setting icon shows next.
        assertEquals("\"secret77\"", passwordShownByTheSettingIcon(main));
    }

    @Test
    public void aCameraNetworkTheSystemAlreadyKeepsSendsTheUserToTheWifiSettings() {
        WifiConfiguration saved = new WifiConfiguration();
        // WifiConfiguration SSIDs are quoted; joining() compares against the same quoted form.
        saved.SSID = "\"CVR180_A\"";
        wifi.addNetwork(saved);
        OreMainActivity main = start(null, "CVR180_A", -50);
        tap(main, R.id.connect_iv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30000);
        // A short settle lets the dialog's views lay out before their texts are read.
        Phone.settle(500);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).contains(app.getString(R.string.hint27)));
        ask.findViewById(R.id.btn_pos).performClick();

        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void threeEnteredPasswordsAndAFailedJoinRestoreTheDefaultPassword() {
        OreMainActivity main = start(null, "CVR180_A", -50);
        shadowOf(wifi).setAddNetworkFailure();
        // Three passwords are saved one after another through the setting icon before any join is
        // attempted.
        for (String password : new String[]{"a1111111", "b2222222", "c3333333"}) {
            tap(main, R.id.iv_setting_input);
            answer(ShadowAlertDialog.getLatestAlertDialog(), password);
        }
        tap(main, R.id.connect_iv);
        waitFor(() -> shadowOf(wifi).getLastEnabledNetwork() != null, 30000);
        later(18000);

        assertTrue(ShadowToast.showedToast(app.getString(R.string.hint38)));
        // The preference is stored unquoted, unlike the values the dialog helpers return.
        assertEquals("CVR88888", SharedPreferencesUtils.getParam(app, "password", ""));
    }

    @Test
    public void theSettingIconShowsTheSavedPasswordAndSavesANewOne() {
        OreMainActivity main = start(null);
        assertEquals("\"CVR88888\"", passwordShownByTheSettingIcon(main));
        // The dialog opened by the first check is still the latest one, so answering it saves
        // newpass1.
        answer(ShadowAlertDialog.getLatestAlertDialog(), "newpass1");
        assertEquals("\"newpass1\"", passwordShownByTheSettingIcon(main));
    }

    @Test
    public void helpShowsHowToJoinTheCamera() {
        OreMainActivity main = start(null);
        tap(main, R.id.iv_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertTrue(texts(help).contains(app.getString(R.string.connect_hint1)));
    }

    @Test
    public void thePhoneAlbumButtonsOpenTheAlbumOnPhoneFiles() {
        OreMainActivity main = start(null);
        tap(main, R.id.bt_localImage);
        Intent image = shadowOf(app).getNextStartedActivity();
        tap(main, R.id.bt_localVideo);
        Intent video = shadowOf(app).getNextStartedActivity();

        assertEquals(OreFragmentAlbum.class.getName(), image.getComponent().getClassName());
        // The two buttons differ only in the LogMode extra: 3 for images and 4 for videos.
        assertEquals(3, image.getIntExtra("LogMode", -1));
        assertEquals(4, video.getIntExtra("LogMode", -1));
    }

    @Test
    public void thePrivacyPolicyOpensOnlyOffTheCameraWifi() {
        OreMainActivity main = start(null);
        tap(main, R.id.tv_privace_policy);
        // Off the camera's Wi-Fi, the privacy policy opens.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Joining a camera SSID and broadcasting a connected Wi-Fi state puts the screen on the
        // camera's network. There the policy link must start nothing and show the
        // stop_connect_dev_try toast.
        Phone.joinWifi("CVR180_A");
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        Phone.settle(200);
        tap(main, R.id.tv_privace_policy);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.stop_connect_dev_try), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksThenForgetsTheCameraNetworkAndCloses() {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"CVR180_A\"";
        int id = wifi.addNetwork(config);
        // The stored networkID points at the network the exit confirmation must remove.
        SharedPreferencesUtils.setParam(app, "networkID", id);
        OreMainActivity main = start(null);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit).contains(app.getString(R.string.hint25)));
        // Back only raises the dialog; the activity keeps running until its positive button is
        // clicked.
        assertFalse(main.isFinishing());
        exit.findViewById(R.id.btn_pos).performClick();

        assertTrue(main.isFinishing());
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void theLastSnapshotIsTheBackground() throws Exception {
        // Path of the snapshot that the screen loads as its background; it is written before start
        // so creation can find it.
        File snapshot = new File(StorageUtil.STORAGE_PATH + "/CVRtemp/temp.jpg");
        snapshot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        OreMainActivity main = start(null);
        Bitmap shown = ((BitmapDrawable) main.findViewById(R.id.iv_background).getBackground()).getBitmap();
        assertEquals(64, shown.getWidth());
        // Removed so that later tests start without a background image.
        snapshot.delete();
    }

    /** The phone on {@code ssid} (null: on no Wi-Fi) seeing the given SSID/level pairs; the screen started. */
    private OreMainActivity start(String ssid, Object... scan) {
        // scan alternates an SSID (String) and a level (Integer); an odd count would fail on
        // scan[i + 1].
        Phone.joinWifi(ssid);
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < scan.length; i += 2) {
            // The BSSID ends in the pair's index i (0, 2, 4), so results stay distinct. All are
            // WPA2 at 2412 MHz, and the level is the second element of each pair.
            results.add(ShadowScanResult.newInstance((String) scan[i], "02:00:00:00:00:0" + i, "[WPA2-PSK-CCMP]", (Integer) scan[i + 1], 2412));
        }
        // Set before the activity is built, so the screen's first look at the scan already sees
        // them.
        shadowOf(wifi).setScanResults(results);
        // setup() takes the activity through create, start and resume and makes it visible.
        OreMainActivity main = Robolectric.buildActivity(OreMainActivity.class).setup().get();
        Phone.settle(200);
        return main;
    }

    /** The saved network the app asked the phone to join, or null. */
    private WifiConfiguration joining(String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            // Both checks are needed: a configuration that was added but not enabled was not being
            // joined.
            if (config.SSID.equals("\"" + ssid + "\"") && shadowOf(wifi).isNetworkEnabled(config.networkId)) {
                return config;
            }
        }
        return null;
    }

    /** Opens the password dialog from the setting icon and reads its field (quoted). */
    private String passwordShownByTheSettingIcon(OreMainActivity main) {
        tap(main, R.id.iv_setting_input);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Wrapped in quotes so the result compares directly with a preSharedKey.
        return "\"" + ((EditText) dialog.findViewById(R.id.dialog_edit)).getText() + "\"";
    }

    private static void answer(AlertDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(password);
        // Saves through the dialog's positive button; the settle after it lets the save take
        // effect.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.settle(100);
    }

    private static void tap(OreMainActivity main, int id) {
        main.findViewById(id).performClick();
        Phone.settle(100);
    }

    private static String text(OreMainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Dialog dialog) {
        return Phone.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Lets {@code millis} of app time pass at once, then the app's threads catch up. */
    private static void later(long millis) {
        // idleFor runs every main-looper task that falls due within the interval, so delayed posts
        // fire at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Phone.settle(1000);
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        // Polls in 200 ms settles until done or millis is reached; 30000 allows at most 150
        // rounds.
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 200) {
            Phone.settle(200);
        }
        // Checked again after the loop, so a timeout fails the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }
}
