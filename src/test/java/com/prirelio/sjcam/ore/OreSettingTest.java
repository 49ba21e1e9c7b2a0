/*
 * Robolectric tests for OreSetting against the CameraRule server. open sets the phone's SSID, the
 * StateTag Wi-Fi name and the stored firmware version, then waits until the list shows the
 * camera's language. A tapped row opens a radio panel inside radiobuttonLayout, and picking an
 * option writes to the camera. The loading view then shows Success or Failed, and the tests wait
 * for it to appear and then clear. OreCameraRequest reads and changes values behind the screen,
 * and Wi-Fi broadcasts drive the leaving cases.
 */
package com.prirelio.sjcam.ore;

import static com.prirelio.sjcam.ore.OreAlbumTest.column;
import static com.prirelio.sjcam.ore.OreAlbumTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

/** The Ore camera's settings: read from the camera, changed, reset, formatted, and left. */
@RunWith(RobolectricTestRunner.class)
public class OreSettingTest {

    /**
     * Provides the camera server (stopped, restarted and made to fail writes) and its media
     * folder.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheCameraValuesAndTheAboutRows() {
        OreSetting setting = open();
        ListView list = setting.findViewById(R.id.listView);
        // Twelve rows in fixed order; positions 1, 2, 3 and 5 hold the values read below, 6 and 7
        // are reset and format.
        assertEquals(Arrays.asList("Video", "G-sensor", "Record audio", "Volume", "System", "Camera language",
                "Restore factory settings", "Format SD card", "About", "Wi-Fi name", "Firmware version", "App version"),
                column(list, R.id.textView));
        assertEquals(Arrays.asList("Medium", "On", "Medium", "English"), Arrays.asList(value(list, 1), value(list, 2),
                value(list, 3), value(list, 5)));
        // Rows 9 to 11 show the Wi-Fi name from StateTag, the firmware version stored by open, and
        // the app version.
        assertEquals(Arrays.asList("CVR106_0001", "V2.0.1", "1.0"), column(list, R.id.curContent).subList(9, 12));
    }

    @Test
    public void eachPanelSendsTheChosenValueAndShowsTheResult() {
        OreSetting setting = open();
        ListView list = setting.findViewById(R.id.listView);
        // Row 1 option 3, row 2 option 0, row 3 option 3 and row 5 option 1 appear on screen as
        // Off, Off, Off and Japanese.
        choose(setting, 1, 3);
        choose(setting, 2, 0);
        choose(setting, 3, 3);
        choose(setting, 5, 1);
        assertEquals(Arrays.asList("Off", "Off", "Off", "Japanese"), Arrays.asList(value(list, 1), value(list, 2),
                value(list, 3), value(list, 5)));
        OreCameraRequest request = new OreCameraRequest(app);
        // The camera keeps its own codes for the same choices: OFF, OFF, 0 and JP.
        assertEquals(Arrays.asList("OFF", "OFF", "0", "JP"), Arrays.asList(request.getTargetSettingValue("Camera.Menu.GSensor"),
                request.getTargetSettingValue("Camera.Menu.SoundRecord"), request.getTargetSettingValue("Camera.Menu.Volume"),
                request.getTargetSettingValue("Camera.Menu.Language")));

        // With writes failing, option 1 on row 2 must show Failed and leave the row at its
        // previous Off.
        camera.server().setWritesFail(true);
        shadowOf(list).performItemClick(2);
        waitFor(() -> panel(setting).isShown());
        panel(setting).getChildAt(1).performClick();
        waitFor(() -> "Failed".equals(result(setting)));
        waitFor(() -> result(setting) == null);
        assertEquals("Off", value(list, 2));
    }

    @Test
    public void formatAndResetRunOnceConfirmed() throws Exception {
        // A recording on the camera's card, which formatting must delete.
        Path video = camera.media().resolve("SD/Normal/F/2024_0101_100001.MOV");
        Files.createDirectories(video.getParent());
        Files.write(video, new byte[10]);
        OreSetting setting = open();
        ListView list = setting.findViewById(R.id.listView);
        // GSensor is moved off its default so the reset is visible; afterwards it reads LEVEL2.
        new OreCameraRequest(app).GetResponse("http://192.72.1.1/cgi-bin/Config.cgi?action=set&property=GSensor&value=OFF");

        // Row 7 is Format SD card; row 6 below is Restore factory settings.
        shadowOf(list).performItemClick(7);
        confirm("Format the SD card? All files on it will be erased.");
        waitFor(() -> "Success".equals(result(setting)));
        assertEquals(false, Files.exists(video));
        waitFor(() -> result(setting) == null);

        shadowOf(list).performItemClick(6);
        confirm("Restore factory settings? All camera settings will be reset.");
        waitFor(() -> "Success".equals(result(setting)));
        assertEquals("LEVEL2", new OreCameraRequest(app).getTargetSettingValue("Camera.Menu.GSensor"));
    }

    @Test
    public void backClosesThePanelThenLeavesOnceTheCameraAnswers() throws Exception {
        OreSetting setting = open();
        // Puts the camera into its settings state, so leaving can be checked to set
        // Camera.Menu.UIMode back to VIDEO.
        new OreCameraRequest(app).enterSet();
        shadowOf((ListView) setting.findViewById(R.id.listView)).performItemClick(1);
        waitFor(() -> panel(setting).isShown());
        // Back with a panel open only closes the panel and does not leave the screen.
        setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(false, panel(setting).isShown());

        // With the server stopped, return must not leave: 4 s later nothing has been started.
        camera.server().stop();
        setting.findViewById(R.id.return_button).performClick();
        Phone.settle(4000);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        // Once the camera answers again, the screen opens the live preview and finishes.
        camera.server().start();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(JwdPreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertEquals("VIDEO", new OreCameraRequest(app).getTargetSettingValue("Camera.Menu.UIMode"));
    }

    @Test
    public void idleForTwoMinutesLeavesToo() {
        open();
        // Skipping 120 s of main-looper time at once makes the idle timeout fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(JwdPreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void losingTheCameraWifiOpensTheMainScreen() {
        OreSetting setting = open();
        Phone.joinWifi("HomeWifi");
        // Connected, but to a non-camera SSID: a toast, then the main screen.
        wifiState(NetworkInfo.State.CONNECTED);
        assertEquals("Please connect to the camera's Wi-Fi", ShadowToast.getTextOfLatestToast());
        assertEquals(JwdMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());

        setting = open();
        // A plain disconnect leaves the same way.
        wifiState(NetworkInfo.State.DISCONNECTED);
        assertEquals(JwdMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /** Opens the settings the way the live preview does, on the camera's Wi-Fi. */
    private OreSetting open() {
        Phone.joinWifi("CVR106_0001");
        // Quoted like a system SSID; it feeds the Wi-Fi name row.
        StateTag.WIFIname = "\"CVR106_0001\"";
        SharedPreferencesUtils.setParam(app, "ore_version", "V2.0.1");
        Bundle bundle = new Bundle();
        // The camera extra is present but null.
        bundle.putSerializable("camera", null);
        OreSetting setting = Robolectric.buildActivity(OreSetting.class, new Intent(app, OreSetting.class).putExtras(bundle))
                .setup().get();
        ListView list = setting.findViewById(R.id.listView);
        // Language (row 5) shows English only after the camera's values have loaded.
        waitFor(() -> "English".equals(value(list, 5)));
        return setting;
    }

