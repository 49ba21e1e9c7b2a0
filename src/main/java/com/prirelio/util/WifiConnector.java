package com.prirelio.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;

import java.util.List;

/**
 * Joins a camera's Wi-Fi for the sjcam/Ore screens through the WifiManager it is given, the way
 * JwdWifiManager.connect does: on its own thread, Wi-Fi on, the network saved afresh, the current
 * one dropped and the camera's enabled; then the empty message 144 tells the handler the join is
 * issued (not that the link is up).
 */
public class WifiConnector {

    private static final String TAG = "WifiConnector";

    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WPA
    }

    private final WifiManager wifiManager;

    public WifiConnector(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Returns at once; the handler gets 144 when the join has been issued.
     */
    public void connect(final String ssid, final String password, final WifiCipherType type, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "connect: " + ssid + " " + type);
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                try {
                    // Turning Wi-Fi on takes a moment; the 200 ms let the state leave DISABLED first.
                    Thread.sleep(200);
                    while (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                        Thread.sleep(100);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "\"" + ssid + "\"";
                if (type == WifiCipherType.WIFICIPHER_NOPASS) {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else {
                    config.preSharedKey = "\"" + password + "\"";
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                }
                // An older entry for this SSID (perhaps with another password) is replaced. The
                // list is null while Wi-Fi is off.
                List<WifiConfiguration> savedList = wifiManager.getConfiguredNetworks();
                if (savedList != null) {
                    for (WifiConfiguration saved : savedList) {
                        if (config.SSID.equals(saved.SSID)) {
                            wifiManager.removeNetwork(saved.networkId);
                        }
                    }
                }
                int netId = wifiManager.addNetwork(config);
                wifiManager.disconnect();
                boolean enabled = wifiManager.enableNetwork(netId, true);
                wifiManager.reconnect();
                Logger.i(TAG, "connect: netId " + netId + " enabled " + enabled);
                handler.sendEmptyMessage(StateTag.IS_WIFI_CONNECT);
            }
        }).start();
    }
}
