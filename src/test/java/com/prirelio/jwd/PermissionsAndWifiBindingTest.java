/*
 * Drives the main activity under Robolectric with the camera rule in place and checks what it does
 * at start. It checks which runtime permissions it asks for, where each button of its refusal
 * dialog leads, and whether joining a camera's Wi-Fi makes it register a network callback that
 * binds the process to that network. Both permission tests share the refuse helper. It answers the
 * recorded permission request with the first permission denied and returns the explanation dialog,
 * so the two tests differ only in the button they press.
 */
package com.prirelio.jwd;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.provider.Settings;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;

/** What the main screen asks of the phone: its permissions, and binding the app to the camera's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsAndWifiBindingTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * The Robolectric application; its shadow holds the permission grants, the started activities
     * and the system services that every test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so each activity is built with no Wi-Fi joined unless the test joins
     * one itself.
     */
    @Before
    public void noWifi() {
        Phone.joinWifi(null);
    }

    @Test
    public void refusedPermissionsLeadToTheAppSettings() {
        // All three are denied, so the request must list all three, in this order.
        shadowOf(app).denyPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_PHONE_STATE);
        JwdMainActivity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, READ_PHONE_STATE}, request.requestedPermissions);
        AlertDialog dialog = refuse(main, request);
        // In this test the negative button of the explanation dialog is the one that must lead to
        // the app's settings.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.settle(100);

        // The settings screen is started for a result, so it is read from the for-result queue;
        // refuse has already taken the permission screen off that queue.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void onlyTheMissingPermissionIsAskedAndCancelClosesTheApp() {
        // Only READ_PHONE_STATE is denied and the two location permissions stay granted, so the
        // request must carry just that one.
        shadowOf(app).denyPermissions(READ_PHONE_STATE);
        JwdMainActivity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE}, request.requestedPermissions);
        // Here the positive button is pressed, and the activity must finish.
        refuse(main, request).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.settle(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCameraWifiBindsTheAppToIt() {
        // A Wi-Fi name that is not a camera's: after a second, no network callback may be
        // registered.
        Phone.joinWifi("HomeNet");
        Robolectric.buildActivity(JwdMainActivity.class).setup();
        Phone.settle(1000);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());

        Phone.joinWifi("CVR180_0001");
        // Polls up to 120 times at 100 ms each, about 12 s, and stops as soon as a callback
        // appears.
        for (int i = 0; i < 120 && shadowOf(connectivity).getNetworkCallbacks().isEmpty(); i++) {
            Phone.settle(100);
        }
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        // A network with id 7 is handed to the registered callback as if the system had just made
        // it available.
        Network wifi = ShadowNetwork.newInstance(7);
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(wifi);
        // The callback must bind the whole process to exactly the network it was given.
        assertEquals(wifi, connectivity.getBoundNetworkForProcess());
    }

    /** The user refuses the first permission asked: the app explains why it needs them. */
    private static AlertDialog refuse(JwdMainActivity main, ShadowActivity.PermissionsRequest request) {
        // Every result is granted except index 0. A request for three permissions gets {DENIED,
        // GRANTED, GRANTED}, and a request for one gets {DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PERMISSION_GRANTED);
        results[0] = PERMISSION_DENIED;
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Takes the permission screen off the for-result queue, so a later read of that queue
        // finds what the dialog started.
        shadowOf(main).getNextStartedActivityForResult(); // the system's permission screen
        Phone.settle(100);
        // The latest alert dialog must be the one showing the notifyMsg text.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.notifyMsg), shadowOf(dialog).getMessage().toString());
        return dialog;
    }
}
