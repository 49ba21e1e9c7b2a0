/*
 * Live-preview screen for a Wi-Fi camera. It joins the camera's network, plays the camera's RTSP
 * stream in the ijk player view, and lets the user switch video and photo modes, cameras,
 * brightness, settings and album. The work is split between two handlers that talk only through
 * messages: MainHandler runs on the UI thread and changes views, and WorkerHandler runs on a
 * HandlerThread and makes the blocking camera requests. Many worker cases re-post themselves,
 * which forms polling loops: the heartbeat, the traffic and heartbeat count, and a 5 s receive
 * watchdog. State is shared through static fields and StateTag values, which both handlers, the
 * click threads and the two broadcast receivers read and write. init must create the handlers
 * before any message is sent, and onDestroy quits the worker thread after releasing the player.
 */
package com.prirelio.jwd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.prirelio.base.BaseActivity;
import com.prirelio.base.MyApplication;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.network.OreGetBitmapTask;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.sjcam.ore.OreFragmentAlbum;
import com.prirelio.sjcam.ore.OreSetting;
import com.prirelio.util.JwdWifiManager;
import com.prirelio.util.Logger;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.MyLoadingDialog;
import com.prirelio.widget.player.VideoMediaContoller;
import com.torvevia.player.IVideoSizeChangeCompleted;
import com.caltadex.npview.R;
import com.caltadex.philipscamera.databinding.ActivityJwdPreviewBinding;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Description:摄像头预览页面
 */

public class JwdPreviewActivity extends BaseActivity<ActivityJwdPreviewBinding> implements View.OnClickListener, View.OnTouchListener {

    /**
     * Set to this activity in init. The worker's VIDEO_HEARTBEAT case uses it as the Context for
     * the SSID lookup and its toast, and the exit dialog uses it to read preferences.
     */
    public JwdPreviewActivity _instance = null;

    private static final String TAG = "JwdPreviewActivity";
    /**
     * Created in initHandler on the main thread, so it delivers messages on the UI thread. Worker
     * code posts its view changes through it.
     */
    private MainHandler mainHandler;
    /**
     * Background thread whose Looper drives WorkerHandler. It is started in initHandler and quit
     * in onDestroy.
     */
    private HandlerThread wThread;
    /**
     * Static, so the static getPriviewFileName can reach it. Each instance's initHandler replaces
     * it, so the newest page owns it.
     */
    private static WorkerHandler workHandler;
    /**
     * Static Context set in init. Worker code uses it for toasts, preferences and starting the
     * album activity.
     */
    public static Context mContext;

    /**
     * True while the brightness SeekBar is being dragged; the listener in initViewData sets and
     * clears it.
     */
    private boolean mDragging = false;
    private int mVideoWidth; // 视频宽
    private int mVideoHeight; // 视频高
    private VideoMediaContoller videoMediaContoller;

    /**
     * Orientation last applied by switchOrientation or onConfigurationChanged. The landscape
     * control bar is shown only while it equals ORIENTATION_LANDSCAPE.
     */
    public static int log_orientation;
    private static final String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/Movie/";
    private static final String VIDEO_THUMB_START_308 = "http://192.168.1.254/DCIM/MOVIE/";

    /**
     * Passed as the "camera" extra to the settings screen in WORK_STOP_RECORD_SETTING.
     */
    public static StateTag.CameraVersion cameraVersion;
    static ArrayList<CameraFile> deviceFileList;

    /**
     * SSID saved under "networkSSID" in preferences and loaded by initData. IS_WIFI_CONNECT
     * accepts a connection only when the current SSID contains it.
     */
    static String ssid;
    /**
     * Resolution strings read from the camera by WORK_GET_DPI_INFO_AND_SHOW and cached. The fetch
     * repeats only while video_dpi or pic_dpi is still null.
     */
    private String video_dpi = null;
    private String pic_dpi = null;
    private String video_delay = null;
    private String pic_delay = null;

    private static int flag = 0;
    static int initFlag = 0;
    /**
     * Number of 3 s traffic samples in a row at or below 1 Kb/s. The third one triggers a stream
     * refresh and resets it to 0.
     */
    private static int speedTime = 0;
    /**
     * Mode shared by both handlers and the click code. The mode buttons set 0 and 1,
     * MAIN_VIEW_MODE_CHANGE also handles 3 to 6, and every stream (re)start forces 1.
     */
    public static int Camera_Mode = 1;

    /**
     * WORK_CHECK_HEART_BEAT re-polls only while this is true. init and a successful camera
     * connection set it to true.
     */
    public static boolean isAppAlive = true;
    /**
     * Begins as the device's total received kilobytes when the class loads.
     * WORK_GET_CAMERA_BATTERY uses it as the previous sample and stores the new total back after
     * each poll.
     */
    public static int lastDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
    /**
     * Written by the worker thread, the click threads and the dialogs. The main handler's blink
     * loop reads it to decide whether to keep blinking.
     */
    public static boolean Camera_isRecording; // 摄像头状态改变标志位
    /**
     * Set by onStop, unless the page is leaving for settings or the album, and by a successful
     * connect. While true, onResume re-checks the Wi-Fi link and reconnects when needed.
     */
    private static boolean isPause = false;
    /**
     * Number of WIFI_CONNETCT_SUCCESS probes in a row that found no camera. The fifth such failure
     * stops all worker messages.
     */
    private static int unconnecttime = 0; //相机service未连接成功时，记录尝试连接次数
    /**
     * Set just before moving to settings or the album, so that onStop keeps the camera's network
     * configuration. onResume clears it.
     */
    static boolean isNotDiscount = false;
    public static int exitTime;

    /**
     * What codes handled by MainHandler. The StateTag codes go to WorkerHandler instead.
     */
    private static final int MAIN_SHOW_WAITING = 0x10001;
    private static final int MAIN_DISMISS_WAITING = 0x10002;
    private static final int MAIN_SHOW_FAKE_IMAGE = 0x10003;
    private static final int MAIN_DISMISS_FAKE_IMAGE = 0x10004;
    private static final int MAIN_SHOW_CAMERA_INFO = 0x10005;
    private static final int MAIN_SHOW_CAMERA_DPI_INFO = 0x10006;
    private static final int MAIN_SHOW_BATTERY_INFO = 0x10007;
    private static final int MAIN_SHOW_WIFI_SPEED = 0x10008;
    private static final int MAIN_FADE_OUT_INFO = 0x10009;
    private static final int MAIN_VIEW_MODE_CHANGE = 0x10010;
    private static final int MAIN_LAND_SHOW_TITLE = 0x10011;
    private static final int MAIN_LAND_HIDE_TITLE = 0x10012;
    private static final int MAIN_REFLASH_ALBUM_PREVIEW = 0x10013;
    private static final int MAIN_SHOW_IVCHANGEVIEW = 0x10014;
    private static final int MAIN_DISMISS_IVCHANGEVIEW = 0x10015;

    /**
     * Media file names from ListPhoneFileToArray, refreshed on the worker thread by
     * WORK_CHECK_PHONE_ALBUM.
     */
    private ArrayList<String> phoneAlbumList;
    private static boolean isExit = false;
    /**
     * Activity-level request object created in init; the record button's click thread uses it,
     * while WorkerHandler keeps its own.
     */
    OreCameraRequest cameraRequest;
    /**
     * Created in initViewData, or by MAIN_SHOW_WAITING when none exists yet. It is dismissed
     * through MAIN_DISMISS_WAITING or WORK_DIAMISS_DIALOG.
     */
    public MyLoadingDialog myLoadingDialog;

    public static int PREVIEW_STATE = -1;
    /**
     * Blink tick for the recording dot, re-posted every 1000 ms while the camera records.
     */
    private static final int VideoStatus = 0x10000;
    private static final int VideoSizeChanged = -1;

    /**
     * True until the first VIDEO_STATUS check, which starts recording if the camera is idle at
     * that moment.
     */
    private boolean isFirst = true;

    /**
     * Camera name passed to cameraSwitchTo on networks matching ore_ssid5 or ore_ssid7. The
     * change-view button cycles it front, rear, mid, and getRtspUrl seeds it from the camera id
     * the camera reports.
     */
    public static String Behind = "front";

