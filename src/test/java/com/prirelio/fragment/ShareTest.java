/*
 * Each test opens the phone album from the local tab, picks one row by long-pressing it and taps
 * share, then reads the chooser intent that the album started. A .MOV is expected to come out as a
 * new mp4 in the share folder, with the clip's full length, and that new file is what gets sent.
 * An mp4 is sent by the content URI of the file itself. The refusal test checks the toast for no
 * pick, two picks, no network and the camera's Wi-Fi. It writes the static StateTag.CONN_WIFI, and
 * the @After method resets it.
 */
package com.prirelio.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.caltadex.philipscamera.R;
import com.prirelio.testing.CameraRule;
import com.prirelio.testing.LocalMedia;
import com.prirelio.testing.Phone;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sharing one picked local file from the phone album (LocalFragment.doShareClick). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public final CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openAlbum; share and waitForChooser both read it, so each test opens the album first.
     */
    private Activity album;

    @After
    public void offTheCamera() {
        // CONN_WIFI is static, so the SSID the refusal test stores would otherwise carry over into
        // later tests in the same JVM.
        StateTag.CONN_WIFI = "";
    }

    @Test
    public void movIsRemuxedToMp4InTheShareFolderThenSent() throws Exception {
        LocalMedia.video(LocalMedia.folder("Normal/Front"), "A.MOV", 2);
        openAlbum("HOME");
        share(0);

        // The album may start the chooser only after the conversion ends, so this polls for it
        // rather than checking once.
        Intent chooser = waitForChooser();
        File[] made = new File(StorageUtil.STORAGE_PATH + "/" + StateTag.LOGO_NAME + "/share").listFiles();
        assertEquals(1, made.length);
        // The new name is TrimmedVideo_, then eight digits, an underscore, six digits and .mp4;
        // the source name A.MOV is not kept.
        assertTrue(made[0].getName(), made[0].getName().matches("TrimmedVideo_\\d{8}_\\d{6}\\.mp4"));
        // The 2-second source must come out at 2 s within 0.15 s, so the whole clip is kept and
        // not cut.
        assertEquals(2.0, LocalMedia.duration(made[0]), 0.15);
        assertEquals(uri(made[0]), sent(chooser));
        // Whatever dialog the share showed last has to be closed by the time the chooser is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherFilesAreSentAsTheyAre() throws Exception {
        File mp4 = LocalMedia.video(LocalMedia.folder("Normal/Front"), "B.mp4", 1);
        openAlbum("HOME");
        share(0);

        // No new file is made: the chooser's stream is the content URI of B.mp4 itself.
        assertEquals(uri(mp4), sent(waitForChooser()));
    }

    @Test
    public void shareIsRefusedWithoutOneFileOrANetworkOrOnTheCameraWifi() throws Exception {
        LocalMedia.video(LocalMedia.folder("Normal/Front"), "B.mp4", 1);
        LocalMedia.video(LocalMedia.folder("Normal/Front"), "C.mp4", 1);
        openAlbum(null);
        // Nothing is picked yet, so the refusal is hint2.
        album.findViewById(R.id.bt_share).performClick();
        assertEquals(app.getString(R.string.hint2), ShadowToast.getTextOfLatestToast());
        // bt_all picks every row, so two files are picked and share_error is shown instead.
        album.findViewById(R.id.bt_all).performClick();
        album.findViewById(R.id.bt_share).performClick();
        assertEquals(app.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
        // Tapping bt_all again unpicks both, so share(0) below picks exactly one.
        album.findViewById(R.id.bt_all).performClick();

        // One file is picked but the album was opened with no Wi-Fi joined, so the no-network
        // toast is expected.
        share(0);
        Phone.settle(500);
        assertEquals(app.getString(R.string.tv_no_network), ShadowToast.getTextOfLatestToast());

        openAlbum("CVR180_0001");
        StateTag.CONN_WIFI = Tool.getConnWifiSSID(app); // what the connect tab keeps once on the camera
        share(0);
        Phone.settle(500);
        assertEquals(app.getString(R.string.tv_share_error_msg), ShadowToast.getTextOfLatestToast());
        // None of the refused shares may have started the chooser.
        assertNull(shadowOf(album).getNextStartedActivity());
    }

    private void openAlbum(String ssid) {
        album = PhoneAlbumTest.openFromLocalTab(ssid);
    }

    /**
     * Calls the list's long-click listener directly, with the row's position also passed as its
     * id. getChildAt returns null for a row that is not laid out, so position must be visible.
     */
    private void share(int position) {
        ListView list = album.findViewById(R.id.lv_local_file);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        album.findViewById(R.id.bt_share).performClick();
    }

    private Intent waitForChooser() {
        // Up to 50 rounds of 100 ms, so about 5 s of app time. peek does not remove the intent, so
        // getNextStartedActivity below still gets it.
        for (int i = 0; i < 50 && shadowOf(album).peekNextStartedActivity() == null; i++) {
            Phone.settle(100);
        }
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    private static Uri sent(Intent chooser) {
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private Uri uri(File file) {
        // Builds the URI with the authority package name + ".fileprovider", so it equals the app's
        // URI only if the app used that same authority.
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
    }
}
