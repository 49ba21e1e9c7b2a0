/*
 * Finds the launcher screen through the package manager's launch intent rather than naming a
 * class, builds it with no Wi-Fi joined and checks that the bottom bar is shown. It then taps each
 * tab and checks that the nav host's primary navigation fragment is that tab's fragment, ending
 * back on the connect tab it opened with. tap settles 500 ms after each click so the navigation
 * can finish before shown reads the host.
 */
package com.prirelio.jwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.fragment.JwdAboutFragment;
import com.prirelio.jwd.fragment.JwdConnectFragment;
import com.prirelio.jwd.fragment.JwdLocalFragment;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher is the main screen, and its bottom bar switches the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    @Test
    public void launcherShowsTheBarAndEachTabItsFragment() throws Exception {
        Phone.joinWifi(null);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the launcher class is not an Activity, which fails the test.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast is needed because shown reads the support fragment manager, which only
        // FragmentActivity has.
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(type, launch).setup().get();
        Phone.settle(500);

        assertTrue(main.findViewById(R.id.bnv_main).isShown());
        assertEquals(JwdConnectFragment.class, shown(main).getClass());
        tap(main, R.id.fragment_jwd_local);
        assertEquals(JwdLocalFragment.class, shown(main).getClass());
        tap(main, R.id.fragment_jwd_about);
        assertEquals(JwdAboutFragment.class, shown(main).getClass());
        tap(main, R.id.fragment_jwd_connect);
        assertEquals(JwdConnectFragment.class, shown(main).getClass());
    }

    private static void tap(FragmentActivity main, int id) {
        View tab = main.findViewById(id);
        tab.performClick();
        // The navigation change is applied when the main thread runs, so the wait comes before
        // reading the fragment.
        Phone.settle(500);
    }

    private static Fragment shown(FragmentActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fcv_main);
        // The nav host marks the fragment it is showing as its primary navigation fragment, so
        // this is the current tab.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