    /**
     * Loads the player's native libraries before anything uses the player, then builds the
     * handlers and receivers in init. The stream address is resolved here only when Wi-Fi is
     * already up; otherwise NetworkReceiver calls connRtsp once a link appears. The back-camera
     * probe runs 500 ms later on the worker thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLibrary();
        init();
        if (JwdWifiManager.getInstance().isWifiConnect()) {
            connRtsp();
        }
        workHandler.sendEmptyMessageDelayed(StateTag.IS_BACK_CAMARE_EXIST, 500);
    }

    /**
     * Restarts the worker jobs that onStop removed: the version and DPI read, the battery and
     * traffic poll, and the video heartbeat. After a stop (isPause), the page shows the waiting
     * dialog. It then either reconnects on a new thread, because connectWifi scans and sleeps, or,
     * when the SSID already matches a camera, re-runs the connect-success flow after 1.5 s.
     */
    @Override
    protected void onResume() {
        super.onResume();
        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_VERSION);
        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_BATTERY);
        workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_HEARTBEAT, 500);
        isNotDiscount = false;
        if (isPause) {
            mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
            if (JwdWifiManager.getInstance().isWifiConnect()) {
                String connectWifiSsid = JwdWifiManager.getInstance().getConnectWifiSsid();
                // The camera counts as reachable only if the SSID contains one of the nine
                // ore_ssid names. Any other network means connectWifi must pick a camera network
                // again.
                if (!connectWifiSsid.contains(StateTag.ore_ssid) && !connectWifiSsid.contains(StateTag.ore_ssid2)
                        && !connectWifiSsid.contains(StateTag.ore_ssid3) && !connectWifiSsid.contains(StateTag.ore_ssid4)
                        && !connectWifiSsid.contains(StateTag.ore_ssid5) && !connectWifiSsid.contains(StateTag.ore_ssid6)
                        && !connectWifiSsid.contains(StateTag.ore_ssid8) && !connectWifiSsid.contains(StateTag.ore_ssid7)
                        && !connectWifiSsid.contains(StateTag.ore_ssid9)) {
                    Logger.i("TAG", "------重新连接1---ssid" + ssid);
                    new Thread(this::connectWifi).start();
                } else {
                    workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                    Logger.i("TAG", "------WIFI_CONNECT_SUCCESS---ssid" + ssid);
                }
            } else {
                new Thread(this::connectWifi).start();
            }
        }
    }

    /**
     * Stops the battery and traffic poll, the receive watchdog and the heartbeat, so the worker
     * sends no camera traffic while the page is hidden. When leaving for settings or the album,
     * isNotDiscount is true and the network is left alone. Otherwise the network id saved in
     * preferences is removed from the Wi-Fi configuration, and isPause makes onResume reconnect.
     */
    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
        workHandler.removeMessages(StateTag.WORK_GET_CAMERA_BATTERY);
        workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
        workHandler.removeMessages(StateTag.VIDEO_HEARTBEAT);
        if (isNotDiscount) {
            return;
        }
        isPause = true;
        int networkID = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1);
        JwdWifiManager.getInstance().removeNetWork(networkID);
        JwdWifiManager.getInstance().saveConfiguration();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases the player first, then unregisters both receivers registered in initReceiver, then
     * quits the worker looper. After the looper quits, messages sent to workHandler are no longer
     * delivered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        unregisterReceiver();
        wThread.quit();
    }

    /**
     * Portrait shows the full control set; landscape hides it for full-screen playback. Both
     * branches record the orientation in log_orientation. In landscape the control bar appears
     * through MAIN_LAND_SHOW_TITLE, which hides it again after 5 s; super is called last.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.e(TAG, "竖屏");
            binding.ijkPlayer.setOrient(true);
            binding.rlControler.setVisibility(View.VISIBLE);
            binding.ivLogo.setVisibility(View.VISIBLE);
            binding.vBorder.setVisibility(View.VISIBLE);
            binding.rlInfo.setVisibility(View.VISIBLE);
            binding.tvVideoTime.setVisibility(View.VISIBLE);
            binding.llVideo.setVisibility(View.VISIBLE);
            binding.llPhoto.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.VISIBLE);
            binding.rlControlerLand.setVisibility(View.INVISIBLE);
            binding.llAlbumPreview.setVisibility(View.VISIBLE);
            log_orientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e(TAG, "横屏");
            binding.ijkPlayer.setOrient(false);
            binding.rlControler.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.GONE);
            binding.vBorder.setVisibility(View.GONE);
            binding.rlInfo.setVisibility(View.GONE);
            binding.tvVideoTime.setVisibility(View.GONE);
            binding.llVideo.setVisibility(View.GONE);
            binding.llPhoto.setVisibility(View.GONE);
            binding.llSetting.setVisibility(View.GONE);
            binding.rlControlerLand.setVisibility(View.GONE);
            binding.llAlbumPreview.setVisibility(View.VISIBLE);
            mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
            log_orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back in landscape only returns to portrait and shows the full-screen button again. Back in
     * portrait asks for confirmation through exit. Both paths return false without passing the key
     * to super; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.e(TAG, "onKeyDown: =====" + keyCode);
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // 当视频全屏显示时，监听后退键事件,退出屏全屏显示
            if (isScreenChange()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.btnAllscreen.setVisibility(View.VISIBLE);
                return false;
            }
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Pauses the 60 s auto-return to video mode while a finger is down or moving, and restarts the
     * full 60 s when it lifts. Returning true consumes these three actions; any other action
     * returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (workHandler != null) {
                workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (workHandler != null) {
                workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60000);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (workHandler != null) {
                workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Order matters here. mContext must be set before initData reads preferences with it, and
     * initHandler must create workHandler before the first message is sent. The worker then runs
     * the UI-mode check from initHandler, the firmware read and the album scan at once, with the
     * heartbeat at 500 ms and the language message at 1 s.
     */
    private void init() {
        isAppAlive = true;
        _instance = this;
        mContext = JwdPreviewActivity.this;
        deviceFileList = new ArrayList<>();
        initPermission();
        initData();
        initHandler();
        workHandler.sendEmptyMessage(StateTag.WORK_CHANGE_VERSION);
        workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_HEARTBEAT, 500);
        workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_LANGUAGE, 1000);
        cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        initReceiver();
        isAppAlive = true;
        workHandler.sendEmptyMessage(StateTag.WORK_CHECK_PHONE_ALBUM);
    }

    /**
     * Loads the saved camera SSID that IS_WIFI_CONNECT compares against, then restores the
     * brightness slider.
     */
    private void initData() {
        ssid = (String) SharedPreferencesUtils.getParam(mContext, "networkSSID", "");
        initSharedPreferences();
    }

    /**
     * Restores the slider from the "Brightness" preference, which defaults to 0. Any exception is
     * logged and the slider keeps its current value.
     */
    private void initSharedPreferences() {
        try {
            binding.sbPlayerBrightness.setProgress(MyApplication.getSP().getInt("Brightness", 0));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "initSharedPreferences() error");
        }
    }

    //切换横竖屏
    private void switchOrientation() {
        // Sets the initial view state for the orientation the activity starts in. Unlike
        // onConfigurationChanged, the landscape branch here makes the land controls visible and
        // leaves rlInfo and the mode and setting rows unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e(TAG, "横屏");
            binding.rlControler.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.GONE);
            binding.vBorder.setVisibility(View.GONE);
            binding.tvVideoTime.setVisibility(View.GONE);
            binding.rlControlerLand.setVisibility(View.VISIBLE);
            log_orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            Logger.e(TAG, "竖屏");
            binding.rlControler.setVisibility(View.VISIBLE);
            binding.ivLogo.setVisibility(View.VISIBLE);
            binding.vBorder.setVisibility(View.VISIBLE);
            binding.rlInfo.setVisibility(View.VISIBLE);
            binding.tvVideoTime.setVisibility(View.VISIBLE);
            binding.rlControlerLand.setVisibility(View.GONE);
            log_orientation = Configuration.ORIENTATION_PORTRAIT;
        }

    }

    /**
     * True in landscape, which this page treats as full-screen playback.
     */
    private boolean isScreenChange() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected ActivityJwdPreviewBinding getViewBinding() {
        return ActivityJwdPreviewBinding.inflate(getLayoutInflater());
    }

    /**
     * Wires every clickable view to onClick and the brightness slider to the window brightness.
     * Inset listeners move the logo and the land controls clear of the system bars and the display
     * cutout. The loading dialog is shown at once and stays up until a MAIN_DISMISS_WAITING
     * arrives.
     */
    @Override
    protected void initViewData() {
        switchOrientation();
        binding.ijkPlayer.setVideoSizeChangeCompleted(new IVideoSizeChangeCompleted() {
            @Override
            public void onChangeCompleted() {
            }
        });
        binding.btnAllscreen.setOnClickListener(this);
        binding.ivBackBtn.setOnClickListener(this);
        binding.ivPower.setOnClickListener(this);
        binding.ivSettingMode.setOnClickListener(this);
        binding.ivSettingModeLand.setOnClickListener(this);
        binding.ivStartStop.setOnClickListener(this);
        binding.ivStartStopLand.setOnClickListener(this);
        binding.ivStartRecord.setOnClickListener(this);
        binding.ivVideoMode.setOnClickListener(this);
        binding.ivPhotoMode.setOnClickListener(this);
        binding.ivVideoLeapMode.setOnClickListener(this);
        binding.ivPhotoLeapMode.setOnClickListener(this);
        binding.ivVideoModeLand.setOnClickListener(this);
        binding.ivPhotoModeLand.setOnClickListener(this);
        binding.ivVideoLeapModeLand.setOnClickListener(this);
        binding.ivPhotoLeapModeLand.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.llVideo.setOnClickListener(this);
        binding.llPhoto.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
        binding.ivSettingBtn.setOnClickListener(this);
        binding.ivChangeView.setOnClickListener(this);
        binding.ivVideoPlayBack.setOnClickListener(this);
        binding.ivPhotoPlayBack.setOnClickListener(this);
        binding.sbPlayerBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress reported, saved on every change so onStopTrackingTouch can store it.
            // It stays -1 if a touch ends without any change.
            private int progress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = progress;
                if (fromUser) {
                    doBrightnessTouch(progress);
                } else {
                    justDoBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                // Persists the brightness only when a drag ends, not on every step.
                MyApplication.setAppBrightnessValue(progress);
            }
        });
        if (myLoadingDialog == null) {
            myLoadingDialog = MyLoadingDialog.createDialog(this);
        }
        myLoadingDialog.show();
        // 为刘海和系统栏留出边距
        ViewCompat.setOnApplyWindowInsetsListener(binding.ivLogo, (view, insetsCompat) -> {
            Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The logo takes the left, top and right insets; its bottom margin is forced to 0.
            params.setMargins(insets.left, insets.top, insets.right, 0);
            view.setLayoutParams(params);
            // Returning CONSUMED stops these insets from being passed on to the view's children.
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.setOnApplyWindowInsetsListener(binding.rlControlerLand, (view, insetsCompat) -> {
            Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // The land control bar only needs to clear the top and right edges.
            params.setMargins(0, insets.top, insets.right, 0);
            view.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });
        // A tap on the player area in landscape shows the hidden control bar again.
        // MAIN_LAND_SHOW_TITLE then hides it after 5 s.
        binding.flParent.setOnClickListener(view -> {
            if (log_orientation == Configuration.ORIENTATION_LANDSCAPE
                    && binding.rlControlerLand.getVisibility() != View.VISIBLE) {
                mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
            }
        });
    }

    /**
     * Maps progress to window brightness, clamped to 0.01..1. Progress 50 gives 0.5 and shows the
     * brightness text with 50. Progress 4 gives 0.04, which is below 0.05 and becomes -1, the
     * value that defers to the system brightness, so the overlay shows the system-default text.
     * Progress above 100 still gives 1.0.
     */
    private void doBrightnessTouch(int progress) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Math.min(Math.max(progress * 0.01f, 0.01f), 1.0f);
        // 亮度过低时使用系统默认亮度
        if (lp.screenBrightness < 0.05f) {
            lp.screenBrightness = -1.0f;
        }
        getWindow().setAttributes(lp);
        if (lp.screenBrightness == -1.0f) {
            showInfo(getString(R.string.system_default), 1000);
        } else {
            showInfo(getString(R.string.brightness) + "\u00a0" + Math.round(lp.screenBrightness * 100.0f), 1000);
        }
    }

    /**
     * Same mapping as doBrightnessTouch but without the overlay text, for changes not made by the
     * user.
     */
    private void justDoBrightness(int progress) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Math.min(Math.max(progress * 0.01f, 0.01f), 1.0f);
        if (lp.screenBrightness < 0.05f) {
            lp.screenBrightness = -1.0f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * A static class holding the activity through a WeakReference, so a message still queued
     * cannot keep a finished page alive. Every message is dropped once the activity is gone or
     * finishing. Views are only touched after that check.
     */
    private static class MainHandler extends Handler {
        private WeakReference<JwdPreviewActivity> mOwner;
        private boolean logBo = true;

        public MainHandler(JwdPreviewActivity activity) {
            mOwner = new WeakReference<JwdPreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JwdPreviewActivity activity = mOwner.get();
            if (activity == null || activity.isFinishing()) {
                Logger.e(TAG, "handleMessage: 界面销毁");
                return;
            }
            switch (msg.what) {
                case VideoSizeChanged:
                    break;
                case 1002:
                    Bundle data = msg.getData();
                    data.getInt("w");
                    data.getInt("h");
                    Logger.e(TAG, "handleMessage: 预览成功");
                    break;
                // Each tick flips count between 0 and 1, shows or hides the red dot, and schedules
                // the next tick in 1 s. Once Camera_isRecording is false no tick is re-posted, and
                // the dot stays as the last tick left it.
                case VideoStatus:
                    // 录像中时红点闪烁
                    if (Camera_isRecording) {
                        if (activity.count == 0) {
                            activity.count = 1;
                            activity.binding.ivRecordStatus.setVisibility(View.VISIBLE);
                        } else {
                            activity.count = 0;
                            activity.binding.ivRecordStatus.setVisibility(View.GONE);
                        }
                        activity.mainHandler.removeMessages(VideoStatus);
                        activity.mainHandler.sendEmptyMessageDelayed(VideoStatus, 1000);
                    }
                    break;
                // msg.obj must be the map from WORK_SOCKET_BACK_INFO, with Integer values under
                // "2020" and "1013"; an absent key fails the unboxing cast. A "2020" value other
                // than -1 is reduced by one and shown in red as mm:ss: 75 gives 74, printed
                // "01:14". A value of -1 clears the timer and, in modes 1 and 3, shows the start
                // hint. A "1013" value other than -1 then replaces the text in white.
                case MAIN_SHOW_CAMERA_INFO:
                    HashMap<String, Object> receivesToTarget = (HashMap<String, Object>) msg.obj;
                    Logger.i("TAG", "----MAIN_SHOW_CAMERA_INFO---" + receivesToTarget.get("2020"));
                    int delay = (Integer) receivesToTarget.get("2020");
                    if (delay != -1) {
                        delay = Integer.parseInt(String.valueOf(receivesToTarget.get("2020"))) - 1;
                        logBo = !logBo;
                        String minute = delay / 60 + ":";
                        if (delay / 60 < 10) {
                            minute = "0" + minute;
                        }
                        String second = delay % 60 + "";
                        if (delay % 60 < 10) {
                            second = "0" + second;
                        }
                        second = minute + second;

                        activity.binding.tvVideoTime.setTextColor(Color.RED);
                        activity.binding.tvVideoTimeLand.setTextColor(Color.RED);
                        activity.binding.tvVideoTime.setText(second);
                        activity.binding.tvVideoTimeLand.setText(second);
                        activity.binding.tvStart.setVisibility(View.GONE);
                    } else {
                        activity.binding.tvVideoTime.setText("");
                        activity.binding.tvVideoTimeLand.setText("");
                        if (JwdPreviewActivity.Camera_Mode == 1 || JwdPreviewActivity.Camera_Mode == 3) {
                            activity.binding.tvStart.setVisibility(View.VISIBLE);
                        }
                    }
                    if ((Integer) receivesToTarget.get("1013") != -1) {
                        activity.binding.tvVideoTime.setTextColor(Color.WHITE);
                        activity.binding.tvVideoTimeLand.setTextColor(Color.WHITE);
                        activity.binding.tvVideoTime.setText(receivesToTarget.get("1013") + "");
                        activity.binding.tvVideoTimeLand.setText(receivesToTarget.get("1013") + "");
                    }
                    break;
                // Creates the dialog if none exists yet, so the message always has one to show.
                case MAIN_SHOW_WAITING:
                    if (activity.myLoadingDialog == null) {
                        activity.myLoadingDialog = MyLoadingDialog.createDialog(activity);
                    }
                    activity.myLoadingDialog.show();
                    break;
                case MAIN_DISMISS_WAITING:
                    if (activity.myLoadingDialog != null) {
                        activity.myLoadingDialog.dismiss();
                    }
                    break;
                // Hides the player behind the ivFake image; MAIN_DISMISS_FAKE_IMAGE reverses both.
                case MAIN_SHOW_FAKE_IMAGE:
                    activity.binding.ijkPlayer.setVisibility(View.INVISIBLE);
                    activity.binding.ivFake.setVisibility(View.VISIBLE);
                    break;
                case MAIN_DISMISS_FAKE_IMAGE:
                    activity.binding.ijkPlayer.setVisibility(View.VISIBLE);
                    activity.binding.ivFake.setVisibility(View.INVISIBLE);
                    break;
                // For text containing "fps", keeps everything up to and including the first "P":
                // "1080P30fps" becomes "1080P". Null or non-matching text leaves the labels
                // unchanged. Text with "fps" but no "P" clears them, because indexOf gives -1 and
                // the substring is empty.
                case MAIN_SHOW_CAMERA_DPI_INFO:
                    String dpi = (String) msg.obj;
                    if (null != dpi && dpi.contains("fps")) {
                        dpi = dpi.substring(0, dpi.indexOf("P") + 1);
                        activity.binding.tvInfo.setText(dpi);
                        activity.binding.tvInfoLand.setText(dpi);
                    }
                    break;
                // Levels 0 to 4 pick battery_4 down to battery_0, and 5 picks the charging icon.
                // Any other arg1 leaves both icons as they are.
                case MAIN_SHOW_BATTERY_INFO:
                    int level = msg.arg1;
                    if (level == 0) {
                        activity.binding.ivBatteryInfo.setImageResource(R.drawable.battery_4);
                        activity.binding.ivBatteryInfoLand.setImageResource(R.drawable.battery_4);
                    } else if (level == 1) {
                        activity.binding.ivBatteryInfo.setImageResource(R.drawable.battery_3);
                        activity.binding.ivBatteryInfoLand.setImageResource(R.drawable.battery_3);
                    } else if (level == 2) {
                        activity.binding.ivBatteryInfo.setImageResource(R.drawable.battery_2);
                        activity.binding.ivBatteryInfoLand.setImageResource(R.drawable.battery_2);
                    } else if (level == 3) {
                        activity.binding.ivBatteryInfo.setImageResource(R.drawable.battery_1);
                        activity.binding.ivBatteryInfoLand.setImageResource(R.drawable.battery_1);
                    } else if (level == 4) {
                        activity.binding.ivBatteryInfo.setImageResource(R.drawable.battery_0);
                        activity.binding.ivBatteryInfoLand.setImageResource(R.drawable.battery_0);
                    } else if (level == 5) {
                        activity.binding.ivBatteryInfo.setImageResource(R.drawable.charge_on);
                        activity.binding.ivBatteryInfoLand.setImageResource(R.drawable.charge_on);
                    }
                    break;
                case MAIN_SHOW_WIFI_SPEED:
                    activity.binding.tvWifiSpeed.setText((String) msg.obj);
                    activity.binding.tvWifiSpeedLand.setText((String) msg.obj);
                    break;
                case MAIN_FADE_OUT_INFO:
                    activity.fadeOutInfo();
                    break;
                // Resets every mode icon and the timer text to the unselected state, then
                // highlights the current Camera_Mode. Modes 5 and 6 only toggle keep-screen-on and
                // the fake image. Every mode, unknown ones included, ends by asking the worker for
                // the matching resolution text.
                case MAIN_VIEW_MODE_CHANGE:
                    Logger.i(TAG, "change mode view : " + Camera_Mode);
                    activity.binding.ivVideoMode.setImageResource(R.drawable.icon_video);
                    activity.binding.ivVideoModeLand.setImageResource(R.drawable.icon_video);
                    activity.binding.ivPhotoMode.setImageResource(R.drawable.icon_camera);
                    activity.binding.ivPhotoModeLand.setImageResource(R.drawable.icon_camera);
                    activity.binding.ivVideoLeapMode.setImageResource(R.drawable.hi_time_video_mode);
                    activity.binding.ivVideoLeapModeLand.setImageResource(R.drawable.hi_time_video_mode);
                    activity.binding.ivPhotoLeapMode.setImageResource(R.drawable.hi_time_pic_mode);
                    activity.binding.ivPhotoLeapModeLand.setImageResource(R.drawable.hi_time_pic_mode);
                    activity.binding.tvVideoTime.setText("");
                    activity.binding.tvVideoTimeLand.setText("");
                    switch (Camera_Mode) {
                        // Mode 0 swaps the record button for the shutter button. On ore_ssid4
                        // networks the shutter stays hidden, matching the photo-mode click
                        // handler.
                        case 0:
                            activity.binding.ivStartRecord.setVisibility(View.GONE);
                            activity.binding.ivVideoMode.setImageResource(R.drawable.icon_video);
                            activity.binding.ivStartStop.setVisibility(View.VISIBLE);
                            if (StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                                activity.binding.ivStartStop.setVisibility(View.GONE);
                            } else {
                                activity.binding.ivStartStop.setVisibility(View.VISIBLE);
                            }
                            activity.binding.ivPhotoMode.setImageResource(R.drawable.icon_camera_seleted);
                            activity.binding.ivPhotoModeLand.setImageResource(R.drawable.icon_camera_seleted);
                            activity.binding.ivStartStop.setBackgroundResource(R.drawable.icon_start_record);
                            activity.binding.tvStart.setVisibility(View.GONE);
                            activity.binding.llPhoto.setBackgroundResource(R.color.light_blue);
                            activity.binding.llVideo.setBackgroundColor(Color.WHITE);

                            activity.binding.tvRecordding.setTextColor(Color.BLACK);
                            activity.binding.tvPicture.setTextColor(Color.WHITE);
                            // Only mode 0 closes the waiting dialog here; the other modes rely on
                            // the stream-start cases to close it.
                            activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                            break;
                        case 1:
                            activity.binding.ivStartRecord.setVisibility(View.VISIBLE);
                            activity.binding.ivStartStop.setVisibility(View.GONE);
                            activity.binding.ivVideoMode.setImageResource(R.drawable.icon_video_seleted);
                            activity.binding.ivPhotoMode.setImageResource(R.drawable.icon_camera);
                            activity.binding.ivVideoModeLand.setImageResource(R.drawable.icon_video_seleted);
                            activity.binding.tvStart.setVisibility(View.VISIBLE);
                            activity.binding.llPhoto.setBackgroundColor(Color.WHITE);
                            activity.binding.llVideo.setBackgroundResource(R.color.light_green);
                            activity.binding.tvPicture.setTextColor(Color.BLACK);
                            activity.binding.tvRecordding.setTextColor(Color.WHITE);
                            break;
                        case 3:
                            activity.binding.ivVideoLeapMode.setImageResource(R.drawable.hi_time_video_mode_on);
                            activity.binding.ivVideoLeapModeLand.setImageResource(R.drawable.hi_time_video_mode_on);
                            activity.binding.tvStart.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            activity.binding.ivPhotoLeapMode.setImageResource(R.drawable.hi_time_pic_mode_on);
                            activity.binding.ivPhotoLeapModeLand.setImageResource(R.drawable.hi_time_pic_mode_on);
                            activity.binding.ivStartStop.setBackgroundResource(R.drawable.icon_start_record);
                            activity.binding.tvStart.setVisibility(View.GONE);
                            activity.binding.ivStartStopLand.setBackgroundResource(R.drawable.photo_start_h);
                            break;
                        case 5:
                            activity.binding.ijkPlayer.setKeepScreenOn(true);
                            sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                            break;
                        case 6:
                            activity.binding.ijkPlayer.setKeepScreenOn(false);
                            sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                            break;
                        default:
                            break;
                    }
                    // workHandler is static, so this static nested class can reach it directly.
                    workHandler.sendEmptyMessage(StateTag.WORK_GET_DPI_INFO_AND_SHOW);
                    break;
                // Ignored in portrait. Each show restarts the 5 s hide timer, so repeated taps
                // keep the bar up.
                case MAIN_LAND_SHOW_TITLE:
                    if (log_orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.binding.rlControlerLand.setVisibility(View.VISIBLE);
                        removeMessages(MAIN_LAND_HIDE_TITLE);
                        sendEmptyMessageDelayed(MAIN_LAND_HIDE_TITLE, 5000);
                    }
                    break;
                case MAIN_LAND_HIDE_TITLE:
                    activity.binding.rlControlerLand.setVisibility(View.INVISIBLE);
                    break;
                case MAIN_REFLASH_ALBUM_PREVIEW:
                    try {
                        int num = activity.phoneAlbumList.size();
                        if (num > 0 && num >= 4) {
                            for (int i = 1; i <= 4; i++) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // StateTag.haveBackCamera decides whether WORK_REFRESH_PLAY_RTSP_MRL updates the
                // camera label after a switch.
                case MAIN_SHOW_IVCHANGEVIEW:
                    activity.binding.ivChangeView.setVisibility(View.VISIBLE);
                    activity.binding.tvCameraId.setText(activity.getString(R.string.camera_front));
                    StateTag.haveBackCamera = true;
                    break;
                case MAIN_DISMISS_IVCHANGEVIEW:
                    activity.binding.ivChangeView.setVisibility(View.GONE);
                    StateTag.haveBackCamera = false;
                    break;
                default:
                    break;
            }
        }
    }

    // 异步处理类
    private class WorkerHandler extends Handler {

        /**
         * Bound to the HandlerThread's looper, so each camera request below blocks only the worker
         * thread, and cases run one at a time in queue order. As an inner class it also reads the
         * outer binding, mainHandler, _instance and isFirst directly. Its own OreCameraRequest is
         * separate from the activity's cameraRequest field.
         */
        private WeakReference<JwdPreviewActivity> mOwner;
        /**
         * Polls in a row that found no heartbeat; the first poll that sees one resets it to 0.
         */
        private int mBeatLog = 0;
        private OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());

        public WorkerHandler(Looper looper, JwdPreviewActivity activity) {
            super(looper);
            mOwner = new WeakReference<JwdPreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final JwdPreviewActivity activity = mOwner.get();
            if (activity == null || activity.isFinishing()) {
                Logger.e(TAG, "handleMessage: 界面销毁");
                return;
            }
            switch (msg.what) {
                // 切换拍照/录像模式
                case StateTag.WORK_CHANGE_CAMERA_MODE:
                    // arg1 1 selects video mode and cancels the auto-return. arg1 0 selects photo
                    // mode and arms the 60 s return to video. Any other arg1 does nothing.
                    Logger.e(TAG, "handleMessage: ===============" + msg.arg1);
                    if (msg.arg1 == 1) {
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);

                        Camera_Mode = 1;
                        activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    } else if (msg.arg1 == 0) {
                        Camera_Mode = 0;
                        activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                        if (workHandler != null) {
                            // 1分钟后自动切换为录像模式
                            workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60 * 1000);
                        }
                    }
                    break;
                // Starts playing the current StateTag.ORE_RTSP_PATH. Pending copies of this
                // message are dropped first, so several triggers within their delays give one
                // restart. It also arms the receive watchdog, forces mode 1, closes the waiting
                // dialog and uncovers the player after 10 s.
                case StateTag.WORK_CHANGE_LIB_PLAY_MRL:
                    workHandler.removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    Logger.e(TAG, "handleMessage: 播放地址 " + StateTag.ORE_RTSP_PATH);
                    playVideo(StateTag.ORE_RTSP_PATH);
                    activity.mainHandler.sendEmptyMessageDelayed(MAIN_DISMISS_FAKE_IMAGE, 10000);
                    Camera_Mode = 1;
                    activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    break;
                // Re-arms a 5 s WORK_NO_RECEIVE timer. Each socket report does the same, so the
                // timer fires only after 5 s without one.
                case StateTag.WORK_SOCKET_CONNET_CAM:
                    workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_NO_RECEIVE, 5000);
                    break;
                // A status report from the camera socket. It re-arms the 5 s watchdog, then reads
                // the integer under "3020". 8 marks the camera as recording. 9 marks it idle and
                // restarts the stream after 300 ms, replacing any restart already queued. The same
                // map then goes to the main thread for the timer display.
                case StateTag.WORK_SOCKET_BACK_INFO: {
                    Logger.i("TAG", "receivesToTarget");
                    workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_NO_RECEIVE, 5000);
                    HashMap<String, Object> receivesToTarget = (HashMap<String, Object>) msg.obj;
                    int statu = (int) receivesToTarget.get("3020");
                    Logger.i("-TAG-", "----------statu----------" + statu);
                    if (statu == 9) {
                        Message message = Message.obtain();
                        message.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                        message.arg1 = 1;
                        this.removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                        Logger.i("-TAG-", "------WORK_SOCKET_BACK_INFO-------WORK_CHANGE_LIB_PLAY_MRL");
                        this.sendMessageDelayed(message, 300);
                    }
                    if (statu == 8) {
                        Camera_isRecording = true;
                    } else if (statu == 9) {
                        Logger.i("MANA", "①1");
                        Camera_isRecording = false;
                    }
                    Logger.i("TAG", "---有没有来更新---");
                    Message.obtain(activity.mainHandler, MAIN_SHOW_CAMERA_INFO, -1, -1, msg.obj).sendToTarget();
                    break;
                }
                // 拍摄
                case StateTag.WORK_TAKE_PICTURE: {
                    // Return codes other than 0, -22 and -11 show nothing.
                    int TakePic = cameraRequest.takePicture();
                    if (TakePic == 0) {
                        Logger.e(TAG, "handleMessage: sd卡存在,拍照成功");
                    } else if (TakePic == -22) {
                        // 未插入SD卡
                        Toast.makeText(activity, activity.getString(R.string.nosd), Toast.LENGTH_SHORT).show();
                    } else if (TakePic == -11) {
                        // SD卡已满
                        Toast.makeText(activity, activity.getString(R.string.SDfull), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // msg.obj names the setting to read; initHandler sends "Camera.Menu.UIMode". If
                // the camera reports "PLAYBACK", it is told to leave that state.
                case StateTag.WORK_GET_CAMERA_STATE: {
                    String value = cameraRequest.getTargetSettingValue("" + msg.obj);
                    Logger.e(TAG, "value == " + value);
                    if ("PLAYBACK".equals(value) && cameraRequest.exitPlayback()) {
                        Logger.e("Rowan", "exitPlayback");
                    }
                    break;
                }
                // Only forwards to the DPI case; the try block guards the send.
                case StateTag.WORK_GET_CAMERA_VERSION:
                    try {
                        sendEmptyMessage(StateTag.WORK_GET_DPI_INFO_AND_SHOW);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "case StateTag.WORK_GET_CAMERA_VERSION  --  Error");
                    }
                    break;
                // Re-posts itself every 3 s. The re-post sits after both try blocks, so an
                // exception in either does not stop the loop. The first block measures download
                // speed from the device's total received bytes; the second counts missed
                // heartbeats.
                case StateTag.WORK_GET_CAMERA_BATTERY:
                    if (activity.mainHandler == null) {
                        break;
                    }
                    //WIFI速度
                    try {
                        // The rate is (now - previous) / 3 because samples are 3 s apart: 10600 KB
                        // now and 10000 KB before gives 200 Kb/s. A negative result, or one above
                        // 2500, is replaced by 200.
                        int currentSize = (int) (TrafficStats.getTotalRxBytes() / 1024);    //单位为Kb
                        lastDataSizeLog = (currentSize - lastDataSizeLog) / 3;

                        if (lastDataSizeLog < 0 || lastDataSizeLog > 2500) {
                            lastDataSizeLog = 200;
                        }
                        // A rate of 1 or less on three polls in a row, about 9 s, shows the
                        // waiting dialog and replays the stream.
                        if (lastDataSizeLog <= 1) {
                            speedTime++;
                            if (speedTime == 3) {
                                activity.mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                                speedTime = 0;
                            }
                        } else {
                            speedTime = 0;
                        }
                        Message message = Message.obtain();
                        message.what = MAIN_SHOW_WIFI_SPEED;
                        message.obj = lastDataSizeLog + "Kb/s";
                        activity.mainHandler.sendMessage(message);
                        // Stores the raw total back, so the next poll has a previous sample; the
                        // variable holds the rate only between these lines.
                        lastDataSizeLog = currentSize;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "case StateTag.WORK_GET_CAMERA_BATTERY -- wifi speed --  Error");
                    }
                    //心跳计数
                    try {
                        // Three or more misses in a row send WORK_SOCKET_DISCONNECT. mBeatLog is
                        // not reset there, so each further miss sends another one until a
                        // heartbeat returns.
                        if (!cameraRequest.isHeartBeating()) {
                            mBeatLog++;
                        } else {
                            mBeatLog = 0;
                            StateTag.DISCONNECT_COUNT = 0;
                        }
                        if (mBeatLog >= 3) {
                            sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // removeMessages first keeps a single copy of this poll in the queue, even
                    // when onResume or a connect also sent one.
                    removeMessages(StateTag.WORK_GET_CAMERA_BATTERY);
                    sendEmptyMessageDelayed(StateTag.WORK_GET_CAMERA_BATTERY, 3000);
                    break;
                // The resolutions are fetched only while video_dpi or pic_dpi is null, then
                // reused. Mode 1 shows the video value and mode 0 the picture value. Other modes
                // send an empty string, which the main handler ignores.
                case StateTag.WORK_GET_DPI_INFO_AND_SHOW:
                    try {
                        if (activity.video_dpi == null || activity.pic_dpi == null) {
                            activity.video_dpi = cameraRequest.getTargetSettingValue("Camera.Menu.VideoRes");
                            activity.pic_dpi = cameraRequest.getTargetSettingValue("Camera.Menu.ImageRes");
                        }
                        String dpi = "";
                        if (JwdPreviewActivity.Camera_Mode == 1) {
                            dpi = activity.video_dpi;
                        } else if (JwdPreviewActivity.Camera_Mode == 0) {
                            dpi = activity.pic_dpi;
                        }

                        Message message = Message.obtain();
                        message.what = MAIN_SHOW_CAMERA_DPI_INFO;
                        message.obj = dpi;
                        activity.mainHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Forwards to the stream-start case at once.
                case StateTag.WORK_ON_CREATE_CHECK: {
                    Message message = Message.obtain();
                    message.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                    message.arg1 = Camera_Mode;
                    sendMessage(message);
                    break;
                }
                case StateTag.WORK_SOCKET_DISCONNECT:
                    // StateTag.DISCONNECT_COUNT is shared and is reset by a successful heartbeat in
                    // 112, so only drop-outs in a row add up. The fourth call clears every pending worker
                    // message, which stops the 112 and 157 polling loops, and closes the page 3 s
                    // later through 145.
                    StateTag.DISCONNECT_COUNT++;
                    if (StateTag.DISCONNECT_COUNT > 3) {
                        StateTag.DISCONNECT_COUNT = 0;
                        Toast.makeText(JwdPreviewActivity.mContext, R.string.disconnect, Toast.LENGTH_SHORT).show();
                        workHandler.removeCallbacksAndMessages(null);
                        workHandler.sendEmptyMessageDelayed(StateTag.START_MAIN_ACTIVITY, 3000);
                    } else {
                        // In mode 0 a drop-out does not start a reconnect, though the count above
                        // still grows.
                        if (Camera_Mode == 0) {
                            return;
                        }
                        Logger.i("TAG", "-----Camera_Mode != StateTag.MODE_PHOTO重连socket-----");
                        workHandler.sendEmptyMessage(StateTag.WORK_WEAK_SOCKET_CONNET);
                    }
                    break;
                // Rescans the phone folder and notifies the main thread only when at least one
                // media file was found.
                case StateTag.WORK_CHECK_PHONE_ALBUM:
                    try {
                        activity.phoneAlbumList = activity.ListPhoneFileToArray();
                        if (activity.phoneAlbumList.size() > 0) {
                            activity.mainHandler.sendEmptyMessage(MAIN_REFLASH_ALBUM_PREVIEW);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case StateTag.WORK_CLOSE_ACTIVITY:
                    isExit = false;
                    break;
                // The album confirm dialog sets Camera_isRecording true before sending this, so
                // the first pass always asks the camera to stop and enter playback, then checks
                // again 2 s later. Once the flag is false, the album opens with LogMode 2 and this
                // page finishes. The video variant below does the same with LogMode 1.
                case StateTag.WORK_STOP_RECORD_IMAGE: {
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.ENTER_PLAYBACK);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_IMAGE, 2000);
                        return;
                    }
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    Intent intent = new Intent(mContext, OreFragmentAlbum.class);
                    intent.putExtra("LogMode", 2);
                    mContext.startActivity(intent);
                    activity.finish();
                    break;
                }
                case StateTag.WORK_STOP_RECORD_VEDIO: {
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.ENTER_PLAYBACK);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_VEDIO, 2000);
                        return;
                    }
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    Intent intent1 = new Intent(mContext, OreFragmentAlbum.class);
                    intent1.putExtra("LogMode", 1);
                    mContext.startActivity(intent1);
                    activity.finish();
                    break;
                }
                // Results 0 and 2 from setCameraRecordOrNot(0) count as stopped. Any other result
                // closes the dialog and shows the hint19 message.
                case StateTag.WORK_STOP_RECORD: {
                    int Stateout = cameraRequest.setCameraRecordOrNot(0);
                    Logger.i("-TAG-", "-----State-----" + Stateout);
                    if (Stateout == 0 || Stateout == 2) {
                        Logger.i("MANA", "③3");
                        Camera_isRecording = false;
                    } else {
                        activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Toast.makeText(mContext, activity.getString(R.string.hint19), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // 录像
                case StateTag.WORK_START_RECORD:
                    // If the camera already records, only the dialog closes. Otherwise -22 and -11
                    // show the card toasts, and any other result counts as started: the flag is
                    // set and the stream replays 1 s later, replacing any replay already queued.
                    if (cameraRequest.isRecording()) {
                        activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Logger.i("-TAG-", "--------------WORK_START_RECORD-------true");
                    } else {
                        Logger.i("-TAG-", "--------------WORK_START_RECORD-------false");
                        int Staterec = cameraRequest.setCameraRecordOrNot(1);
                        if (Staterec == -22) {
                            Toast.makeText(activity, activity.getString(R.string.nosd), Toast.LENGTH_SHORT).show();
                        } else if (Staterec == -11) {
                            Toast.makeText(activity, activity.getString(R.string.SDfull), Toast.LENGTH_SHORT).show();
                        } else {
                            Camera_isRecording = true;
                            Message message = Message.obtain();
                            message.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                            message.arg1 = 1;
                            this.removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                            Logger.i("-TAG-", "------WORK_SOCKET_BACK_INFO-------WORK_CHANGE_LIB_PLAY_MRL");
                            this.sendMessageDelayed(message, 1000);
                            activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        }
                    }
                    break;
                case StateTag.CLOSE_ACTIVITY:
                    activity.finish();
                    break;
                // Fires 60 s after photo mode was chosen, a picture was taken or a touch ended,
                // and switches back to video mode.
                case StateTag.WORK_AUTO_CHANGE:
                    Logger.i("TAG-", "-------WORK_AUTO_CHANGE------");
                    Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2).sendToTarget();
                    break;
                // Waits for a strong signal before reconnecting. wifi_level comes from
                // calculateSignalLevel with 4 levels, so it runs from 0 to 3 and only 3 passes;
                // weaker signals retry every 3 s. Then it restarts the stream and, 500 ms later,
                // the receive watchdog.
                case StateTag.WORK_WEAK_SOCKET_CONNET:
                    removeMessages(StateTag.WORK_WEAK_SOCKET_CONNET);
                    if (wifi_level <= 2) {
                        sendEmptyMessageDelayed(StateTag.WORK_WEAK_SOCKET_CONNET, 3000);
                        return;
                    }
                    Message.obtain(workHandler, StateTag.WORK_ON_CREATE_CHECK, Camera_Mode, -2).sendToTarget();
                    removeMessages(StateTag.WORK_NO_RECEIVE);
                    sendEmptyMessageDelayed(StateTag.WORK_SOCKET_CONNET_CAM, 500);
                    break;
                // While there is no heartbeat, it marks the camera disconnected, covers the player
                // and polls again after 1 s, as long as isAppAlive is true. Once a heartbeat is
                // seen, it shows the dialog, restarts the stream through createPlayer and marks
                // the camera connected; that branch does not re-post.
                case StateTag.WORK_CHECK_HEART_BEAT:
                    if (!cameraRequest.isHeartBeating()) {
                        if (isAppAlive) {
                            removeMessages(StateTag.WORK_CHECK_HEART_BEAT);
                            sendEmptyMessageDelayed(StateTag.WORK_CHECK_HEART_BEAT, 1000);
                        }
                        setCameraConnet(false);
                        activity.mainHandler.sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                    } else {
                        activity.mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                        activity.createPlayer();
                        sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                        setCameraConnet(true);
                    }
                    break;
                case StateTag.TIMEOUT:
                    Logger.i("TAG-", "-----------------------3");
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    Toast.makeText(mContext, R.string.hint19, Toast.LENGTH_LONG).show();
                    break;
                // Fires after 5 s with no socket report. Outside mode 0 it re-arms the watchdog
                // through WORK_SOCKET_CONNET_CAM, so it keeps cycling every 5 s. In mode 0 the
                // cycle stops until something re-arms it.
                case StateTag.WORK_NO_RECEIVE:
                    if (Camera_Mode == 0) {
                        return;
                    }
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    break;
                // Dismisses the dialog straight from the worker thread, not through
                // MAIN_DISMISS_WAITING.
                case StateTag.WORK_DIAMISS_DIALOG:
                    if (activity.myLoadingDialog != null) {
                        activity.myLoadingDialog.dismiss();
                    }
                    break;
                case StateTag.WORK_STOP_RECORD_SETTING: {
                    // Same stop-then-retry pattern as the album cases, but with ENTER_SET. The
                    // settings screen opens at most once per 3000 ms: if the last opening was at
                    // uptime 10000 and now is 12000, the difference of 2000 skips it and the page
                    // stays. isNotDiscount keeps the Wi-Fi configuration through onStop.
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.ENTER_SET);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_SETTING, 2000);
                        return;
                    }
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    if (SystemClock.uptimeMillis() - MyApplication.getGo_setting_time() < 3000) {
                        break;
                    }
                    MyApplication.setGo_setting_time(SystemClock.uptimeMillis());
                    Intent intent = new Intent(activity, OreSetting.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("camera", cameraVersion);
                    intent.putExtras(bundle);
                    isNotDiscount = true;
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                // Same as WORK_CHANGE_LIB_PLAY_MRL, but pending copies of itself are not removed
                // first. WIFI_CONNETCT_SUCCESS schedules it.
                case StateTag.WORK_CHANGE_PLAY_RTSP_MRL:
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    Log.i(TAG, "handleMessage: WORK_CHANGE_PLAY_RTSP_MRL");
                    playVideo(StateTag.ORE_RTSP_PATH);
                    activity.mainHandler.sendEmptyMessageDelayed(MAIN_DISMISS_FAKE_IMAGE, 10000);
                    Camera_Mode = 1;
                    activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    break;
                case StateTag.WORK_GET_VERSION: {
                    // 记录固件版本
                    String version = (String) msg.obj;
                    SharedPreferencesUtils.setParam(mContext, "ore_version", version);
                    break;
                }
                case StateTag.WORK_CHANGE_VERSION:
                    getFirmVersion();
                    break;
                case StateTag.WORK_REFRESH_PLAY_RTSP_MRL:
                    // Replays the stream after a camera switch or a long traffic stall. With a
                    // back camera, the label on the UI thread reads back when the path contains
                    // "av5" and front otherwise. The player is uncovered after 500 ms and the
                    // dialog closed after 300 ms.
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    Logger.e(TAG, "handleMessage: cameraSwitchTo======= " + binding.ijkPlayer.isPlaying());
                    Logger.e(TAG, "cameraSwitchTo: " + StateTag.ORE_RTSP_PATH);
                    if (StateTag.haveBackCamera) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (StateTag.ORE_RTSP_PATH.contains("av5")) {
                                    binding.tvCameraId.setText(getString(R.string.camera_back));
                                } else {
                                    binding.tvCameraId.setText(getString(R.string.camera_front));
                                }
                            }
                        });
                    }
                    playVideo(StateTag.ORE_RTSP_PATH);
                    activity.mainHandler.sendEmptyMessageDelayed(MAIN_DISMISS_FAKE_IMAGE, 500);
                    Camera_Mode = 1;
                    activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    activity.mainHandler.sendEmptyMessageDelayed(MAIN_DISMISS_WAITING, 300);
                    break;
                case StateTag.IS_WIFI_CONNECT: {
                    // Polls every 1 s until Wi-Fi is up, then decides once. An SSID containing the
                    // saved ssid goes on to the camera connection 1.5 s later; any other SSID gets
                    // a toast and is disconnected. WifiInfo.getSSID returns the name in double
                    // quotes when it decodes as UTF-8, which a contains test still matches.
                    boolean isConnectSuccess3 = JwdWifiManager.getInstance().isWifiConnect();
                    Logger.i("TAG", "--IS_WIFI_CONNECT--" + isConnectSuccess3);
                    if (isConnectSuccess3) {
                        String ssid1 = JwdWifiManager.getInstance().getConnectionInfo().getSSID();
                        Logger.i("TAG", "--IS_WIFI_CONNECT--ssid1:" + ssid1);
                        if (ssid1.contains(ssid)) {
                            workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                        } else {
                            Toast.makeText(mContext, R.string.hint21, Toast.LENGTH_SHORT).show();
                            JwdWifiManager.getInstance().disconnectWifi();
                        }
                        workHandler.removeMessages(StateTag.IS_WIFI_CONNECT);
                    } else {
                        workHandler.sendEmptyMessageDelayed(StateTag.IS_WIFI_CONNECT, 1000);
                    }
                    break;
                }
                case StateTag.START_MAIN_ACTIVITY:
                    // 连接摄像头失败超出次数
                    activity.finish();
                    break;
                case StateTag.PAUSE_TIME:
                    // Finishes the page 2 s later through START_MAIN_ACTIVITY.
                    workHandler.sendEmptyMessageDelayed(StateTag.START_MAIN_ACTIVITY, 2000);
                    break;
                case StateTag.WIFI_CONNETCT_SUCCESS:
                    // Probes the camera every 1.5 s. On success it switches to video mode, starts
                    // the 3 s battery and traffic poll, rescans the album and starts the stream
                    // after 500 ms. The fifth failure in a row, about 6 s after the first, shows
                    // hint21 and clears every queued worker message, which also stops the other
                    // polling loops.
                    if (cameraRequest.isConnectCamera()) {
                        workHandler.removeMessages(StateTag.WIFI_CONNETCT_SUCCESS);
                        unconnecttime = 0;
                        Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2).sendToTarget();
                        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_BATTERY);
                        isAppAlive = true;

                        workHandler.sendEmptyMessage(StateTag.WORK_CHECK_PHONE_ALBUM);
                        isPause = true;
                        initFlag = 0;
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_PLAY_RTSP_MRL, 500);
                    } else {
                        //延迟连接摄像头
                        unconnecttime++;
                        if (unconnecttime == 5) {
                            unconnecttime = 0;
                            Toast.makeText(JwdPreviewActivity.mContext, R.string.hint21, Toast.LENGTH_SHORT).show();
                            workHandler.removeMessages(StateTag.WIFI_CONNETCT_SUCCESS);
                            workHandler.removeCallbacksAndMessages(null);
                            return;
                        }
                        Logger.i("TAG", "--再次访问记录仪--");
                        workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                    }
                    break;
                case StateTag.DISCONNECT_CAMERA:
                    // Asks the camera for its DCIM listing and starts the thumbnail download for
                    // the first file it returns.
                    Logger.i("Tamsin", "----------------StateTag.DISCONNECT_CAMERA-------------");
                    getPriviewFileName("MOVIE");
                    break;
                case StateTag.GET_SHOW_IMAGE: {
                    // msg.obj is the thumbnail URL built by getPriviewFileName.
                    String path = (String) msg.obj;
                    Logger.i("Tamsin", "--------GET_SHOW_IMAGE--------" + path);
                    new OreGetBitmapTask(path).execute();
                    Logger.i("Tamsin", "--------GET_SHOW_IMAGE222222222--------");
                    break;
                }
                case StateTag.ENTER_PLAYBACK:
                    // Reads the real recording state. If the camera is recording, stops it and
                    // waits 500 ms before asking for playback. The flag ends up false either way,
                    // which lets the album cases proceed on their next pass. The sleeps block the
                    // worker thread and delay every other queued message.
                    Camera_isRecording = cameraRequest.getVideoStatus();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logger.e(TAG, "handleMessage: StateTag.ENTER_PLAYBACK  是否录像" + Camera_isRecording);
                    if (Camera_isRecording) {
                        cameraRequest.closeVideoRec();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        cameraRequest.enterPlayback();
                        Camera_isRecording = false;
                    } else {
                        cameraRequest.enterPlayback();
                    }

                    break;
                case StateTag.ENTER_SET:
                    // Same sequence as ENTER_PLAYBACK, but asks the camera to enter its settings
                    // state, for WORK_STOP_RECORD_SETTING.
                    Camera_isRecording = cameraRequest.getVideoStatus();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Logger.e(TAG, "handleMessage: StateTag.ENTER_SET 是否录像 " + Camera_isRecording);
                    if (Camera_isRecording) {
                        cameraRequest.closeVideoRec();
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        cameraRequest.enterSet();
                        Camera_isRecording = false;
                    } else {
                        cameraRequest.enterSet();
                    }
                    break;
                case StateTag.WORK_FINISH_ACTIVITY:
                    activity.finish();
                    break;
                case StateTag.VIDEO_HEARTBEAT: {
                    // Sends a heartbeat and re-posts itself every 3 s. Each beat also checks that
                    // the connected SSID contains one of the four StateTag.ssid names, with the
                    // last two compared upper-cased, and shows a toast otherwise. A result of 0
                    // schedules the recording-state check 1 s later, replacing any check already
                    // queued.
                    int HeartBeat = cameraRequest.takeVideoHeartbeat();
                    Logger.e(TAG, "handleMessage: 心跳" + HeartBeat);
                    workHandler.removeMessages(StateTag.VIDEO_HEARTBEAT);
                    workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_HEARTBEAT, 3000);
                    //判断是否是摄像头wifi，是否连接的是应用开头wifi
                    if (!Tool.getConnWifiSSID(_instance).contains(StateTag.ssid) &&
                            !Tool.getConnWifiSSID(_instance).contains(StateTag.ssid2) &&
                            !Tool.getConnWifiSSID(_instance).toUpperCase().contains(StateTag.ssid3)
                            && !Tool.getConnWifiSSID(_instance).toUpperCase().contains(StateTag.ssid4)) {
                        //连接摄像头其他WiFi 请连接我们的摄像头
                        Logger.i(TAG, "wifi judge: no " + Tool.getConnWifiSSID(_instance).toUpperCase());
                        Toast.makeText(_instance,
                                getString(R.string.no_conn_error), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Logger.i(TAG, "wifi judge: " + Tool.getConnWifiSSID(_instance).toUpperCase());
                    }
                    if (HeartBeat == 0) {
                        workHandler.removeMessages(StateTag.VIDEO_STATUS);
                        workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_STATUS, 1000);
                    }
                    break;
                }
                case StateTag.VIDEO_STATUS:
                    // Shows the record button in mode 1, then syncs the button icon and the
                    // blinking dot with the camera's actual recording state.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (Camera_Mode == 1) {
                                binding.ivStartRecord.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Reads the live state into the shared flag first, so the blink loop follows
                    // the camera rather than an earlier local value.
                    Camera_isRecording = cameraRequest.getVideoStatus();
                    mainHandler.removeMessages(VideoStatus);
                    if (Camera_isRecording) {
                        mainHandler.sendEmptyMessage(VideoStatus);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.ivStartRecord.setImageResource(R.drawable.ic_stop_video);
                            }
                        });
                        isFirst = false;
                        Logger.e(TAG, "handleMessage: 正在录像");
                    } else {
                        Logger.e(TAG, "handleMessage: 未录像");
                        // Only the first check after the page starts tells an idle camera to begin
                        // recording. Resetting count makes the first blink tick show the dot.
                        if (isFirst) {
                            isFirst = false;
                            boolean b = cameraRequest.openVideoRec();
                            Logger.e(TAG, "handleMessage: 初次进入，打开录像");
                            if (b) {
                                count = 0;
                                mainHandler.removeMessages(VideoStatus);
                                mainHandler.sendEmptyMessage(VideoStatus);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivStartRecord.setImageResource(R.drawable.ic_stop_video);
                                    }
                                });
                            }
                        } else {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.ivRecordStatus.setVisibility(View.GONE);
                                    binding.ivStartRecord.setImageResource(R.drawable.ic_start_video);
                                }
                            });
                        }
                    }
                    break;
                case StateTag.IS_BACK_CAMARE_EXIST:
                    // Shows or hides the switch-camera button; onCreate schedules this check 500
                    // ms after start.
                    if (cameraRequest.isBackCameraExist()) {
                        mainHandler.sendEmptyMessage(MAIN_SHOW_IVCHANGEVIEW);
                    } else {
                        mainHandler.sendEmptyMessage(MAIN_DISMISS_IVCHANGEVIEW);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void getPriviewFileName(String dir) {
        Logger.i("Tamsin", "-------getPriviewFileName-------");
        explorer_define explorer_define = new explorer_define();
        try {
            URL url_temp =
                    new URL("http://" + OreCameraCommand.getCameraIp() + "/cgi" + "-" + "bin/Config.cgi");
            // The multi-argument URI constructor quotes any illegal characters in the query before
            // toURL builds the URL.
            URL mUrl = new URI(url_temp.getProtocol(), url_temp.getUserInfo(), OreCameraCommand.getCameraIp(),
                    url_temp.getPort(), url_temp.getPath(),
                    "action=dir&property=DCIM&format=mov&count=1&from=0&backward=backward",
                    url_temp.getRef()).toURL();
            Logger.e(TAG, mUrl.toString());
            String str = explorer_define.getInput(mUrl.toString());
            if (str != null) {
                ByteArrayInputStream im = new ByteArrayInputStream(str.getBytes("UTF-8"));
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // 不解析DTD和外部实体
                try {
                    // A parser that does not support this feature throws, and the exception is
                    // ignored; entity expansion is still switched off on the next line.
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                dbf.setExpandEntityReferences(false);
                Element root = dbf.newDocumentBuilder().parse(im).getDocumentElement();
                if (root.getNodeName().equalsIgnoreCase("DCIM")) {
                    NodeList list = root.getChildNodes();
                    for (int i = 0; i < list.getLength(); i++) {
                        Node childNode = list.item(i);
                        if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                            if (childNode.getNodeName().equalsIgnoreCase("file")) {
                                NodeList req = childNode.getChildNodes();
                                for (int j = 0; j < req.getLength(); j++) {
                                    Node node = req.item(j);
                                    if (node.getNodeName().equalsIgnoreCase("name")) {
                                        String childNodeName = node.getTextContent();
                                        String path = "http://" + OreCameraCommand.getCameraIp() + childNodeName;
                                        if (!path.contains("SD/")) {
                                            path = path.replaceAll(OreCameraCommand.getCameraIp(), OreCameraCommand.getCameraIp() + "/thumb");
                                        } else {
                                            path = path.replaceAll("SD/", "thumb/");
                                        }
                                        Message message = new Message();
                                        message.what = StateTag.GET_SHOW_IMAGE;
                                        message.obj = path;
                                        // handleMessage is called directly, so the bitmap task
                                        // starts on this thread and not through the worker queue.
                                        workHandler.handleMessage(message);
                                        Logger.i("Tamsin", "deviceFileList path:" + path);
                                        return;
                                    }
                                }
                            } else {
                                childNode.getNodeName().equalsIgnoreCase("amount");
                            }
                        }
                    }
                }
            }
        } catch (URISyntaxException | SAXException | ParserConfigurationException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns bare file names, not paths, from directly under the app's elubao folder whose names
     * contain .jpg, .mp4 or .mov in either case, sorted in String order. An absent or empty folder
     * gives an empty list, and subfolders are skipped.
     */
    private ArrayList<String> ListPhoneFileToArray() {
        ArrayList<String> list = new ArrayList<>();
        String path = StorageUtil.STORAGE_PATH + "/elubao/";
        File dirFromPhone = new File(path);
        if (dirFromPhone.exists() && dirFromPhone.isDirectory() && dirFromPhone.listFiles() != null
                && dirFromPhone.listFiles().length > 0) {
            File MyFile[] = dirFromPhone.listFiles();
            for (int i = 0; i < MyFile.length; i++) {
                if (!MyFile[i].isDirectory()) {
                    String fileName = MyFile[i].getName();
                    if (fileName.contains(".jpg") || fileName.contains(".JPG") || fileName.contains(".mp4") || fileName.contains(".MP4") || fileName.contains(".mov") || fileName.contains(".MOV")) {
                        list.add(fileName);
                    }
                }
            }
            Collections.sort(list);
        }
        return list;
    }

    private void initHandler() {
        // HandlerThread.getLooper waits until the thread's looper exists, so the worker handler
        // can be built right after start. The first worker job checks the camera's UI mode and
        // leaves playback if needed.
        wThread = new HandlerThread("WorkerThread");
        wThread.start();
        workHandler = new WorkerHandler(wThread.getLooper(), this);
        mainHandler = new MainHandler(this);
        Message msg = Message.obtain();
        msg.what = StateTag.WORK_GET_CAMERA_STATE;
        msg.obj = "Camera.Menu.UIMode";
        workHandler.sendMessage(msg);
    }

    private NetworkReceiver mNetworkReceiver;

    private void initReceiver() {
        // Registers netReceiver for signal strength and NetworkReceiver for Wi-Fi on/off and link
        // changes; onDestroy unregisters both.
        initManagerReceiver();
        registerNetReceiver();
    }

    private void unregisterReceiver() {
        // These calls resolve to the inherited one-argument unregisterReceiver; this private
        // no-argument method only shares the name.
        unregisterReceiver(mNetworkReceiver);
        unregisterReceiver(netReceiver);
    }

    private void initManagerReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // From TIRAMISU on, a runtime receiver must declare whether other apps may send to it;
        // both receivers here are registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, mFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netReceiver, mFilter);
        }
    }

    private void registerNetReceiver() {
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver();
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNetworkReceiver, mFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, mFilter);
        }
    }

    /**
     * On a link to a network whose SSID contains one of the four StateTag.ssid names, closes the
     * dialog. If nothing is playing yet, it resolves the stream address and starts playback 3 s
     * later. A link to any other network gets a toast. Disconnects and Wi-Fi on/off changes are
     * only logged.
     */
    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                Logger.i(TAG, "onReceive: RSSI_CHANGED_ACTION");
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Logger.i(TAG, "onReceive: NETWORK_STATE_CHANGED_ACTION");
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Logger.e(TAG, "wifi断开连接");
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo wifiInfo = JwdWifiManager.getInstance().getConnectionInfo();
                    Logger.e(TAG, "连接到-" + wifiInfo.getSSID());
                    if (!wifiInfo.getSSID().contains(StateTag.ssid) && !wifiInfo.getSSID().contains(StateTag.ssid2)
                            && !wifiInfo.getSSID().contains(StateTag.ssid3) && !wifiInfo.getSSID().contains(StateTag.ssid4)) {
                        Toast.makeText(context, getString(R.string.no_conn_error), Toast.LENGTH_SHORT).show();
                    } else {
                        mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        if (!binding.ijkPlayer.isPlaying()) {
                            connRtsp();
                            workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_LIB_PLAY_MRL, 3000);
                        }
                    }
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                Logger.i(TAG, "onReceive: WIFI_STATE_CHANGED_ACTION");
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                        WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    Logger.i("TAG", "---WIFI_STATE_DISABLED---");
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    Logger.i("TAG", "----WIFI_STATE_ENABLED----");
                }
            }
        }
    }

    /**
     * On each RSSI change, maps the signal to 4 levels, 0 to 3, and shows wifi_1 to wifi_4 on both
     * icons. The second block repeats the mapping for the portrait icon and stores the level in
     * wifi_level, which WORK_WEAK_SOCKET_CONNET waits on. A null WifiInfo or SSID returns without
     * a change.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //得到广播的Action
            String action = intent.getAction();
            if (null != action) {
                if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                    WifiInfo wifiinfo = JwdWifiManager.getInstance().getConnectionInfo();
                    if (wifiinfo == null) {
                        return;
                    }
                    if (wifiinfo.getSSID() == null) {
                        return;
                    }
                    int level = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 4);
                    if (level == 0) {
                        binding.ivWifiInfo.setImageResource(R.drawable.wifi_1);
                        binding.ivWifiInfoLand.setImageResource(R.drawable.wifi_1);
                    } else if (level == 1) {
                        binding.ivWifiInfo.setImageResource(R.drawable.wifi_2);
                        binding.ivWifiInfoLand.setImageResource(R.drawable.wifi_2);
                    } else if (level == 2) {
                        binding.ivWifiInfo.setImageResource(R.drawable.wifi_3);
                        binding.ivWifiInfoLand.setImageResource(R.drawable.wifi_3);
                    } else if (level == 3) {
                        binding.ivWifiInfo.setImageResource(R.drawable.wifi_4);
                        binding.ivWifiInfoLand.setImageResource(R.drawable.wifi_4);
                    }
                }
                //监听wifi信号
                if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                    WifiInfo wifiinfo = JwdWifiManager.getInstance().getConnectionInfo();
                    if (wifiinfo == null) {
                        return;
                    }
                    if (wifiinfo.getSSID() == null) {
                        binding.ivWifiInfo.setImageResource(R.drawable.wifi_1);
                        return;
                    } else {
                        int level = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 4);
                        wifi_level = level;
                        if (level == 0) {
                            binding.ivWifiInfo.setImageResource(R.drawable.wifi_1);
                        } else if (level == 1) {
                            binding.ivWifiInfo.setImageResource(R.drawable.wifi_2);
                        } else if (level == 2) {
                            binding.ivWifiInfo.setImageResource(R.drawable.wifi_3);
                        } else if (level == 3) {
                            binding.ivWifiInfo.setImageResource(R.drawable.wifi_4);
                        }
                    }
                }
            }
        }
    };
    /**
     * Latest signal level from netReceiver, 0 to 3. It starts at 0, so a weak-socket reconnect
     * waits until a broadcast reports level 3.
     */
    private static int wifi_level = 0;

    /**
     * From API level M on, opens the write-settings screen for this package when the app may not
     * yet write system settings, using request code 2.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * Runs on its own thread because it sleeps 3 s after starting a scan. With one matching camera
     * network, that one is joined; with several, the loop below picks by level, and an existing
     * connection is dropped first in both cases. Names matching ore_ssid7 use the cvr700 password
     * and others the common one, and an empty password selects the open cipher type. The outcome
     * comes back through workHandler.
     */
    private void connectWifi() {
        Logger.e(TAG, "connectWifi: ");
        JwdWifiManager.getInstance().startScan();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        JwdWifiManager.getInstance().initTargetWifiList();
        HashMap<String, ScanResult> wifiList = JwdWifiManager.getInstance().getTargetWifiList();
        if (wifiList.size() == 0) {
            Logger.i(TAG, "--------wifiList.size()==0--------");
            return;
        }

        if (wifiList.size() == 1) {
            //如果已经连接了就先断开
            if (JwdWifiManager.getInstance().isWifiConnect()) {
                JwdWifiManager.getInstance().disconnectWifi();
            }
            chooseSSID = wifiList.keySet().iterator().next();
            Logger.i(TAG, "------connect------" + chooseSSID);
            if (chooseSSID.contains(StateTag.ore_ssid7)) {
                JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password_cvr700,
                        StateTag.password_cvr700.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
            } else {
                JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password,
                        StateTag.password.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
            }
        } else {
            //如果已经连接了就先断开
            if (JwdWifiManager.getInstance().isWifiConnect()) {
                JwdWifiManager.getInstance().disconnectWifi();
            }
            // flag starts at 0, so the first result is always taken. After that a result wins only
            // with a strictly larger level, unless the kept level is 0, so ties keep the earlier
            // result.
            int flag = 0;
            ScanResult targetWifi = null;
            for (ScanResult result : wifiList.values()) {
                int level = result.level;
                if (flag == 0 || level > flag) {
                    targetWifi = result;
                    flag = level;
                }
            }
            Logger.i(TAG, "\n设备名：" + targetWifi.SSID + " 信号强度：" + targetWifi.level);
            chooseSSID = targetWifi.SSID;
            Logger.i(TAG, "------connect More-----");
            if (chooseSSID.contains(StateTag.ore_ssid7)) {
                JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password_cvr700,
                        StateTag.password_cvr700.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
            } else {
                JwdWifiManager.getInstance().connect(chooseSSID, StateTag.password,
                        StateTag.password.equals("") ? JwdWifiManager.WifiCipherType.WIFICIPHER_NOPASS : JwdWifiManager.WifiCipherType.WIFICIPHER_WPA, workHandler);
            }
        }
    }

    /**
     * SSID that connectWifi last chose to join.
     */
    private String chooseSSID = "";
    /**
     * Camera the two-way switch path treats as shown. getRtspUrl sets it true when the camera
     * reports id 1, and each press of the switch button flips it.
     */
    boolean isBehind = false;

    /**
     * Every click first plays the scale animation, then dispatches on which view was clicked.
     * Camera requests run on new threads or through workHandler, so the click itself does not wait
     * on the network.
     */
    @Override
    public void onClick(View v) {
        // 点击控件时播放动画效果
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_imageview));
        if (v == binding.ivStartRecord) {
            Logger.e(TAG, "onClick: " + Camera_isRecording);
            // A pending status check could overwrite the icon set here, so it is cancelled first.
            // The thread then reads the live state and toggles it.
            workHandler.removeMessages(StateTag.VIDEO_STATUS);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Camera_isRecording = cameraRequest.getVideoStatus();
                    if (Camera_isRecording) {
                        boolean b = cameraRequest.closeVideoRec();
                        if (b) {
                            mainHandler.removeMessages(VideoStatus);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.ivRecordStatus.setVisibility(View.GONE);
                                binding.ivStartRecord.setImageResource(R.drawable.ic_start_video);
                            }
                        });
                    } else {
                        boolean b = cameraRequest.openVideoRec();
                        if (b) {
                            // count 0 makes the first blink tick show the dot.
                            count = 0;
                            mainHandler.removeMessages(VideoStatus);
                            mainHandler.sendEmptyMessage(VideoStatus);
                        }
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.ivStartRecord.setImageResource(R.drawable.ic_stop_video);
                            }
                        });
                    }

                }
            }).start();
        } else if (v == binding.ivVideoMode || v == binding.ivVideoModeLand || v == binding.llVideo) {
            // Cancels the auto-return timer; a mode message is sent only when the page is not
            // already in mode 1.
            binding.ivStartRecord.setVisibility(View.VISIBLE);
            workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
            if (Camera_Mode != 1) {
                Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2)
                        .sendToTarget();
            }
        } else if (v == binding.ivPhotoMode || v == binding.ivPhotoModeLand || v == binding.llPhoto) {
            // ore_ssid4 networks have no photo mode, so the shutter stays hidden and a toast
            // explains why.
            if (StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                binding.ivStartStop.setVisibility(View.GONE);
                Toast.makeText(mContext, R.string.photo_mode_toast, Toast.LENGTH_SHORT).show();
            } else {
                binding.ivStartStop.setVisibility(View.VISIBLE);
                binding.ivStartRecord.setVisibility(View.GONE);
                Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 0, -2)
                        .sendToTarget();
            }
        } else if (v == binding.ivSettingMode || v == binding.ivSettingModeLand || v == binding.llSetting || v == binding.ivSettingBtn) {
            // Stops any queued start-record job. In the dialog, the positive button carries the
            // refuse text and does nothing, and the negative button carries the agree text and
            // proceeds. Setting Camera_isRecording true makes the worker's stop loop ask the
            // camera to stop and enter setup before settings opens.
            workHandler.removeMessages(StateTag.WORK_START_RECORD);
            new IOSAlertDialog(this).builder().showTitle(true).setMsg(getString(R.string.my_dialog_ask))
                    .setPositiveButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setNegativeButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isNotDiscount = true;
                            Camera_isRecording = true;
                            mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                            workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_SETTING);
                        }
                    }).show();
        } else if (v == binding.ivStartStop || v == binding.ivStartStopLand) {
            // Takes a picture and restarts the 60 s auto-return to video.
            binding.tvStart.setVisibility(View.GONE);
            workHandler.sendEmptyMessage(StateTag.WORK_TAKE_PICTURE);
            workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
            workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60 * 1000);
        } else if (v == binding.ivBackBtn) {
            finish();
        } else if (v == binding.ivPower) {
            // Sends a fixed command to the camera on a new thread, and finishes the page only if
            // sendCmd reports success.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
                    String url = "http://192.168.1.254/?custom=1&cmd=3007&par=4";
                    boolean b = cameraRequest.sendCmd(url);
                    if (b) {
                        // 发送成功，结束
                        finish();
                    }

                }
            }).start();
        } else if (v == binding.ivChangeView) {
            // Networks matching ore_ssid5 or ore_ssid7 cycle through three cameras. The current
            // Behind value is sent; on result 0 it advances front, rear, mid, front, and the
            // stream refreshes 500 ms later. The request starts 1 s after the press, on a new
            // thread.
            if (JwdWifiManager.getInstance().getConnectWifiSsid().contains(StateTag.ore_ssid5) || JwdWifiManager.getInstance().getConnectWifiSsid().contains(StateTag.ore_ssid7)) {
                mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e(TAG, "onClick: cameraSwitchTo " + binding.ijkPlayer.isPlaying());
                                int i = new OreCameraRequest(MyApplication.getAppContext()).cameraSwitchTo(Behind);
                                if (0 == i) {
                                    // 前 -> 后 -> 中 -> 前 轮流切换
                                    if (Behind.equals("front")) {
                                        Behind = "rear";
                                    } else if (Behind.equals("rear")) {
                                        Behind = "mid";
                                    } else {
                                        Behind = "front";
                                    }
                                    workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                                }

                            }
                        }).start();
                    }
                }, 1000);
            } else {
                // Other networks toggle between two cameras. The current isBehind is sent, then
                // flipped whether or not the switch succeeds. On failure the stream path is set
                // directly, av4 when leaving the back camera and av5 when going to it, and the
                // player stays covered until the refresh.
                if (isBehind) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean b = new OreCameraRequest(MyApplication.getAppContext()).cameraSwitchTo(isBehind);
                            if (b) {
                                isBehind = false;
                                mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                            } else {
                                isBehind = false;
                                StateTag.ORE_RTSP_PATH = "rtsp://" + OreCameraCommand.getCameraIp() + "/liveRTSP/av4";
                                mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                mainHandler.sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                                workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                            }

                        }
                    }).start();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean b = new OreCameraRequest(MyApplication.getAppContext()).cameraSwitchTo(isBehind);
                            if (b) {
                                isBehind = true;
                                mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                            } else {
                                isBehind = true;
                                StateTag.ORE_RTSP_PATH = "rtsp://" + OreCameraCommand.getCameraIp() + "/liveRTSP/av5";
                                mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                mainHandler.sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                                workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                            }
                        }
                    }).start();
                }

            }

        } else if (v == binding.ivPhotoPlayBack) {
            // Same confirmation and stop-recording sequence as the settings button, ending in the
            // album for pictures.
            workHandler.removeMessages(StateTag.WORK_START_RECORD);
            new IOSAlertDialog(this).builder().showTitle(true).setMsg(getString(R.string.my_dialog_ask))
                    .setPositiveButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setNegativeButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isNotDiscount = true;
                            Camera_isRecording = true;
                            mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                            workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_IMAGE);
                        }
                    }).show();

        } else if (v == binding.ivVideoPlayBack) {
            // Same as the picture album button, ending in the album for videos.
            workHandler.removeMessages(StateTag.WORK_START_RECORD);
            new IOSAlertDialog(this).builder().showTitle(true).setMsg(getString(R.string.my_dialog_ask))
                    .setPositiveButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setNegativeButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isNotDiscount = true;
                            Camera_isRecording = true;
                            mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                            workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_VEDIO);
                        }
                    }).show();
        } else if (v == binding.btnAllscreen) {
            // Requests landscape and hides the full-screen button; ivBack and the back key undo
            // both.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            binding.btnAllscreen.setVisibility(View.GONE);
        } else if (v == binding.ivBack) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.btnAllscreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation. The button carrying the sure text removes the saved camera network
     * from the Wi-Fi configuration, as onStop does, then finishes the page.
     */
    private void exit() {
        new IOSAlertDialog(this).builder().showTitle(true).setMsg(getString(R.string.hint25))
                .setPositiveButton(getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setNegativeButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.i("TAG", "exit");
                        int networkID = (int) SharedPreferencesUtils.getParam(_instance, "networkID", -1);
                        JwdWifiManager.getInstance().removeNetWork(networkID);
                        JwdWifiManager.getInstance().saveConfiguration();
                        finish();
                    }
                }).show();
    }

    /**
     * Shows text on the overlay and restarts its fade timer, so only the latest call's duration
     * counts. Two calls 500 ms apart with 1000 ms each fade 1000 ms after the second.
     */
    private void showInfo(String text, int duration) {
        binding.tvPlayerOverlayInfo2.setVisibility(View.VISIBLE);
        binding.tvPlayerOverlayInfo2.setText(text);
        mainHandler.removeMessages(MAIN_FADE_OUT_INFO);
        mainHandler.sendEmptyMessageDelayed(MAIN_FADE_OUT_INFO, duration);
    }

    /**
     * Plays the fade animation only when the overlay is visible, then hides the overlay in every
     * case.
     */
    private void fadeOutInfo() {
        if (binding.tvPlayerOverlayInfo2.getVisibility() == View.VISIBLE) {
            binding.tvPlayerOverlayInfo2.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        }
        binding.tvPlayerOverlayInfo2.setVisibility(View.INVISIBLE);
    }

    /**
     * Last known camera link state; WORK_CHECK_HEART_BEAT sets it through setCameraConnet.
     */
    private static boolean isCameraConnet = false;

    public static void setCameraConnet(boolean connet) {
        // Always stores the new value; the first two branches only add a log line when the state
        // actually changes.
        if (connet != isCameraConnet && connet) {
            isCameraConnet = connet;
            Logger.e("Rowan", "HeartBeat : " + "相机连上了 : " + isCameraConnet);
        } else if (connet != isCameraConnet && !connet) {
            isCameraConnet = connet;
            Logger.e("Rowan", "HeartBeat : " + "相机断开了 : " + isCameraConnet);
        } else {
            isCameraConnet = connet;
        }
    }

    /**
     * Called from the worker thread, so the player calls are posted to the UI thread.
     */
    private void playVideo(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ijkPlayer.setVideoPath(path);
                binding.ijkPlayer.start();
            }
        });
    }

    private void initLibrary() {
        // profileBegin here is paired with native_profileEnd in releasePlayer. A failure while
        // loading is only printed.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback, releases the player, stops background playback and ends the native profile
     * begun in initLibrary, in that order.
     */
    private void releasePlayer() {
        binding.ijkPlayer.stopPlayback();
        binding.ijkPlayer.release(true);
        binding.ijkPlayer.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Blink phase of the recording dot: 0 means the next tick shows it, 1 means the next tick
     * hides it.
     */
    int count = 0;

    /**
     * WORK_CHECK_HEART_BEAT calls this on the worker thread. It only queues WORK_ON_CREATE_CHECK
     * with the current mode, and playback starts from that message.
     */
    private void createPlayer() {
        try {
            Message.obtain(workHandler, StateTag.WORK_ON_CREATE_CHECK, Camera_Mode, -2).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(JwdPreviewActivity.this, R.string.hint8, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the firmware identity on a new thread. On networks matching ore_ssid3 to ore_ssid9 it
     * reads FWversion and cuts at the first "@", or else at the first "$": "V1.2@X" becomes
     * "V1.2". Otherwise it reads DeviceID and keeps the text after the last colon: "A:B:C" becomes
     * "C". A non-empty result is stored through the WORK_GET_VERSION case, called directly on this
     * thread.
     */
    public void getFirmVersion() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String version = "";
                    OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
                    if (StateTag.WIFIname.contains(StateTag.ore_ssid3) || StateTag.WIFIname.contains(StateTag.ore_ssid4)
                            || StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid6)
                            || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)
                            || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                        version = cameraRequest.getTargetSettingValue2("Camera.Menu.FWversion");
                        Logger.e(TAG, "run: " + version);
                        if (!TextUtils.isEmpty(version)) {
                            // 去掉 @ 或 $ 之后的后缀
                            if (version.contains("@")) {
                                version = version.substring(0, version.indexOf("@"));
                            } else if (version.contains("$")) {
                                version = version.substring(0, version.indexOf("$"));
                            }
                        }
                    } else {
                        version = cameraRequest.getTargetSettingValue("Camera.Menu.DeviceID");
                        if (!TextUtils.isEmpty(version)) {
                            if (version.contains(":")) {
                                version = version.substring(version.lastIndexOf(":") + 1);
                            }
                        }
                    }
                    Logger.e("Tamsin", "---固件版本---=" + version);
                    if (!TextUtils.isEmpty(version)) {
                        Message message = new Message();
                        message.what = StateTag.WORK_GET_VERSION;
                        message.obj = version;
                        workHandler.handleMessage(message);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the current SSID in StateTag.WIFIname, which many later checks read. If the player
     * is already playing a path containing liveRTSP/av4, it stops there. For a camera SSID it sets
     * a fixed default path and resolves the real one with getRtspUrl on a new thread; any other
     * SSID gets a different fixed path and no lookup.
     */
    private void connRtsp() {
        StateTag.WIFIname = JwdWifiManager.getInstance().getConnectWifiSsid();
        Logger.i(TAG, "-StateTag.WIFIname-" + StateTag.WIFIname);

        if (binding.ijkPlayer.isPlaying() && binding.ijkPlayer.getUri().contains("liveRTSP/av4")) {
            Logger.i(TAG, "connRtsp: isPlaying return ");
            return;
        }

        if (StateTag.WIFIname.contains(StateTag.ore_ssid) || StateTag.WIFIname.contains(StateTag.ore_ssid2) || StateTag.WIFIname.contains(StateTag.ore_ssid3) || StateTag.WIFIname.contains(StateTag.ore_ssid4) || StateTag.WIFIname.contains(StateTag.ore_ssid5)
                || StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
            StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v4";
            Logger.e(TAG, "-获取推流地址:" + StateTag.ORE_RTSP_PATH);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getRtspUrl();
                }
            }).start();
        } else {
            Logger.i(TAG, "-StateTag.WIFIname-2============");
            StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
        }
    }

    /**
     * Blocking lookup, run off the UI thread. The reported camera id sets the switch state: 1
     * marks the back camera, and on ore_ssid5 or ore_ssid7 networks ids 1 and 2 set Behind to rear
     * and mid. The path then depends on the SSID group, and networks matching none of them keep
     * the default from connRtsp. Playback starts 500 ms later, and a null property map is retried
     * every 2 s until the activity is finishing.
     */
    private void getRtspUrl() {
        Logger.i(TAG, "getRtspUrl: ");
        OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        Map<String, String> cameraPreviewProperty = cameraRequest.getCameraPreviewProperty();
        if (null != cameraPreviewProperty) {
            String av = cameraPreviewProperty.get("Camera.Preview.RTSP.av");
            // Camid must be present and decimal; otherwise parseInt throws and this thread ends.
            int camid = Integer.parseInt(cameraPreviewProperty.get("Camera.Preview.Source.1.Camid"));
            Logger.e(TAG, "run: 摄像头 " + camid);
            if (camid == 1) {
                isBehind = true;
                if (StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                    Behind = "rear";
                }
            } else if (camid == 2) {
                if (StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                    Behind = "mid";
                }
            }
            Logger.e(TAG, "====av=== " + av + " : " + camid);
            if (StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
            } else if (StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
            } else if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                // ore_ssid6, 8 and 9 networks build the path from the camera IP and the stream
                // name the camera reported.
                StateTag.ORE_RTSP_PATH = "rtsp://" + OreCameraCommand.getCameraIp() + "/liveRTSP/" + av;
            }
            Logger.e(TAG, "run: =======播放=========" + StateTag.ORE_RTSP_PATH);
            workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_LIB_PLAY_MRL, 500);
        } else {
            if (!isFinishing()) {
                Logger.e(TAG, "run: 重新获取播放地址");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    // An interrupt during the wait ends the retries by being rethrown as a
                    // RuntimeException.
                    throw new RuntimeException(e);
                }
                getRtspUrl();
            }
        }
    }
}
