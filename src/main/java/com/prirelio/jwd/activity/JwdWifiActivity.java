/*
 * Wi‑Fi connection step of the setup flow. Its button opens the main screen at once when Config's
 * current network id contains either StateTag SSID marker; otherwise it opens the system Wi‑Fi
 * settings. While registered, a connected event for a network Config accepts also opens the main
 * screen.
 */
package com.prirelio.jwd.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.prirelio.base.BaseActivity;
import com.prirelio.base.Config;
import com.prirelio.event.msg.WifiChangeEvent;
import com.prirelio.util.Logger;
import com.prirelio.util.StateTag;
import com.caltadex.philipscamera.databinding.ActivityJwdWifiBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JwdWifiActivity extends BaseActivity<ActivityJwdWifiBinding> {
    public static void startUpActivity(Context context){
        context.startActivity(new Intent(context, JwdWifiActivity.class));
    }
    @Override
    protected ActivityJwdWifiBinding getViewBinding() {
        return ActivityJwdWifiBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        setAllScreen(false);

        registerEventBus();
        binding.btnConnectWifi.setOnClickListener((view)->{
            Logger.i(TAG, "initViewData: " + Config.getInstance().getConnectWifiId());
            // 如果当前wifi名包含以下两个值，就不跳转wifi设置界面
            if (Config.getInstance().getConnectWifiId().contains(StateTag.ore_ssid9)
                    || Config.getInstance().getConnectWifiId().contains(StateTag.ssid3)) {
                JwdMainActivity.startUpActivity(context);
                return;
            }else{
                // This screen stays open, so it can still react when the Wi‑Fi change event
                // arrives after the user picks a network.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        binding.ivBack.setOnClickListener((view)->{
            finish();
        });
    }

    /**
     * Runs on a background thread, and each matching event starts the main screen once more,
     * because no earlier start is checked.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void wifiChange(WifiChangeEvent event){
        if(event.isConnect() && Config.getInstance().isValidWifi(event.getWifiName())){
            JwdMainActivity.startUpActivity(context);
        }
    }
}
