/*
 * Robolectric test that builds a bare activity, saves an SSID in shared preferences, opens a
 * WifiDialog over three names with a main-looper handler, and checks the rows and the tap result.
 * Each row should show its name, and only the saved name should show the default marker. Tapping
 * the first row should send a message with what 143 carrying that SSID, and should close the
 * dialog.
 */
package com.prirelio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltadex.philipscamera.R;
import com.prirelio.testing.Phone;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Wi-Fi list dialog, which nothing in the app opens: SSIDs, the saved one marked, a tap picks one. */
@RunWith(RobolectricTestRunner.class)
public class WifiDialogTest {

    /** A screen, with the screen width the connect screens record (the dialog takes 88% of it). */
    private static Activity screen() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        StateTag.weight = screen.getResources().getDisplayMetrics().widthPixels;
        return screen;
    }

    @Test
    public void itListsTheSsidsMarksTheSavedOneAndHandsATappedOneToItsHandler() {
        Activity screen = screen();
        // The saved value keeps literal quotes while the list entries are bare, yet the row loop
        // below still expects CVR_2 to be marked.
        SharedPreferencesUtils.setParam(screen, "networkSSID", "\"CVR_2\"");
        List<Message> picked = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept;
                // otherwise what and obj read later could be cleared.
                picked.add(Message.obtain(msg));
            }
        };
        WifiDialog dialog = new WifiDialog(screen, Arrays.asList("CVR_1", "CVR_2", "Home"), handler);
        dialog.showDialog();
        Phone.settle(100);

        ListView list = dialog.findViewById(R.id.lv_wifilist);
        // getChildCount counts only rows the list has laid out, so this also shows that all three
        // fit on screen.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(Arrays.asList("CVR_1", "CVR_2", "Home").get(i), ((TextView) row.findViewById(R.id.tv_wifilist)).getText().toString());
            // isShown is true only when the marker and every ancestor are visible; index 1 is
            // CVR_2.
            assertEquals("row " + i, i == 1, row.findViewById(R.id.iv_wifi_default).isShown());
        }

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(143, picked.get(0).what);
        assertEquals("CVR_1", picked.get(0).obj);
        assertFalse(dialog.isShowing());
    }
}
