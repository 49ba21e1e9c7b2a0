/*
 * Wraps the system WifiManager in a process-wide singleton that turns Wi-Fi on and off, scans,
 * connects to a given network and reports the link. init must store a Context before the first
 * getInstance, which otherwise throws, and the instance keeps the WifiManager it got when it was
 * built. startScan fills the cached scan list that getWifiList and initTargetWifiList read, so it
 * has to run before them. connect hands the work to a background thread that enables Wi-Fi and
 * waits for it. That thread then builds a WifiConfiguration through createWifiInfo, replaces any
 * saved network with the same SSID, connects and messages the caller's Handler. Wifi and multicast
 * locks are created on first acquire and held until the matching release call.
 */
package com.prirelio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

/**
 * wifi管理类
 */
public class JwdWifiManager {

    private static final String TAG = "JwdWifiManager";
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    /**
     * Filled only by startScan and null until then; getWifiList and initTargetWifiList depend on
     * it being set.
     */
    private List<ScanResult> mWifiList;
    private List<WifiConfiguration> mWifiConfiguration;
    WifiManager.WifiLock mWifiLock;
    WifiManager.MulticastLock multicastLock;
    /**
     * Last SSID read by getConnectWifiSsid.
     */
    private String curWifiId;
    /**
     * Target of sendMsg; ConnectRunnable keeps its own handler for the final connect message.
     */
    Handler mHandler;
    /**
     * Static so init can set it before the instance exists; getInstance checks it on every call.
     */
    private static Context mContext;
    /**
     * Map from SSID to scan result, built by initTargetWifiList; null until its first call.
     */
    private HashMap<String, ScanResult> targetWifiList;

    private static JwdWifiManager instance = null;

    /**
     * Runs only from getInstance, after init has set mContext. mWifiInfo is a snapshot of the
     * connection at this moment; getWifiInfo reads this snapshot, not the
     * current connection.
     */
    private JwdWifiManager() {        //不能实例化
        if (mContext != null) {
            mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            mWifiInfo = mWifiManager.getConnectionInfo();
        }
    }

    /**
     * The null check on mContext sits outside the lock, but creation happens inside it, so
     * concurrent first calls still build one instance. A later init with another Context does not
     * change an instance already built.
     */
    public static JwdWifiManager getInstance() {
        if (mContext != null) {
            synchronized (JwdWifiManager.class) { //线程安全
                if (instance == null) {
                    instance = new JwdWifiManager();
                }
            }
        } else {
            throw new RuntimeException("context is null, you should invoke JwdWifiManager.init() in Application");
        }
        return instance;
    }

    /**
     * Only stores the reference; the static field keeps this Context for the life of the process.
     */
    public static void init(Context context) {
        mContext = context;
    }

    public WifiManager getWifiManager() {
        if (mWifiManager != null) {
            return mWifiManager;
        } else {
            return null;
        }

    }

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    public boolean disableNetwork(int netID) {
        return mWifiManager.disableNetwork(netID);
    }

    public boolean disconnect() {
        return mWifiManager.disconnect();
    }

    /**
     * 启动wifi
     *
     * @return
     */
    public boolean openWifi() {
        Logger.e(TAG, "WifiConnector openWifi: ");
        // Returns true at once when Wi-Fi is already on; otherwise it returns whether the enable
        // request was accepted, not whether Wi-Fi is up yet.
        if (!mWifiManager.isWifiEnabled()) {
            return mWifiManager.setWifiEnabled(true);
        }
        return true;
    }

    /**
     * 关闭wifi
     */
    public void closeWifi() {
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * 检查wifi状态
     *
     * @return
     */
    public boolean isWifiEnable() {
        return mWifiManager.isWifiEnabled();
    }

    //-------是否连接成功
    public boolean isWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when the active network is Wi-Fi; a mobile link or no active network gives
        // false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //-------是否连接成功--
    public boolean isMoreWifiConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Accepts either Wi-Fi or mobile as the active network, so any connection of those two
        // kinds counts.
        if (networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            Logger.e(TAG, "isWifiConnect " + networkInfo + "  == " + networkInfo.getType() + " - " + networkInfo.getTypeName());
            Tool.write_log("-isWifiConnect-false----------" + networkInfo.getType());
            return true;
        }
        return false;
    }

