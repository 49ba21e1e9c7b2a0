package com.prirelio.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Wi-Fi scan for the connect screens: startScan, wait, then getWifiList.
 */
public class WifiOpenHelper {

    private final WifiManager wifiManager;

    public WifiOpenHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Only asks for a scan; the results come later.
     */
    public void startScan() {
        wifiManager.startScan();
    }

    /**
     * The scan results the system holds now (possibly from an earlier scan).
     */
    public List<ScanResult> getWifiList() {
        return wifiManager.getScanResults();
    }
}
