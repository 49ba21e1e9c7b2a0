/*
 * Joins a camera's Wi-Fi access point and then opens the matching preview screen. A tap on the
 * connect button posts CONNECT_CAMERA to workHandler, a main-looper handler that works as a state
 * machine: each case does one step and schedules the next by message code and delay. State is kept
 * in fields such as chooseSSID, errorTime and camera_mode and in the static StateTag values. Off a
 * camera network the flow turns Wi-Fi on, scans, picks an access point in connectWifi, connects
 * and waits, with an 18 s timeout, for the link; WifiChangeEvent posts switch between the setup
 * guide and the connect card.
 */
package com.prirelio.jwd.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirelio.base.BaseFragment;
import com.prirelio.base.Config;
import com.prirelio.base.MyApplication;
import com.prirelio.event.msg.WifiChangeEvent;
import com.prirelio.jwd.activity.JwdInstallActivity;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.sjcam.PreviewActivity;
import com.prirelio.util.JwdWifiManager;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkUtil;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.Tool;
import com.prirelio.widget.IOSAlertDialog;
import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.FragmentConnectBinding;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JwdConnectFragment extends BaseFragment<FragmentConnectBinding> {
    // workHandler message codes
    private static final int CONNECT_CAMERA = 100;
    private static final int WIFI_CONNETCT_SUCCESS = 101;
    private static final int SYNC_TIME = 102;
    private static final int WIFI_CONNETCT_TIMEOUT = 141;
    private static final int WIFI_CONNETCT_FAIL = 142;
    private static final int IS_WIFI_CONNECT = 144;
    private static final int CONNECT_WIFI = 147;
    private static final int CONNECT_WIFI_DELAY = 148;
    private static final int WIFI_CONNECT_IS_TIMEOUT = 150;
    /**
     * Delay in milliseconds (18 s) after which WIFI_CONNECT_IS_TIMEOUT fires, unless
     * IS_WIFI_CONNECT cancels it by reaching the chosen network first.
     */
    private static final long WAC_Connect_IS_TIMEOUT = 18000L;

    /**
     * Timeouts counted for this fragment instance. It is cleared only when it reaches three, not
     * on success, so timeouts from separate attempts add up.
     */
    private int errorTime = 0;
    /**
     * SSID picked by connectWifi. IS_WIFI_CONNECT tests the joined network against it with
     * contains, so while it is still empty every network matches.
     */
    private String chooseSSID = "";

    /**
     * Built lazily by exitSettings and kept apart from cameraRequest, which initData builds.
     */
    private OreCameraRequest cr;
    private OreCameraRequest cameraRequest;
    /**
     * Mode read from a non-ore camera in WIFI_CONNETCT_FAIL and passed to PreviewActivity as the
     * "mode" extra. It stays -1 if that step never read it.
     */
    private int camera_mode = -1;

    public static JwdConnectFragment newInstance() {
        return new JwdConnectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEventBus();
    }

    @Override
    public void onDestroyView() {
        // Drops every pending step, including armed timeouts and the delayed connectWifi post, so
        // none runs against this fragment's view after it is gone. The button is then reset to its
        // idle state.
        workHandler.removeCallbacksAndMessages(null);
        isConectingUiEnable(true);
        super.onDestroyView();
    }

    @Override
    protected FragmentConnectBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentConnectBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // cameraRequest must exist before any handler step runs, since WIFI_CONNETCT_FAIL uses it.
        initCameraRequest();
    }

    @Override
    protected void initView() {
        Logger.i(TAG, "initView: " + Config.getInstance().getConnectWifiId());
        // When a valid camera network is already joined, the connect card is shown; otherwise the
        // setup guide is.
        if (Config.getInstance().isValidWifi(Config.getInstance().getConnectWifiId())) {
            hideGuide(true);
        } else {
            hideGuide(false);
        }

        Glide.with(this).asGif().load("file:///android_asset/running_car.gif").diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(binding.ivConnect);

        // The guide button also needs location on; without it the location dialog appears instead
        // of the install screen.
        binding.btnConnectGuide.setOnClickListener(view -> {
            if (!Tool.isOpenGps(activity)) {
                checkGpsPermission();
                return;
            }
            JwdInstallActivity.startUpActivity(activity);
        });


        // Location must be on before connecting, since Wi-Fi scan results depend on it; when it is
        // off the button stays enabled. Otherwise the button is disabled until the camera screen
        // opens, or a timeout, a wrong-network step or a scan without a camera re-enables it.
        binding.tvConnect.setOnClickListener(view -> {
            if (!Tool.isOpenGps(activity)){
                Logger.e(TAG, "Connect: check gps");
                checkGpsPermission();
                return;
            }else{
                Logger.e(TAG, "Connect: " );
            }
            isConectingUiEnable(false);
            workHandler.sendEmptyMessage(CONNECT_CAMERA);
        });


        // The network name is shown only when one is known; otherwise the layout's own text stays.
        if (JwdWifiManager.getInstance().getConnectWifiSsid() != null && !JwdWifiManager.getInstance().getConnectWifiSsid().isEmpty()) {
            binding.tvWifiName.setText(JwdWifiManager.getInstance().getConnectWifiSsid());
        }
    }

    /**
     * 连接 按钮是否可用
     *
     * @param isConect
     */
    private void isConectingUiEnable(boolean isConect) {
        // true restores the idle "connect" label and enables the button; false shows "connecting"
        // and disables it, so repeated taps cannot queue a second CONNECT_CAMERA.
        if (isConect) {
            binding.tvConnect.setText(getString(R.string.connect));
            binding.tvConnect.setEnabled(true);
        } else {
            binding.tvConnect.setText(getString(R.string.connecting));
            binding.tvConnect.setEnabled(false);
        }
    }

    /**
     * Delivered on the main thread. On a connect event the label shows Config's stored Wi-Fi id
     * rather than the event's name; on a disconnect only the guide comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wifiChange(WifiChangeEvent wifiChangeEvent) {
        Logger.i(TAG, "wifiChange: " + wifiChangeEvent.getWifiName() + " isConnect " + wifiChangeEvent.isConnect());

        if (wifiChangeEvent.isConnect()) {
            if (Config.getInstance().isValidWifi(wifiChangeEvent.getWifiName())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideGuide(true);
                        binding.tvWifiName.setText(Config.getInstance().getConnectWifiId());
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideGuide(false);
                        binding.tvWifiName.setText(Config.getInstance().getConnectWifiId());
                    }
                });
            }
        } else {
            hideGuide(false);
        }
    }


    /**
     * true shows cvConnect and hides rlConnectGuide; false does the reverse, so exactly one of the
     * two is visible.
     */
    private void hideGuide(boolean hide) {
        Logger.i(TAG, "hideGuide: " + hide);
        if (hide) {
            binding.rlConnectGuide.setVisibility(View.GONE);
            binding.cvConnect.setVisibility(View.VISIBLE);
        } else {
            binding.rlConnectGuide.setVisibility(View.VISIBLE);
            binding.cvConnect.setVisibility(View.GONE);
        }

    }


    private boolean isWifiOpen() {
        if (JwdWifiManager.getInstance().isWifiEnable()) {
            return true;
        }
        return false;
    }
    /**
     * Runs every step on the main looper, so cases never overlap and fields such as chooseSSID are
     * touched by one thread. Steps reschedule themselves or each other with delays, and
     * removeMessages calls cancel pending repeats or timeouts.
     */
    private Handler workHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WIFI_CONNETCT_FAIL:
                    // This case runs once the phone is on a camera network. It records the SSID in
                    // StateTag for later CONNECT_CAMERA runs, prepares the camera, and 1 s later
                    // hands over to WIFI_CONNETCT_SUCCESS.
                    String connectWifiSsid = JwdWifiManager.getInstance().getConnectWifiSsid();
                    StateTag.CONN_WIFI = connectWifiSsid;
                    StateTag.WIFIname = connectWifiSsid;
                    Logger.e(TAG, "handleMessage: StateTag.WIFI_CONNETCT_FAIL===" + connectWifiSsid);
                    // For the ore family the video time sync goes to a background thread. For
                    // other cameras getCameraMode runs here, so camera_mode is set before the
                    // preview opens.
                    if (connectWifiSsid.contains(StateTag.ore_ssid) || connectWifiSsid.contains(StateTag.ore_ssid2) || connectWifiSsid.contains(StateTag.ore_ssid3) || connectWifiSsid.contains(StateTag.ore_ssid4) || connectWifiSsid.contains(StateTag.ore_ssid5) || connectWifiSsid.contains(StateTag.ore_ssid6) || connectWifiSsid.contains(StateTag.ore_ssid8) || connectWifiSsid.contains(StateTag.ore_ssid7) || connectWifiSsid.contains(StateTag.ore_ssid9)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                cameraRequest.syncVideoTime();
                            }
                        }).start();
                    } else {
                        camera_mode = cameraRequest.getCameraMode();
                    }
                        workHandler.removeMessages(WIFI_CONNETCT_FAIL);
                        workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_SUCCESS, 1000);
                    break;
                case WIFI_CONNETCT_SUCCESS://连接wifi成功
                    String wifiName = JwdWifiManager.getInstance().getConnectWifiSsid();
                    Logger.e(TAG, "handleMessage: 连接成功:" + wifiName + "|" + wifiName.contains(StateTag.ore_ssid7));
                    // Picks the preview screen by the same SSID families as WIFI_CONNETCT_FAIL.
                    // Only the ore path calls exitSettings, and only the other path passes
                    // camera_mode.
                    if (wifiName.contains(StateTag.ore_ssid) || wifiName.contains(StateTag.ore_ssid2) || wifiName.contains(StateTag.ore_ssid3) || wifiName.contains(StateTag.ore_ssid4) || wifiName.contains(StateTag.ore_ssid5) || wifiName.contains(StateTag.ore_ssid6) || wifiName.contains(StateTag.ore_ssid8) || wifiName.contains(StateTag.ore_ssid7) || wifiName.contains(StateTag.ore_ssid9)) {
                        isConectingUiEnable(true);
                        Intent intent = new Intent(activity, JwdPreviewActivity.class);
                        startActivity(intent);
                        exitSettings();
                    } else {
                        isConectingUiEnable(true);
                        Intent intent = new Intent(activity, PreviewActivity.class);
                        intent.putExtra("mode", camera_mode);
                        startActivity(intent);
                    }
                    break;

                case WIFI_CONNETCT_TIMEOUT: //连接超时了
                    Logger.i(TAG, "------连接超时了-----");
                    Logger.i(TAG, "--WIFI_CONNETCT_TIMEOUT--");
                    // Also reached at once when connectWifi finds the chosen SSID in NetworkUtil's
                    // list; it stops link polling and gives the button back without connecting.
                    workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                    workHandler.removeMessages(IS_WIFI_CONNECT);
                    isConectingUiEnable(true);
                    break;

                case CONNECT_WIFI://开始连接wifi
                    // Polls once a second until Wi-Fi is on, then waits 3 s more before
                    // the scan starts.
                    workHandler.removeMessages(CONNECT_WIFI);
                    if (JwdWifiManager.getInstance().isWifiEnable()) {
                        Logger.i("--<>--", "-------CONNECT_WIFI-----");
                        workHandler.sendEmptyMessageDelayed(CONNECT_WIFI_DELAY, 3000);
                    } else {
                        workHandler.sendEmptyMessageDelayed(CONNECT_WIFI, 1000);

                    }
                    break;

                case CONNECT_WIFI_DELAY:
                    // The 3 s pause gives the scan started here time to fill the list connectWifi
                    // reads.
                    JwdWifiManager.getInstance().startScan();
                    workHandler.postDelayed(() -> connectWifi(), 3000);
                    break;

                case CONNECT_CAMERA://连接相机
                    Logger.i(TAG, "------------CONNECT_CAMERA-----------------");
                    Tool.write_log("------------CONNECT_CAMERA-----------------");
                    // Reads the saved "password" preference, passing StateTag.password as the
                    // fallback argument. When WIFIname, set by an earlier WIFI_CONNETCT_FAIL,
                    // contains ore_ssid7, the read is repeated with password_cvr700 as the
                    // fallback.
                    StateTag.password = (String) SharedPreferencesUtils.getParam(activity, "password", StateTag.password);
                    if (StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                        StateTag.password = (String) SharedPreferencesUtils.getParam(activity, "password", StateTag.password_cvr700);
                    }
                    // Only a mask reaches the log and the log file, never the password itself.
                    String maskedPassword = StateTag.password == null || StateTag.password.isEmpty() ? "" : "******";
                    Logger.i(TAG, "-StateTag.password-" + maskedPassword);
                    Tool.write_log("-StateTag.password-" + maskedPassword);
                    if (JwdWifiManager.getInstance().isMoreWifiConnect()) {
                        Logger.i(TAG, "-isWifiConnect-  true");
                        Tool.write_log("-isWifiConnect- true");
                        String connect_ssid = JwdWifiManager.getInstance().getConnectWifiSsid();
                        // The joined SSID is upper-cased before it is checked against ssid to
                        // ssid4. A match skips scanning and goes to the post-connect step after 2
                        // s.
                        if (connect_ssid.toUpperCase().contains(StateTag.ssid) || connect_ssid.toUpperCase().contains(StateTag.ssid2) || connect_ssid.toUpperCase().contains(StateTag.ssid3) || connect_ssid.toUpperCase().contains(StateTag.ssid4)) {
                            Logger.i(TAG, "-containsCVR----true");
                            Tool.write_log("-containsCVR----true");
                            workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_FAIL, 2000);
                        } else {
                            Logger.i("--<>--", "-containsCVR-false----------" + connect_ssid);
                            Tool.write_log("-containsCVR-false----------" + connect_ssid);
                            // Any other network, or no link at all, takes the scan path: openWifi,
                            // then CONNECT_WIFI polling.
                            JwdWifiManager.getInstance().openWifi();
                            workHandler.sendEmptyMessage(CONNECT_WIFI);
                        }
                    } else {
                        JwdWifiManager.getInstance().openWifi();
                        workHandler.sendEmptyMessage(CONNECT_WIFI);
                    }
                    break;

                case IS_WIFI_CONNECT://是否连接上wifi
                    // Polls once a second until a Wi-Fi link is up, then stores its SSID and
                    // network id in preferences.
                    boolean isWifiConnect = JwdWifiManager.getInstance().isMoreWifiConnect();
                    Logger.i(TAG, "--IS_WIFI_CONNECT--" + isWifiConnect);
                    if (isWifiConnect) {
                        WifiInfo connectionInfo = JwdWifiManager.getInstance().getConnectionInfo();
                        String connect_ssid = connectionInfo.getSSID();
                        int networkId1 = connectionInfo.getNetworkId();
                        SharedPreferencesUtils.setParam(activity.getApplicationContext(), "networkSSID", connect_ssid); //获取当前连接的wifi
                        SharedPreferencesUtils.setParam(activity.getApplicationContext(), "networkID", networkId1); //获取当前连接的wifi

                        // getSSID normally returns the name in double quotes, and contains still
                        // matches it; for example "\"AB12\"" contains "AB12". On the chosen
                        // network both timeouts are cancelled and the post-connect step follows in
                        // 3 s; on any other network that network is disabled and dropped and the
                        // button returns.
                        if (connect_ssid.contains(chooseSSID)) {
                            workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                            workHandler.removeMessages(WIFI_CONNECT_IS_TIMEOUT);
                            workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_FAIL, 3000);
                        } else {
                            workHandler.removeMessages(WIFI_CONNECT_IS_TIMEOUT);
                            Toast.makeText(activity, R.string.hint21, Toast.LENGTH_SHORT).show();
                            int networkId = connectionInfo.getNetworkId();
                            JwdWifiManager.getInstance().disableNetwork(networkId);
                            JwdWifiManager.getInstance().disconnect();
                            isConectingUiEnable(true);
                        }
                        workHandler.removeMessages(IS_WIFI_CONNECT);
                    } else {
                        workHandler.sendEmptyMessageDelayed(IS_WIFI_CONNECT, 1000);
                    }
                    break;
                case WIFI_CONNECT_IS_TIMEOUT://wifi连接连接不上
                    Logger.i("--<>--", "------连接不上-----");
                    // Each timeout is counted. On the third, the saved password is replaced by a
                    // fixed default, which the next CONNECT_CAMERA reads, and the counter starts
                    // over. Either way polling stops and the button comes back.
                    errorTime++;
                    // Example: the first and second timeouts show hint28 and leave errorTime at 1
                    // and 2. The third shows hint38, saves the password and sets the counter back
                    // to 0.
                    if (errorTime == 3) {
                        errorTime = 0;
                        Toast.makeText(activity, R.string.hint38, Toast.LENGTH_SHORT).show();
                        SharedPreferencesUtils.setParam(activity, "password", "CVR88888");
                        workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                        workHandler.removeMessages(IS_WIFI_CONNECT);
                        isConectingUiEnable(true);
                    } else {
                        Toast.makeText(activity, R.string.hint28, Toast.LENGTH_SHORT).show();
                        workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
                        workHandler.removeMessages(IS_WIFI_CONNECT);
                        Logger.i("--<>--", "--WIFI_CONNETCT_TIMEOUT--");
                        isConectingUiEnable(true);
                    }
                    break;
                case SYNC_TIME://同步相机时间
                    // Requests the camera time-settings URL through cameraRequest on the main
                    // looper thread.
                    cameraRequest.GetResponse(OreCameraCommand.commandCameraTimeSettingsUrl().toString());
                    break;
            }
        }
    };

    /*
     * 连接打开的wifi
     * */
    private void connectWifi() {
        // Reads the results of the scan that CONNECT_WIFI_DELAY started 3 s earlier.
        // Keyed by SSID, so access points sharing one name collapse into the last one listed.
        HashMap<String, ScanResult> canConnect = new HashMap<String, ScanResult>();
        // Only SSIDs that match ssid, ssid2 or ssid3 after upper-casing are kept. The branches
        // below handle an empty scan, no match, one match and several matches.
        List<ScanResult> mWifiList = JwdWifiManager.getInstance().getWifiList();
        Logger.i(TAG, "--------mWifiList.size() == -------" + mWifiList.size());
        for (int i = 0; i < mWifiList.size(); i++) {
            ScanResult rst = mWifiList.get(i);
            String ssid = rst.SSID;
            Logger.i(TAG, "ssid" + ssid);
            Tool.write_log("ssid" + ssid);

            if (ssid.toUpperCase().contains(StateTag.ssid) || ssid.toUpperCase().contains(StateTag.ssid2) || ssid.toUpperCase().contains(StateTag.ssid3)) {
                Logger.i(TAG, "-----------CVR ssid----------" + ssid);
                Tool.write_log("-----------CVR ssid----------" + ssid);
                canConnect.put(ssid, mWifiList.get(i));
            }
        }

        // With nothing scanned, the button comes back first. On API 23+ without coarse-location
        // permission the method stops there; otherwise it offers the location dialog if location
        // is off.
        if (mWifiList.size() == 0) {
            Toast.makeText(activity, getString(R.string.hint35), Toast.LENGTH_SHORT).show();
            isConectingUiEnable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (MyApplication.getAppContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Logger.i(TAG, "connectWifi: ");
                    return;
                }
            }


            if (!Tool.isOpenGps(activity)){
                checkGpsPermission();
            }


        } else if (canConnect.size() == 0) {
            Logger.i("--<>--", "--------wifiList.size()==0--------");
            Tool.write_log("--------wifiList.size()==0--------");
            // Other networks were seen but none matched a camera name, so only a hint is shown and
            // the button is released.
            Toast.makeText(activity, getString(R.string.hint36), Toast.LENGTH_SHORT).show();
            isConectingUiEnable(true);
        } else if (canConnect.size() == 1) {
            // Any current link is disabled and disconnected before the chosen SSID is joined.
            if (JwdWifiManager.getInstance().isMoreWifiConnect()) {
                int networkId = JwdWifiManager.getInstance().getConnectionInfo().getNetworkId();
                JwdWifiManager.getInstance().disableNetwork(networkId);
                JwdWifiManager.getInstance().disconnect();
            }
            chooseSSID = canConnect.keySet().iterator().next(); // 第一个key
            List<String> ssids = NetworkUtil.getSsid(JwdWifiManager.getInstance().getWifiManager());
            // If any entry in NetworkUtil's list contains the chosen SSID, no connect is made:
            // WIFI_CONNETCT_TIMEOUT is sent at once and the method returns. Otherwise the 18 s
            // timeout is armed before connect, and workHandler is passed to the manager.
            if (ssids.size() == 0) {
                Logger.i("--<>--", "------wac.connect2222222222-----");
                Tool.write_log("------wac.connect2222222222-----");
                workHandler.sendEmptyMessageDelayed(WIFI_CONNECT_IS_TIMEOUT, WAC_Connect_IS_TIMEOUT);
                Logger.i("--<>--", "------wac.connect333333333------");
                Tool.write_log("------wac.connect333333333------");
                // ore_ssid7 networks use password_cvr700 and the others use StateTag.password. An
                // empty password selects WIFICIPHER_NOPASS; any other value selects
                // WIFICIPHER_WPA.
                if (chooseSSID.contains(StateTag.ore_ssid7)) {
                    JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                } else {
                    JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password, StateTag.password.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            } else {
                for (int i = 0; i < ssids.size(); i++) {
                    if (ssids.get(i).contains(chooseSSID)) {
                        workHandler.sendEmptyMessage(WIFI_CONNETCT_TIMEOUT);
                        return;
                    }
                }

                workHandler.sendEmptyMessageDelayed(WIFI_CONNECT_IS_TIMEOUT, WAC_Connect_IS_TIMEOUT);
                Logger.i("--<>--", "------wac.connect333333333------");
                Tool.write_log("------wac.connect3333333333333------");
                if (chooseSSID.contains(StateTag.ore_ssid7)) {
                    JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                } else {
                    JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password, StateTag.password.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            }
        } else {
            if (JwdWifiManager.getInstance().isMoreWifiConnect()) {
                int networkId = JwdWifiManager.getInstance().getConnectionInfo().getNetworkId();
                JwdWifiManager.getInstance().disableNetwork(networkId);
                JwdWifiManager.getInstance().disconnect();
            }
            // With several matches the strongest signal wins. level is in dBm, so a value closer
            // to zero is stronger; for example, -45 beats -70. rank starts at 0, so the first
            // entry seeds it.
            ScanResult select_device = null;
            int rank = 0;
            //取出信号强的设备
            for (ScanResult scanResult : canConnect.values()) {
                int level = scanResult.level;
                if (rank == 0) {
                    rank = level;
                    select_device = scanResult;
                } else if (level > rank /* 信号高 */) {
                    rank = level;
                    select_device = scanResult;
                }
            }
            Logger.i("--<>--", "\n设备名：" + select_device.SSID + " 信号强度：" + select_device.level);
            Tool.write_log("\n设备名：" + select_device.SSID + " 信号强度：" + select_device.level);
            // Unlike the single-match case, this path connects whether or not NetworkUtil's list
            // holds the chosen SSID. Both branches arm the 18 s timeout and apply the same
            // password rule.
            chooseSSID = select_device.SSID;
            List<String> ssids = NetworkUtil.getSsid(JwdWifiManager.getInstance().getWifiManager());
            if (ssids.size() == 0) {
                Logger.i("--<>--", "------wac.connect2222222222-----");
                Tool.write_log("------wac.connect2222222222-222----");
                workHandler.sendEmptyMessageDelayed(WIFI_CONNECT_IS_TIMEOUT, WAC_Connect_IS_TIMEOUT);
                if (chooseSSID.contains(StateTag.ore_ssid7)) {
                    JwdWifiManager.getInstance().connect(select_device.SSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                } else {
                    JwdWifiManager.getInstance().connect(select_device.SSID, StateTag.password, StateTag.password.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            } else {
                Logger.e(TAG, ">>>>>connectWifi more then one: ");
                workHandler.sendEmptyMessageDelayed(WIFI_CONNECT_IS_TIMEOUT, WAC_Connect_IS_TIMEOUT);
                if (select_device.SSID.contains(StateTag.ore_ssid7)) {
                    JwdWifiManager.getInstance().connect(select_device.SSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                } else {
                    JwdWifiManager.getInstance().connect(select_device.SSID, StateTag.password, StateTag.password.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
                }
            }
        }
    }

    private void initCameraRequest() {
        cameraRequest = new OreCameraRequest(activity);
    }

    /**
     * The positive button opens the system location settings through startActivityForResult with
     * request code 0; the negative button's listener does nothing.
     */
    private void checkGpsPermission() {
        Logger.i("--<>--", "正在打开GPS定位权限");
        new IOSAlertDialog(activity).builder().showTitle(true).setMsg(getString(R.string.hint34)).setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 0);
            }
        }).setNegativeButton(getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * Called only from the ore preview path. One lazily built request is reused: exitSet and
     * exitPlayback run on a new thread, and the calling thread, here the main thread, then sleeps
     * 500 ms.
     */
    private void exitSettings() {
        if (cr == null) {
            cr = new OreCameraRequest(getContext());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "exitSet 退出设置 " + cr.exitSet());
                Logger.e(TAG, "exitPlayback 退出文件回放 " + cr.exitPlayback());
            }
        }).start();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