    /**
     * 移除WiFi
     */
    public void removeNetWork(int netID) {
        mWifiManager.removeNetwork(netID);
    }

    /**
     * 保存配置
     */
    public void saveConfiguration() {
        mWifiManager.saveConfiguration();
    }

    //获取WIFI信息
    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 获取连接的wifi名称
     */
    public String getConnectWifiSsid() {
        // Reads the live connection on each call, unlike getWifiInfo. WifiInfo gives the SSID in
        // double quotes when it decodes as UTF-8.
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        Logger.d("wifiInfo", wifiInfo.toString());
        Logger.d("SSID", wifiInfo.getSSID());
        this.curWifiId = wifiInfo.getSSID();
        return curWifiId;
    }

    /**
     * 扫描附近WiFi
     */
    public void startScan() {
        // startScan only requests a scan; getScanResults returns the latest results the system
        // holds, which may predate this request.
        mWifiManager.startScan();
        mWifiList = mWifiManager.getScanResults();
        mWifiConfiguration = mWifiManager.getConfiguredNetworks();
        Logger.i(TAG, "--startScan--" + mWifiList.size());
    }

    /**
     * 得到扫描结果
     */
    public List<ScanResult> getWifiList() {
        return mWifiList;
    }

    /**
     * 当前连接wifi的信息
     */
    public String getWifiInfo() {
        if (mWifiInfo == null) {
            return "NULL";
        }
        return mWifiInfo.toString();
    }

    //断开WIFI连接
    public void disconnectWifi() {
        // Disabling the current network id before disconnecting keeps the system from rejoining it
        // on its own.
        int netId = mWifiManager.getConnectionInfo().getNetworkId();
        mWifiManager.disableNetwork(netId);
        mWifiManager.disconnect();
    }

    //从扫描结果中挑出名称含CVR的WIFI
    public void initTargetWifiList() {
        // The map is created once and never cleared, so entries from earlier scans stay, and a
        // repeated SSID keeps only the last scan result seen for it.
        if (targetWifiList == null) {
            targetWifiList = new HashMap<String, ScanResult>();
        }
        String ssid = "";
        for (int i = 0; i < mWifiList.size(); i++) {
            ssid = mWifiList.get(i).SSID;
            Logger.i("TAG", "ssid" + ssid);
            // The match is case-sensitive and can fall anywhere in the name: CVR123 and MyCVR
            // pass, cvr1 does not.
            if (ssid.contains("CVR")) {
                Logger.i("TAG", "-----------CVR108S ssid----------" + ssid);
                targetWifiList.put(ssid, mWifiList.get(i));
            }
        }
    }

    //目标WIFI连接
    public void connect(String SSID, String Password, WifiCipherType Type, Handler mHandler) {    //连接WiFi
        // Returns at once; progress and errors arrive later through the handler and sendMsg.
        new Thread(new ConnectRunnable(SSID, Password, Type, mHandler)).start();
    }


