/*
 * open starts the main screen with no Wi-Fi, taps the about tab, then taps the row with the given
 * label. follow then builds the activity that the tap started, from its recorded intent. row finds
 * a row by its visible text and returns its clickable rl_item. It searches ll_about_main on the
 * main screen and ll_main on the other screens. The cache test writes a 2048-byte file into the
 * front video folder and reads the size shown on the Clear cache row. It then answers the confirm
 * dialog both ways: btn_pos leaves the file and btn_neg deletes it. The policy test checks the
 * page's asset URL and the back button.
 */
package com.prirelio.jwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.jwd.activity.JwdAboutActivity;
import com.prirelio.jwd.activity.JwdAppSettingActivity;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.sjcam.PrivacyPolicyActivity;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The about tab: the app's version, and the app settings (cache size and clearing, privacy policy). */
@RunWith(RobolectricTestRunner.class)
public class AboutTabTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsTheAppVersion() {
        Activity about = open(JwdAboutActivity.class, "About");

        assertEquals("About", text(about, R.id.tv_title));
        // The exact version text is expected here.
        assertEquals("1.0", text(about, R.id.tv_version));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearItOnlyAfterTheConfirm() throws Exception {
        // Files.write does not create folders, so Normal/Front must already exist when the test
        // starts.
        File video = new File(StorageUtil.STORAGE_PATH, StateTag.LOGO_NAME + "/Normal/Front/2024_0731_172704_001.MOV");
        Files.write(video.toPath(), new byte[2048]);
        Activity settings = open(JwdAppSettingActivity.class, "Settings");
        View cacheRow = row(settings, "Clear cache");
        // 2048 bytes is 2 × 1024, shown with two decimals as 2.00KB.
        assertEquals("2.00KB", ((TextView) cacheRow.findViewById(R.id.tv_explain)).getText().toString());

        cacheRow.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.make_sure_clear_cache), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        // In this dialog btn_pos closes it without touching the file.
        assertTrue(video.exists());

        cacheRow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        // btn_neg deletes the file but keeps its folder, and the row's text then drops to 0B.
        assertFalse(video.exists());
        assertTrue(video.getParentFile().isDirectory());
        assertEquals("0B", ((TextView) cacheRow.findViewById(R.id.tv_explain)).getText().toString());
    }

    @Test
    public void privacyPolicyOpensThePageUnderATitleBar() {
        Activity settings = open(JwdAppSettingActivity.class, "Settings");
        row(settings, "Privacy policy").performClick();
        Activity policy = follow(PrivacyPolicyActivity.class);

        assertEquals("Privacy policy", text(policy, R.id.tv_title));
        WebView page = policy.findViewById(R.id.wv_privacy_policy);
        // The policy is a bundled asset loaded into the WebView, not a remote page.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        policy.findViewById(R.id.iv_back).performClick();
        // The title bar's back arrow finishes the policy screen.
        assertTrue(policy.isFinishing());
    }

    /** The main screen's about tab, then the screen its row {@code label} opens. */
    private Activity open(Class<? extends Activity> type, String label) {
        Phone.joinWifi(null);
        Activity main = Robolectric.buildActivity(JwdMainActivity.class).setup().get();
        Phone.settle(500);
        // The about tab's own rows come from JwdMainActivity, so row() searches ll_about_main
        // here.
        main.findViewById(R.id.fragment_jwd_about).performClick();
        Phone.settle(500);
        row(main, label).performClick();
        return follow(type);
    }

    private Activity follow(Class<? extends Activity> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Fails if the tap started another screen. getNextStartedActivity also removes the intent,
        // so each call follows only one start.
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        Phone.settle(500);
        return activity;
    }

    /** The list row (rl_item) showing {@code label}. */
    private static View row(Activity screen, String label) {
        // The main screen's about tab lists its rows in ll_about_main, and every other screen in
        // ll_main.
        ViewGroup list = screen.findViewById(screen instanceof JwdMainActivity ? R.id.ll_about_main : R.id.ll_main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Every child of the list needs a tv_about_item; a child without one makes getText
            // throw.
            if (label.equals(((TextView) item.findViewById(R.id.tv_about_item)).getText().toString())) {
                return item.findViewById(R.id.rl_item);
            }
        }
        // Reached only when no child shows the label, so the test fails with that label named.
        throw new AssertionError("no row " + label);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
