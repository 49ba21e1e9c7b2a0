/*
 * Sets up the app at process start: it initialises the Wi-Fi, network, download and storage
 * helpers, then starts a 10-second polling loop and a broadcast receiver that together track the
 * connected Wi-Fi. Both paths write the current SSID into the shared Config instance and post a
 * WifiChangeEvent through EventBusMgr. The receiver also controls the loop: a disconnect restarts
 * polling, and connecting to an SSID that contains StateTag.ore_ssid9 stops it. The networkHandler
 * field is the state they share. It is non-null exactly while the loop is scheduled, which keeps a
 * second loop from starting.
 */
package com.prirelio.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.SDKInitializer;
import com.prirelio.download.DownloadManager;
import com.prirelio.download.http.HttpDownloadManager;
import com.prirelio.event.EventBusMgr;
import com.prirelio.event.msg.WifiChangeEvent;
import com.prirelio.util.JwdWifiManager;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkManager;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;

public class JwdApplication extends MyApplication {

    private static final String TAG = "JwdApplication";

    /**
     * Created lazily in registerReciever. onTerminate unregisters only when it is non-null.
     */
    NetworkReceiver mNetworkReceiver = null;
    /**
     * Null means no polling is scheduled. initNetworkHandler and releaseNetworkHandler test and
     * reset it so that repeated calls don't stack loops.
     */
    NetWorkHandler networkHandler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers are initialised before the handler and receiver start, because both of those
        // call JwdWifiManager.getInstance() and NetworkManager.getInstance().
        JwdWifiManager.init(this);
        NetworkManager.init(this);
        HttpDownloadManager.init(this);
        DownloadManager.init(this);
        StorageUtil.initPath(this);
        initNetworkHandler();
        registerReciever();
    }

    @Override
    public void onTerminate() {
        // Downloads are stopped first, while the rest of the app is still set up.
        DownloadManager.getInstance().realease();

        if(mNetworkReceiver != null){
            unregisterReciever();
        }

        releaseNetworkHandler();
        super.onTerminate();
    }

    /**
     * 注册网络广播接收
     */
    protected void registerReciever() {

        if(mNetworkReceiver == null){
            mNetworkReceiver = new NetworkReceiver();
        }

        //接收网络改变广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33, RECEIVER_NOT_EXPORTED is passed so that other apps can't deliver these
        // actions to the receiver; system broadcasts still reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, filter);
        }
    }

    /**
     * 注销网络广播接收
     */
    protected void unregisterReciever() { unregisterReceiver(mNetworkReceiver); }

    /**
     * 开始网络轮询
     */
    private void initNetworkHandler(){

        if(networkHandler == null){
            // The Handler binds to the calling thread's looper, here the main thread. The
            // immediate message makes the first check run on the next pass of the loop.
            networkHandler = new NetWorkHandler();
            networkHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 停止网络轮询
     */
    private void releaseNetworkHandler(){
        if(networkHandler != null){
            // Removing the queued message ends the cycle. Nulling the field lets a later
            // initNetworkHandler start a new one.
            networkHandler.removeMessages(0);
            networkHandler = null;
        }
    }

    class NetWorkHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){

                // Any other queued poll is dropped, so only one scheduled cycle remains, even
                // after a restart races with a pending message.
                removeMessages(0);

                // The SSID is recorded and the event posted only when Wi-Fi is on and
                // isMoreWifiConnect holds. Otherwise the tick does nothing but reschedule.
                if(JwdWifiManager.getInstance().isWifiEnable() && JwdWifiManager.getInstance().isMoreWifiConnect()){
                    WifiInfo wifiInfo = JwdWifiManager.getInstance().getConnectionInfo();
                    Logger.i(TAG, "handleMessage: wifiName " + wifiInfo.getSSID());
                    Config.getInstance().setConnectWifiId(wifiInfo.getSSID());
                    EventBusMgr.post(new WifiChangeEvent(true, wifiInfo.getSSID()));
                }
                // The loop reschedules itself every 10000 ms, or 10 s, until releaseNetworkHandler
                // removes the message.
                sendEmptyMessageDelayed(0, 10000);
            }
        }
    }

    /**
     * wifi 变化监听
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                //获取当前活动网络连接的详细信息
                @SuppressLint("MissingPermission")
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

                // Each time an available network is reported, the Baidu map SDK is initialised
                // again with the application context.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                    SDKInitializer.initialize(MyApplication.getAppContext());
                }
            } else if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {

            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                // EXTRA_NETWORK_INFO carries the Wi-Fi NetworkInfo; its state selects between the
                // disconnect and connect branches below.
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                Logger.i(TAG, "--wifi状态改变广播---" + info.getTypeName());

                // On disconnect, the stored SSID is cleared and the Wi-Fi is marked unbound before
                // listeners hear connected=false. Polling then restarts; the restart does nothing
                // if the loop is already running.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Logger.i(TAG, "wifi断开连接");
                    Config.getInstance().setConnectWifiId("");
                    NetworkManager.getInstance().setIsBindWifi(false);
                    EventBusMgr.post(new WifiChangeEvent(false, ""));
                    initNetworkHandler();
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo wifiInfo = JwdWifiManager.getInstance().getConnectionInfo();
                    Logger.i(TAG, "连接到-" + wifiInfo.getSSID() + " : " + JwdWifiManager.getInstance().getIP());
                    Config.getInstance().setConnectWifiId(wifiInfo.getSSID());
                    // getSSID usually returns the name wrapped in quotes, so a substring test is
                    // used. A match stops polling, and later connects are reported only by this
                    // broadcast.
                    if(Config.getInstance().getConnectWifiId().toUpperCase().contains(StateTag.ore_ssid9)){
                        releaseNetworkHandler();
                    }
                    EventBusMgr.post(new WifiChangeEvent(true, wifiInfo.getSSID()));

                }

            } else if(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)){
                //这个监听wifi的打开与关闭，与wifi的连接无关
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);

                switch (wifiState) {
                    case WifiManager.WIFI_STATE_DISABLED:
                        Logger.i(TAG, "---WIFI_STATE_DISABLED---");
                        break;
                    case WifiManager.WIFI_STATE_ENABLED:
                        Logger.i(TAG, "----WIFI_STATE_ENABLED----");
                        break;
                }
            }
        }
    }
}
