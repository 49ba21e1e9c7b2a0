/*
 * Holds app-wide settings in one lazily created shared instance: whether photo mode is on, the
 * SSID last recorded by JwdApplication's Wi-Fi handling (empty after a disconnect), and a
 * substring test of an SSID against known identifiers.
 */
package com.prirelio.base;

import com.prirelio.util.StateTag;

public class Config {

    private static final String TAG = Config.class.getSimpleName();

    private static Config instance;

    private boolean isUsePhoto = false;

    private String connectWifiId = "";

    public Config(){

    }

    /**
     * The lock makes concurrent first calls create only one instance, but the constructor is
     * public, so other instances can still exist outside it.
     */
    public static Config getInstance(){
        synchronized (Config.class){
            if(instance == null){
                instance = new Config();
            }
        }
        return instance;
    }

    /**
     * 是否是拍照模式
     */
    public boolean isUsePhoto() {
        return isUsePhoto;
    }

    public void setUsePhoto(boolean usePhoto) {
        isUsePhoto = usePhoto;
    }

    public String getConnectWifiId() {
        return connectWifiId;
    }

    public void setConnectWifiId(String connectWifiId) {
        this.connectWifiId = connectWifiId;
    }

    /**
     * wifi 名称是否包含已知相机的标识
     */
    public boolean isValidWifi(String ssid){
        // The SSID is uppercased and then checked for any of five StateTag constants as a
        // substring; a null ssid throws NullPointerException.
        return ssid.toUpperCase().contains(StateTag.ssid) || ssid.toUpperCase().contains(StateTag.ssid2)
                || ssid.toUpperCase().contains(StateTag.ssid3) || ssid.toUpperCase().contains(StateTag.ssid4)
                || ssid.toUpperCase().contains(StateTag.ore_ssid9);
    }

}
