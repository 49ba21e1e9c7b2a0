/*
 * Walks the setup guide under Robolectric. Each click starts the next activity, and follow takes
 * that intent off the application's started-activity queue, checks its class and builds the
 * activity from it. The first test goes from main to install to the Wi-Fi step, checks that the
 * button opens the system Wi-Fi settings, and then broadcasts a connected Wi-Fi state as if the
 * user had joined the camera in settings. After that broadcast, main must be started again. The
 * second test starts the Wi-Fi step directly on a camera network and expects its button to go
 * straight to main.
 */
package com.prirelio.jwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdInstallActivity;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.jwd.activity.JwdWifiActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The setup guide: main screen → install step → Wi-Fi step → back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SetupGuideTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guideSendsTheUserToTheWifiSettingsAndReturnsOnceOnTheCamera() {
        Phone.joinWifi(null);
        Activity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();
        // Half a second lets the main screen finish its start-up work before the guide button is
        // pressed.
        Phone.settle(500);

        main.findViewById(R.id.btn_connect_guide).performClick();
        Activity install = follow(JwdInstallActivity.class);
        install.findViewById(R.id.btn_next).performClick();
        Activity wifi = follow(JwdWifiActivity.class);
        wifi.findViewById(R.id.btn_connect_wifi).performClick();
        // The Wi-Fi button must start the system Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // In the settings the user joins the camera; the app's receiver hears of it.
        Phone.joinWifi("CVR180_0001");
        // The phone's Wi-Fi is changed before this broadcast, so anything that reads the Wi-Fi
        // name when the broadcast arrives sees the camera's name.
        Intent joined = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        joined.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(joined);
        // The Wi-Fi step's receiver must start the main screen again.
        follow(JwdMainActivity.class);

        // Back on the two guide screens must finish both of them.
        wifi.findViewById(R.id.iv_back).performClick();
        install.findViewById(R.id.iv_back).performClick();
        assertTrue(wifi.isFinishing() && install.isFinishing());
    }

    @Test
    public void onAnNdrOrCprWifiTheWifiStepGoesStraightBackToMain() {
        Phone.joinWifi("CPR-B2_0042");
        Activity wifi = Robolectric.buildActivity(JwdWifiActivity.class).setup().get();
        Phone.settle(1000);
        // The first poll of the Wi-Fi already announced the camera; what the button does is next.
        while (shadowOf(app).getNextStartedActivity() != null) {
            Phone.settle(100);
        }

        // On this Wi-Fi the button must start main rather than the system settings.
        wifi.findViewById(R.id.btn_connect_wifi).performClick();
        follow(JwdMainActivity.class);
    }

    /** The activity the app started last, which must be {@code type}, created as Android would. */
    private Activity follow(Class<? extends Activity> type) {
        // Polls up to 20 times at 100 ms, so a start must arrive within about 2 s or the check
        // below fails.
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Phone.settle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the started intent hands the new activity the intent's extras, as Android
        // would. Half a second then lets it finish starting.
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        Phone.settle(500);
        return activity;
    }
}
