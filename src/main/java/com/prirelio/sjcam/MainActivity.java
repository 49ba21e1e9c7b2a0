/*
 * Drives the start screen, where a tap makes the phone join a camera Wi-Fi hotspot whose SSID
 * contains "CVR" and then opens PreviewActivity. Click handlers on the UI thread post to a worker
 * HandlerThread, whose WorkerHandler walks a chain of delayed messages (CONNECT_CAMERA, OPEN_WIFI,
 * CONNECT_WIFI, then success, mismatch or timeout). The worker posts CHANGE_* messages back to
 * mainHandler to drive the CircularProgressButton and hint text. Both sides share chooseSSID,
 * camera_mode, errorTime and ACTIVITY_STATE, and the saved password is copied into
 * StateTag.password before each attempt. onDestroy clears both queues and nulls the handlers.
 */
package com.prirelio.sjcam;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirelio.fragment.FragmentAlbum;
import com.prirelio.network.CameraRequest;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkUtil;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.util.WifiConnector;
import com.prirelio.util.WifiOpenHelper;
import com.prirelio.widget.CircularProgressButton;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.InputAlertDialog;
import com.caltadex.npview.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends Activity {

    /**
     * Set in onCreate and used as the Context for toasts and preference access from the worker
     * thread; onDestroy does not clear it.
     */
    public static MainActivity _instance;
    /**
     * Message codes handled by mainHandler; the progress value for CHANGE_CONNECT_BUTTON travels
     * in arg1.
     */
    private final static int CHANGE_CONNECT_BUTTON = 1;
    private final static int CHANGE_IS_CONNECTTING = 2;
    private final static int CHANGE_CLICK_CONNECTTING = 3;
    private final static int CHANGE_SUCCESS_CONNECTTING = 4;

    /**
     * Progress values of connect_bt: 0 idle, 50 loading, 100 success, -1 failure. The handlers use
     * the literals directly, and every click handler acts only at 0, so taps are ignored while an
     * attempt runs or its result is still shown.
     */
    private final int BUTTON_STATE_NROMAL = 0;
    private final int BUTTON_STATE_LOADING = 50;
    private final int BUTTON_STATE_SUCCEED = 100;
    private final int BUTTON_STATE_DEFEAT = -1;

    private static final String TAG = "MainActivity";

    private TextView tv_connerct;
    private ImageView iv_background, iv_setting_input;
    private ImageView connect_iv;
    private CircularProgressButton connect_bt;
    private ImageView bt_localImage, bt_localVideo;
    private HandlerThread wThread;
    private WorkerHandler workHandler;

    private List<String> saveWifiList;
    private WifiManager wifiManager;
    private WifiConnector wac;
    private CameraRequest cameraRequest;
    private WifiInfo wifiInfo;

    /**
     * Camera mode read in WIFI_CONNETCT_SUCCEED and passed to PreviewActivity as the "mode" extra;
     * -1 means it was never read.
     */
    private int camera_mode = -1;

    private int nullTime = 0;

    /**
     * Written by connectWifi on the worker thread and matched with contains() against the joined
     * SSID in IS_WIFI_CONNECT.
     */
    private String chooseSSID = "";// 连接的WIFI的名字
    private int unconnecttime = 0;
    private WifiOpenHelper mWifiOpenHelper;
    //WiFi状态监听
    private NetworkReceiver mNetworkReceiver;
    /**
     * Last SSID seen by NetworkReceiver on a CONNECTED broadcast; onDestroy sets it to null.
     */
    private String netSSID = "";

    /**
     * message.arg1是百分比进度，用于判断现在是否处于连接按钮动画的过程中
     */
    private Handler mainHandler = new Handler() {

        // Runs on the UI thread. Every view change of the connect screen goes through here, so
        // worker code posts messages instead of touching views.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Self-repeating animation. At 0 it moves to 50 and re-posts after 1 s. From 50 a
                // coin flip picks 100 (also posting what 0 to the worker, which no worker case
                // handles) or -1, and re-posts after 1.25 s. At 100 or -1 it returns to 0 and
                // stops re-posting.
                case 0:
                    // 按钮进度的自循环动画
                    if (connect_bt.getProgress() == 0) {
                        Logger.i("--<>--", "connect_bt.getProgress() == 0");
                        connect_bt.setProgress(50);
                        sendEmptyMessageDelayed(0, 1000);
                    } else if (connect_bt.getProgress() != 100 && connect_bt.getProgress() != -1) {
                        if (Math.random() > 0.5) {
                            connect_bt.setProgress(100);
                            workHandler.sendEmptyMessageDelayed(0, 1000);
                            sendEmptyMessageDelayed(0, 1250);
                            Logger.i("--<>--", "Math.random() > 0.5");
                        } else {
                            connect_bt.setProgress(-1);
                            sendEmptyMessageDelayed(0, 1250);
                            Logger.i("--<>--", "Math.random() < 0.5");
                        }
                    } else {
                        Logger.i("--<>--", "connect_bt.getProgress() == 100");
                        connect_bt.setProgress(0);
                    }
                    break;
                case CHANGE_CONNECT_BUTTON:
                    // The 2 s reset posts the same code with arg1 0, which is neither 100 nor -1,
                    // so the reset does not re-arm itself.
                    connect_bt.setProgress(msg.arg1);
                    if (msg.arg1 == 100 || msg.arg1 == -1) {
                        // 成功或失败2秒后恢复初始状态
                        Message resetMsg = obtainMessage();
                        resetMsg.what = CHANGE_CONNECT_BUTTON;
                        resetMsg.arg1 = 0;
                        sendMessageDelayed(resetMsg, 2000);
                    }
                    break;
                case CHANGE_IS_CONNECTTING:
                    // onResume compares the label with this string to decide which connect view to
                    // show after the screen returns.
                    tv_connerct.setText(R.string.hint30);
                    break;

                case CHANGE_SUCCESS_CONNECTTING:
                    // Success view: the progress button is shown, the tap image hidden, and the
                    // success hint set.
                    connect_bt.setVisibility(View.VISIBLE);
                    connect_iv.setVisibility(View.GONE);
                    tv_connerct.setText(R.string.hint31);

                    break;
                case CHANGE_CLICK_CONNECTTING:
                    // Back to the idle view. Each failure path of the worker sends this together
                    // with a CHANGE_CONNECT_BUTTON message.
                    connect_iv.setVisibility(View.VISIBLE);
                    connect_bt.setVisibility(View.GONE);
                    tv_connerct.setText(R.string.connect);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Worker message codes. WIFI_CONNETCT_TIMEOUT is also sent at once when the chosen hotspot
     * already appears in NetworkUtil.getSsid's list. WIFI_CONNETCT_TIMEOUT2 is the 18 s guard
     * armed before each wac.connect call.
     */
    private final int WIFI_CONNETCT_TIMEOUT = 141;
    private final int WIFI_CONNETCT_SUCCEED = 142;
    private final int CONNECT_CAMERA = 100;
    private final int START_PREVIEW = 101;
    private final int UPDATA_TIME = 102;
    private final int IS_WIFI_CONNECT = 144;
    private final int OPEN_WIFI = 147;
    private final int CONNECT_WIFI = 148;
    private final int WIFI_CONNETCT_TIMEOUT2 = 150;

    /**
     * Set to 88 in onResume and 99 in onStop; worker dialogs and the settings icon act only at 88.
     * The value is 0 until the first onResume.
     */
    public int ACTIVITY_STATE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 已有实例被带到前台时直接结束
        Intent intent = getIntent();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips all setup below, so no handler, receiver or view field of this
            // instance is initialised.
            finish();
            return;
        } else {
            _instance = this;
            wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            wac = new WifiConnector(wifiManager);
            mWifiOpenHelper = new WifiOpenHelper(MainActivity.this);
            wifiInfo = wifiManager.getConnectionInfo();
            // 通过获取口Display去获取当前设备的屏幕宽高数据
            Display diplay = this.getWindowManager().getDefaultDisplay();
            StateTag.height = diplay.getHeight();
            StateTag.weight = diplay.getWidth();
            // 实例化CameraRequest
            initCameraRequest();
            // 初始化界面
            initViews();
            // 初始化工作线程和工作
            initThreadHandler();
            //注册WiFi状态监听
            registerReceiver();
            // Falls back to the built-in default when nothing is saved. CONNECT_CAMERA reloads
            // this on every attempt, so a password entered in the dialog applies to the next
            // attempt.
            StateTag.password = (String) SharedPreferencesUtils.getParam(_instance, "password", "CVR88888");
        }

    }

    /**
     * openwifi后 第三步
     * 扫描并连接信号最好的CVR热点
     */
    private void connectWifi() {
        // Runs on the worker thread through CONNECT_WIFI. The 3 s sleep gives the scan time to
        // finish and holds back every other worker message meanwhile.
        mWifiOpenHelper.startScan();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // onDestroy nulls both handlers, so this check stops the flow if the activity was
        // destroyed during the sleep.
        if (workHandler == null || mainHandler == null) {
            return;
        }
        //要连接的设备map  key 设备名 , value SCanResult
        HashMap<String, ScanResult> connect_map = new HashMap<String, ScanResult>();
        //扫描到的热点列表
        List<ScanResult> mWifiList = mWifiOpenHelper.getWifiList();
        Logger.i("--<>--", "--------mWifiList.size() == -------"
                + mWifiList.size());
        //这里的信号强度群为负值，越大表示信号越好
        String ssid;
        // Keeps results whose SSID contains "CVR" in any letter case. Results that share one SSID
        // collapse into one map entry, and the last one scanned wins.
        for (int i = 0; i < mWifiList.size(); i++) {
            ssid = mWifiList.get(i).SSID;
            Logger.i("--<>--", "ssid" + ssid);
            if (ssid.toUpperCase().contains("CVR")) {
                Logger.i("--<>--", "-----------CVR ssid----------" + ssid);
                connect_map.put(ssid, mWifiList.get(i));
            }
        }
        //一个热点都搜索不到，重置按钮
        if (mWifiList.size() == 0) {
            // Sends the button straight back to idle (0) rather than to -1, so no 2 s reset
            // follows.
            Message msg = Message.obtain();
            msg.what = CHANGE_CONNECT_BUTTON;
            msg.arg1 = 0;
            mainHandler.sendMessage(msg);
            mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
            Toast.makeText(_instance, getString(R.string.hint35), Toast.LENGTH_SHORT).show();
        }
        //有热点搜索到，但是没找到目标热点
        else if (connect_map.size() == 0) {
            Logger.i("--<>--", "--------wifiList.size()==0--------");
            Message msg = Message.obtain();
            msg.what = CHANGE_CONNECT_BUTTON;
            msg.arg1 = 0;
            mainHandler.sendMessage(msg);
            mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
            Toast.makeText(_instance, getString(R.string.hint36), Toast.LENGTH_SHORT).show();
            // After a scan that found networks but no camera hotspot, the location-settings prompt
            // is offered, and only when Tool.isOpenGps reports false.
            if (!Tool.isOpenGps(MainActivity.this)) {
                checkPermission();
            }
        }
        //有且仅有一个wifi  则连接
        else if (connect_map.size() == 1) {
            // Disables and drops the current Wi-Fi network first, so the phone does not stay on it
            // or rejoin it while it joins the camera.
            if (isWifiConnect(_instance)) {
                int networkId = wifiManager.getConnectionInfo().getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();

            }
            // The map holds exactly one key here, and that key is the target SSID.
            Iterator it = connect_map.keySet().iterator();
            chooseSSID = (String) it.next();
            List<String> ssidList = NetworkUtil.getSsid(wifiManager);
            // An empty list from NetworkUtil.getSsid goes straight to connecting. Otherwise, an
            // entry containing the chosen SSID ends the attempt at once with
            // WIFI_CONNETCT_TIMEOUT, and no connect call is made.
            if (ssidList.size() == 0) {
                Logger.i("--<>--", "------wac.connect2222222222-----");
                // The 18 s WIFI_CONNETCT_TIMEOUT2 guard is armed before connecting, and
                // IS_WIFI_CONNECT removes it once the right SSID is joined. An empty saved
                // password selects an open network; any other value selects WPA.
                workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_TIMEOUT2, 18 * 1000);
                Logger.i("--<>--", "------wac.connect333333333------");
                if (StateTag.password.equals("")) {
                    wac.connect(chooseSSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_NOPASS, workHandler);
                } else {
                    wac.connect(chooseSSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            }
            else {
                for (int j = 0; j < ssidList.size(); j++) {
                    if (ssidList.get(j).contains(chooseSSID)) {
                        workHandler.sendEmptyMessage(WIFI_CONNETCT_TIMEOUT);
                        return;
                    }
                }
                workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_TIMEOUT2, 18 * 1000);
                Logger.i("--<>--", "------wac.connect333333333------");
                if (StateTag.password.equals("")) {
                    wac.connect(chooseSSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_NOPASS, workHandler);
                } else {
                    wac.connect(chooseSSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            }
        }
        //不止一个wifi 选择信号最好的去连接
        else {
            if (isWifiConnect(_instance)) {
                int networkId = wifiManager.getConnectionInfo().getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();

            }
            // Scan levels are negative dBm, so the larger value is the stronger signal, and level
            // 0 marks that nothing has been picked yet. Example: levels -70, -55 and -80 pick the
            // -55 hotspot whatever the iteration order.
            ScanResult bestWifi = null;
            int level = 0;
            for (ScanResult result : connect_map.values()) {
                int tem = result.level;
                if (level == 0 || tem > level) {
                    level = tem;
                    bestWifi = result;
                }
            }
            // The map holds at least two entries in this branch and the first one always sets
            // bestWifi, so it is non-null here.
            Logger.i("--<>--", "\n设备名：" + bestWifi.SSID + " 信号强度：" + bestWifi.level);
            chooseSSID = bestWifi.SSID;
            // Same list check and 18 s guard as the single-hotspot branch, but the connect call
            // uses bestWifi.SSID.
            List<String> ssidList = NetworkUtil.getSsid(wifiManager);
            if (ssidList.size() == 0) {
                Logger.i("--<>--", "------wac.connect2222222222-----");
                workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_TIMEOUT2, 18 * 1000);
                if (StateTag.password.equals("")) {
                    wac.connect(bestWifi.SSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_NOPASS, workHandler);
                } else {
                    wac.connect(bestWifi.SSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            } else {
                for (int j = 0; j < ssidList.size(); j++) {
                    if (ssidList.get(j).contains(chooseSSID)) {
                        workHandler.sendEmptyMessage(WIFI_CONNETCT_TIMEOUT);
                        return;
                    }
                }
                workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_TIMEOUT2, 18 * 1000);
                if (StateTag.password.equals("")) {
                    wac.connect(bestWifi.SSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_NOPASS, workHandler);
                } else {
                    wac.connect(bestWifi.SSID, StateTag.password, WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            }
        }
    }

    /**
     * openwifi 第二步
     */
    private void openwifi() {
        // If Wi-Fi is already on, the flow goes straight to CONNECT_WIFI. Otherwise Wi-Fi is
        // switched on and OPEN_WIFI polls every second until it reports enabled.
        boolean WIFIOPEN = wifiManager.isWifiEnabled();
        Logger.i("--<>--", "MainActivity ggg ---openwifi---" + WIFIOPEN);
        if (WIFIOPEN) {
            workHandler.sendEmptyMessage(CONNECT_WIFI);
        } else {
            wifiManager.setWifiEnabled(true);
            workHandler.sendEmptyMessageDelayed(OPEN_WIFI, 1000);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 88 marks the activity as in the foreground for the dialog checks in the worker.
        ACTIVITY_STATE = 88;
        // A label that still shows the connecting hint means an attempt is running, so the
        // progress button stays visible; any other label shows the tap image.
        if (tv_connerct.getText().equals(getResources().getString(R.string.hint30))) {
            connect_bt.setVisibility(View.VISIBLE);
            connect_iv.setVisibility(View.GONE);
        } else {
            connect_iv.setVisibility(View.VISIBLE);
            connect_bt.setVisibility(View.GONE);
        }
        // Each return to this screen asks the worker to run cameraRequest.setCameraDate off the UI
        // thread.
        workHandler.sendEmptyMessage(UPDATA_TIME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 99 keeps dialogs posted by the worker from opening while the screen is not visible.
        ACTIVITY_STATE = 99;
    }

    /**
     * 工作线程
     */
    class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on wThread's looper, so blocking steps such as connectWifi's sleep and the camera
         * requests stay off the UI thread. View changes are posted to mainHandler, while toasts
         * and dialogs are started from here.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Polls once a second until the active network is Wi-Fi. The joined SSID and
                // network id are then saved as networkSSID and networkID; the back-key dialog
                // later removes the network with that id.
                case IS_WIFI_CONNECT:
                    boolean wifiConnect = isWifiConnect(_instance);
                    Logger.i("--<>--", "--IS_WIFI_CONNECT--" + wifiConnect);
                    if (wifiConnect) {
                        WifiInfo mWifiInfo = wifiManager.getConnectionInfo();
                        String ssid = mWifiInfo.getSSID();
                        int netId = mWifiInfo.getNetworkId();
                        SharedPreferencesUtils.setParam(getApplicationContext(), "networkSSID", ssid);
                        SharedPreferencesUtils.setParam(getApplicationContext(), "networkID", netId);
                        // getSSID usually returns the name in quotes, so contains() is used
                        // instead of equals().
                        if (ssid.contains(chooseSSID)) {
                            // A pending WIFI_CONNETCT_TIMEOUT2 is dropped before success is
                            // scheduled 3 s later.
                            workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT2);
                            workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_SUCCEED, 1000 * 3);
                        } else {
                            // Some other network was joined: it is disabled and dropped, the guard
                            // is cancelled, and the button shows failure before the 2 s reset to
                            // idle.
                            Toast.makeText(MainActivity.this, R.string.hint21, Toast.LENGTH_SHORT).show();
                            int networkId = mWifiInfo.getNetworkId();
                            wifiManager.disableNetwork(networkId);
                            wifiManager.disconnect();
                            workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT2);
                            Message msgs = Message.obtain();
                            msgs.what = CHANGE_CONNECT_BUTTON;
                            msgs.arg1 = -1;
                            mainHandler.sendMessage(msgs);
                            mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
                        }
                        // Removing queued IS_WIFI_CONNECT messages ends the polling, whichever
                        // network was joined.
                        workHandler.removeMessages(IS_WIFI_CONNECT);
                    } else {
                        workHandler.sendEmptyMessageDelayed(IS_WIFI_CONNECT, 1000);
                    }
                    break;

                case WIFI_CONNETCT_TIMEOUT:
                    // Ends the attempt as a failure and cancels any queued polls. While the screen
                    // is in the foreground, it offers the system Wi-Fi settings.
                    Logger.i("--<>--", "------连接超时了-----");
                    Logger.i("--<>--", "--WIFI_CONNETCT_TIMEOUT--");
                    Message msg1 = Message.obtain();
                    msg1.what = CHANGE_CONNECT_BUTTON;
                    msg1.arg1 = -1;
                    mainHandler.sendMessage(msg1);
                    mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
                    workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                    workHandler.removeMessages(IS_WIFI_CONNECT);
                    if (ACTIVITY_STATE == 88) {
                        new IOSAlertDialog(MainActivity.this).builder()
                                .setTitle(getString(R.string.my_dialog_title))
                                .setMsg(getString(R.string.hint27))
                                .setPositiveButton(getString(R.string.my_dialog_go_setting), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                    break;

                case WIFI_CONNETCT_TIMEOUT2:
                    Logger.i("--<>--", "ggg ------连接不上-----");
                    // errorTime counts passwords entered through the dialog. Exactly 3 restores
                    // the default password; any other value offers the password dialog again.
                    // Either way the count goes back to 0 and the button is reset.
                    if (errorTime == 3) {
                        Toast.makeText(MainActivity.this, R.string.hint38, Toast.LENGTH_SHORT).show();
                        // 将密码修正
                        SharedPreferencesUtils.setParam(_instance, "password", "CVR88888");
                        errorTime = 0;
                        Message msg5 = Message.obtain();
                        msg5.what = CHANGE_CONNECT_BUTTON;
                        msg5.arg1 = -1;
                        mainHandler.sendMessage(msg5);
                        mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
                        workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                        workHandler.removeMessages(IS_WIFI_CONNECT);
                    } else {
                        // The password dialog below feeds mInputListener, which raises errorTime
                        // for the next timeout.
                        errorTime = 0;
                        Toast.makeText(MainActivity.this, R.string.hint28, Toast.LENGTH_SHORT).show();
                        Logger.i("--<>--", "--WIFI_CONNETCT_TIMEOUT--");
                        Message msg4 = Message.obtain();
                        msg4.what = CHANGE_CONNECT_BUTTON;
                        msg4.arg1 = -1;
                        mainHandler.sendMessage(msg4);
                        mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
                        workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                        workHandler.removeMessages(IS_WIFI_CONNECT);
                        if (ACTIVITY_STATE == 88) {
                            new InputAlertDialog(MainActivity.this).builder(mInputListener)
                                    .setTitle(getString(R.string.hint37))
                                    .setPositiveButton(getString(R.string.sure))
                                    .setNegativeButton(getString(R.string.camera_cancel))
                                    .show();
                        }
                    }
                    break;

                case WIFI_CONNETCT_SUCCEED:
                    // Reads the camera mode on the worker thread before the UI shows success. A
                    // destroyed activity (mainHandler null) stops the flow here.
                    unconnecttime = 0;
                    camera_mode = cameraRequest.getCameraMode();
                    if (mainHandler == null) break;
                    Message msg2 = Message.obtain();
                    msg2.what = CHANGE_CONNECT_BUTTON;
                    msg2.arg1 = 100;
                    mainHandler.sendMessage(msg2);
                    mainHandler.sendEmptyMessage(CHANGE_SUCCESS_CONNECTTING);
                    // Drops any other queued success message so the preview opens only once per
                    // attempt.
                    workHandler.removeMessages(WIFI_CONNETCT_SUCCEED);
                    sendEmptyMessageDelayed(START_PREVIEW, 1000); // 延时1秒进入预览界面
                    break;

                case START_PREVIEW:
                    // Warns when Bluetooth is on, records the joined SSID in StateTag.CONN_WIFI
                    // (cleared again in onDestroy), and opens PreviewActivity with the mode read
                    // at success.
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                            .getDefaultAdapter();
                    if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                        Toast.makeText(MainActivity.this, R.string.hint6, Toast.LENGTH_SHORT).show();
                    }

                    StateTag.CONN_WIFI = getConnectWifiSsid();
                    Intent intent = new Intent(MainActivity.this, PreviewActivity.class);
                    intent.putExtra("mode", camera_mode);
                    startActivity(intent);
                    break;

                case UPDATA_TIME:
                    cameraRequest.setCameraDate();
                    break;
                case OPEN_WIFI:
                    // Clearing duplicates keeps a single poll chain running. Once Wi-Fi is
                    // enabled, the worker waits 3 s more before it scans.
                    workHandler.removeMessages(OPEN_WIFI);
                    if (wifiManager.isWifiEnabled()) {
                        Logger.i("--<>--", "-------CONNECT_WIFI-----");
                        workHandler.sendEmptyMessageDelayed(CONNECT_WIFI, 1000 * 3);
                    } else {
                        workHandler.sendEmptyMessageDelayed(OPEN_WIFI, 1000);
                    }
                    break;
                case CONNECT_WIFI:
                    connectWifi();
                    break;
                case CONNECT_CAMERA:
                    // Entry point of every attempt from the connect controls. A current Wi-Fi
                    // network whose SSID contains "CVR" or "NVT_CARDV" counts as the camera and
                    // skips scanning; this check is case sensitive, unlike the scan filter. Any
                    // other state goes through openwifi.
                    Logger.i("--<>--", "------------CONNECT_CAMERA-----------------");
                    StateTag.password = (String) SharedPreferencesUtils.getParam(_instance, "password", "CVR88888");
                    Logger.i("--<>--", "-StateTag.password-" + StateTag.password);
                    if (isWifiConnect(_instance)) {
                        Logger.i("--<>--", "-isWifiConnect-" + isWifiConnect(_instance));
                        String ssid = getConnectWifiSsid();
                        if (ssid.contains("CVR") || ssid.contains("NVT_CARDV")) {
                            Logger.i("--<>--", "-containsCVR----true");
                            workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_SUCCEED, 2000);
                        } else {
                            Logger.i("--<>--", "-containsCVR-false----------" + ssid);
                            //连接一下CVRxxx热点
                            openwifi();
                        }
                    } else {
                        openwifi();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both message queues before the handlers are nulled and the looper quits, so no
        // queued step such as a timeout or the preview start runs after destruction. Worker code
        // tests the handlers for null.
        StateTag.CONN_WIFI = "";
        netSSID = null;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (wThread != null) {
            wThread.quit();
        }
        // mNetworkReceiver is non-null only if onCreate ran its full setup and registered it.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirm dialog. Yes removes the network id saved under networkID (-1 when
        // none was saved), saves the Wi-Fi configuration and finishes. The back key never reaches
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new IOSAlertDialog(MainActivity.this).builder()
                    .setTitle(getString(R.string.my_dialog_title))
                    .setMsg(getString(R.string.hint25))
                    .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WifiManager wfManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                            wfManager.removeNetwork((Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1));
                            wfManager.saveConfiguration();
                            finish();

                        }
                    })
                    .setNegativeButton(getString(R.string.no), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取移动数据开关状态
     */
    @SuppressWarnings({"unused", "rawtypes"})
    public boolean getMobileDataState(Context context, Object[] arg) {

        // Calls ConnectivityManager's getMobileDataEnabled through reflection. A null arg looks up
        // and invokes the no-parameter method; a non-null arg looks up a one-parameter method
        // typed as the array's own class. Any exception, including a missing method, yields false.
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            Class cmClass = connectivityManager.getClass();

            Class[] argClasses = null;
            if (arg != null) {
                argClasses = new Class[1];
                argClasses[0] = arg.getClass();
            }
            Method method = cmClass.getMethod("getMobileDataEnabled", argClasses);

            Boolean isOpen = (Boolean) method.invoke(connectivityManager, arg);
            return isOpen;
        } catch (Exception e) {
            return false;
        }
    }

    private void initViews() {
        iv_background = (ImageView) this.findViewById(R.id.iv_background);
        iv_setting_input = (ImageView) this.findViewById(R.id.iv_setting_input);
        // The password dialog opens only while the button is idle and the screen is resumed;
        // mInputListener saves a confirmed entry.
        iv_setting_input.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (connect_bt.getProgress() == BUTTON_STATE_NROMAL && ACTIVITY_STATE == 88) {
                    new InputAlertDialog(MainActivity.this).builder(mInputListener)
                            .setTitle(getString(R.string.hint37))
                            .setPositiveButton(getString(R.string.sure))
                            .setNegativeButton(getString(R.string.camera_cancel))
                            .show();
                }
            }
        });

        // The screen starts in the idle view, with the tap image visible and the progress button
        // hidden.
        connect_iv = (ImageView) this.findViewById(R.id.connect_iv);
        connect_iv.setVisibility(View.VISIBLE);
        connect_bt = (CircularProgressButton) this.findViewById(R.id.connect_bt);
        connect_bt.setVisibility(View.GONE);
        connect_bt.setIndeterminateProgressMode(true);
        tv_connerct = (TextView) this.findViewById(R.id.tv_connect);
        // Both connect controls start an attempt only at progress 0: they set loading (50), show
        // the connecting hint and post CONNECT_CAMERA to the worker. At any other value a tap does
        // nothing, though the tap image still swaps itself for the progress button first.
        connect_iv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger.i(TAG, "Click Connect.");
                connect_bt.setVisibility(View.VISIBLE);
                connect_iv.setVisibility(View.GONE);
                switch (connect_bt.getProgress()) {
                    case 0:
                        Message msg = Message.obtain();
                        msg.what = CHANGE_CONNECT_BUTTON;
                        msg.arg1 = 50;
                        mainHandler.sendMessage(msg);
                        mainHandler.sendEmptyMessage(CHANGE_IS_CONNECTTING);
                        workHandler.sendEmptyMessage(CONNECT_CAMERA);
                        break;
                    case 100:
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        });
        connect_bt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (connect_bt.getProgress()) {
                    case 0:
                        Message msg = Message.obtain();
                        msg.what = CHANGE_CONNECT_BUTTON;
                        msg.arg1 = 50;
                        mainHandler.sendMessage(msg);
                        mainHandler.sendEmptyMessage(CHANGE_IS_CONNECTTING);
                        workHandler.sendEmptyMessage(CONNECT_CAMERA);
                        break;
                    case 100:
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        });

        bt_localImage = (ImageView) this.findViewById(R.id.bt_localImage);
        // The album buttons open FragmentAlbum with LogMode 3 for the image button and 4 for the
        // video button, and only while no attempt is running.
        bt_localImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (connect_bt.getProgress() == 0) {
                    Intent intent = new Intent(MainActivity.this, FragmentAlbum.class);
                    intent.putExtra("LogMode", 3);
                    startActivity(intent);
                }
            }
        });
        bt_localVideo = (ImageView) this.findViewById(R.id.bt_localVideo);
        bt_localVideo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (connect_bt.getProgress() == 0) {
                    Intent intent = new Intent(MainActivity.this, FragmentAlbum.class);
                    intent.putExtra("LogMode", 4);
                    startActivity(intent);
                }
            }
        });
        // A non-empty file at CVRtemp/temp.jpg under StorageUtil.STORAGE_PATH becomes the
        // background. A missing or empty file falls back to icon_main_bg.
        File localfile = new File(StorageUtil.STORAGE_PATH + "/CVRtemp/temp.jpg");
        if (localfile.exists() && localfile.length() > 0) {
            Bitmap image = BitmapFactory.decodeFile(StorageUtil.STORAGE_PATH + "/CVRtemp/temp.jpg");
            Drawable da = new BitmapDrawable(image);
            iv_background.setBackground(da);
        } else {
            iv_background.setBackgroundResource(R.drawable.icon_main_bg);
        }

    }

    /**
     * Fetches one frame of the video at videoUrl with an empty header map. Returns null when
     * IllegalArgumentException is thrown; other exceptions propagate. The retriever is released in
     * every case.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // 根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            // 获取一帧图片
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private void initCameraRequest() {
        cameraRequest = new CameraRequest(this);
    }

    /**
     * 开启/关闭移动数据
     */
    public static void setDataConnectionState(Context context, boolean state) {
        // Calls setMobileDataEnabled(boolean) through reflection. Failures are printed and
        // swallowed, so the caller cannot tell whether the state changed.
        ConnectivityManager connectivityManager;
        Class connectivityManagerClass;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManagerClass = connectivityManager.getClass();
            Method method = connectivityManagerClass.getMethod("setMobileDataEnabled", boolean.class);
            method.invoke(connectivityManager, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initThreadHandler() {
        // The worker looper lives until onDestroy quits it. WorkerHandler is built after start()
        // because getLooper() waits for the started thread's looper.
        wThread = new HandlerThread("WorkerThread");
        wThread.start();
        workHandler = new WorkerHandler(wThread.getLooper());
    }


    /**
     * 判断当前是否通过WiFi联网
     */
    public static boolean isWifiConnect(Context context) {
        // True only when an active network exists and is of Wi-Fi type; a connected Wi-Fi that is
        // not the active network yields false.
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Counts passwords confirmed in the dialog since the last WIFI_CONNETCT_TIMEOUT2, which is the
     * only place that reads and resets it.
     */
    private int errorTime = 0;// 允许连接错误最多3次

    /**
     * Each confirmed entry is stored as the password preference and counted; cancel changes
     * nothing.
     */
    private InputAlertDialog.InputListener mInputListener = new InputAlertDialog.InputListener() {
        @Override
        public void ok(String input) {
            errorTime++;
            SharedPreferencesUtils.setParam(_instance, "password", input);
        }

        @Override
        public void cancel() {

        }
    };

    //WiFi状态监听
    private void registerReceiver() {
        // On API 33 and later the receiver is registered as not exported through ApiCompat; older
        // releases use the two-argument overload.
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiCompat.registerReceiver(this, mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            super.registerReceiver(mNetworkReceiver, filter);
        }
    }

    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // RSSI changes are received but ignored. On CONNECTED the current SSID is kept in
            // netSSID; the other states are only logged.
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                // 信号强度变化不处理
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Logger.i("--<>--", "--wifi状态改变广播---");
                NetworkInfo netwokInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (netwokInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Logger.i("--<>--", "wifi断开连接");
                } else if (netwokInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    Logger.i("--<>--", "连接到-" + wifiInfo.getSSID());
                    netSSID = wifiInfo.getSSID();
                    netSSID.toUpperCase().contains("CVR");
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing EXTRA_WIFI_STATE reads as 1, the value of WIFI_STATE_DISABLED, so it
                // is logged as disabled.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {//WIFI已关闭
                    Logger.i("--<>--", "---WIFI_STATE_DISABLED---");
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {//WIFI已开启
                    Logger.i("--<>--", "----WIFI_STATE_ENABLED----");
                }
            }
        }
    }

    /**
     * 提示打开GPS定位设置
     */
    private void checkPermission() {
        // Offers the system location settings through a dialog; the No button only closes it.
        Logger.i("--<>--", "正在打开GPS定位权限");
        new IOSAlertDialog(MainActivity.this).builder()
                .setTitle(getString(R.string.my_dialog_title))
                .setMsg(getString(R.string.hint34))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                    }
                })
                .setNegativeButton(getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();

    }

    private String getConnectWifiSsid() {
        // Reads the SSID through a fresh WifiManager lookup. The value is usually quoted, so
        // callers match it with contains().
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger.d("wifiInfo", wifiInfo.toString());
        Logger.d("SSID", wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

}
