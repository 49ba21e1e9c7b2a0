/*
 * Drives a Wi-Fi camera's live preview: it plays the camera stream in a VideoViewer and shows
 * throughput, signal, resolution and recording time. It also switches between video and photo
 * modes, takes pictures and hands off to settings or the album. View updates go through
 * MainHandler on the main thread. Camera requests run on WorkerHandler's own thread or on
 * short-lived threads, and the two handlers exchange message codes. Static state such as
 * Camera_Mode, Camera_isRecording, isNotDiscount and workHandler is shared by both handlers and
 * across instances. onStop drops the camera network unless the user is leaving on purpose, and
 * onResume then reconnects.
 */
package com.prirelio.sjcam;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prirelio.base.MyApplication;
import com.prirelio.fragment.FragmentAlbum;
import com.prirelio.network.CameraRequest;
import com.prirelio.network.GetBitmapTask;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.WifiConnector;
import com.prirelio.util.WifiOpenHelper;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.MyLoadingDialog;
import com.prirelio.widget.VideoViewer;
import com.caltadex.npview.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PreviewActivity extends Activity implements SurfaceHolder.Callback, View.OnTouchListener {

    public static final String TAG = "PreviewActivity";

    /**
     * Points at the current instance once onCreate runs; the exit dialog uses it for its
     * preference lookup, and connectWifi uses it for toasts and Wi-Fi checks.
     */
    public PreviewActivity _instance = null;
    private SurfaceHolder mSurfaceHolder;

    static ArrayList<CameraFile> deviceFileList;
    private ImageButton allscreen_bt;
    private VideoViewer mSurfaceView;
    /**
     * Filled by WORK_GET_CAMERA_VERSION. WORK_GET_DPI_INFO_AND_SHOW needs it to turn setting
     * values into resolution text, and it travels as a Serializable extra when the settings screen
     * opens.
     */
    public static StateTag.CameraVersion cameraVersion;

    private static int flag = 0;
    /**
     * Set to 0 after a successful switch to video and to 1 after a switch to photo, and cleared in
     * onDestroy; it is static, so it outlives this instance.
     */
    static int initFlag = 0;
    /**
     * Set by onStop when it drops the camera network and by a confirmed camera connection. Nothing
     * here sets it back to false, so once it is set every later onResume shows the waiting dialog
     * and runs the reconnect path.
     */
    private static boolean isPause = false;
    /**
     * Counts consecutive failed camera checks in WIFI_CONNETCT_SUCCESS; it resets on success and
     * on the fifth failure.
     */
    private static int unconnecttime = 0;
    /**
     * Camera SSID saved in preferences under networkSSID; IS_WIFI_CONNECT accepts a connection
     * only when the current SSID contains it.
     */
    static String ssid;
    /**
     * True while the user is deliberately leaving for settings, the album or a mode change. onStop
     * then keeps the camera network, and WORK_SOCKET_BACK_INFO ignores status reports. onResume
     * and the video-mode button set it back to false.
     */
    static boolean isNotDiscount = false;
    /**
     * Cleared in onDestroy; while it is false, WORK_CHECK_HEART_BEAT stops rescheduling itself.
     */
    public static boolean isAppAlive = true;

    /**
     * Static copy of the activity context, read by worker-thread toasts, album intents and the
     * version-parsing threads.
     */
    public static Context mContext;
    public static int exitTime;
    private static boolean isExit = false;

    /**
     * Message codes for MainHandler. Worker-thread code, UI code and MainHandler itself post them
     * so that the matching view change happens on the main thread.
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

    /**
     * Built during field initialisation, which runs on the main thread, so the no-argument Handler
     * constructor binds it to the main looper.
     */
    private MainHandler mainHandler = new MainHandler(this);
    /**
     * Static so that static helpers such as getPriviewFileName can reach it; initHandler replaces
     * it on every onCreate with a handler bound to that instance's worker thread.
     */
    private static WorkerHandler workHandler;
    /**
     * The camera mode as this screen tracks it: 1 is video and 0 is photo. Modes 3 and 4 light the
     * video and photo leap icons, and 5 and 6 toggle the preview in MAIN_VIEW_MODE_CHANGE. Both
     * threads read and write it.
     */
    public static int Camera_Mode = 1;
    /**
     * Recording flag shared by both handlers. Startup checks, status reports and record commands
     * set it, and mode changes, settings and album navigation consult it before acting.
     */
    public static boolean Camera_isRecording;

    private ImageView wifi_info, wifi_info_land;
    private ImageView battery_info, battery_info_land;
    private TextView dpi_info, dpi_info_land;
    /**
     * Created lazily; onCreate shows it and MAIN_DISMISS_WAITING hides it.
     */
    public MyLoadingDialog myLoadingDialog;
    /**
     * Static so that the static helpers and WorkerHandler can reach it; it is assigned in onCreate
     * and again in initManagerReceiver.
     */
    private static WifiManager wifiManager;
    private HandlerThread wThread;

    private TextView wifi_speed, wifi_speed_land;
    private ImageView setting_button;

    private ImageView bt_start_stop, bt_start_stop_land;
    private ImageView bt_setting_mode, bt_setting_mode_land;

    private ImageView iv_logo;
    private View view_border;
    private RelativeLayout second_class_title;
    private TextView video_time;
    private TextView video_time_land;

    private View controler_layout;
    private View controler_layout_land;
    private TextView tv_start;

    private ImageView bt_video_mode, bt_photo_mode;
    private ImageView bt_video_leap_mode, bt_photo_leap_mode;
    private ImageView bt_video_mode_land, bt_photo_mode_land;
    private ImageView bt_video_leap_mode_land, bt_photo_leap_mode_land;

    private TextView tv_picture;
    private TextView tv_recordding;

    private TextView mInfo;
    private ImageView fake_image;

    private SeekBar mBrightnessSeekbar;
    /**
     * 1 after a portrait layout and 2 after a landscape one; MAIN_LAND_SHOW_TITLE shows the
     * landscape bar only when this is 2.
     */
    public static int log_orientation;
    private ImageView back_button;
    private ImageView power_button;

    /**
     * True while the brightness slider is being dragged.
     */
    private boolean mDragging = false;

    private NetworkReceiver mNetworkReceiver;
    /**
     * Holds the total received kilobytes at class load. WORK_GET_CAMERA_BATTERY then reuses it,
     * briefly holding the computed rate before storing the new total.
     */
    public static int lastDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024L);

    private HandlerThread libThread;
    private Surface mSurface;

    private String video_dpi = null;
    private String pic_dpi = null;
    private String video_delay = null;
    private String pic_delay = null;
    /**
     * Base URLs that getPriviewFileName uses to build thumbnail paths; they differ only in the
     * case of the folder name.
     */
    private static final String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/Movie/";
    private static final String VIDEO_THUMB_START_308 = "http://192.168.1.254/DCIM/MOVIE/";
    private static final String THUMB_END = "?custom=1&cmd=4001";
    private static ImageView image_playback;
    private ImageView video_playback;

    private ImageView back_iv;
    /**
     * Per-activity request object; WorkerHandler keeps its own separate instance.
     */
    CameraRequest cameraRequest;

    private LinearLayout layout_photo;
    private LinearLayout layout_video;
    private LinearLayout layout_setting;
    private View album_preview_layout;

    private ImageView iv_changeView;
    private WifiOpenHelper mWifiOpenHelper;
    private WifiConnector wac;
    private MyClickListener myClickListener;
    /**
     * Latest signal level, 0 to 3, taken from the RSSI broadcast; WORK_WEAK_SOCKET_CONNET waits
     * until it exceeds 2.
     */
    private static int wifi_level = 0;
    /**
     * Counts consecutive three-second readings of at most 1 KB/s in video mode; three in a row
     * restart the stream.
     */
    private static int speedTime = 0;
    private int mVideoHeight;

    private int mVideoWidth;
    /**
     * SSID that connectWifi chose for the last connection attempt.
     */
    private String chooseSSID = "";
    /**
     * Last reported camera link state; setCameraConnet logs only when it flips.
     */
    private static boolean isCameraConnet = false;
    /**
     * Tracks which of the two views the switch button last selected; it flips only after the
     * camera accepts the command.
     */
    boolean isBehind = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_new);
        // Views must exist before anything below touches iv_changeView or the slider. This call
        // also attaches the surface callback and the brightness listener, so the stored brightness
        // applied later takes effect.
        initViewAndListener();

        // Defaults to video mode (1) when the launching intent carries no mode extra.
        Camera_Mode = getIntent().getIntExtra("mode", 1);
        Logger.e(TAG, "onCreate:============ " + Camera_Mode);
        isAppAlive = true;
        _instance = this;
        mContext = this;
        deviceFileList = new ArrayList<>();

        // On API 23 and later this may open the system write-settings screen before the preview
        // starts.
        initPermission();

        // Uses the application context for the Wi-Fi service; WifiConnector and WifiOpenHelper
        // both work through this manager.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wac = new WifiConnector(wifiManager);
        mWifiOpenHelper = new WifiOpenHelper(mContext);

        ssid = (String) SharedPreferencesUtils.getParam(mContext, "networkSSID", "");
        // Shown at once and dismissed by MAIN_DISMISS_WAITING once a stream starts or an attempt
        // fails.
        if (myLoadingDialog == null) {
            myLoadingDialog = MyLoadingDialog.createDialog(this);
        }
        myLoadingDialog.show();

        // The SSID is matched with contains below, so any surrounding quotes that WifiInfo adds
        // don't change the outcome.
        StateTag.WIFIname = getConnectWifiSsid();
        Logger.i("------", "-StateTag.WIFIname-" + StateTag.WIFIname);

        // For either spelling checked here, both URLs use HTTP and the view-switch button appears.
        // A background thread then sends the initial view command and sets isBehind only when the
        // camera acknowledges it. Any other SSID streams over RTSP and hides the button.
        if (StateTag.WIFIname.contains("CVR308S") || StateTag.WIFIname.contains("CVR308s")) {
            Logger.i("------", "-StateTag.WIFIname-1");
            StateTag.HTTP_PATH = StateTag.RTSP_PATH = "http://192.168.1.254:8192";
            iv_changeView.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {//初始化后摄像头
                @Override
                public void run() {
                    if (new CameraRequest(MyApplication.getAppContext())
                            .sendCmd("http://192.168.1.254/?custom=1&cmd=3034&par=0")) {
                        isBehind = true;
                    }
                }
            }).start();
        } else {
            Logger.i("------", "-StateTag.WIFIname-2");
            StateTag.RTSP_PATH = "rtsp://192.168.1.254/sjcam.mov";
            StateTag.HTTP_PATH = "http://192.168.1.254:8192";
            iv_changeView.setVisibility(View.GONE);
        }

        // Registers netReceiver for the signal updates that drive the Wi-Fi icons and wifi_level.
        initManagerReceiver();

        // Must run before createPlayer and the sends below, because it creates workHandler and its
        // thread; an earlier post would reach a stale or null handler.
        initHandler();
        // Setting a stored value on the slider fires onProgressChanged with fromUser false, which
        // applies the brightness without the overlay text. A value equal to the current progress
        // fires nothing.
        initSharedPreferences();

        cameraRequest = new CameraRequest(MyApplication.getAppContext());
        // Registers NetworkReceiver, which only logs Wi-Fi state changes.
        registerReceiver();
        // Queues WORK_ON_CREATE_CHECK, which asks the camera for its mode and recording state and
        // chooses how to start.
        createPlayer();

        // read the firmware version, then look up the latest recording's thumbnail
        workHandler.sendEmptyMessage(StateTag.WORK_CHANGE_VERSION);
        // DISCONNECT_CAMERA runs the latest-recording lookup three seconds later on the worker
        // thread; onDestroy cancels it if it is still pending.
        workHandler.sendEmptyMessageDelayed(StateTag.DISCONNECT_CAMERA, 3000);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back only rotates to portrait and restores the full-screen button; in
        // portrait it asks for confirmation. Returning false without calling super keeps the
        // default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * 判断是否为旋转屏幕
             */
            if (isScreenChange()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                allscreen_bt.setVisibility(View.VISIBLE);
                //竖屏
            } else {
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Only the positive button acts. It removes the network ID saved under networkID (default
        // -1), persists the Wi-Fi configuration and finishes. The negative button just closes the
        // dialog.
        new IOSAlertDialog(this).builder().setTitle(getString(R.string.my_dialog_title))
                .setMsg(getString(R.string.hint25))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.i(TAG,"exit");
                        int networkID = (Integer) SharedPreferencesUtils.getParam(_instance, "networkID", -1);
                        wifiManager.removeNetwork(networkID);
                        wifiManager.saveConfiguration();
                        finish();
                    }
                }).setNegativeButton(getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void initSharedPreferences() {
        try {
            // Reads Brightness from the app's shared preferences, defaulting to 0. Any failure is
            // logged, and the slider keeps its layout value.
            int Brightness = MyApplication.getSP().getInt("Brightness", 0);
            mBrightnessSeekbar.setProgress(Brightness);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "initSharedPreferences()" + " error");
        }
    }

    @Override
    protected void onResume() {
        Logger.i(TAG, "onResume");
        super.onResume();
        // Both requests run on the worker thread. The version lookup also refreshes the resolution
        // text, and the battery message starts the three-second speed and heartbeat loop that
        // onStop cancels.
        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_VERSION);
        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_BATTERY);
        // Coming back to the foreground ends any deliberate-navigation state, so a later onStop
        // drops the network again.
        isNotDiscount = false;
        // Runs only after onStop dropped the network. If Wi-Fi is already up on an SSID containing
        // CVR, the camera is checked after 1.5 s. Otherwise connectWifi scans and connects on the
        // worker thread, blocking it for at least three seconds.
        if (isPause) {
            mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
            Logger.i(TAG, "------重新连接-------");
            boolean isWifi = isWifiConnect(mContext);
            if (isWifi) {
                String wifi = getConnectWifiSsid();
                if (wifi.contains("CVR")) {
                    workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                } else {
                    Logger.i(TAG, "------重新连接1---ssid" + ssid);
                    workHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            connectWifi();
                        }
                    });
                }
            } else {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectWifi();
                    }
                });
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.i(TAG,"onConfigurationChanged");
        //新的方向,请判断，横向还是竖向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.e(TAG, "竖屏ですね");
            controler_layout.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.VISIBLE);
            view_border.setVisibility(View.VISIBLE);
            second_class_title.setVisibility(View.VISIBLE);
            video_time.setVisibility(View.VISIBLE);//显示竖屏的录像时间

            layout_video.setVisibility(View.VISIBLE);
            layout_photo.setVisibility(View.VISIBLE);
            layout_setting.setVisibility(View.VISIBLE);

            controler_layout_land.setVisibility(View.INVISIBLE);

            album_preview_layout.setVisibility(View.VISIBLE);

            // Read by MAIN_LAND_SHOW_TITLE, which ignores requests unless this is 2.
            log_orientation = 1;

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e(TAG, "横屏ですね");

            controler_layout.setVisibility(View.GONE);
            iv_logo.setVisibility(View.GONE);
            view_border.setVisibility(View.GONE);
            second_class_title.setVisibility(View.GONE);
            video_time.setVisibility(View.GONE);

            layout_video.setVisibility(View.GONE);
            layout_photo.setVisibility(View.GONE);
            layout_setting.setVisibility(View.GONE);

            album_preview_layout.setVisibility(View.GONE);

            controler_layout_land.setVisibility(View.VISIBLE);

            mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
            log_orientation = 2;
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onStop() {
        Logger.i(TAG, "onStop");
        super.onStop();
        // Pending dismissals, the speed and heartbeat loop and the status watchdog are dropped so
        // that nothing fires while the screen is hidden.
        mainHandler.removeMessages(MAIN_DISMISS_WAITING);
        workHandler.removeMessages(StateTag.WORK_GET_CAMERA_BATTERY);
        workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
        // A deliberate navigation keeps the camera network. Otherwise the saved network is removed
        // and isPause is set, so onResume reconnects.
        if (isNotDiscount) return;
        isPause = true;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int networkID = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1);
        wifiManager.removeNetwork(networkID);
        wifiManager.saveConfiguration();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
        // Clearing isAppAlive stops WORK_CHECK_HEART_BEAT from rescheduling. initFlag is static
        // and would otherwise carry over to the next instance.
        isAppAlive = false;
        initFlag = 0;
        if (workHandler != null) {
            workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE); // pending switch back to video mode
            workHandler.removeMessages(StateTag.DISCONNECT_CAMERA); // pending thumbnail lookup
        }
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }

        // Errors from releasing the player are caught and logged so that the rest of the cleanup
        // still runs.
        try {
            mSurfaceView.releasePlayer();
            mSurfaceHolder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both queues are cleared before the worker thread quits, so no delayed work targets the
        // destroyed activity. workHandler stays static, but its looper has ended after quit.
        workHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        wThread.quit();
        // netReceiver is unregistered inside try, so a failure to unregister is only logged.
        try {
            unregisterReceiver(netReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for finalization and a garbage collection; the runtime treats both as hints.
        System.runFinalization();
        System.gc();
    }


    /**
     * Runs on the worker thread through DISCONNECT_CAMERA. It asks the camera for the latest
     * recording path and rebuilds it as a thumbnail URL. The URL then goes straight to
     * WorkerHandler.handleMessage, which runs synchronously on the calling thread rather than
     * being queued.
     */
    public static void getPriviewFileName(String show) {
        Logger.i("Thumb", "-------getPriviewFileName-------");
        explorer_define explorer_define = new explorer_define();
        // The reply is tagged text or null; on null nothing happens.
        String getMediaPath = explorer_define.getInput2("http://192.168.1.254/?custom=1&cmd=4006");
        if (getMediaPath != null) {
            int s = getMediaPath.indexOf("<String>");
            int e = getMediaPath.indexOf("</String>");
            // Requires an opening tag after index 0 and at least two characters of content. The
            // substring keeps the opening tag, and only the text after the folder name is used
            // below.
            if (s > 0 && s + 9 < e) {
                getMediaPath = getMediaPath.substring(s, e);
                // Skips the folder name plus one separator, six characters in all. For example,
                // content ending in Movie/A.MP4 becomes the uppercase-folder base followed by
                // A.MP4. A path that names neither spelling of the folder ends the lookup.
                if (getMediaPath.contains("Movie")) {
                    getMediaPath = VIDEO_THUMB_START_308 + getMediaPath.substring(getMediaPath.indexOf("Movie") + 6);
                } else if (getMediaPath.contains("MOVIE")) {
                    getMediaPath = VIDEO_THUMB_START + getMediaPath.substring(getMediaPath.indexOf("MOVIE") + 6);
                } else {
                    return;
                }
                Message message = new Message();
                message.what = StateTag.GET_SHOW_IMAGE;
                message.obj = getMediaPath;
                workHandler.handleMessage(message);
                Logger.i(TAG, "deviceFileList path:==========" + getMediaPath);
            }
        }
    }

    /**
     * Opens the video URL with an empty header map and grabs a frame; it returns null when the
     * retriever rejects the source. The finally block always releases the retriever, and the call
     * blocks on network I/O.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Logger.i("Thumb", "------getNetVideoBitmap------" + videoUrl);
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Logger.i("Thumb", "------bitmap------11111111111" + bitmap);
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            Logger.i("Thumb", "------bitmap------2222222222" + bitmap);
            // With no argument, getFrameAtTime picks a frame of the retriever's choosing; it may
            // return null.
            bitmap = retriever.getFrameAtTime();
            Logger.i("Thumb", "------bitmap------3333333333" + bitmap);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.i("Thumb", "------IllegalArgumentException------" + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to temp.jpg in a Boohee folder under
     * StorageUtil.STORAGE_PATH, replacing the previous file each time. The bitmap must not be
     * null; file errors are only logged.
     */
    public static void saveImage(Bitmap bitmap) {
        Logger.i("Thumb", "------saveImage------");
        File appDir = new File(StorageUtil.STORAGE_PATH, "Boohee");
        // mkdir creates only the last level of the path, so STORAGE_PATH itself must already
        // exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        Logger.i("Thumb", "------appDir.exists()------" + appDir.exists());
        String fileName = "temp" + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.i("Thumb", "------FileNotFoundException------" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i("Thumb", "------IOException------" + e.getMessage());
        }
    }

    /**
     * Looks up every view, applies the layout for the starting orientation and wires the shared
     * click listener. It must run before onCreate touches iv_changeView and before
     * initSharedPreferences moves the slider.
     */
    private void initViewAndListener() {


        iv_logo = (ImageView) findViewById(R.id.tv_logo);
        view_border = findViewById(R.id.view_border);
        second_class_title = (RelativeLayout) findViewById(R.id.second_class_title);

        mInfo = (TextView) findViewById(R.id.player_overlay_info2);
        fake_image = (ImageView) findViewById(R.id.fake_image);

        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_picture = (TextView) findViewById(R.id.tv_picture);
        tv_recordding = (TextView) findViewById(R.id.tv_recordding);

        layout_video = (LinearLayout) findViewById(R.id.layout_video);
        layout_photo = (LinearLayout) findViewById(R.id.layout_photo);
        layout_setting = (LinearLayout) findViewById(R.id.layout_setting);


        mSurfaceView = (VideoViewer) findViewById(R.id.main_surface);
        mSurfaceView.setKeepScreenOn(true);

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);

        controler_layout = findViewById(R.id.controler_layout);
        controler_layout_land = findViewById(R.id.controler_layout_land);

        album_preview_layout = findViewById(R.id.album_preview_layout);

        //信息标记
        dpi_info = (TextView) findViewById(R.id.info_text);
        dpi_info_land = (TextView) findViewById(R.id.info_text_land);

        wifi_info = (ImageView) findViewById(R.id.wifi_info);
        wifi_info_land = (ImageView) findViewById(R.id.wifi_info_land);

        battery_info = (ImageView) findViewById(R.id.battery_info);
        battery_info_land = (ImageView) findViewById(R.id.battery_info_land);

        video_time = (TextView) findViewById(R.id.new_video_time);
        video_time_land = (TextView) findViewById(R.id.video_time_land);

        back_iv = (ImageView) findViewById(R.id.back_iv);
        iv_changeView = (ImageView) findViewById(R.id.iv_changeView);

        // Applies the same visibility split as onConfigurationChanged for the starting
        // orientation. The mode buttons and album strip are left as the layout defines them.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e(TAG, "横屏ですね");
            controler_layout.setVisibility(View.GONE);
            iv_logo.setVisibility(View.GONE);
            view_border.setVisibility(View.GONE);
            second_class_title.setVisibility(View.GONE);
            video_time.setVisibility(View.GONE);

            controler_layout_land.setVisibility(View.VISIBLE);

            // mainHandler already exists because it is a field initialiser; this message is
            // handled after onCreate returns.
            mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
            log_orientation = 2;
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.e(TAG, "竖屏ですね");
            controler_layout.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.VISIBLE);
            view_border.setVisibility(View.VISIBLE);
            second_class_title.setVisibility(View.VISIBLE);
            video_time.setVisibility(View.VISIBLE);//显示竖屏的录像时间

            controler_layout_land.setVisibility(View.INVISIBLE);

            log_orientation = 1;
        }


        wifi_speed = (TextView) findViewById(R.id.wifi_speed);
        wifi_speed_land = (TextView) findViewById(R.id.wifi_speed_land);

        setting_button = (ImageView) findViewById(R.id.setting_button);

        bt_start_stop = (ImageView) findViewById(R.id.bt_start_stop);
        bt_start_stop_land = (ImageView) findViewById(R.id.bt_start_stop_land);

        bt_setting_mode = (ImageView) findViewById(R.id.setting_mode);
        bt_setting_mode_land = (ImageView) findViewById(R.id.setting_mode_land);

        bt_video_mode = (ImageView) findViewById(R.id.video_mode);
        bt_photo_mode = (ImageView) findViewById(R.id.photo_mode);
        bt_video_leap_mode = (ImageView) findViewById(R.id.video_leap_mode);
        bt_photo_leap_mode = (ImageView) findViewById(R.id.photo_leap_mode);

        bt_video_mode_land = (ImageView) findViewById(R.id.video_mode_land);
        bt_photo_mode_land = (ImageView) findViewById(R.id.photo_mode_land);
        bt_video_leap_mode_land = (ImageView) findViewById(R.id.video_leap_mode_land);
        bt_photo_leap_mode_land = (ImageView) findViewById(R.id.photo_leap_mode_land);

        // One listener serves every button and dispatches on the view ID.
        myClickListener = new MyClickListener();
        back_button = (ImageView) findViewById(R.id.back_button);
        power_button = (ImageView) findViewById(R.id.power_button);
        allscreen_bt = (ImageButton) findViewById(R.id.allscreen_bt);
        allscreen_bt.setOnClickListener(myClickListener);
        bt_setting_mode.setOnClickListener(myClickListener);

        bt_setting_mode_land.setOnClickListener(myClickListener);
        back_button.setOnClickListener(myClickListener);
        power_button.setOnClickListener(myClickListener);
        bt_start_stop.setOnClickListener(myClickListener);
        bt_start_stop_land.setOnClickListener(myClickListener);

        bt_video_mode.setOnClickListener(myClickListener);
        bt_photo_mode.setOnClickListener(myClickListener);
        bt_video_leap_mode.setOnClickListener(myClickListener);
        bt_photo_leap_mode.setOnClickListener(myClickListener);

        bt_video_mode_land.setOnClickListener(myClickListener);
        bt_photo_mode_land.setOnClickListener(myClickListener);
        bt_video_leap_mode_land.setOnClickListener(myClickListener);
        bt_photo_leap_mode_land.setOnClickListener(myClickListener);

        back_iv.setOnClickListener(myClickListener);

        layout_video.setOnClickListener(myClickListener);
        layout_photo.setOnClickListener(myClickListener);
        layout_setting.setOnClickListener(myClickListener);

        setting_button.setOnClickListener(myClickListener);
        iv_changeView.setOnClickListener(myClickListener);

        mBrightnessSeekbar = (SeekBar) findViewById(R.id.player_brightness_seekbar);
        // The listener is attached before initSharedPreferences sets the stored progress, so that
        // value reaches the window.
        mBrightnessSeekbar.setOnSeekBarChangeListener(new MySeekBarListener());

        video_playback = (ImageView) findViewById(R.id.video_play_back_bt);
        video_playback.setOnClickListener(myClickListener);
        image_playback = (ImageView) findViewById(R.id.image_play_back_bt);
        image_playback.setOnClickListener(myClickListener);

    }


    /**
     * Maps slider progress to window brightness as progress × 0.01, clamped to 0.01..1; values
     * below 0.05 become -1, which returns brightness control to the system. Progress 50 gives 0.5
     * and shows the brightness label with 50. Progress 3 gives 0.03, which becomes -1 and shows
     * the system-default text. The overlay fades after one second.
     */
    private void doBrightnessTouch(int progress) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Math.min(Math.max(progress * 0.01f, 0.01f), 1f);
        if (lp.screenBrightness < 0.05f)
            lp.screenBrightness = -1f;
        getWindow().setAttributes(lp);
        // change seekbar
        if (lp.screenBrightness == -1f)
            showInfo(getString(R.string.system_default), 1000);
        else
            showInfo(getString(R.string.brightness) + "\u00A0" + Math.round(lp.screenBrightness * 100), 1000);
    }

    /**
     * Same mapping as doBrightnessTouch but without the overlay; used when the progress changes
     * programmatically.
     */
    private void justDoBrightness(int progress) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Math.min(Math.max(progress * 0.01f, 0.01f), 1f);
        if (lp.screenBrightness < 0.05f)
            lp.screenBrightness = -1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the text on the overlay and restarts its fade timer. Any pending MAIN_FADE_OUT_INFO is
     * removed first, so rapid updates keep the text visible until duration milliseconds after the
     * last one.
     */
    private void showInfo(String text, int duration) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(text);
        mainHandler.removeMessages(MAIN_FADE_OUT_INFO);
        mainHandler.sendEmptyMessageDelayed(MAIN_FADE_OUT_INFO, duration);
    }

    /**
     * Fades out only if the overlay is currently visible; either way it ends invisible.
     */
    private void fadeOutInfo() {
        if (mInfo.getVisibility() == View.VISIBLE)
            mInfo.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        mInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies brightness on every change but stores the value only when a drag ends, so
     * programmatic changes alone never reach MyApplication.setAppBrightnessValue.
     */
    private class MySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * -1 until the first change; after that, the last progress seen, whether set by the user
         * or programmatically.
         */
        private int progress = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress;
            // User drags show the brightness overlay; programmatic changes, such as restoring the
            // saved value, apply silently.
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
            MyApplication.setAppBrightnessValue(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity restarts the landscape title's five-second
        // auto-hide; in portrait, MAIN_LAND_SHOW_TITLE does nothing.
        mainHandler.removeMessages(MAIN_LAND_SHOW_TITLE);
        mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
        return super.onTouchEvent(event);
    }

    /**
     * Builds no player itself; it queues WORK_ON_CREATE_CHECK, whose handler asks the camera for
     * the mode instead of reading arg1. If queuing throws, for example when workHandler is null, a
     * toast appears. WORK_CHECK_HEART_BEAT also calls it once the camera answers.
     */
    private void createPlayer() {
        try {
            Message m = Message.obtain(workHandler, StateTag.WORK_ON_CREATE_CHECK, Camera_Mode, -2);
            m.sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.hint8, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Only logs Wi-Fi state and connection changes. Signal-change broadcasts are accepted and
     * ignored here, and netReceiver handles those.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                Logger.i(TAG, "--wifi状态改变广播---");
                NetworkInfo info = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Logger.i(TAG, "wifi断开连接");
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // 获取当前wifi名称
                    Logger.i(TAG, "连接到-" + wifiInfo.getSSID());
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    Logger.i(TAG, "---WIFI_STATE_DISABLED---");
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    Logger.i(TAG, "----WIFI_STATE_ENABLED----");
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.i(TAG, "surfaceCreated");
    }

    /**
     * Whenever the surface size changes, resets the portrait control bar's margins to zero. The
     * cast assumes a RelativeLayout parent, and any exception is logged.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int fmt, int width, int height) {
        Logger.i(TAG, "surfaceChanged - LibVLC.attachSurface");
        try {
            if (this.controler_layout != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controler_layout.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                controler_layout.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.i(TAG, "surfaceDestroyed");
    }

    //disable this function
    private void releasePlayer() {

    }

    /**
     * Runs on the main thread and does every view update. The weak reference lets a finished
     * activity be collected while messages are still queued. Messages that arrive once the
     * activity is gone or finishing are dropped.
     */
    private static class MainHandler extends Handler {
        private WeakReference<PreviewActivity> mOwner;

        public MainHandler(PreviewActivity activity) {
            mOwner = new WeakReference<PreviewActivity>(activity);
        }

        private boolean logBo = true;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PreviewActivity vPlayerActivity = mOwner.get();
            if (vPlayerActivity == null || vPlayerActivity.isFinishing())
                return;
            switch (msg.what) {
                // msg.obj is the preformatted rate string from WORK_GET_CAMERA_BATTERY.
                case MAIN_SHOW_WIFI_SPEED:
                    vPlayerActivity.wifi_speed.setText((String) msg.obj);
                    vPlayerActivity.wifi_speed_land.setText((String) msg.obj);
                    break;
                case MAIN_SHOW_CAMERA_DPI_INFO:
                    vPlayerActivity.dpi_info.setText((String) msg.obj);
                    vPlayerActivity.dpi_info_land.setText((String) msg.obj);
                    break;
                // Resets every mode icon to its unselected state and clears the recording time,
                // then highlights the current Camera_Mode. Modes 5 and 6 only switch between the
                // live surface and the placeholder image. The case ends by asking the worker to
                // refresh the resolution text.
                case MAIN_VIEW_MODE_CHANGE:
                    Logger.i(TAG, "change mode view : " + Camera_Mode);
                    vPlayerActivity.bt_video_mode.setImageResource(R.drawable.icon_video);
                    vPlayerActivity.bt_video_mode_land.setImageResource(R.drawable.icon_video);
                    vPlayerActivity.bt_photo_mode.setImageResource(R.drawable.icon_camera);
                    vPlayerActivity.bt_photo_mode_land.setImageResource(R.drawable.icon_camera);
                    vPlayerActivity.bt_video_leap_mode.setImageResource(R.drawable.hi_time_video_mode);
                    vPlayerActivity.bt_video_leap_mode_land.setImageResource(R.drawable.hi_time_video_mode);
                    vPlayerActivity.bt_photo_leap_mode.setImageResource(R.drawable.hi_time_pic_mode);
                    vPlayerActivity.bt_photo_leap_mode_land.setImageResource(R.drawable.hi_time_pic_mode);
                    vPlayerActivity.video_time.setText("");
                    vPlayerActivity.video_time_land.setText("");
                    switch (Camera_Mode) {
                        case 0:  // 拍照模式
                            vPlayerActivity.bt_video_mode.setImageResource(R.drawable.icon_video);
                            vPlayerActivity.bt_start_stop.setVisibility(View.VISIBLE);
                            vPlayerActivity.bt_photo_mode.setImageResource(R.drawable.icon_camera_seleted);
                            vPlayerActivity.bt_photo_mode_land.setImageResource(R.drawable.icon_camera_seleted);
                            vPlayerActivity.bt_start_stop.setBackgroundResource(R.drawable.icon_start_record);
                            vPlayerActivity.tv_start.setVisibility(View.GONE);
                            vPlayerActivity.layout_photo.setBackgroundResource(R.drawable.bg_button_blue);
                            vPlayerActivity.layout_video.setBackgroundColor(Color.WHITE);
                            vPlayerActivity.tv_recordding.setTextColor(Color.BLACK);
                            vPlayerActivity.tv_picture.setTextColor(Color.WHITE);
                            // Only the photo case dismisses the waiting dialog from here.
                            vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                            break;
                        case 1:  // 视频模式
                            vPlayerActivity.bt_start_stop.setVisibility(View.GONE);
                            vPlayerActivity.bt_video_mode.setImageResource(R.drawable.icon_video_seleted);
                            vPlayerActivity.bt_photo_mode.setImageResource(R.drawable.icon_camera);
                            vPlayerActivity.bt_video_mode_land.setImageResource(R.drawable.icon_video_seleted);
                            vPlayerActivity.tv_start.setVisibility(View.VISIBLE);
                            vPlayerActivity.layout_photo.setBackgroundColor(Color.WHITE);
                            vPlayerActivity.layout_video.setBackgroundResource(R.drawable.bg_button_blue);
                            vPlayerActivity.tv_picture.setTextColor(Color.BLACK);
                            vPlayerActivity.tv_recordding.setTextColor(Color.WHITE);
                            break;
                        case 3:  // 间隔录影
                            vPlayerActivity.bt_video_leap_mode.setImageResource(R.drawable.hi_time_video_mode_on);
                            vPlayerActivity.bt_video_leap_mode_land.setImageResource(R.drawable.hi_time_video_mode_on);
                            vPlayerActivity.tv_start.setVisibility(View.VISIBLE);
                            break;
                        case 4:  // 间隔拍照
                            vPlayerActivity.bt_photo_leap_mode.setImageResource(R.drawable.hi_time_pic_mode_on);
                            vPlayerActivity.bt_photo_leap_mode_land.setImageResource(R.drawable.hi_time_pic_mode_on);
                            vPlayerActivity.bt_start_stop.setBackgroundResource(R.drawable.icon_start_record);
                            vPlayerActivity.tv_start.setVisibility(View.GONE);
                            vPlayerActivity.bt_start_stop_land.setBackgroundResource(R.drawable.photo_start_h);
                            break;
                        case 5:
                            vPlayerActivity.mSurfaceView.setKeepScreenOn(true);
                            sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                            break;
                        case 6:
                            vPlayerActivity.mSurfaceView.setKeepScreenOn(false);
                            sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                            break;
                    }

                    // refresh the resolution shown for the new mode
                    workHandler.sendEmptyMessage(StateTag.WORK_GET_DPI_INFO_AND_SHOW);
                    break;

                // arg1 0 to 4 picks battery_4 down to battery_0, and 5 shows the charging icon.
                // Any other value leaves the icon unchanged.
                case MAIN_SHOW_BATTERY_INFO:
                    int level = msg.arg1;
                    if (level == 0) {
                        vPlayerActivity.battery_info.setImageResource(R.drawable.battery_4);
                        vPlayerActivity.battery_info_land.setImageResource(R.drawable.battery_4);
                    } else if (level == 1) {
                        vPlayerActivity.battery_info.setImageResource(R.drawable.battery_3);
                        vPlayerActivity.battery_info_land.setImageResource(R.drawable.battery_3);
                    } else if (level == 2) {
                        vPlayerActivity.battery_info.setImageResource(R.drawable.battery_2);
                        vPlayerActivity.battery_info_land.setImageResource(R.drawable.battery_2);
                    } else if (level == 3) {
                        vPlayerActivity.battery_info.setImageResource(R.drawable.battery_1);
                        vPlayerActivity.battery_info_land.setImageResource(R.drawable.battery_1);
                    } else if (level == 4) {
                        vPlayerActivity.battery_info.setImageResource(R.drawable.battery_0);
                        vPlayerActivity.battery_info_land.setImageResource(R.drawable.battery_0);
                    } else if (level == 5) {
                        vPlayerActivity.battery_info.setImageResource(R.drawable.charge_on);
                        vPlayerActivity.battery_info_land.setImageResource(R.drawable.charge_on);
                    }
                    break;
                case MAIN_SHOW_WAITING:
                    if (vPlayerActivity.myLoadingDialog == null) {
                        vPlayerActivity.myLoadingDialog = MyLoadingDialog.createDialog(vPlayerActivity);
                    }
                    vPlayerActivity.myLoadingDialog.show();
                    break;
                // Dismisses only while the dialog is showing, so duplicate requests do nothing.
                case MAIN_DISMISS_WAITING:
                    if (vPlayerActivity.myLoadingDialog != null && vPlayerActivity.myLoadingDialog.isShowing()) {
                        vPlayerActivity.myLoadingDialog.dismiss();
                        Logger.i(TAG, "-----------MAIN_DISMISS_WAITING--------");
                    }
                    break;
                case MAIN_FADE_OUT_INFO:
                    vPlayerActivity.fadeOutInfo();
                    break;

                // In landscape, shows the bar and restarts its five-second hide timer by replacing
                // any pending MAIN_LAND_HIDE_TITLE.
                case MAIN_LAND_SHOW_TITLE:
                    if (log_orientation == 2) {
                        vPlayerActivity.controler_layout_land.setVisibility(View.VISIBLE);
                        removeMessages(MAIN_LAND_HIDE_TITLE);
                        sendEmptyMessageDelayed(MAIN_LAND_HIDE_TITLE, 5000);
                    }
                    break;

                // msg.obj is the status map from the socket. Key 2020 is -1 when not recording;
                // otherwise its value minus one shows as mm:ss in red, so 75 becomes 74, shown as
                // 01:14. When key 1013 isn't -1, its raw value then overwrites that text in white.
                case MAIN_SHOW_CAMERA_INFO:
                    HashMap<String, Integer> map = (HashMap<String, Integer>) msg.obj;
                    Logger.i(TAG, "----MAIN_SHOW_CAMERA_INFO---" + map.get("2020"));
                    if (map.get("2020") != -1) {
                        Camera_isRecording = true;

                        int time = map.get("2020") - 1;
                        logBo = !logBo;
                        String stime = "";
                        int min = time / 60;
                        if (min < 10) {
                            stime += "0" + min + ":";
                        } else {
                            stime += min + ":";
                        }
                        int s = time % 60;
                        if (s < 10) {
                            stime += "0" + s;
                        } else {
                            stime += s;
                        }
                        vPlayerActivity.video_time.setTextColor(Color.RED);
                        vPlayerActivity.video_time_land.setTextColor(Color.RED);
                        vPlayerActivity.video_time.setText(stime);
                        vPlayerActivity.video_time_land.setText(stime);
                        vPlayerActivity.tv_start.setVisibility(View.GONE);
                    } else {
                        vPlayerActivity.video_time.setText("");
                        vPlayerActivity.video_time_land.setText("");
                        // The start hint reappears only in modes 1 and 3.
                        if (Camera_Mode == 1 || Camera_Mode == 3) {
                            vPlayerActivity.tv_start.setVisibility(View.VISIBLE);
                        }
                    }
                    if (map.get("1013") != -1) {//1013视频总时长
                        vPlayerActivity.video_time.setTextColor(Color.WHITE);
                        vPlayerActivity.video_time_land.setTextColor(Color.WHITE);
                        vPlayerActivity.video_time.setText("" + map.get("1013"));
                        vPlayerActivity.video_time_land.setText("" + map.get("1013"));
                    }
                    break;
                // The placeholder image replaces the surface while the camera doesn't answer
                // heartbeats, and in mode 6.
                case MAIN_SHOW_FAKE_IMAGE:
                    vPlayerActivity.mSurfaceView.setVisibility(View.INVISIBLE);
                    vPlayerActivity.fake_image.setVisibility(View.VISIBLE);
                    break;
                case MAIN_DISMISS_FAKE_IMAGE:
                    vPlayerActivity.mSurfaceView.setVisibility(View.VISIBLE);
                    vPlayerActivity.fake_image.setVisibility(View.INVISIBLE);
                    break;
                case MAIN_LAND_HIDE_TITLE:
                    vPlayerActivity.controler_layout_land.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Handles every button: it plays the scale animation on the tapped view, then dispatches on
     * the view ID. Camera work is queued on workHandler or run on a short-lived thread.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {


            Animation anim = AnimationUtils.loadAnimation(PreviewActivity.this, R.anim.scale_imageview);
            v.startAnimation(anim);
            switch (v.getId()) {    //拍照  竖屏
                case R.id.bt_start_stop:
                case R.id.bt_start_stop_land:
                    tv_start.setVisibility(View.GONE);
                    // In modes 1 and 3 the button only hides the hint. Modes 0 and 4 take a
                    // picture and restart the one-minute timer that returns to video mode. Other
                    // modes show a toast.
                    if (Camera_Mode == 1 || Camera_Mode == 3) {
                        return;
                    } else if (Camera_Mode == 0 || Camera_Mode == 4) {
                        workHandler.sendEmptyMessage(StateTag.WORK_TAKE_PICTURE);
                        // switch back to video mode after a minute in photo mode
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60000);
                    } else {
                        Toast.makeText(PreviewActivity.this, getString(R.string.nores), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.power_button:
                    // Sends the power command on a background thread and finishes, from that
                    // thread, only if the camera acknowledges it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            CameraRequest cameraRequest = new CameraRequest(MyApplication.getAppContext());
                            if (cameraRequest.sendCmd("http://192.168.1.254/?custom=1&cmd=3007&par=4")) {
                                finish();
                            }
                        }
                    }).start();
                    break;
                case R.id.back_button:
                    finish();
                    break;
                case R.id.back_iv:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    allscreen_bt.setVisibility(View.VISIBLE);
                    break;
                case R.id.layout_photo:
                case R.id.photo_mode:
                case R.id.photo_mode_land:
                    // From video mode the switch needs confirmation, since WORK_CHANGE_CAMERA_MODE
                    // stops an active recording; isNotDiscount keeps the network if the app is
                    // backgrounded meanwhile. In photo mode nothing happens. From any other mode
                    // it switches directly and shows the start button.
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    if (Camera_Mode == 1) {
                        new IOSAlertDialog(PreviewActivity.this).builder().setTitle(getString(R.string.my_dialog_title))
                                .setMsg(getString(R.string.my_dialog_ask))
                                .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isNotDiscount = true;
                                        mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                        Message msg = Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 0, -2);
                                        msg.sendToTarget();
                                    }
                                }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else if (Camera_Mode == 0) {
                        return;
                    } else {
                        bt_start_stop.setVisibility(View.VISIBLE);
                        mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                        Message msg = Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 0, -2);
                        msg.sendToTarget();
                    }
                    break;
                case R.id.setting_mode:
                case R.id.setting_mode_land:
                case R.id.setting_button:
                case R.id.layout_setting:
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    // While recording, confirming leads to WORK_STOP_RECORD_SETTING, which polls
                    // until recording stops and then opens settings. Otherwise settings open at
                    // once unless the last app-wide settings launch was under three seconds ago,
                    // which debounces double taps. After launching, this activity finishes.
                    if (PreviewActivity.Camera_isRecording) {
                        new IOSAlertDialog(PreviewActivity.this).builder().setTitle(getString(R.string.my_dialog_title))
                                .setMsg(getString(R.string.my_dialog_ask))
                                .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isNotDiscount = true;
                                        mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                        workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_SETTING);
                                    }
                                }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        if (SystemClock.uptimeMillis() - MyApplication.getGo_setting_time() < 3000) return;
                        isNotDiscount = true;
                        MyApplication.setGo_setting_time(SystemClock.uptimeMillis());
                        Intent intent = new Intent(PreviewActivity.this, setting.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("camera", cameraVersion);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case R.id.video_mode_land:
                case R.id.layout_video:
                case R.id.video_mode:
                    // Cancels the automatic return because the user is choosing video now; in
                    // video mode nothing else happens. isNotDiscount is cleared, so backgrounding
                    // the app afterwards drops the network as usual.
                    workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                    if (Camera_Mode == 1) {
                        return;
                    }
                    isNotDiscount = false;
                    mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                    Message msg = Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2);
                    msg.sendToTarget();
                    break;

                case R.id.allscreen_bt:
                    // Forces landscape and hides this button; back and back_iv restore portrait
                    // and show the button again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    allscreen_bt.setVisibility(View.GONE);
                    break;
                case R.id.video_play_back_bt:
                    // LogMode 1 opens the album on videos. In video mode the user must confirm,
                    // and WORK_STOP_RECORD_VEDIO stops recording before the album opens; in other
                    // modes it opens at once.
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    if (Camera_Mode == 1) {
                        new IOSAlertDialog(PreviewActivity.this).builder().setTitle(getString(R.string.my_dialog_title))
                                .setMsg(getString(R.string.my_dialog_ask))
                                .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isNotDiscount = true;
                                        mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                        workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_VEDIO);
                                    }
                                }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        isNotDiscount = true;
                        Intent intent_video = new Intent(PreviewActivity.this, FragmentAlbum.class);
                        intent_video.putExtra("LogMode", 1);
                        startActivity(intent_video);
                        finish();
                    }
                    break;
                case R.id.image_play_back_bt:
                    // Same flow as the video album button, with LogMode 2 and
                    // WORK_STOP_RECORD_IMAGE.
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    if (Camera_Mode == 1) {
                        new IOSAlertDialog(PreviewActivity.this).builder().setTitle(getString(R.string.my_dialog_title))
                                .setMsg(getString(R.string.my_dialog_ask))
                                .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isNotDiscount = true;
                                        mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                        workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_IMAGE);
                                    }
                                }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        isNotDiscount = true;
                        Intent intent_image = new Intent(PreviewActivity.this, FragmentAlbum.class);
                        intent_image.putExtra("LogMode", 2);
                        startActivity(intent_image);
                        finish();
                    }
                    break;
                case R.id.iv_changeView:
                    // Toggles the camera view with one of two commands chosen by isBehind. The
                    // flag flips only when the camera acknowledges, so after a failed send the
                    // next tap retries the same command.
                    if (isBehind) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CameraRequest cameraRequest = new CameraRequest(MyApplication.getAppContext());
                                if (cameraRequest.sendCmd("http://192.168.1.254/?custom=1&cmd=3034&par=3")) {
                                    isBehind = false;
                                }
                            }
                        }).start();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                CameraRequest cameraRequest = new CameraRequest(MyApplication.getAppContext());
                                if (cameraRequest.sendCmd("http://192.168.1.254/?custom=1&cmd=3034&par=0")) {
                                    isBehind = true;
                                }
                            }
                        }).start();
                    }
                    break;
            }
        }
    }


    /**
     * Runs on the WorkerThread looper and handles every queued camera request, so blocking HTTP
     * and socket calls stay off the UI thread. Many cases reschedule themselves: the three-second
     * speed and heartbeat check, the five-second status watchdog, and polls for Wi-Fi, camera
     * reachability, signal strength and recording stop. Like MainHandler, it holds the activity
     * weakly and ignores messages once the activity is gone or finishing.
     */
    private class WorkerHandler extends Handler {

        private WeakReference<PreviewActivity> mOwner;
        /**
         * Consecutive failed heartbeats in the three-second loop; any success resets it.
         */
        private int mBeatLog = 0;
        /**
         * Shared by every case, including the socket threads that WORK_SOCKET_CONNET_CAM starts.
         */
        private CameraRequest cameraRequest = new CameraRequest(MyApplication.getAppContext());

        public WorkerHandler(Looper looper, PreviewActivity activity) {
            super(looper);
            mOwner = new WeakReference<PreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {


            PreviewActivity vPlayerActivity = mOwner.get();
            if (vPlayerActivity == null || vPlayerActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case StateTag.WORK_CHANGE_CAMERA_MODE: // change camera mode: arg1 1 = video, 0 = photo
                    Logger.e(TAG, "handleMessage: WORK_CHANGE_CAMERA_MODE ==" + msg.arg1);
                    // A video switch first cancels the automatic return, then plays the stream 500
                    // ms after the camera accepts the mode. A refusal shows a toast and dismisses
                    // the dialog.
                    if (msg.arg1 == 1) {
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                        boolean changeToVideo = cameraRequest.setCameraMode(1);

                        if (changeToVideo) {
                            initFlag = 0;
                            workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_PLAY_RTSP_MRL, 500);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.hint19), Toast.LENGTH_LONG).show();
                            vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        }
                    } else if (msg.arg1 == 0) {  //切换到拍照
                        // A photo switch while recording first stops recording. Results 0 and 2
                        // count as stopped, and the same message is resent after 500 ms so it
                        // takes the non-recording branch. Any other result shows a toast and
                        // restarts recording after a second. The early return skips scheduling the
                        // automatic return.
                        if (Camera_isRecording) {
                            int stop = cameraRequest.setCameraRecordOrNot(0);
                            Logger.e(TAG, "handleMessage: 停止预览 " + stop);
                            if (stop == 0 || stop == 2) {
                                Camera_isRecording = false;
                                Message backMsg = Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 0, -2);
                                sendMessageDelayed(backMsg, 500);
                            } else {
                                Toast.makeText(mContext, vPlayerActivity.getString(R.string.hint17), Toast.LENGTH_SHORT).show();
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_START_RECORD, 1000);
                                vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                            }
                            return;
                        } else {
                            // Once the camera is in photo mode, the stream restarts after one
                            // second through WORK_CHANGE_LIB_PLAY_MRL with arg1 0. A refusal shows
                            // a toast and restarts recording after a second.
                            boolean changeToPicture = cameraRequest.setCameraMode(0);
                            if (changeToPicture) {
                                Logger.e(TAG, "handleMessage: 拍照模式");
                                initFlag = 1;
                                Message msg2 = Message.obtain(this, StateTag.WORK_CHANGE_LIB_PLAY_MRL, 0, -2);
                                sendMessageDelayed(msg2, 1000);
                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.hint17), Toast.LENGTH_SHORT).show();
                                vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                                workHandler.sendEmptyMessageDelayed(StateTag.WORK_START_RECORD, 1000);
                            }
                        }
                        // Whatever the outcome of a non-recording photo switch, the camera returns
                        // to video mode after one minute unless a touch, a picture or the video
                        // button cancels or re-arms WORK_AUTO_CHANGE.
                        if (workHandler != null)
                            workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60000);
                    }
                    break;
                case StateTag.WORK_CHANGE_LIB_PLAY_MRL: // restart the stream for the given mode
                    Logger.e(TAG, "handleMessage:WORK_CHANGE_LIB_PLAY_MRL ====" + msg.arg1);

                    //在进行播放之前移除所有消息
                    workHandler.removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);

                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    // arg1 1 reopens the status socket, restarts the RTSP player and marks video
                    // mode. arg1 0 restarts the player, marks photo mode, closes the socket and
                    // cancels the status watchdog. Any other arg1, such as a WORK_ON_CREATE_CHECK
                    // mode other than 0 or 1, only dismisses the dialog.
                    if (msg.arg1 == 1) {
                        workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                        vPlayerActivity.mSurfaceView.createPlayer(StateTag.RTSP_PATH, true, 200);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                        Camera_Mode = 1;
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    } else if (msg.arg1 == 0) {
                        vPlayerActivity.mSurfaceView.createPlayer(StateTag.RTSP_PATH, true, 200);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                        Camera_Mode = 0;
                        cameraRequest.disSocketConnect();
                        workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                        Logger.i(TAG, "--------MODE_PHOTO去断开连接----------");
                    }
                    break;
                case StateTag.WORK_SOCKET_CONNET_CAM: // (re)open the status socket to the camera
                    // Arms a five-second watchdog, then reconnects on a new thread. That thread
                    // closes the old socket, pauses for one second, then opens a new socket with
                    // workHandler passed in.
                    workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_NO_RECEIVE, 5000);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Logger.i(TAG, "WORK_SOCKET_CONNET_CAM");
                                cameraRequest.disSocketConnect();

                                Thread.sleep(1000);
                                cameraRequest.Socke_Connect(workHandler);
                            } catch (Exception e) {
                                Logger.i(TAG, "Exception" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }).start();

                    break;
                case StateTag.WORK_SOCKET_BACK_INFO: // status info from the socket
                    // Reports are ignored during deliberate navigation. Each report re-arms the
                    // five-second watchdog, so WORK_NO_RECEIVE fires only after five quiet
                    // seconds. Status 9 clears the recording flag and, in video mode, restarts
                    // recording after 500 ms; 8 or 1 sets the flag; other values leave it. The map
                    // then goes to MAIN_SHOW_CAMERA_INFO for the timer text.
                    if (isNotDiscount) return;
                    workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_NO_RECEIVE, 5000);
                    HashMap<String, Integer> map = (HashMap<String, Integer>) msg.obj;
                    Integer integer = map.get("3020");
                    Logger.i(TAG, "----------statu----------" + integer);
                    if (integer == 9) {
                        if (Camera_Mode == 1) {
                            Logger.e(TAG, "handleMessage: 重新开始录像");
                            workHandler.sendEmptyMessageDelayed(StateTag.WORK_START_RECORD, 500);
                        } else {
                            Logger.e(TAG, "handleMessage: 拍照模式");
                        }
                        Camera_isRecording = false;
                    } else if (integer == 8 || integer == 1) {
                        Camera_isRecording = true;
                    }
                    Message.obtain(vPlayerActivity.mainHandler, MAIN_SHOW_CAMERA_INFO, -1, -1, msg.obj).sendToTarget();
                    break;
                case StateTag.WORK_TAKE_PICTURE: // take a picture
                    // 0 means success. -22 and -11 show the no-card and card-full messages, and
                    // any other result is silent.
                    int take = cameraRequest.takePicture();
                    if (take == 0) {

                    } else if (take == -22) {
                        Toast.makeText(vPlayerActivity, vPlayerActivity.getString(R.string.nosd), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else if (take == -11) {
                        Toast.makeText(vPlayerActivity, vPlayerActivity.getString(R.string.SDfull), Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    break;
                case StateTag.WORK_GET_CAMERA_STATE: // log a single setting value
                    // Logs the setting value for the key given in arg1; initHandler sends this
                    // once for key 2002.
                    int value = cameraRequest.getTargetSettingValue(msg.arg1 + "");
                    Logger.e(TAG, "value == " + value);
                    break;
                case StateTag.WORK_GET_CAMERA_VERSION: // read the camera version
                    try {
                        // The version object is stored statically and the resolution text, which
                        // needs it, is refreshed. A failure is logged and leaves the previous
                        // value in place.
                        cameraVersion = cameraRequest.getCameraVersion();
                        Logger.e(TAG, "Camera Version : " + cameraVersion);
                        sendEmptyMessage(StateTag.WORK_GET_DPI_INFO_AND_SHOW);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "case StateTag.WORK_GET_CAMERA_VERSION  --  Error");
                    }
                    break;
                case StateTag.WORK_GET_CAMERA_BATTERY: // wifi speed and heartbeat, repeated every 3 seconds
                    // Each pass measures throughput and checks the heartbeat, then reschedules
                    // itself three seconds later, replacing any duplicate. The loop runs until
                    // onStop, onDestroy or a queue clear removes it.
                    if (vPlayerActivity.mainHandler == null) {
                        break;
                    }
                    try {
                        Message speed_msg = Message.obtain();
                        // The rate is the kilobyte difference since the last pass divided by three
                        // seconds, so totals of 10000 KB then 10600 KB give 200 KB/s. On the first
                        // pass the previous value is the class-load total. Negative results and
                        // results above 2500 are shown as 200. TrafficStats counts all device
                        // traffic, not only the camera stream.
                        int lastDataSize = (int) (TrafficStats.getTotalRxBytes() / 1024);
                        lastDataSizeLog = (lastDataSize - lastDataSizeLog) / 3;
                        if (lastDataSizeLog < 0 || lastDataSizeLog > 2500) {
                            lastDataSizeLog = 200;
                        }
                        // In video mode, three consecutive rates of at most 1 KB/s show the
                        // waiting dialog and restart the stream after 500 ms; any faster reading
                        // resets the count.
                        if (Camera_Mode == 1) {
                            if (lastDataSizeLog <= 1) {
                                speedTime++;
                                if (speedTime == 3) {
                                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                    Logger.e(TAG, "handleMessage: 重新播放");
                                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                                    speedTime = 0;
                                }
                            } else {
                                speedTime = 0;
                            }
                        }
                        speed_msg.what = MAIN_SHOW_WIFI_SPEED;
                        speed_msg.obj = (lastDataSizeLog + "Kb/s");
                        vPlayerActivity.mainHandler.sendMessage(speed_msg);
                        // The field now holds the current total for the next pass.
                        lastDataSizeLog = lastDataSize;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "case StateTag.WORK_GET_CAMERA_BATTERY -- wifi speed --  Error");
                    }
                    try {
                        // After three failed heartbeats in a row, WORK_SOCKET_DISCONNECT is sent
                        // on every further failing pass, because the count isn't reset. With a
                        // dead link and the shared counter starting at zero, reports go out on
                        // passes 3 to 6, and the fourth one closes the activity. A success clears
                        // both counters.
                        boolean isHeart = cameraRequest.isHeartBeating();
                        Logger.i(TAG, "handleMessage: 心跳" + isHeart);
                        if (!isHeart) {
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

                    removeMessages(StateTag.WORK_GET_CAMERA_BATTERY);
                    sendEmptyMessageDelayed(StateTag.WORK_GET_CAMERA_BATTERY, 3000);
                    break;
                case StateTag.WORK_GET_DPI_INFO_AND_SHOW: // show the resolution for the current mode
                    try {
                        // Both resolution strings are fetched once per instance from settings 2002
                        // and 1002 through cameraVersion. A null cameraVersion throws, the
                        // exception is caught, and the text stays unchanged. Modes other than 0
                        // and 1 show an empty string.
                        if (vPlayerActivity.video_dpi == null || vPlayerActivity.pic_dpi == null) {
                            vPlayerActivity.video_dpi = cameraVersion.getVideoDPI(cameraRequest.getTargetSettingValue("2002"));
                            vPlayerActivity.pic_dpi = cameraVersion.getPicDPI(cameraRequest.getTargetSettingValue("1002"));
                        }
                        String dpi = "";
                        if (Camera_Mode == 1) {
                            dpi = vPlayerActivity.video_dpi;
                        } else if (Camera_Mode == 0) {
                            dpi = vPlayerActivity.pic_dpi;
                        }
                        Message dpi_msg = Message.obtain();
                        dpi_msg.what = MAIN_SHOW_CAMERA_DPI_INFO;
                        dpi_msg.obj = dpi;
                        vPlayerActivity.mainHandler.sendMessage(dpi_msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case StateTag.WORK_ON_CREATE_CHECK: // startup check of the camera mode and recording state
                    // Decides how to start from the camera's own state. Idle in video mode starts
                    // recording; idle in any other mode switches to video; already recording only
                    // restarts the player for the reported mode.
                    int cameraMode = cameraRequest.getCameraMode();
                    boolean recording = false;
                    if (cameraRequest.isRecording()) {
                        Camera_isRecording = true;
                        Logger.e(TAG, "handleMessage: 正在录像");
                        recording = true;
                    }
                    if (!recording && cameraMode == 1) {
                        workHandler.sendEmptyMessage(StateTag.WORK_START_RECORD);
                        Logger.i(TAG, "---------WORK_ON_CREATE_CHECK------11111111111");
                    } else if (!recording) {
                        Message msgVideo = Message.obtain();
                        msgVideo.what = StateTag.WORK_CHANGE_CAMERA_MODE;
                        msgVideo.arg1 = 1;
                        sendMessage(msgVideo);
                        Logger.i(TAG, "---WORK_ON_CREATE_CHECK----------2222222222222222");
                    } else {
                        Message msgPlay = Message.obtain();
                        msgPlay.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                        msgPlay.arg1 = cameraMode;
                        sendMessage(msgPlay);
                        Logger.i(TAG, "---WORK_ON_CREATE_CHECK----------33333333333333333");
                    }
                    break;
                case StateTag.WORK_SOCKET_DISCONNECT: // camera lost connection
                    StateTag.DISCONNECT_COUNT++;
                    // DISCONNECT_COUNT is shared across the app and is reset here and by a
                    // successful heartbeat in 112. The fourth lost-connection report in a row
                    // clears every pending worker message, which also stops the 112 loop and any
                    // retries, and closes the activity 3 seconds later through 145. Fewer reports only try a socket reconnect, and only
                    // outside photo mode.
                    if (StateTag.DISCONNECT_COUNT > 3) {
                        StateTag.DISCONNECT_COUNT = 0;
                        Toast.makeText(mContext, R.string.disconnect, Toast.LENGTH_SHORT).show();
                        workHandler.removeCallbacksAndMessages(null);
                        workHandler.sendEmptyMessageDelayed(StateTag.START_MAIN_ACTIVITY, 3000);
                        return;
                    } else {
                        if (Camera_Mode != 0) {
                            Logger.i(TAG,"-----Camera_Mode != StateTag.MODE_PHOTO重连socket-----");
                            workHandler.sendEmptyMessage(StateTag.WORK_WEAK_SOCKET_CONNET);
                        }
                    }
                    break;
                case StateTag.WORK_CHECK_IS_RECORDING: // refresh the recording state
                    if (cameraRequest.isRecording()) {
                        Camera_isRecording = true;
                        return;
                    }
                    Logger.i("MANA", "\u24634");
                    Camera_isRecording = false;
                    break;
                case StateTag.WORK_CLOSE_ACTIVITY:
                    isExit = false;
                    break;
                case StateTag.WORK_STOP_RECORD_IMAGE: // stop recording, then open the image album
                    // Polls every two seconds: while recording, it sends WORK_STOP_RECORD and
                    // checks again, so a camera that refuses to stop keeps being asked. Once
                    // stopped, it cancels the automatic return, dismisses the dialog, opens the
                    // album on images and finishes.
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_IMAGE, 2000);
                    } else {
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Intent intents = new Intent(mContext, FragmentAlbum.class);
                        intents.putExtra("LogMode", 2);
                        mContext.startActivity(intents);
                        vPlayerActivity.finish();
                    }
                    break;
                case StateTag.WORK_STOP_RECORD_VEDIO: // stop recording, then open the video album
                    // Same polling as WORK_STOP_RECORD_IMAGE, but it opens the album on videos.
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_VEDIO, 2000);
                    } else {
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Intent intents2 = new Intent(mContext, FragmentAlbum.class);
                        intents2.putExtra("LogMode", 1);
                        mContext.startActivity(intents2);
                        vPlayerActivity.finish();
                    }
                    break;
                case StateTag.WORK_STOP_RECORD: // stop recording
                    // 0 and 2 count as stopped, as in WORK_CHANGE_CAMERA_MODE. Any other result
                    // keeps the recording flag, dismisses the dialog and shows a toast.
                    int working = cameraRequest.setCameraRecordOrNot(0);
                    Logger.e(TAG, "-----State----- 停止录像" + working);
                    if (working != 0 && working != 2) {
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Toast.makeText(mContext, vPlayerActivity.getString(R.string.hint19), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Camera_isRecording = false;
                    break;
                case StateTag.WORK_START_RECORD: // start recording
                    // Ignored in photo mode and when the camera is already recording. -22 and -11
                    // report a missing or full card and leave the flag unchanged. Any other result
                    // marks recording and restarts the video stream after 500 ms, replacing any
                    // pending restart.
                    if (Camera_Mode == 0) {
                        return;
                    }
                    boolean v = cameraRequest.isRecording();
                    if (v) {
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Logger.i(TAG, "--------------WORK_START_RECORD-------" + v);
                        return;
                    }
                    Logger.e(TAG, "打开录像");
                    int record = cameraRequest.setCameraRecordOrNot(1);
                    if (record == -22) {
                        Toast.makeText(vPlayerActivity, vPlayerActivity.getString(R.string.nosd), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (record == -11) {
                        Toast.makeText(vPlayerActivity, vPlayerActivity.getString(R.string.SDfull), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Camera_isRecording = true;
                    Message msgl = Message.obtain();
                    msgl.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                    msgl.arg1 = 1;
                    removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                    Logger.i(TAG, "------WORK_SOCKET_BACK_INFO-------WORK_CHANGE_LIB_PLAY_MRL");
                    sendMessageDelayed(msgl, 500);
                    break;
                case StateTag.CLOSE_ACTIVITY:
                    vPlayerActivity.finish();
                    break;
                case StateTag.WORK_AUTO_CHANGE: // switch back to video mode
                    // While recording, the automatic return only shows a toast and isn't
                    // rescheduled; otherwise it switches to video through WORK_CHANGE_CAMERA_MODE.
                    if (Camera_isRecording) {
                        Toast.makeText(vPlayerActivity, vPlayerActivity.getString(R.string.hint17), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                    Logger.i(TAG, "去开启录像");
                    Message msg_photo = Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2);
                    msg_photo.sendToTarget();
                    break;
                case StateTag.WORK_WEAK_SOCKET_CONNET: // reconnect the socket once the signal is good enough

                    // Waits for a strong signal: wifi_level runs 0 to 3, so only level 3 passes,
                    // and lower levels retry every three seconds. After that, the startup check
                    // runs again and the socket reopens after 500 ms.
                    removeMessages(StateTag.WORK_WEAK_SOCKET_CONNET);

                    if (wifi_level <= 2) {
                        sendEmptyMessageDelayed(StateTag.WORK_WEAK_SOCKET_CONNET, 3000);
                        return;
                    }

                    Message msgs = Message.obtain(workHandler, StateTag.WORK_ON_CREATE_CHECK, Camera_Mode, -2);
                    msgs.sendToTarget();
                    removeMessages(StateTag.WORK_NO_RECEIVE);
                    sendEmptyMessageDelayed(StateTag.WORK_SOCKET_CONNET_CAM, 500);

                    break;
                case StateTag.WORK_CHECK_HEART_BEAT: // heartbeat check
                    // Once the camera answers, the startup check is queued and the socket opened.
                    // Until then it shows the placeholder image and retries every second while
                    // isAppAlive is true.
                    if (cameraRequest.isHeartBeating()) {
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                        vPlayerActivity.createPlayer();
                        sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM); // 建立socket连接
                        setCameraConnet(true);
                    } else {
                        if (isAppAlive) {
                            removeMessages(StateTag.WORK_CHECK_HEART_BEAT);
                            sendEmptyMessageDelayed(StateTag.WORK_CHECK_HEART_BEAT, 1000);
                        }
                        setCameraConnet(false);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                    }
                    break;
                case StateTag.TIMEOUT: // wifi connection timed out
                    Logger.i(TAG, "超时");
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    Toast.makeText(mContext, R.string.hint19, Toast.LENGTH_LONG).show();
                    break;
                case StateTag.WORK_NO_RECEIVE: // no status info for a while, reconnect the socket
                    // On watchdog expiry outside photo mode, it reopens the socket, which re-arms
                    // the watchdog, so with no reports this repeats about every five seconds.
                    if (Camera_Mode == 0) {
                        return;
                    }
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    break;
                case StateTag.WORK_DIAMISS_DIALOG:
                    if (vPlayerActivity.myLoadingDialog != null) {
                        vPlayerActivity.myLoadingDialog.dismiss();
                    }
                    break;
                case StateTag.WORK_STOP_RECORD_SETTING: // stop recording, then open the settings
                    // Same polling as the album cases. Once recording has stopped, it applies the
                    // three-second settings debounce, sets isNotDiscount, opens settings with the
                    // camera version and finishes. A debounced pass leaves the activity open with
                    // the dialog dismissed.
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_SETTING, 2000);
                    } else {
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                        vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        if (SystemClock.uptimeMillis() - MyApplication.getGo_setting_time() < 3000) return;
                        MyApplication.setGo_setting_time(SystemClock.uptimeMillis());
                        Intent intent = new Intent(vPlayerActivity, setting.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("camera", cameraVersion);
                        intent.putExtras(bundle);
                        isNotDiscount = true;
                        vPlayerActivity.startActivity(intent);
                        vPlayerActivity.finish();
                    }
                    break;
                case StateTag.WORK_CHANGE_PLAY_RTSP_MRL: // video mode set, start the stream and recording
                    // Runs 500 ms after the camera accepts video mode. It reopens the socket,
                    // starts the player, marks video mode and starts recording 500 ms later.
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    Logger.e(TAG, "handleMessage: 播放" + StateTag.RTSP_PATH);
                    vPlayerActivity.mSurfaceView.createPlayer(StateTag.RTSP_PATH, true, 200);
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                    Camera_Mode = 1;
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_START_RECORD, 500);
                    break;
                case StateTag.WORK_GET_VERSION: // firmware version received
                    String version = (String) msg.obj;
                    // Parses the second character as the version code, so a string like V2.10
                    // yields 2; at least three characters are required.
                    if (!TextUtils.isEmpty(version) && version.length() > 2) {
                        StateTag.VERSION_CODE = Integer.parseInt((String) version.subSequence(1, 2));
                        Logger.e(TAG, "Version----------" + version);
                        SharedPreferencesUtils.setParam(mContext, "version", version);
                    }
                    break;
                case StateTag.WORK_CHANGE_VERSION:
                    getFirmVersion();
                    break;
                case StateTag.WORK_REFRESH_PLAY_RTSP_MRL: // restart the video stream
                    // Triggered by the low-throughput check. It matches the video branch of
                    // WORK_CHANGE_LIB_PLAY_MRL and also dismisses the waiting dialog that the
                    // check showed.
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    vPlayerActivity.mSurfaceView.createPlayer(StateTag.RTSP_PATH, true, 200);
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                    Camera_Mode = 1;
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    vPlayerActivity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    break;
                case StateTag.IS_WIFI_CONNECT: // wait for wifi and check it is the camera's network
                    // Polls every second until Wi-Fi is the active network. A connection whose
                    // SSID contains the saved one is accepted, and the camera is checked after 1.5
                    // s. Any other network is disabled and disconnected with a toast. Either
                    // outcome ends the polling.
                    boolean iswifi = isWifiConnect(mContext);
                    Logger.i(TAG, "--IS_WIFI_CONNECT--" + iswifi);
                    if (iswifi) {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // 获取当前wifi名称
                        if (wifiInfo.getSSID().contains(ssid)) {
                            workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                        } else {
                            Toast.makeText(mContext, R.string.hint21, Toast.LENGTH_SHORT).show();
                            int networkId = wifiInfo.getNetworkId();
                            wifiManager.disableNetwork(networkId);
                            wifiManager.disconnect();
                        }
                        workHandler.removeMessages(StateTag.IS_WIFI_CONNECT);
                    } else {
                        workHandler.sendEmptyMessageDelayed(StateTag.IS_WIFI_CONNECT, 1000);
                    }
                    break;
                case StateTag.START_MAIN_ACTIVITY:
                    vPlayerActivity.finish();
                    break;
                case StateTag.PAUSE_TIME:
                    // Finishes the activity two seconds later through START_MAIN_ACTIVITY.
                    workHandler.sendEmptyMessageDelayed(StateTag.START_MAIN_ACTIVITY, 2000);
                    break;
                case StateTag.WIFI_CONNETCT_SUCCESS: // wifi connected, check the camera answers
                    // Checks that the camera answers over the connected network. Success switches
                    // to video, restarts the speed and heartbeat loop and sets isPause. Failure
                    // retries every 1.5 s; the fifth failure in a row shows a toast and clears the
                    // whole worker queue, stopping every loop.
                    if (cameraRequest.isConnectCamera()) {
                        workHandler.removeMessages(StateTag.WIFI_CONNETCT_SUCCESS);
                        unconnecttime = 0;
                        Logger.e(TAG, "handleMessage WIFI_CONNETCT_SUCCESS 连接成功 ");
                        Message msgm = Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2);
                        msgm.sendToTarget();
                        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_BATTERY);
                        isAppAlive = true;
                        workHandler.sendEmptyMessage(StateTag.WORK_CHECK_PHONE_ALBUM);
                        isPause = true;
                    } else {
                        unconnecttime++;
                        if (unconnecttime == 5) {
                            unconnecttime = 0;
                            Toast.makeText(mContext, R.string.hint21, Toast.LENGTH_SHORT).show();
                            workHandler.removeMessages(StateTag.WIFI_CONNETCT_SUCCESS);
                            workHandler.removeCallbacksAndMessages(null);
                            return;
                        }
                        Logger.i(TAG, "--再次访问记录仪--");
                        workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                    }
                    break;
                case StateTag.DISCONNECT_CAMERA: // look up the latest recording
                    Logger.i("Thumb", "----------------StateTag.DISCONNECT_CAMERA-------------");
                    // Looks up the latest recording and continues synchronously into
                    // GET_SHOW_IMAGE with its thumbnail URL.
                    getPriviewFileName("MOVIE");
                    break;
                case StateTag.GET_SHOW_IMAGE: // load the thumbnail of the given recording
                    String path = (String) msg.obj;
                    Logger.i("Thumb", "--------GET_SHOW_IMAGE--------" + path);
                    // GetBitmapTask loads the image for the path; nothing here waits for it.
                    new GetBitmapTask(path).execute();
                    Logger.i("Thumb", "--------GET_SHOW_IMAGE222222222--------");
                    break;
            }
        }
    }

    /**
     * Reuses the same receiver object across calls. On API 33 and later it passes
     * RECEIVER_NOT_EXPORTED, using the overload that this API level adds. onDestroy unregisters
     * it.
     */
    private void registerReceiver() {
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(mNetworkReceiver, filter);
        }

    }

    /**
     * 判断wifi是否连接
     *
     * @return
     */
    public static boolean isWifiConnect(Context context) {
        // True only when there is an active network and it is Wi-Fi; with no active network the
        // result is false.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Returns the SSID as WifiInfo reports it, which may include quotes; callers compare it with
     * contains.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger.d("wifiInfo", wifiInfo.toString());
        Logger.d("SSID", wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }


    /**
     * 重新连接到wifi记录仪
     */
    private void connectWifi() {
        // Runs on the worker thread and blocks it. It starts a scan, waits three seconds, then
        // keeps networks whose SSID contains CVR, keyed by SSID so duplicates collapse to the last
        // one seen. With none it shows a toast. Otherwise it drops the current Wi-Fi and joins the
        // chosen network: open when StateTag.password equals "", WPA otherwise.
        mWifiOpenHelper.startScan();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Map<String, ScanResult> map = new HashMap<String, ScanResult>();
        List<ScanResult> mWifiList = mWifiOpenHelper.getWifiList();
        Logger.i(TAG, "--------mWifiList.size() == -------" + mWifiList.size());
        for (int i = 0; i < mWifiList.size(); i++) {//记录仪wifi用名称来分，所以会有很多个
            String ssid111 = mWifiList.get(i).SSID;
            Logger.i(TAG, "ssid" + ssid111);
            if (ssid111.contains("CVR")) {
                Logger.i(TAG, "-----------CVR108S ssid----------" + ssid111);
                map.put(ssid111, mWifiList.get(i));
            }
        }
        Logger.i(TAG, "--------wifiList.size() == -------" + map.size());

        if (map.size() == 0) {
            Logger.i(TAG, "--------wifiList.size()==0--------");
            Toast.makeText(_instance, getString(R.string.hint26), Toast.LENGTH_SHORT).show();
        } else if (map.size() == 1) {
            boolean isWifi = isWifiConnect(_instance);
            if (isWifi) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int networkId = wifiInfo.getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();
            }
            Iterator<String> iter = map.keySet().iterator();
            String choose = iter.next();
            chooseSSID = choose;
            Logger.i(TAG, "------wac.connect333333333------");
            wac.connect(choose, StateTag.password, StateTag.password.equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS :
                    WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
        } else {
            int signalLevel = 0;
            ScanResult scanResult2 = null;
            boolean isWifi = isWifiConnect(_instance);
            if (isWifi) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int networkId = wifiInfo.getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();
            }

            // pick the camera network with the strongest signal
            Iterator<ScanResult> it = map.values().iterator();
            while (it.hasNext()) {
                ScanResult scanResult = it.next();
                int level = scanResult.level;
                // Scan levels are negative dBm values, so 0 serves as the not-yet-set marker;
                // levels of -70 and -55 pick the -55 network.
                if (signalLevel == 0) {
                    signalLevel = level;
                    scanResult2 = scanResult;
                } else if (level > signalLevel) {
                    signalLevel = level;
                    scanResult2 = scanResult;
                }
            }

            Logger.i(TAG, "\n设备名：" + scanResult2.SSID + " 信号强度：" + scanResult2.level);

            chooseSSID = scanResult2.SSID;
            Logger.i(TAG, "------wac.connect2222222222-----");
            wac.connect(scanResult2.SSID, StateTag.password, StateTag.password.equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS :
                    WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
        }


    }

    /**
     * Registers netReceiver for signal changes and battery broadcasts; netReceiver acts only on
     * signal changes, so battery broadcasts are ignored.
     */
    private void initManagerReceiver() {
        // 取得WifiManager对象
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(netReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(netReceiver, intentFilter);
        }

    }

    /*** 网络状态变化监听者 */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // Maps the level, 0 to 3, onto wifi_1 to wifi_4 for the icons in both orientations.
            if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) { // 监控无线热点信号改变
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    /** 如果当前无WIFI手机连接 */
                    return;
                }
                String ssid = wifiInfo.getSSID();
                if (ssid == null) {
                    return;
                }

                // 如果当前手机已经连接了WIFI设备
                int wifiLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                if (wifiLevel == 0) {
                    wifi_info.setImageResource(R.drawable.wifi_1);
                    wifi_info_land.setImageResource(R.drawable.wifi_1);
                } else if (wifiLevel == 1) {
                    wifi_info.setImageResource(R.drawable.wifi_2);
                    wifi_info_land.setImageResource(R.drawable.wifi_2);
                } else if (wifiLevel == 2) {
                    wifi_info.setImageResource(R.drawable.wifi_3);
                    wifi_info_land.setImageResource(R.drawable.wifi_3);
                } else if (wifiLevel == 3) {
                    wifi_info.setImageResource(R.drawable.wifi_4);
                    wifi_info_land.setImageResource(R.drawable.wifi_4);
                }
            }

            /*** 监控wifi信号强度变化 */
            if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    /** 如果当前无WIFI手机连接 */
                    return;
                }
                String ssid = wifiInfo.getSSID();
                if (ssid == null) {
                    wifi_info.setImageResource(R.drawable.wifi_1);
                    return;
                }
                int wifiLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                wifi_level = wifiLevel;
                if (wifiLevel == 0) {
                    wifi_info.setImageResource(R.drawable.wifi_1);
                } else if (wifiLevel == 1) {
                    wifi_info.setImageResource(R.drawable.wifi_2);
                } else if (wifiLevel == 2) {
                    wifi_info.setImageResource(R.drawable.wifi_3);
                } else if (wifiLevel == 3) {
                    wifi_info.setImageResource(R.drawable.wifi_4);
                }
            }
        }
    };


    /**
     * Creates the worker thread and its handler. HandlerThread.getLooper waits until the thread
     * has a looper, so the handler is usable immediately. The first queued job logs the camera's
     * value for setting 2002.
     */
    private void initHandler() {
        wThread = new HandlerThread("WorkerThread");
        wThread.start();

        workHandler = new WorkerHandler(wThread.getLooper(), this);

        Message msg = Message.obtain();
        msg.what = StateTag.WORK_GET_CAMERA_STATE;
        msg.arg1 = 2002;
        workHandler.sendMessage(msg);

    }

    /**
     * Lists picture and video file names directly inside the elubao folder of shared storage,
     * matching the extensions anywhere in the name, and sorts them by string order. Subfolders are
     * skipped. The result is an empty list when the folder is missing, isn't a directory or is
     * empty.
     */
    private ArrayList<String> ListPhoneFileToArray() {
        ArrayList<String> listFileName = new ArrayList<String>();
        String path = StorageUtil.STORAGE_PATH + "/elubao/";
        File f = new File(path);
        if (f.exists() && f.isDirectory() && (f.listFiles() != null && f.listFiles().length > 0)) {
            File[] subFile = f.listFiles();

            for (int iFileLength = 0; iFileLength < subFile.length; iFileLength++) {
                // 判断是否为文件夹

                if (!subFile[iFileLength].isDirectory()) {
                    String filename = subFile[iFileLength].getName().toString();
                    // keep only picture and video files
                    if (filename.contains(".jpg") || filename.contains(".JPG") || filename.contains(".mp4") || filename.contains(".MP4") ||
                            filename.contains(".mov") || filename.contains(".MOV")) {
                        listFileName.add(filename);
                    }
                }
            }
            Collections.sort(listFileName);
        }
        return listFileName;
    }


    /**
     * On API 23 and later, opens the system screen for this package's write-settings permission
     * when it isn't granted yet, using request code 2.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * True only in landscape; portrait and undefined orientations give false.
     */
    public boolean isScreenChange() {
        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return false;
    }


    /**
     * Sends the camera a language command on a background thread, chosen from the device locale
     * written as language-country. zh-CN sends parameter 1, zh-HK or zh-TW send 2, and everything
     * else, en-US included, sends 0.
     */
    private static void systemLan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Locale locale = Locale.getDefault();
                explorer_define explorer_define = new explorer_define();
                String country = locale.getLanguage() + "-" + locale.getCountry();
                if (country.contains("zh-CN")) {
                    String index_upload = "http://192.168.1.254/?custom=1&cmd=3008&par=" + 1;
                    explorer_define.sendCmd(index_upload);
                } else if (country.contains("zh-HK") || country.contains("zh-TW")) {
                    String index_upload = "http://192.168.1.254/?custom=1&cmd=3008&par=" + 2;
                    explorer_define.sendCmd(index_upload);
                } else if (country.contains("en-US")) {
                    String index_upload = "http://192.168.1.254/?custom=1&cmd=3008&par=" + 0;
                    explorer_define.sendCmd(index_upload);
                } else {
                    String index_upload = "http://192.168.1.254/?custom=1&cmd=3008&par=" + 0;
                    explorer_define.sendCmd(index_upload);
                }
            }
        }).start();
    }


    /**
     * Holds off the automatic return to video mode while a finger is down: down and move cancel
     * it, and lifting the finger re-arms it for one minute. All three are consumed; other actions
     * return false.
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
        }
        return false;
    }

    /**
     * Stores the new state in every case but logs only when it changes, so repeated reports of the
     * same state stay silent.
     */
    public static void setCameraConnet(boolean isConnet) {
        if (isConnet != isCameraConnet) {
            if (isConnet) {
                isCameraConnet = isConnet;
                Logger.e("CamLink", "HeartBeat : 相机连上了 : " + isConnet);
            } else {
                isCameraConnet = isConnet;
                Logger.e("CamLink", "HeartBeat : 相机断开了 : " + isConnet);
            }
        } else {
            isCameraConnet = isConnet;
        }
    }

    /**
     * Fetches the firmware version on a new thread and saves it in preferences under version. The
     * Status content follows its eight-character tag, and 0 means success. The text then starts at
     * the V after <String> and runs to </String>; the character after the V becomes
     * StateTag.VERSION_CODE, so V3.0 gives 3. Other statuses save unKnow Version. Empty replies
     * are skipped, and replies without the tags throw a caught exception.
     */
    public static void getFirmVersion() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    explorer_define explorer_define = new explorer_define();
                    String showVersion = explorer_define.getInput2("http://192.168.1.254/?custom=1&cmd=3012");
                    try {
                        if (!TextUtils.isEmpty(showVersion)) {
                            int s1 = showVersion.indexOf("<Status>");
                            int e1 = showVersion.indexOf("</Status>");
                            String state = showVersion.substring(s1 + 8, e1);
                            Logger.i(TAG, "-----state------" + state);
                            if (state.equals("0")) {
                                String temp = showVersion.substring(showVersion.indexOf("<String>V") + 8, showVersion.length());
                                Logger.i(TAG, "-----temp------" + temp);
                                String version = temp.substring(0, temp.indexOf("</String>"));
                                Logger.e(TAG, "-----version------" + version);
                                StateTag.VERSION_CODE = Integer.parseInt((String) version.subSequence(1, 2));
                                SharedPreferencesUtils.setParam(mContext, "version", version);
                            } else {
                                SharedPreferencesUtils.setParam(mContext, "version", "unKnow Version");
                            }
                        }
                    } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