    /** Taps a row, checks its panel shows the camera's value, and picks another option. */
    private void choose(OreSetting setting, int row, int option) {
        ListView list = setting.findViewById(R.id.listView);
        String now = value(list, row);
        shadowOf(list).performItemClick(row);
        waitFor(() -> panel(setting).isShown());
        // The panel's checked button must match the row's current value before another option is
        // picked.
        RadioButton checked = panel(setting).findViewById(((android.widget.RadioGroup) panel(setting)).getCheckedRadioButtonId());
        assertEquals(now, checked.getText().toString());
        panel(setting).getChildAt(option).performClick();
        waitFor(() -> "Success".equals(result(setting)));
        // Waits for the result to clear and the panel to close, so the next choose starts from the
        // bare list.
        waitFor(() -> result(setting) == null && !panel(setting).isShown());
    }

    private static ViewGroup panel(OreSetting setting) {
        ViewGroup layout = setting.findViewById(R.id.radiobuttonLayout);
        // An open panel is the layout's first child. With no child, the empty layout itself is
        // returned, so isShown checks still work.
        return layout.getChildCount() == 0 ? layout : (ViewGroup) layout.getChildAt(0);
    }

    private static String result(OreSetting setting) {
        TextView loading = setting.findViewById(R.id.loading);
        // Returns null while the view is hidden, so waitFor can wait for the result to go away.
        return loading.getVisibility() == View.VISIBLE ? loading.getText().toString() : null;
    }

    private static String value(ListView list, int row) {
        return column(list, R.id.curContent).get(row);
    }

    private static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Clicks the dialog's negative button; the tests then expect the operation to report
        // Success.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    private void wifiState(NetworkInfo.State state) {
        // Only the State differs between the two cases; the detailed state is null.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        Phone.settle(100);
    }
}
