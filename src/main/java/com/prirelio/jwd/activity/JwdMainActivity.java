/*
 * Main screen hosting a navigation fragment container wired to a bottom navigation bar.
 * initViewData checks permissions, registers a receiver and stores the display size in static
 * StateTag fields. Each onStart registers for events and wires navigation again. While registered,
 * an event for a connected network that Config accepts makes NetworkManager bind to Wi‑Fi.
 */
package com.prirelio.jwd.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Display;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.prirelio.base.BaseActivity;
import com.prirelio.base.Config;
import com.prirelio.event.msg.WifiChangeEvent;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkManager;
import com.prirelio.util.StateTag;
import com.prirelio.widget.IOSAlertDialog;
import com.caltadex.philipscamera.databinding.ActivityJwdMainBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JwdMainActivity extends BaseActivity<ActivityJwdMainBinding> {
    /**
     * Null until onStart, which looks it up from the fcvMain container each time the activity
     * starts.
     */
    NavController navController = null;

    public static void startUpActivity(Context context){
        context.startActivity(new Intent(context, JwdMainActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus();

        // 设置 NavController
        navController = Navigation.findNavController(binding.fcvMain);
        // 设置 BottomNavigationView 的点击事件监听器
        NavigationUI.setupWithNavController(binding.bnvMain, navController);

    }

    @Override
    protected ActivityJwdMainBinding getViewBinding() {
        return ActivityJwdMainBinding.inflate(getLayoutInflater());
    }

    private OreCameraRequest cameraRequest;

    @Override
    protected void initViewData() {
        checkPermissions(needPermissions);
        registerReciever();
        getDisplayWh();
    }

    /**
     * BACKGROUND mode runs this off the main thread, or on the posting thread when that thread is
     * already a background one, so it must not touch views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void wifiChange(WifiChangeEvent event){
        if(event.isConnect() && Config.getInstance().isValidWifi(event.getWifiName())){
            // Both conditions must hold; a disconnect or a name that Config rejects leaves the
            // binding as it was.
            NetworkManager.getInstance().bindWifi();
        }
    }

    /**
     * 获得wh
     */
    private void getDisplayWh() {
        // Read once during setup and shared through static StateTag fields.
        Display display = getWindowManager().getDefaultDisplay();
        StateTag.height = display.getHeight();
        StateTag.weight = display.getWidth();
    }

    private void initCameraRequest(){
        cameraRequest = new OreCameraRequest(this);
    }

    /**
     * Shows a dialog whose confirm button opens the system location settings with request code 0;
     * the other button only dismisses it.
     */
    private void checkPermission() {
        Logger.i("--<>--", "正在打开GPS定位权限");
        IOSAlertDialog iosAlertDialog = new IOSAlertDialog(this).builder().showTitle(true).setMsg(getString(com.caltadex.npview.R.string.hint34))
                .setPositiveButton(getString(com.caltadex.npview.R.string.sure),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent mIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(mIntent, 0);
                            }
                        }).setNegativeButton(getString(com.caltadex.npview.R.string.no),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
        iosAlertDialog.show();
    }

}
