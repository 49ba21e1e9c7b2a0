package com.prirelio.util;

import android.net.wifi.WifiManager;
import android.os.Handler;

/**
 * Joins a camera's Wi-Fi for the sjcam/Ore screens. The join is JwdWifiManager's (legacy
 * addNetwork/enableNetwork on a thread, then message 144 to the handler once it is issued).
 */
public class WifiConnector {

    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WPA
    }

    /**
     * The join goes through JwdWifiManager, which holds the application's WifiManager (the same
     * system service as the one passed here).
     */
    public WifiConnector(WifiManager wifiManager) {
    }

    /**
     * Returns at once; the handler gets the empty message 144 when the join has been issued.
     */
    public void connect(String ssid, String password, WifiCipherType type, Handler handler) {
        Logger.i("WifiConnector", "connect: " + ssid + " " + type);
        JwdWifiManager.getInstance().connect(ssid, password,
                JwdWifiManager.WifiCipherType.valueOf(type.name()), handler);
    }
}
