/*
 * Event message for a Wi‑Fi change: a connected flag and a network name, both set only in the
 * constructor.
 */
package com.prirelio.event.msg;

public class WifiChangeEvent {
    private boolean isConnect;
    private String wifiName;
    public WifiChangeEvent(boolean isConnect, String wifiName){
        this.isConnect = isConnect;
        this.wifiName = wifiName;
    }

    public boolean isConnect(){
        return isConnect;
    }

    public String getWifiName() {
        return wifiName;
    }

    /**
     * For a network named Cam that connected, this gives "Wifi Cam connect: true".
     */
    @Override
    public String toString() {
        return "Wifi " + wifiName + " connect: " + isConnect;
    }
}