    //通过wifi连接获取网关ip
    public String getIP() {
        DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();                       //DhcpInfo 封装了dhcp设置信息的类
        // gateway holds the address with its first octet in the low byte, so each shift brings the
        // next octet down and & 0xff keeps one byte, which also strips the sign bits that >>
        // copies in. Example: 0x0101A8C0 gives 192.168.1.1.
        int ipAddress = dhcpInfo.gateway;
        //高八位移到低八位 配合&运算
        String formatIpAddress = (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "." + ((ipAddress >> 16) & 0xff) + "." + (ipAddress >> 24 & 0xff);
        return formatIpAddress;
    }

    /**
     * 连接指定Wifi
     */
    class ConnectRunnable implements Runnable {
        private String SSID;
        private String Password;
        private WifiCipherType Type;
        private Handler handler;

        public ConnectRunnable(String SSID, String Password, WifiCipherType Type, Handler handler) {
            this.SSID = SSID;
            this.Password = Password;
            this.Type = Type;
            this.handler = handler;
        }

        /**
         * Runs on the thread started by connect, so the sleeps below block only that thread; any
         * exception ends the attempt and its message goes to sendMsg.
         */
        @Override
        public void run() {
            try {   //开启Wifi
                openWifi();
                sendMsg("opened");

                //开启wifi需要一段时间
                Thread.sleep(200);//休眠200毫秒
                // After a first 200 ms sleep it polls every 100 ms while the state is still
                // enabling; an interrupt during polling is ignored and the loop goes on.
                while (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                }

                //要连接的Wifi的SSID:SSID
                WifiConfiguration wifiConfig = createWifiInfo(SSID, Password, Type, handler);
                if (wifiConfig == null) {
                    sendMsg("wifiConfig is null!");
                    return;
                } else {
                    Logger.i(TAG, " connecting 1");
                    // Any saved network with this SSID is removed first, so only the configuration
                    // built here remains for it.
                    WifiConfiguration tempConfig = isExsits(SSID);  //判断网络配置信息是否已存在于wifi的配置信息中
                    if (tempConfig != null) {                     //如果存在，删除
                        mWifiManager.removeNetwork(tempConfig.networkId);
                    }
                    //添加指定网络(参数：网络配置信息对象)
                    int netID = mWifiManager.addNetwork(wifiConfig);
                    Logger.i(TAG, "ggg connecting netID 2:"+ netID);
                    disconnect();
                    Logger.i(TAG, "connecting 3");

                    //连接
                    boolean flag1 = mWifiManager.enableNetwork(netID, true);    //true:禁用所有其它网络连接
                    Logger.i(TAG, " enableNetwork status enable=" + flag1);
                    boolean flag2 = mWifiManager.reconnect();                   //重新连接
                    Logger.i(TAG, " enableNetwork connected=" + flag2);

                    // Sent whatever enableNetwork and reconnect returned, so it marks that the
                    // request was issued, not that the link is up; isWifiConnect reports the
                    // latter.
                    handler.sendEmptyMessage(StateTag.IS_WIFI_CONNECT);
                }
            } catch (Exception e) {
                sendMsg(e.getMessage());
                e.printStackTrace();
                Logger.e(TAG, "Error : " + e.toString());
            }
        }
    }

    /**
     * 查看以前是否也配置过这个网络
     *
     * @param SSID
     * @return
     */
    private WifiConfiguration isExsits(String SSID) {
        // Saved SSIDs are held in double quotes, as createWifiInfo writes them, so the plain SSID
        // is wrapped before comparing: CVR_1 matches a stored "CVR_1". The first match wins.
        List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
                    return existingConfig;
                }
            }
        }
        return null;
    }

    /**
     * 创建WifiConfiguration
     *
     * @param SSID
     * @param Password
     * @param Type
     * @return
     */
    private WifiConfiguration createWifiInfo(String SSID, String Password, WifiCipherType Type, Handler handler) {
        // Always returns a new configuration. Every allowed-set is cleared first so only the bits
        // chosen below are set; WIFICIPHER_INVALID matches no branch and leaves just the SSID.
        WifiConfiguration config = new WifiConfiguration();     //网络配置对象-包含一个接入网络描述信息
        config.allowedAuthAlgorithms.clear();           //清除配置中(允许)的身份验证算法
        config.allowedGroupCiphers.clear();             //清除配置中(允许)的GroupCiphers
        config.allowedKeyManagement.clear();            //清除配置中(允许)KeyManagement （密钥）
        config.allowedPairwiseCiphers.clear();          //清除配置中(允许)PairwiseCiphers
        config.allowedProtocols.clear();                //清除配置中(允许)Protocols
        config.SSID = "\"" + SSID + "\"";       //SSID需用双引号包起来

        //分三种情况：1没有密码2用wep加密3用wpa加密
        if (Type == WifiCipherType.WIFICIPHER_NOPASS) {  //WIFICIPHER_NOPASS
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (Type == WifiCipherType.WIFICIPHER_WEP) {    //WIFICIPHER_WEP
            // An empty or null password leaves wepKeys[0] unset. A key of 10, 26 or 58 hex digits
            // is stored as is; anything else is treated as ASCII and quoted, so abc12 becomes
            // "abc12".
            if (!TextUtils.isEmpty(Password)) {
                if (isHexWepKey(Password)) {
                    config.wepKeys[0] = Password;
                } else {                            //ASCII Key
                    config.wepKeys[0] = "\"" + Password + "\"";
                }
            }
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);             //允许使用的身份验证算法
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);           //共享
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);                    //允许使用的密钥管理方案
            config.wepTxKeyIndex = 0;
        }
        if (Type == WifiCipherType.WIFICIPHER_WPA) {    //WIFICIPHER_WPA
            // A null password becomes the text null inside quotes, since string concatenation
            // turns null into that word.
            config.preSharedKey = "\"" + Password + "\"";         //设定预共享密钥(预共享密钥字段应该是(ASCII)格式
            config.hiddenSSID = true;                          //目标ssid不广播时也能连接
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);             //验证算法set
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);                 //设置 WPA_PSK加密模式
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.status = WifiConfiguration.Status.ENABLED;                                   //wifi可连接状态
        }
        Logger.e(TAG, "createWifiInfo: " + SSID);
        return config;
    }

    //获得扫描到的需要处理的WIFI列表
    public HashMap<String, ScanResult> getTargetWifiList() {
        return targetWifiList;
    }

    /**
     * Posts obj to the mHandler field when it is set, otherwise only logs it; the handler passed
     * to connect is not used here.
     */
    private void sendMsg(String obj) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.obj = obj;
            mHandler.sendMessage(msg);
        } else {
            Logger.e(TAG, obj);
        }
    }

    /**
     * 10, 26 and 58 hex digits are the lengths of 40, 104 and 232 bit WEP keys; any other length
     * counts as an ASCII key even if every character is hex.
     */
    private boolean isHexWepKey(String s) {
        int l = s.length();
        if (l == 10 || l == 26 || l == 58) {
            return isHex(s);
        }
        return false;
    }

    private boolean isHex(String s) {
        // Checks each char from the end and stops at the first non-hex one; an empty string would
        // return true, but isHexWepKey never passes one.
        for (int i = s.length() - 1; i >= 0; i--) {
            final char c = s.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))) {
                return false;
            }
        }
        return true;
    }

    private void createMutilcastLock() {
        if (multicastLock == null) {
            //创建多播锁，需要多播权限
            multicastLock = mWifiManager.createMulticastLock("multicast.test");
        }
    }

    /**
     * Acquires the multicast lock.
     */
    public void acquireMutilcastLock() {
        // Multicast locks are reference counted by default, so each acquire here needs its own
        // releaseMulticastLock call before the lock is really dropped.
        if (multicastLock == null) {
            createMutilcastLock();

        }
        //为了防止在获取Wifi锁时突然空指针，此处加空指针判断
        if (multicastLock != null) {
            multicastLock.acquire();

        }

    }

    /**
     * Releases the multicast lock.
     */
    public void releaseMulticastLock() {
        // isHeld guards against releasing a lock that is not held, which would throw; each call
        // drops one hold.
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }

    private void creatWifiLock() {
        if (mWifiLock == null) {
            mWifiLock = mWifiManager.createWifiLock("Test");
        }
    }

    /**
     * Same lazy creation and reference counting as the multicast lock; a lock from
     * createWifiLock(String) is a full-mode lock that keeps the Wi-Fi radio active while held.
     */
    public void acquireWifiLock() {
        if (mWifiLock == null) {
            creatWifiLock();
        }
        if (mWifiLock != null) {
            mWifiLock.acquire();
        }
    }

    public void releaseWifiLock() {
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

}
