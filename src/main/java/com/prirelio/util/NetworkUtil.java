/*
 * Static helpers over the saved Wi-Fi configurations of a given WifiManager: one removes the first
 * saved network whose SSID equals a target, the other lists every saved SSID.
 */
package com.prirelio.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {

    public static void removeWifiBySsid(WifiManager wifiManager, String targetSSID, int netId) {
        Logger.d("NetworkUtil", "try to removeWifiBySsid, targetSsid=" + targetSSID);
        List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
        if (wifiConfigurations == null) {
            return;
        }
        String ssid_;
        for (WifiConfiguration wifiConfiguration : wifiConfigurations) {
            ssid_ = wifiConfiguration.SSID;
            Logger.d("NetworkUtil", "removeWifiBySsid ssid=" + ssid_);
            // Exact comparison with the stored SSID, which createWifiInfo saves in double quotes,
            // so targetSSID must carry the same quotes; only the first match is handled.
            if (ssid_.equals(targetSSID)) {
                Logger.d("NetworkUtil", "removeWifiBySsid success, SSID = " + wifiConfiguration.SSID + " netId = " + String.valueOf(wifiConfiguration.networkId));
                // The remove, disable and save calls run inside this log argument, evaluated left
                // to right, so deleting the log line would also drop them.
                Logger.d("NetworkUtil", "removeWifiBySsid ---isRemove=" + wifiManager.removeNetwork(wifiConfiguration.networkId) + "--isDisable--" + wifiManager.disableNetwork(wifiConfiguration.networkId) + "-isSave-" + wifiManager.saveConfiguration());
                wifiManager.disconnect();
                break;
            }
        }
    }

    //-----------获取已保存网络的ssid---
    public static List<String> getSsid(WifiManager wifiManager_) {
        List<String> ssids = new ArrayList<>();
        List<WifiConfiguration> list = wifiManager_.getConfiguredNetworks();
        // Returns an empty list, not null, when the system gives no configurations.
        if (list == null) {
            return ssids;
        }
        Logger.i("--<>--", "----wifiManager getSSID----");
        String ssid;
        for (WifiConfiguration wifiConfiguration : list) {
            ssid = wifiConfiguration.SSID;
            ssids.add(ssid);
            Logger.i("--<>--", "wifiConfig ssid, Ssid=" + ssid);
        }
        return ssids;
    }

}
