/*
 * Shows a live RTSP preview from a camera reached over Wi-Fi, with controls for recording, photos,
 * lens switching, settings, album and brightness. Blocking camera requests run on a WorkerHandler
 * bound to a HandlerThread and report to a MainHandler on the UI thread; both hold the activity
 * weakly and drop messages once it is finishing. onCreate must build both handlers before the
 * views and before the startup messages. Self-rescheduling loops (heartbeat, traffic check, record
 * blink, no-data watchdog) stop in onStop and onDestroy and restart in onResume. Mode, recording
 * flag, lens and workHandler are static and shared across threads.
 */
package com.prirelio.sjcam.ore;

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
import android.os.Environment;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prirelio.base.MyApplication;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.network.OreGetBitmapTask;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.util.WifiConnector;
import com.prirelio.util.WifiOpenHelper;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.MyLoadingDialog;
import com.prirelio.widget.VideoViewer;
import com.caltadex.npview.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Besides the activity lifecycle, it implements SurfaceHolder.Callback, whose methods here only
 * log or zero the portrait control margins, and View.OnTouchListener, whose handler postpones or
 * restarts the 60-second return to video mode.
 */
public class OrePreviewActivity2 extends AppCompatActivity implements SurfaceHolder.Callback, View.OnTouchListener {
    public static String TAG = "DevLog/OrePreviewActivity2";
    /**
     * Set true in onCreate and after a successful camera probe, and false in onDestroy;
     * WORK_CHECK_HEART_BEAT keeps polling every second only while it is true.
     */
    public static boolean isAppAlive = true;
    /**
     * Counts consecutive failed camera probes in WIFI_CONNETCT_SUCCESS; it goes back to 0 on
     * success or when it reaches 5. Because it is static, a partial count carries over to the next
     * instance of this screen.
     */
    private static int unconnecttime = 0;
    /**
     * Assigned in onCreate and used from the worker thread for toasts, preferences and starting
     * the album screen, so it points at the most recent instance.
     */
    public static Context mContext;
    /**
     * Assigned in onCreate before initHandler; the dialogs, preference reads and heartbeat toasts
     * use it as their context.
     */
    public OrePreviewActivity2 _instance = null;
    private MainHandler mainHandler;
    private static WifiManager wifiManager;
    private WifiConnector wac;
    /**
     * Holds the previous total of received kilobytes between traffic checks, first computed when
     * the class loads. WORK_GET_CAMERA_BATTERY briefly overwrites it with the rate, then stores
     * the new total back.
     */
    public static int lastDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
    /**
     * Becomes true when onStop drops the camera network or when a camera probe succeeds; onResume
     * reconnects or reprobes only when it is true, so the first resume after onCreate skips that
     * work.
     */
    private static boolean isPause = false;
    private WifiOpenHelper mWifiOpenHelper;
    /**
     * Network name read from the "networkSSID" preference; IS_WIFI_CONNECT accepts the joined
     * network only when its SSID contains this value.
     */
    static String ssid;
    static ArrayList<CameraFile> deviceFileList;
    public static StateTag.CameraVersion cameraVersion;
    /**
     * Set true just before leaving for settings or the album, so onStop keeps the camera network
     * configured; onResume clears it again.
     */
    static boolean isNotDiscount = false;
    private static int flag = 0;
    static int initFlag = 0;
    private boolean mDragging = false;
    /**
     * Signal bars 0 to 3 from the RSSI receiver. WORK_WEAK_SOCKET_CONNET waits while it is 2 or
     * less, so reconnection goes ahead only at full signal.
     */
    private static int wifi_level = 0;
    /**
     * Consecutive traffic samples at or below 1 KB/s; the third in a row restarts the stream and
     * resets the count.
     */
    private static int speedTime = 0;
    private static String phoneAlbumPath = StorageUtil.STORAGE_PATH + "/cameraCVR108S/";
    public MyLoadingDialog myLoadingDialog;
    public static int exitTime;

    /**
     * Resolution strings read from the camera; once both are non-null they are reused for every
     * resolution update.
     */
    private String video_dpi = null;
    private String pic_dpi = null;
    private String video_delay = null;
    private String pic_delay = null;

    private String chooseSSID = "";
    private static boolean isExit = false;

    /**
     * 1 for portrait and 2 for landscape, set by initViewAndListener and onConfigurationChanged;
     * MAIN_LAND_SHOW_TITLE acts only on 2.
     */
    public static int log_orientation;
    private HandlerThread wThread;
    /**
     * Static so the static helpers getPriviewFileName and getFirmVersion can reach it; each
     * onCreate replaces it with a handler on a new worker thread.
     */
    private static WorkerHandler workHandler;
    private HandlerThread libThread;

    /**
     * Created in onCreate and used by the record-button thread in MyClickListener, separate from
     * the worker's own request object.
     */
    OreCameraRequest cameraRequest;
    /**
     * Tracks the lens on two-lens networks: getRtspUrl sets it true when the camera reports Camid
     * 1, and the lens button flips it after each successful switch.
     */
    boolean isBehind = false;
    /**
     * True until the first VIDEO_STATUS check; if the camera is idle at that check, recording is
     * started automatically once.
     */
    private boolean isFirst = true;
    /**
     * Blink phase of the recording indicator: 1 after showing it, 0 after hiding it. It is reset
     * to 0 whenever recording starts, so the first blink shows the indicator.
     */
    int count = 0;
    /**
     * Runs on the main looper; message 0, posted by sendUiHandlerMsg, drops any other pending 0
     * and calls playVideo with StateTag.ORE_RTSP_PATH.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    uiHandler.removeMessages(0);
                    String path = (String) msg.obj;
                    playVideo(StateTag.ORE_RTSP_PATH);
                }
                break;
            }
        }
    };


    /**
     * Runs on the UI thread from NetworkReceiver because it changes iv_changeView. A recognised
     * camera network shows the lens button and resolves the stream address on a new thread, since
     * getRtspUrl makes network calls; any other network hides the button. Both branches first set
     * the same fixed address, so playback has a path before getRtspUrl answers.
     */
    private void connRtsp() {
        StateTag.WIFIname = getConnectWifiSsid();
        Logger.i("------", "-StateTag.WIFIname-" + StateTag.WIFIname);
        // SSIDs are matched with contains, so the double quotes Android puts around getSSID
        // results do not affect the test.
        if (StateTag.WIFIname.contains(StateTag.ore_ssid) || StateTag.WIFIname.contains(StateTag.ore_ssid2) || StateTag.WIFIname.contains(StateTag.ore_ssid3) || StateTag.WIFIname.contains(StateTag.ore_ssid4) || StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
            StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
            Logger.e(TAG, "-获取推流地址:" + StateTag.ORE_RTSP_PATH);
            iv_changeView.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getRtspUrl();
                }
            }).start();
        } else {
            Logger.i(TAG, "-StateTag.WIFIname-2============");
            StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
            iv_changeView.setVisibility(View.GONE);
        }

    }

    private void getRtspUrl() {
        OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        Map<String, String> cameraPreviewProperty = cameraRequest.getCameraPreviewProperty();
        if (cameraPreviewProperty != null) {
            String av = cameraPreviewProperty.get("Camera.Preview.RTSP.av");
            // Camid sets the starting lens state: 1 sets isBehind and, on ore_ssid5 or ore_ssid7
            // networks, Behind to "rear"; 2 sets Behind to "mid" there. A missing or non-numeric
            // Camid makes parseInt throw, which ends this thread.
            int camId = Integer.parseInt(cameraPreviewProperty.get("Camera.Preview.Source.1.Camid"));
            Logger.e(TAG, "run: 摄像头 " + camId);
            if (camId == 1) {
                isBehind = true;
                if (StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {

                    Behind = "rear";
                }
            } else if (camId == 2) {
                if (StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                    Behind = "mid";
                }
            }

            Logger.e(TAG, "====av=== " + av + " : " + camId);
            if (StateTag.WIFIname.contains(StateTag.ore_ssid4))
                StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
            else if (StateTag.WIFIname.contains(StateTag.ore_ssid5) || StateTag.WIFIname.contains(StateTag.ore_ssid7))
                StateTag.ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/v3";
            else if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9))
                StateTag.ORE_RTSP_PATH = "rtsp://" + OreCameraCommand.getCameraIp() + "/liveRTSP/" + av;
            Logger.e(TAG, "run: =======播放=========" + StateTag.ORE_RTSP_PATH);
            workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_LIB_PLAY_MRL, 500);
        } else {
            // With no property map it asks again after 1.5 s on a new thread, until an answer
            // arrives or the screen is finishing.
            if (!isFinishing()) {
                Logger.e(TAG, "run: 重新获取播放地址");
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getRtspUrl();
                            }
                        }).start();
                    }
                }, 1500);
            }
        }
    }

    private void playVideo(String path) {
    }

    private void releasePlayer() {
    }

    /*** 动态权限 **********/
    private void initPermission() {
        // On Android 6 and later, if this package may not yet modify system settings, it opens the
        // system page where the user can allow that, with request code 2. Earlier versions need no
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, 2);
            }

        }
    }

    /**
     * Back in landscape returns to portrait and shows the full-screen button again; back in
     * portrait asks to leave through exit(). Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.e(TAG, "onKeyDown: =====" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreenChange()) {//如果正处于 横屏，退出横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                allscreen_bt.setVisibility(View.VISIBLE);
            } else {
                exit();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Confirmation before leaving. On confirm it removes the network whose id was saved under
     * "networkID" (default -1), saves the Wi-Fi configuration, then finishes; the negative button
     * only closes the dialog.
     */
    private void exit() {
        new IOSAlertDialog(_instance).builder().setTitle(getString(R.string.my_dialog_title))
                .setMsg(getString(R.string.hint25))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.i("TAG", "exit");
                        int networkId2 = (int) SharedPreferencesUtils.getParam(_instance, "networkID", -1);
                        wifiManager.removeNetwork(networkId2);
                        wifiManager.saveConfiguration();
                        finish();
                    }
                }).setNegativeButton(getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Restores the brightness slider from the "Brightness" key, default 0. When the value changes,
     * the seek bar listener fires with fromUser false, so justDoBrightness applies it without the
     * overlay. Must run after initViewAndListener has set mBrightnessSeekbar.
     */
    private void initSharedPreferences() {
        try {
            mBrightnessSeekbar.setProgress(MyApplication.getSP().getInt("Brightness", 0));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "initSharedPreferences() error");
        }
    }

    private View controler_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_new2);
        // The player's native libraries are loaded before createPlayer queues playback further
        // down.
        initLibrary();
        isAppAlive = true;
        // initHandler, called next, passes _instance to both handlers, so this assignment has to
        // come first.
        _instance = this;
        // The handlers must exist before the views, createPlayer and the sends below, which all
        // post to them.
        initHandler();
        // initViewAndListener needs mainHandler: it hands it to the surface view and, in
        // landscape, posts to it.
        initViewAndListener();
        mContext = this;
        deviceFileList = new ArrayList<>();
        initPermission();
        // Stored statically and used by the receivers, the exit dialog and onStop, so it is set
        // before either receiver is registered below.
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wac = new WifiConnector(wifiManager);

        mWifiOpenHelper = new WifiOpenHelper(mContext);
        ssid = (String) SharedPreferencesUtils.getParam(mContext, "networkSSID", "");
        // The loading dialog stays up until a MAIN_DISMISS_WAITING arrives, which the first
        // playback start sends.
        if (myLoadingDialog == null) {
            myLoadingDialog = MyLoadingDialog.createDialog(this);
        }
        myLoadingDialog.show();
        initManagerReceiver();
        initSharedPreferences();
        // Starts the preview through the worker: WORK_ON_CREATE_CHECK forwards to
        // WORK_CHANGE_LIB_PLAY_MRL, which creates the player with the current
        // StateTag.ORE_RTSP_PATH.
        createPlayer();
        // Startup work is staggered on the worker thread: the firmware version at once, the camera
        // heartbeat after 500 ms, WORK_CHANGE_LANGUAGE after 1 s, and the album scan right after
        // these are queued.
        workHandler.sendEmptyMessage(StateTag.WORK_CHANGE_VERSION);
        workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_HEARTBEAT, 500);
        workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_LANGUAGE, 1000);
        cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        isAppAlive = true;
        workHandler.sendEmptyMessage(StateTag.WORK_CHECK_PHONE_ALBUM);
        // Registers NetworkReceiver; its CONNECTED event runs connRtsp and queues playback.
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The speed and heartbeat loops are restarted here because onStop removes 112 and 157.
        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_VERSION);
        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_BATTERY);
        workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_HEARTBEAT, 500);
        isNotDiscount = false;
        // On a return to this screen (isPause true) the waiting dialog is shown and the link
        // checked: Wi-Fi on a recognised camera network probes the camera after 1.5 s, while any
        // other network, or no Wi-Fi, runs a scan and connect on the worker thread.
        if (isPause) {
            mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
            if (isWifiConnect(mContext)) {
                String connectWifiSsid = getConnectWifiSsid();
                if (!connectWifiSsid.contains(StateTag.ore_ssid) && !connectWifiSsid.contains(StateTag.ore_ssid2)
                        && !connectWifiSsid.contains(StateTag.ore_ssid3) && !connectWifiSsid.contains(StateTag.ore_ssid4)
                        && !connectWifiSsid.contains(StateTag.ore_ssid5) && !connectWifiSsid.contains(StateTag.ore_ssid6)
                        && !connectWifiSsid.contains(StateTag.ore_ssid8) && !connectWifiSsid.contains(StateTag.ore_ssid9)
                        && !connectWifiSsid.contains(StateTag.ore_ssid7)) {
                    Logger.i("TAG", "------重新连接1---ssid" + ssid);
                    postConnectWifi();
                    return;
                }
                workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                Logger.i("TAG", "------WIFI_CONNECT_SUCCESS---ssid" + ssid);
                return;
            }
            postConnectWifi();
        }
    }

    /**
     * Asks the camera's Config.cgi for its newest .mov entry in DCIM (count=1, from=0, backward)
     * and turns the first file name into a thumbnail address. The URI constructor is used so the
     * query string is encoded. It blocks on the network, so call it from a worker thread. On a
     * null reply or any caught exception nothing is sent.
     */
    public static void getPriviewFileName(String type) {
        Logger.i("Dbg", "-------getPriviewFileName-------");
        explorer_define explorer = new explorer_define();
        try {
            URL u0 = new URL("http://" + OreCameraCommand.getCameraIp() + "/cgi-bin/Config.cgi");
            URL u = new URI(u0.getProtocol(), u0.getUserInfo(), OreCameraCommand.getCameraIp(),
                    u0.getPort(), u0.getPath(), "action=dir&property=DCIM&format=mov&count=1&from=0&backward=backward", u0.getRef()).toURL();
            Logger.e(TAG, u.toString());
            String revStr = explorer.getInput(u.toString());
            if (revStr != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(revStr.getBytes("UTF-8"));
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(bais);
                Element element = document.getDocumentElement();
                if (element.getNodeName().equalsIgnoreCase("DCIM")) {
                    NodeList childnodes = element.getChildNodes();
                    for (int i = 0; i < childnodes.getLength(); i++) {
                        Node node = childnodes.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            if (node.getNodeName().equalsIgnoreCase("file")) {
                                NodeList childnodess = node.getChildNodes();
                                for (int j = 0; j < childnodess.getLength(); j++) {
                                    Node node1 = childnodess.item(j);
                                    if (node1.getNodeName().equalsIgnoreCase("name")) {
                                        String m1000path = node1.getTextContent();
                                        String path = "http://" + OreCameraCommand.getCameraIp() + m1000path;
                                        String thumbPath = null;
                                        if (!path.contains("SD/")) {
                                            thumbPath = path.replaceAll(OreCameraCommand.getCameraIp(), OreCameraCommand.getCameraIp() + "/thumb");
                                        } else {
                                            thumbPath = path.replaceAll("SD/", "thumb/");
                                        }
                                        Message message = new Message();
                                        message.what = StateTag.GET_SHOW_IMAGE;
                                        message.obj = thumbPath;
                                        // handleMessage is called directly rather than sent, so
                                        // GET_SHOW_IMAGE runs on the calling thread before this
                                        // method returns.
                                        workHandler.handleMessage(message);
                                        Logger.i("Dbg", "deviceFileList path:" + thumbPath);
                                        return;
                                    }
                                }
                            } else {
                                node.getNodeName().equalsIgnoreCase("amount");
                            }
                        }
                    }
                }
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a frame from the video at videoUrl, or null when setDataSource rejects the URL with
     * IllegalArgumentException. Other runtime exceptions propagate, but the finally block still
     * releases the retriever. Opening the stream blocks, so keep this off the UI thread.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Logger.i("Dbg", "------getNetVideoBitmap------" + videoUrl);
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url获取缩略图
            bitmap = null;
            Logger.i("Dbg", "------bitmap------11111111111" + bitmap);
            retriever.setDataSource(videoUrl, new HashMap());
            Logger.i("Dbg", "------bitmap------2222222222" + bitmap);
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
            Logger.i("Dbg", "------bitmap------3333333333" + bitmap);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.i("Dbg", "------IllegalArgumentException------" + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    //将图片保存到本地
    public static void saveImage(Bitmap bmp) {
        Logger.i("Dbg", "------saveImage------");
        String appDir = "Boohee";
        File appDirFile = new File(Environment.getExternalStorageDirectory(), appDir);
        if (!appDirFile.exists()) {
            appDirFile.mkdir();
        }
        Logger.i("Dbg", "------appDir.exists()------" + appDirFile.exists());
        String fileName = "temp.jpg";
        File file = new File(appDirFile, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.i("Dbg", "------FileNotFoundException------" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i("Dbg", "------IOException------" + e.getMessage());
        }
    }

    private ImageView iv_logo;
    private TextView tv_preview_hint;
    private View view_border;
    private RelativeLayout second_class_title;
    private TextView mInfo;
    private LinearLayout layout_photo, layout_setting, layout_video;
    private TextView tv_start, tv_picture, tv_recordding;
    private VideoViewer mSurfaceView;
    private View album_preview_layout, controler_layout_land;
    private TextView dpi_info, dpi_info_land;
    private ImageView wifi_info, wifi_info_land, battery_info, battery_info_land;
    private TextView video_time, video_time_land;
    private TextView wifi_speed, wifi_speed_land;
    private ImageView bt_setting_mode, bt_setting_mode_land;
    private ImageView bt_start_stop, bt_start_stop_land;
    private ImageView bt_start_record;
    private ImageView bt_video_mode, bt_photo_mode, bt_video_leap_mode, bt_photo_leap_mode;
    private ImageView bt_video_mode_land, bt_photo_mode_land, bt_video_leap_mode_land, bt_photo_leap_mode_land;
    private ImageView setting_button, power_button;
    private SeekBar mBrightnessSeekbar;
    private ImageView video_playback;
    private static ImageView image_playback;
    private MyClickListener myClickListener;
    private ImageView back_button;

    /**
     * Looks up the views and wires one MyClickListener to every button, then applies the portrait
     * or landscape layout for the starting orientation, using the same toggles
     * onConfigurationChanged applies later.
     */
    private void initViewAndListener() {
        iv_logo = findViewById(R.id.tv_logo);
        tv_preview_hint = findViewById(R.id.tv_preview_hint);
        tv_preview_hint.setVisibility(View.GONE);
        view_border = findViewById(R.id.view_border);
        second_class_title = findViewById(R.id.second_class_title);
        mInfo = findViewById(R.id.player_overlay_info2);
        fake_image = findViewById(R.id.fake_image);
        tv_start = findViewById(R.id.tv_start);
        tv_picture = findViewById(R.id.tv_picture);
        tv_recordding = findViewById(R.id.tv_recordding);
        layout_video = findViewById(R.id.layout_video);
        layout_photo = findViewById(R.id.layout_photo);
        layout_setting = findViewById(R.id.layout_setting);
        mSurfaceView = findViewById(R.id.main_surface);
        // The viewer receives mainHandler so it can post messages to the UI thread;
        // VideoSizeChanged and 1002 are the MainHandler cases that resize the surface.
        mSurfaceView.setHandler(mainHandler);
        mSurfaceView.setKeepScreenOn(true);
        controler_layout = findViewById(R.id.controler_layout);
        controler_layout_land = findViewById(R.id.controler_layout_land);
        album_preview_layout = findViewById(R.id.album_preview_layout);
        dpi_info = findViewById(R.id.info_text);
        dpi_info_land = findViewById(R.id.info_text_land);
        wifi_info = findViewById(R.id.wifi_info);
        wifi_info_land = findViewById(R.id.wifi_info_land);
        battery_info = findViewById(R.id.battery_info);
        battery_info_land = findViewById(R.id.battery_info_land);
        video_time = findViewById(R.id.new_video_time);
        video_time_land = findViewById(R.id.video_time_land);
        back_iv = findViewById(R.id.back_iv);
        iv_changeView = findViewById(R.id.iv_changeView);
        img_video_status = findViewById(R.id.record_status);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            Logger.e(TAG, "横屏ですね");
            controler_layout.setVisibility(View.GONE);
            iv_logo.setVisibility(View.GONE);
            view_border.setVisibility(View.GONE);
            second_class_title.setVisibility(View.GONE);
            video_time.setVisibility(View.GONE);
            controler_layout_land.setVisibility(View.VISIBLE);
            // Shows the landscape controls and starts their 5-second auto-hide.
            mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
            log_orientation = 2;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            Logger.e(TAG, "竖屏ですね");
            controler_layout.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.VISIBLE);
            view_border.setVisibility(View.VISIBLE);
            second_class_title.setVisibility(View.VISIBLE);
            video_time.setVisibility(View.VISIBLE);
            controler_layout_land.setVisibility(View.INVISIBLE);
            log_orientation = 1;
        }

        wifi_speed = findViewById(R.id.wifi_speed);
        wifi_speed_land = findViewById(R.id.wifi_speed_land);
        setting_button = findViewById(R.id.setting_button);
        bt_start_stop = findViewById(R.id.bt_start_stop);
        bt_start_stop_land = findViewById(R.id.bt_start_stop_land);
        bt_start_record = findViewById(R.id.bt_start_record);
        bt_setting_mode = findViewById(R.id.setting_mode);
        bt_setting_mode_land = findViewById(R.id.setting_mode_land);
        bt_video_mode = findViewById(R.id.video_mode);
        bt_photo_mode = findViewById(R.id.photo_mode);
        bt_video_leap_mode = findViewById(R.id.video_leap_mode);
        bt_photo_leap_mode = findViewById(R.id.photo_leap_mode);
        bt_video_mode_land = findViewById(R.id.video_mode_land);
        bt_photo_mode_land = findViewById(R.id.photo_mode_land);
        bt_video_leap_mode_land = findViewById(R.id.video_leap_mode_land);
        bt_photo_leap_mode_land = findViewById(R.id.photo_leap_mode_land);
        myClickListener = new MyClickListener();

        back_button = findViewById(R.id.back_button);
        power_button = findViewById(R.id.power_button);
        allscreen_bt = findViewById(R.id.allscreen_bt);
        allscreen_bt.setOnClickListener(myClickListener);

        bt_setting_mode.setOnClickListener(myClickListener);
        bt_setting_mode_land.setOnClickListener(myClickListener);
        back_button.setOnClickListener(myClickListener);
        power_button.setOnClickListener(myClickListener);
        bt_start_stop.setOnClickListener(myClickListener);
        bt_start_stop_land.setOnClickListener(myClickListener);
        bt_start_record.setOnClickListener(myClickListener);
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
        mBrightnessSeekbar.setOnSeekBarChangeListener(new MySeekBarListener());

        video_playback = findViewById(R.id.video_play_back_bt);
        video_playback.setOnClickListener(myClickListener);
        image_playback = findViewById(R.id.image_play_back_bt);
        image_playback.setOnClickListener(myClickListener);

    }

    /**
     * Maps the slider to window brightness: progress times 0.01, clamped to 0.01–1.0. Values under
     * 0.05 (progress 0 to 4) switch to BRIGHTNESS_OVERRIDE_NONE, the system setting, and the
     * overlay says so. Example: progress 60 gives 0.6, and the overlay shows the brightness label
     * and 60 for one second.
     */
    private void doBrightnessTouch(int progress) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Math.min(Math.max(progress * 0.01f, 0.01f), 1.0f);
        if (lp.screenBrightness < 0.05f) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        getWindow().setAttributes(lp);
        if (lp.screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            showInfo(getString(R.string.system_default), 1000);
            return;
        }
        showInfo(getString(R.string.brightness) + "\u00a0" + Math.round(lp.screenBrightness * 100.0f), 1000);
    }

    /**
     * Same mapping as doBrightnessTouch without the overlay, used when the slider moves from code
     * rather than from the user.
     */
    private void justDoBrightness(int progress) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = Math.min(Math.max(progress * 0.01f, 0.01f), 1.0f);
        if (lp.screenBrightness < 0.05f) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Each call cancels the pending fade, so the overlay stays for the full duration of the latest
     * text.
     */
    private void showInfo(String text, int duration) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(text);
        mainHandler.removeMessages(MAIN_FADE_OUT_INFO);
        mainHandler.sendEmptyMessageDelayed(MAIN_FADE_OUT_INFO, duration);
    }

    /**
     * Fades only when visible, so a hidden view is not animated; either way it ends INVISIBLE.
     */
    private void fadeOutInfo() {
        if (mInfo.getVisibility() == View.VISIBLE) {
            mInfo.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        }
        mInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * Any touch the views do not consume shows the landscape controls again and restarts their
     * 5-second hide timer; in portrait MAIN_LAND_SHOW_TITLE does nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mainHandler.removeMessages(MAIN_LAND_SHOW_TITLE);
        mainHandler.sendEmptyMessage(MAIN_LAND_SHOW_TITLE);
        return super.onTouchEvent(event);
    }

    /**
     * Queues playback on the worker thread; arg1 carries Camera_Mode and arg2 is -2. If sending
     * throws, a long toast is shown instead.
     */
    private void createPlayer() {
        try {
            Message.obtain(workHandler, StateTag.WORK_ON_CREATE_CHECK, Camera_Mode, -2).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.hint8, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only in landscape; portrait and undefined orientations give false.
     */
    public boolean isScreenChange() {
        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return false;
    }

    /**
     * MainHandler message codes. They share one switch with VideoSizeChanged (-1), VideoStatus and
     * the literal 1002, so any new code must differ from all of them.
     */
    private static final int MAIN_DISMISS_WAITING = 0x10002;
    private static final int MAIN_SHOW_FAKE_IMAGE = 0x10003;
    private static final int MAIN_DISMISS_FAKE_IMAGE = 0x10004;
    private static final int MAIN_SHOW_CAMERA_INFO = 0x10005;
    private static final int MAIN_SHOW_CAMERA_DPI_INFO = 0x10006;
    private static final int MAIN_SHOW_BATTERY_INFO = 0x10007;
    private static final int MAIN_SHOW_WIFI_SPEED = 0x10008;
    private static final int MAIN_FADE_OUT_INFO = 0x10009;
    public static int PREVIEW_STATE = -1;
    private static final int MAIN_LAND_SHOW_TITLE = 0x10011;
    private static final int MAIN_LAND_HIDE_TITLE = 0x10012;
    private static final int MAIN_VIEW_MODE_CHANGE = 0x10010;
    private static final int MAIN_REFLASH_ALBUM_PREVIEW = 0x10013;

    private static final int VideoSizeChanged = -1;
    private static final int VideoStatus = 0x10000;
    private static final int MAIN_SHOW_WAITING = 0x10001;
    //缩略图首命令
    private static final String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/Movie/";
    private static final String VIDEO_THUMB_START_308 = "http://192.168.1.254/DCIM/MOVIE/";


    /**
     * 0 is photo and 1 video. In MAIN_VIEW_MODE_CHANGE, 3 and 4 light the leap-mode icons, and 5
     * and 6 toggle keep-screen-on and the placeholder image. Written on the worker thread and read
     * on the UI thread.
     */
    public static int Camera_Mode = 1;
    /**
     * The camera's recording state as last read or assumed. The playback and settings dialogs set
     * it true on purpose, so their stop loops pass through ENTER_PLAYBACK or ENTER_SET at least
     * once.
     */
    public static boolean Camera_isRecording;
    /**
     * Lens label for ore_ssid5 and ore_ssid7 networks. The lens button sends it to the camera and,
     * on success, advances it from front to rear to mid and back to front.
     */
    public static String Behind = "front";
    /**
     * Changed only through setCameraConnet, which logs transitions.
     */
    private static boolean isCameraConnet = false;
    private static boolean isRecording = false;

    /**
     * Last video size passed to setSize; onConfigurationChanged refits the surface with these
     * after rotation.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private Surface mSurface;
    /**
     * setSize stops before resizing while this is null, and onDestroy sets it back to null.
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * 主线程handler，处理ui与提示
     */
    private static class MainHandler extends Handler {
        private boolean logBo = true;
        private WeakReference<OrePreviewActivity2> mOwner;

        public MainHandler(OrePreviewActivity2 activity) {
            mOwner = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() or after the activity is collected are dropped
            // here.
            final OrePreviewActivity2 activity = mOwner.get();
            if (activity == null || activity.isFinishing()) {
                Logger.e(TAG, "handleMessage: 界面销毁");
                return;
            }

            switch (msg.what) {
                case MAIN_DISMISS_WAITING:
                    if (activity.myLoadingDialog != null) {
                        activity.myLoadingDialog.dismiss();
                    }
                    break;
                case MAIN_SHOW_WAITING:
                    if (activity.myLoadingDialog == null) {
                        activity.myLoadingDialog = MyLoadingDialog.createDialog(activity);
                    }
                    activity.myLoadingDialog.show();
                    break;
                case MAIN_SHOW_FAKE_IMAGE:
                    activity.mSurfaceView.setVisibility(View.INVISIBLE);
                    activity.fake_image.setVisibility(View.VISIBLE);
                    break;
                case MAIN_DISMISS_FAKE_IMAGE:
                    activity.mSurfaceView.setVisibility(View.VISIBLE);
                    activity.fake_image.setVisibility(View.INVISIBLE);
                    break;
                // First resets every mode icon to unselected and clears the time text, then lights
                // the icons for Camera_Mode, and finally asks the worker for the resolution of the
                // new mode.
                case MAIN_VIEW_MODE_CHANGE:
                    Logger.i(TAG, "change mode view : " + Camera_Mode);
                    activity.bt_video_mode.setImageResource(R.drawable.icon_video);
                    activity.bt_video_mode_land.setImageResource(R.drawable.icon_video);

                    activity.bt_photo_mode.setImageResource(R.drawable.icon_camera);
                    activity.bt_photo_mode_land.setImageResource(R.drawable.icon_camera);

                    activity.bt_video_leap_mode.setImageResource(R.drawable.hi_time_video_mode);
                    activity.bt_video_leap_mode_land.setImageResource(R.drawable.hi_time_video_mode);

                    activity.bt_photo_leap_mode.setImageResource(R.drawable.hi_time_pic_mode);
                    activity.bt_photo_leap_mode_land.setImageResource(R.drawable.hi_time_pic_mode);

                    activity.video_time.setText("");
                    activity.video_time_land.setText("");

                    switch (Camera_Mode) {
                        case 0:
                            activity.bt_start_record.setVisibility(View.GONE);
                            activity.bt_video_mode.setImageResource(R.drawable.icon_video);
                            activity.bt_start_stop.setVisibility(View.VISIBLE);
                            // The shutter is hidden on ore_ssid4 networks, which also refuse photo
                            // mode in MyClickListener.
                            if (StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                                activity.bt_start_stop.setVisibility(View.GONE);
                            } else {
                                activity.bt_start_stop.setVisibility(View.VISIBLE);
                            }
                            activity.bt_photo_mode.setImageResource(R.drawable.icon_camera_seleted);
                            activity.bt_photo_mode_land.setImageResource(R.drawable.icon_camera_seleted);
                            activity.bt_start_stop.setBackgroundResource(R.drawable.icon_start_record);
                            activity.tv_start.setVisibility(View.GONE);
                            activity.layout_photo.setBackgroundResource(R.drawable.bg_button_blue);
                            activity.layout_video.setBackgroundColor(Color.WHITE);
                            activity.tv_recordding.setTextColor(Color.BLACK);
                            activity.tv_picture.setTextColor(Color.WHITE);
                            // Photo mode closes the waiting dialog here; video mode leaves that to
                            // the playback handlers that send MAIN_DISMISS_WAITING.
                            activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                            break;
                        case 1:
                            activity.bt_start_record.setVisibility(View.VISIBLE);
                            activity.bt_start_stop.setVisibility(View.GONE);
                            activity.bt_video_mode.setImageResource(R.drawable.icon_video_seleted);
                            activity.bt_photo_mode.setImageResource(R.drawable.icon_camera);

                            activity.bt_video_mode_land.setImageResource(R.drawable.icon_video_seleted);
                            activity.tv_start.setVisibility(View.VISIBLE);
                            activity.layout_photo.setBackgroundColor(Color.WHITE);
                            activity.layout_video.setBackgroundResource(R.drawable.bg_button_blue);
                            activity.tv_picture.setTextColor(Color.BLACK);
                            activity.tv_recordding.setTextColor(Color.WHITE);
                            break;
                        case 3:
                            activity.bt_video_leap_mode.setImageResource(R.drawable.hi_time_video_mode_on);
                            activity.bt_video_leap_mode_land.setImageResource(R.drawable.hi_time_video_mode_on);
                            activity.tv_start.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            activity.bt_photo_leap_mode.setImageResource(R.drawable.hi_time_pic_mode_on);
                            activity.bt_photo_leap_mode_land.setImageResource(R.drawable.hi_time_pic_mode_on);
                            activity.bt_start_stop.setBackgroundResource(R.drawable.icon_start_record);
                            activity.tv_start.setVisibility(View.GONE);
                            activity.bt_start_stop_land.setBackgroundResource(R.drawable.photo_start_h);
                            break;
                        // Modes 5 and 6 change no icons; they toggle keep-screen-on and swap
                        // between the live surface and the placeholder image.
                        case 5:
                            activity.mSurfaceView.setKeepScreenOn(true);
                            activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                            break;
                        case 6:
                            activity.mSurfaceView.setKeepScreenOn(false);
                            activity.mainHandler.sendEmptyMessage(MAIN_SHOW_FAKE_IMAGE);
                            break;
                    }
                    // Sent for every mode, so the resolution label follows each change.
                    workHandler.sendEmptyMessage(StateTag.WORK_GET_DPI_INFO_AND_SHOW);
                    break;
                case MAIN_SHOW_CAMERA_DPI_INFO:
                    activity.dpi_info.setText((String) msg.obj);
                    activity.dpi_info_land.setText((String) msg.obj);
                    break;
                // Landscape only: shows the overlay controls and restarts a 5-second hide;
                // repeated calls leave a single pending hide.
                case MAIN_LAND_SHOW_TITLE:
                    if (log_orientation == 2) {
                        activity.controler_layout_land.setVisibility(View.VISIBLE);
                        removeMessages(MAIN_LAND_HIDE_TITLE);
                        sendEmptyMessageDelayed(MAIN_LAND_HIDE_TITLE, 5000);
                    }
                    break;
                case MAIN_LAND_HIDE_TITLE:
                    activity.controler_layout_land.setVisibility(View.INVISIBLE);
                    break;
                // The map comes from WORK_SOCKET_BACK_INFO. Key "2020" minus one is shown as mm:ss
                // in red; -1 clears the time and restores the start prompt in modes 1 and 3.
                // Example: 126 gives 125 seconds, shown as "02:05"; 6001 gives "100:00".
                case MAIN_SHOW_CAMERA_INFO:
                    HashMap<String, Integer> map = (HashMap<String, Integer>) msg.obj;
                    Logger.i("TAG", "----MAIN_SHOW_CAMERA_INFO---" + map.get("2020"));
                    if (map.get("2020") != -1) {
                        int time = map.get("2020") - 1;
                        logBo = !logBo;
                        int m = (int) time / 60;
                        String outMs = "";
                        if (m < 10) { //分钟补0
                            outMs = "0" + m + ":";
                        } else {
                            outMs = m + ":";
                        }
                        int s = (int) time % 60;
                        if (s < 10) { //秒补0
                            outMs = outMs + "0" + s;
                        } else {
                            outMs = outMs + s;
                        }
                        activity.video_time.setTextColor(0xffff0000);
                        activity.video_time_land.setTextColor(0xffff0000);
                        activity.video_time.setText(outMs);
                        activity.video_time_land.setText(outMs);
                        activity.tv_start.setVisibility(View.GONE);
                    } else {
                        activity.video_time.setText("");
                        activity.video_time_land.setText("");
                        if (Camera_Mode == 1 || Camera_Mode == 3) {
                            activity.tv_start.setVisibility(View.VISIBLE);
                        }
                    }
                    // "1013" is applied after "2020", so when it is not -1 its plain number
                    // replaces the timer text, in white.
                    if (map.get("1013") != -1) {
                        activity.video_time.setTextColor(0xffffffff);
                        activity.video_time_land.setTextColor(0xffffffff);
                        activity.video_time.setText(map.get("1013") + "");
                        activity.video_time_land.setText(map.get("1013") + "");
                    }
                    break;
                // Maps arg1 to icons in reverse: 0 shows battery_4, 4 shows battery_0 and 5 the
                // charging icon; any other value leaves the icon as it is.
                case MAIN_SHOW_BATTERY_INFO:
                    int level = msg.arg1;
                    if (level == 0) {
                        activity.battery_info.setImageResource(R.drawable.battery_4);
                        activity.battery_info_land.setImageResource(R.drawable.battery_4);
                    } else if (level == 1) {
                        activity.battery_info.setImageResource(R.drawable.battery_3);
                        activity.battery_info_land.setImageResource(R.drawable.battery_3);
                    } else if (level == 2) {
                        activity.battery_info.setImageResource(R.drawable.battery_2);
                        activity.battery_info_land.setImageResource(R.drawable.battery_2);
                    } else if (level == 3) {
                        activity.battery_info.setImageResource(R.drawable.battery_1);
                        activity.battery_info_land.setImageResource(R.drawable.battery_1);
                    } else if (level == 4) {
                        activity.battery_info.setImageResource(R.drawable.battery_0);
                        activity.battery_info_land.setImageResource(R.drawable.battery_0);
                    } else if (level == 5) {
                        activity.battery_info.setImageResource(R.drawable.charge_on);
                        activity.battery_info_land.setImageResource(R.drawable.charge_on);
                    }
                    break;
                case MAIN_SHOW_WIFI_SPEED:
                    activity.wifi_speed.setText((String) msg.obj);
                    activity.wifi_speed_land.setText((String) msg.obj);
                    break;
                case MAIN_FADE_OUT_INFO:
                    activity.fadeOutInfo();
                    break;
                case MAIN_REFLASH_ALBUM_PREVIEW:
                    try {
                        int pAlbumListSize = activity.phoneAlbumList.size();
                        if (pAlbumListSize > 0 && pAlbumListSize >= 4) {
                            for (int i = 1; i <= 4; i++) {
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case VideoStatus:
                    // blink the recording indicator while the camera records
                    if (Camera_isRecording) {
                        // Toggles visibility once a second by re-posting itself; when
                        // Camera_isRecording turns false the loop ends and the indicator keeps its
                        // last state until VIDEO_STATUS or the record button hides it.
                        if (activity.count == 0) {
                            activity.count = 1;
                            activity.img_video_status.setVisibility(View.VISIBLE);
                        } else {
                            activity.count = 0;
                            activity.img_video_status.setVisibility(View.GONE);
                        }
                        activity.mainHandler.removeMessages(VideoStatus);
                        activity.mainHandler.sendEmptyMessageDelayed(VideoStatus, 1000);
                    }
                    break;
                // Both size messages go to setSize; 1002 carries the size in a bundle under "w"
                // and "h" instead of arg1 and arg2.
                case VideoSizeChanged:
                    int videoWidth = msg.arg1;
                    int videoHeight = msg.arg2;
                    activity.setSize(videoWidth, videoHeight);
                    break;
                case 1002:
                    Bundle bundle = msg.getData();
                    int width = bundle.getInt("w");
                    int height = bundle.getInt("h");
                    Logger.e(TAG, "handleMessage: 预览成功");
                    activity.setSize(width, height);
                    msg.getData().getInt("event");
                    break;
            }
        }
    }

    /**
     * Inner class whose handleMessage runs on the "WorkerThread" looper. Camera calls block only
     * that thread but run one at a time, so a slow request delays every queued message, heartbeats
     * included. It keeps its own OreCameraRequest.
     */
    private class WorkerHandler extends Handler {
        /**
         * Consecutive traffic-check ticks in which isHeartBeating returned false; a passing check
         * resets it.
         */
        private int mBeatLog = 0;
        private OreCameraRequest cameraRequest;
        private WeakReference<OrePreviewActivity2> mOwner;

        public WorkerHandler(Looper looper, OrePreviewActivity2 activity) {
            super(looper);
            mOwner = new WeakReference<>(activity);
            cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        }

        @Override
        public void handleMessage(Message message) {
            // Same guard as MainHandler: work queued for a finishing activity is dropped.
            final OrePreviewActivity2 activity = mOwner.get();
            if (activity == null || activity.isFinishing()) {
                Logger.e(TAG, "handleMessage: 界面销毁");
                return;
            }
            switch (message.what) {
                case StateTag.WORK_CHANGE_CAMERA_MODE:
                    // switch between video (arg1 == 1) and photo (arg1 == 0) mode
                    Logger.e(TAG, "handleMessage: ===============" + message.arg1);
                    // Video mode cancels the pending return timer; photo mode starts a 60-second
                    // WORK_AUTO_CHANGE, which switches back to video unless a touch or shutter
                    // press restarts it.
                    if (message.arg1 == 1) {
                        workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                        Camera_Mode = 1;
                        activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    } else if (message.arg1 == 0) {
                        Camera_Mode = 0;
                        activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                        if (workHandler != null) {
                            workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60000);
                        }
                    }
                    break;
                // Removing pending copies first collapses a burst of start requests, such as those
                // from the receiver and getRtspUrl, into one player creation. It also arms the
                // no-data watchdog and forces video mode.
                case StateTag.WORK_CHANGE_LIB_PLAY_MRL:
                    // start playing the RTSP preview
                    workHandler.removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    Logger.e(TAG, "handleMessage: 播放地址 " + StateTag.ORE_RTSP_PATH);
                    activity.mSurfaceView.createPlayer(StateTag.ORE_RTSP_PATH, true, 200);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                    Camera_Mode = 1;
                    activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    break;
                // Re-arms a 5-second WORK_NO_RECEIVE. In video mode that handler sends this
                // message again, so the pair loops every 5 s until cleared or until the mode
                // becomes photo.
                case StateTag.WORK_SOCKET_CONNET_CAM:
                    workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_NO_RECEIVE, 5000);
                    break;
                // A status report also re-arms the watchdog. Status "3020" of 9 marks recording
                // stopped and restarts the stream after 300 ms; 8 marks recording. The map is then
                // forwarded for the time display.
                case StateTag.WORK_SOCKET_BACK_INFO: {
                    Logger.i("TAG", "receivesToTarget");
                    workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_NO_RECEIVE, 5000);
                    HashMap<String, Integer> map = (HashMap<String, Integer>) message.obj;
                    Integer status = map.get("3020");
                    Logger.i("-TAG-", "----------statu----------" + status);
                    if (status == 9) {
                        Message m = Message.obtain();
                        m.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                        m.arg1 = 1;
                        removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                        Logger.i("-TAG-", "------WORK_SOCKET_BACK_INFO-------WORK_CHANGE_LIB_PLAY_MRL");
                        sendMessageDelayed(m, 300);
                    }
                    if (status.intValue() == 8) {
                        Camera_isRecording = true;
                    } else if (status.intValue() == 9) {
                        Logger.i("RecState", "\u24601");
                        Camera_isRecording = false;
                    }
                    Logger.i("TAG", "---有没有来更新---");
                    Message.obtain(activity.mainHandler, MAIN_SHOW_CAMERA_INFO, -1, -1, message.obj).sendToTarget();
                }
                break;
                case StateTag.WORK_TAKE_PICTURE: {
                    // take a picture
                    int state = cameraRequest.takePicture();
                    // Return codes of takePicture: 0 success, -22 no SD card, -11 card full; any
                    // other code produces no message.
                    if (state == 0) {
                        Logger.e(TAG, "handleMessage: sd卡存在,拍照成功");
                    } else if (state == -22) {
                        Toast.makeText(activity, activity.getString(R.string.nosd), Toast.LENGTH_SHORT).show();
                    } else if (state == -11) {
                        Toast.makeText(activity, activity.getString(R.string.SDfull), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                // message.obj names the setting to read; initHandler sends "Camera.Menu.UIMode",
                // and a camera reporting "PLAYBACK" is asked to leave it so the preview can
                // stream.
                case StateTag.WORK_GET_CAMERA_STATE: {
                    String value = cameraRequest.getTargetSettingValue("" + message.obj);
                    Logger.e(TAG, "value == " + value);
                    if ("PLAYBACK".equals(value) && cameraRequest.exitPlayback()) {
                        Logger.e("DevLog", "exitPlayback");
                    }
                }
                break;
                // Only forwards to the resolution refresh.
                case StateTag.WORK_GET_CAMERA_VERSION:
                    try {
                        sendEmptyMessage(StateTag.WORK_GET_DPI_INFO_AND_SHOW);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "case StateTag.WORK_GET_CAMERA_VERSION  --  Error");
                    }
                    break;
                case StateTag.WORK_GET_CAMERA_BATTERY: {
                    // wifi speed and heartbeat check, every 3 s
                    if (activity.mainHandler == null) {
                        break;
                    }
                    try {
                        // Rate example: a previous total of 10,000 KB and a current one of 10,600
                        // KB give 600 / 3 = 200 KB/s for the 3-second tick. A negative result or
                        // one over 2500 is replaced by 200; a 9000 KB jump, which would give 3000,
                        // shows 200.
                        int currentDataSize = (int) (TrafficStats.getTotalRxBytes() / 1024);

                        lastDataSizeLog = (int) ((currentDataSize - lastDataSizeLog) / 3);
                        if (lastDataSizeLog < 0 || lastDataSizeLog > 2500) {
                            lastDataSizeLog = 200;
                        }
                        // Three slow ticks in a row, about 9 s at 1 KB/s or less, show the waiting
                        // dialog and restart the stream 500 ms later.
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

                        Message m2 = Message.obtain();
                        m2.what = MAIN_SHOW_WIFI_SPEED;
                        m2.obj = lastDataSizeLog + "Kb/s";
                        activity.mainHandler.sendMessage(m2);

                        // The total, not the rate, is stored so the next tick has its baseline.
                        lastDataSizeLog = currentDataSize;

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "case StateTag.WORK_GET_CAMERA_BATTERY -- wifi speed --  Error");
                    }
                    // mBeatLog is not reset at 3, so every further failing tick sends
                    // WORK_SOCKET_DISCONNECT again. With the StateTag counter starting at 0 and
                    // nothing else changing it, failing ticks 3 to 6 raise it to 4, so the sixth,
                    // about 18 s in, closes the screen.
                    try {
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
                    // Remove-then-send keeps at most one pending tick even when onResume and a
                    // camera probe both start the loop.
                    removeMessages(StateTag.WORK_GET_CAMERA_BATTERY);
                    sendEmptyMessageDelayed(StateTag.WORK_GET_CAMERA_BATTERY, 3000);
                }
                break;
                case StateTag.WORK_GET_DPI_INFO_AND_SHOW:
                    // read the resolution shown for the current mode
                    try {
                        // Both values are read again on each refresh until both are non-null.
                        // Modes other than 0 and 1 send an empty string, which clears the label.
                        if (activity.video_dpi == null || activity.pic_dpi == null) {
                            activity.video_dpi = cameraRequest.getTargetSettingValue("Camera.Menu.VideoRes");
                            activity.pic_dpi = cameraRequest.getTargetSettingValue("Camera.Menu.ImageRes");
                        }
                        String temp = "";
                        if (Camera_Mode == 1) {
                            temp = activity.video_dpi;
                        } else if (Camera_Mode == 0) {
                            temp = activity.pic_dpi;
                        }
                        Message m = Message.obtain();
                        m.what = MAIN_SHOW_CAMERA_DPI_INFO;
                        m.obj = temp;
                        activity.mainHandler.sendMessage(m);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Forwards at once to WORK_CHANGE_LIB_PLAY_MRL with arg1 set to Camera_Mode.
                case StateTag.WORK_ON_CREATE_CHECK: {
                    Message msg = Message.obtain();
                    msg.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                    msg.arg1 = Camera_Mode;
                    sendMessage(msg);
                }
                break;
                case StateTag.WORK_SOCKET_DISCONNECT:
                    StateTag.DISCONNECT_COUNT++;
                    // The disconnect counter lives in StateTag and is reset by a successful
                    // heartbeat in 112. On the fourth call the worker queue is emptied and the
                    // screen closes 3 s later through 145. Before that, only video mode tries to
                    // reconnect.
                    if (StateTag.DISCONNECT_COUNT > 3) {
                        // Emptying the queue also cancels the pending heartbeat and traffic ticks,
                        // so the START_MAIN_ACTIVITY posted next is the only worker message left.
                        StateTag.DISCONNECT_COUNT = 0;
                        Toast.makeText(mContext, R.string.disconnect, Toast.LENGTH_SHORT).show();
                        workHandler.removeCallbacksAndMessages(null);
                        workHandler.sendEmptyMessageDelayed(StateTag.START_MAIN_ACTIVITY, 3000);
                        return;
                    }
                    if (Camera_Mode != 0) {
                        Logger.i("TAG", "-----Camera_Mode != StateTag.MODE_PHOTO重连socket-----");
                        workHandler.sendEmptyMessage(StateTag.WORK_WEAK_SOCKET_CONNET);
                    }
                    break;
                // Lists the phone's media files on the worker thread and asks the UI to refresh
                // the album strip when any exist.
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
                // Polls every 2 s: while the flag is set it queues ENTER_PLAYBACK, which stops any
                // recording and clears the flag; once clear it opens the album with LogMode 2 and
                // finishes. Because the dialog sets the flag first, the first pass goes through
                // ENTER_PLAYBACK even when the camera was idle.
                case StateTag.WORK_STOP_RECORD_IMAGE:
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.ENTER_PLAYBACK);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_IMAGE, 2000);
                    } else {
                        activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Intent intent = new Intent(mContext, OreFragmentAlbum.class);
                        intent.putExtra("LogMode", 2);
                        mContext.startActivity(intent);
                        activity.finish();
                    }
                    break;
                // Same polling loop for videos; the album opens with LogMode 1.
                case StateTag.WORK_STOP_RECORD_VEDIO:
                    if (Camera_isRecording) {
                        workHandler.sendEmptyMessage(StateTag.ENTER_PLAYBACK);
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_STOP_RECORD_VEDIO, 2000);
                    } else {
                        activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Intent i1 = new Intent(mContext, OreFragmentAlbum.class);
                        i1.putExtra("LogMode", 1);
                        mContext.startActivity(i1);
                        activity.finish();
                    }
                    break;
                // Results 0 and 2 count as stopped; any other result closes the waiting dialog and
                // shows a toast.
                case StateTag.WORK_STOP_RECORD: {
                    // stop recording
                    int State = cameraRequest.setCameraRecordOrNot(0);
                    Logger.i("-TAG-", "-----State-----" + State);
                    if (State != 0 && State != 2) {
                        activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Toast.makeText(mContext, activity.getString(R.string.hint19), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Logger.i("RecState", "\u24623");
                        Camera_isRecording = false;
                    }
                }
                break;
                // If the camera already records, only the waiting dialog is closed. Otherwise -22
                // and -11 toast for a missing or full SD card, and any other result marks
                // recording and restarts the stream after 1 s.
                case StateTag.WORK_START_RECORD:
                    // start recording
                    if (cameraRequest.isRecording()) {
                        activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        Logger.i("-TAG-", "--------------WORK_START_RECORD-------true");
                    } else {
                        Logger.i("-TAG-", "--------------WORK_START_RECORD-------false");
                        int State = cameraRequest.setCameraRecordOrNot(1);
                        if (State == -22) {
                            Toast.makeText(activity, activity.getString(R.string.nosd), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (State == -11) {
                            Toast.makeText(activity, activity.getString(R.string.SDfull), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Camera_isRecording = true;
                            Message sokmessage = Message.obtain();
                            sokmessage.what = StateTag.WORK_CHANGE_LIB_PLAY_MRL;
                            sokmessage.arg1 = 1;
                            removeMessages(StateTag.WORK_CHANGE_LIB_PLAY_MRL);
                            Logger.i("-TAG-", "------WORK_SOCKET_BACK_INFO-------WORK_CHANGE_LIB_PLAY_MRL");
                            sendMessageDelayed(sokmessage, 1000);
                            activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        }
                    }
                    break;
                case StateTag.CLOSE_ACTIVITY:
                    activity.finish();
                    break;
                // Returns to video mode by queuing WORK_CHANGE_CAMERA_MODE with arg1 1.
                case StateTag.WORK_AUTO_CHANGE:
                    // fall back to video mode
                    Logger.i("TAG-", "-------WORK_AUTO_CHANGE------");
                    Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2).sendToTarget();
                    break;
                // Polls every 3 s while wifi_level is 2 or less. At 3, the highest value
                // calculateSignalLevel(rssi, 4) gives, it restarts playback and re-arms the
                // watchdog after 500 ms.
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
                // On failure it retries each second while isAppAlive, marks the camera
                // disconnected and shows the placeholder; on success it restarts playback and the
                // watchdog and does not reschedule.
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
                // Photo mode ends the watchdog loop here; video mode re-arms it.
                case StateTag.WORK_NO_RECEIVE:
                    if (Camera_Mode == 0) {
                        break;
                    }
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    break;
                case StateTag.WORK_DIAMISS_DIALOG:
                    if (activity.myLoadingDialog != null) {
                        activity.myLoadingDialog.dismiss();
                    }
                    break;
                // Same stop loop as the album path but through ENTER_SET. Then a 3-second guard on
                // the last settings-open time: opened at uptime 10,000 ms and reached again at
                // 12,000 ms gives 2000 < 3000, so only the dialog closes. Otherwise the time is
                // recorded and settings open with cameraVersion under "camera".
                case StateTag.WORK_STOP_RECORD_SETTING: {
                    // open the settings screen once recording has stopped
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
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("camera", cameraVersion);
                    intent.putExtras(mBundle);
                    // Keeps onStop from removing the camera network while settings is shown.
                    isNotDiscount = true;
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
                // Like WORK_CHANGE_LIB_PLAY_MRL but without removing queued copies, so every such
                // message restarts the player.
                case StateTag.WORK_CHANGE_PLAY_RTSP_MRL:
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    activity.mSurfaceView.createPlayer(StateTag.ORE_RTSP_PATH, true, 200);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                    Camera_Mode = 1;
                    activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    break;
                // Stores the version under "ore_version". getFirmVersion delivers this by calling
                // handleMessage directly, so it runs on that helper thread, not on the worker.
                case StateTag.WORK_GET_VERSION: {
                    String firm_version = (String) message.obj;
                    SharedPreferencesUtils.setParam(mContext, "ore_version", firm_version);
                }
                break;
                // getFirmVersion does its request on a new thread, so the worker is not blocked by
                // it.
                case StateTag.WORK_CHANGE_VERSION:
                    getFirmVersion();
                    break;
                // Restart used after a lens switch or a stalled stream; it reuses the current
                // StateTag.ORE_RTSP_PATH.
                case StateTag.WORK_REFRESH_PLAY_RTSP_MRL:
                    workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_CONNET_CAM);
                    Logger.e(TAG, "handleMessage: cameraSwitchTo======= " + activity.mSurfaceView.isPlaying());
                    Logger.e(TAG, "cameraSwitchTo: " + StateTag.ORE_RTSP_PATH);
                    activity.mSurfaceView.createPlayer(StateTag.ORE_RTSP_PATH, true, 200);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_FAKE_IMAGE);
                    Camera_Mode = 1;
                    activity.mainHandler.sendEmptyMessage(MAIN_VIEW_MODE_CHANGE);
                    activity.mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                    break;
                // Polls every second until Wi-Fi is the active network. Then a matching SSID
                // probes the camera after 1.5 s, while any other network is disabled and
                // disconnected with a toast; in both cases polling stops.
                case StateTag.IS_WIFI_CONNECT: {
                    boolean wifiConnect = isWifiConnect(mContext);
                    Logger.i("TAG", "--IS_WIFI_CONNECT--" + wifiConnect);
                    if (wifiConnect) {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        String connectedSsid = connectionInfo.getSSID();
                        Logger.i("TAG", "--IS_WIFI_CONNECT--ssid1:" + connectedSsid);
                        if (connectedSsid.contains(ssid)) {
                            workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                        } else {
                            Toast.makeText(mContext, R.string.hint21, Toast.LENGTH_SHORT).show();
                            int networkId = connectionInfo.getNetworkId();
                            wifiManager.disableNetwork(networkId);
                            wifiManager.disconnect();
                        }
                        workHandler.removeMessages(StateTag.IS_WIFI_CONNECT);
                        return;
                    }
                    workHandler.sendEmptyMessageDelayed(StateTag.IS_WIFI_CONNECT, 1000);
                }
                break;
                // Finishes this activity; no other screen is started from here.
                case StateTag.START_MAIN_ACTIVITY:
                    activity.finish();
                    break;
                // Finishes the screen 2 s later by way of START_MAIN_ACTIVITY.
                case StateTag.PAUSE_TIME:
                    workHandler.sendEmptyMessageDelayed(StateTag.START_MAIN_ACTIVITY, 2000);
                    break;
                case StateTag.WIFI_CONNETCT_SUCCESS:
                    // wait until the camera answers, then start the preview
                    if (cameraRequest.isConnectCamera()) {
                        // On success it clears the failure count, selects video mode, restarts the
                        // traffic and heartbeat loop and the album scan, sets isPause so later
                        // resumes recheck the link, and starts the stream after 500 ms.
                        workHandler.removeMessages(StateTag.WIFI_CONNETCT_SUCCESS);
                        unconnecttime = 0;
                        Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2).sendToTarget();
                        workHandler.sendEmptyMessage(StateTag.WORK_GET_CAMERA_BATTERY);
                        isAppAlive = true;
                        workHandler.sendEmptyMessage(StateTag.WORK_CHECK_PHONE_ALBUM);
                        isPause = true;
                        initFlag = 0;
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_PLAY_RTSP_MRL, 500);
                        return;
                    }
                    // Failed probes retry every 1.5 s. The fifth failure in a row, about 7.5 s
                    // after the first delayed probe was queued, shows a toast and empties the
                    // worker queue, which also stops the heartbeat and traffic loops until
                    // onResume.
                    unconnecttime++;
                    if (unconnecttime == 5) {
                        unconnecttime = 0;
                        Toast.makeText(mContext, R.string.hint21, Toast.LENGTH_SHORT).show();
                        workHandler.removeMessages(StateTag.WIFI_CONNETCT_SUCCESS);
                        workHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    Logger.i("TAG", "--再次访问记录仪--");
                    workHandler.sendEmptyMessageDelayed(StateTag.WIFI_CONNETCT_SUCCESS, 1500);
                    break;
                // Runs the blocking DCIM query of getPriviewFileName on the worker thread.
                case StateTag.DISCONNECT_CAMERA:
                    Logger.i("Dbg", "----------------StateTag.DISCONNECT_CAMERA-------------");
                    getPriviewFileName("MOVIE");
                    break;
                // The thumbnail address from getPriviewFileName is handed to OreGetBitmapTask.
                case StateTag.GET_SHOW_IMAGE: {
                    String path = (String) message.obj;
                    Logger.i("Dbg", "--------GET_SHOW_IMAGE--------" + path);
                    OreGetBitmapTask oreGetBitmapTask = new OreGetBitmapTask(path);
                    oreGetBitmapTask.execute();
                    Logger.i("Dbg", "--------GET_SHOW_IMAGE222222222--------");
                }
                break;
                case StateTag.ENTER_PLAYBACK:
                    // stop recording if needed and enter playback
                    Camera_isRecording = cameraRequest.getVideoStatus();
                    // The 200 ms and 500 ms sleeps block the worker, so every other queued
                    // message, heartbeats included, waits up to 0.7 s. A recording is closed
                    // before playback mode is entered, and the flag ends false on both branches.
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
                    // stop recording if needed and enter settings
                    Camera_isRecording = cameraRequest.getVideoStatus();
                    // Same sequence as ENTER_PLAYBACK, ending in the settings state instead.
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
                    // heartbeat, every 3 s
                    int takeVideoHeartbeat = cameraRequest.takeVideoHeartbeat();
                    Logger.e(TAG, "handleMessage: 心跳" + takeVideoHeartbeat);
                    // The next beat is scheduled whatever this one returned. While the phone is on
                    // a network matching none of the three StateTag names, a toast repeats every 3
                    // s; ssid3 is compared with the upper-cased SSID. A result of 0 schedules
                    // VIDEO_STATUS 1 s later.
                    workHandler.removeMessages(StateTag.VIDEO_HEARTBEAT);
                    workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_HEARTBEAT, 3000);
                    if (!Tool.getConnWifiSSID(_instance).contains(StateTag.ssid)
                            && !Tool.getConnWifiSSID(_instance).contains(StateTag.ssid2)
                            && !Tool.getConnWifiSSID(_instance).toUpperCase().contains(StateTag.ssid3)) {
                        Toast.makeText(_instance, getString(R.string.no_conn_error), Toast.LENGTH_SHORT).show();
                    }
                    if (takeVideoHeartbeat == 0) {
                        workHandler.removeMessages(StateTag.VIDEO_STATUS);
                        workHandler.sendEmptyMessageDelayed(StateTag.VIDEO_STATUS, 1000);
                    }
                }
                break;
                case StateTag.VIDEO_STATUS: {
                    // sync the record button with the camera's recording state
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (Camera_Mode == 1) {
                                bt_start_record.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // View changes are posted to the UI thread since this runs on the worker.
                    // Recording: the blink starts and the stop icon shows. Idle at the first
                    // check: recording starts once and, if that succeeds, blinks from phase 0.
                    // Idle later: the indicator is hidden and the start icon shown.
                    Camera_isRecording = cameraRequest.getVideoStatus();
                    mainHandler.removeMessages(VideoStatus);
                    if (Camera_isRecording) {
                        mainHandler.sendEmptyMessage(VideoStatus);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bt_start_record.setImageResource(R.drawable.ic_stop_video);
                            }
                        });
                        isFirst = false;
                        Logger.e(TAG, "handleMessage: 正在录像");
                        return;
                    }
                    Logger.e(TAG, "handleMessage: 未录像");
                    if (isFirst) {
                        isFirst = false;
                        boolean openVideoRec = cameraRequest.openVideoRec();
                        Logger.e(TAG, "handleMessage: 初次进入，打开录像");
                        if (openVideoRec) {
                            count = 0;
                            mainHandler.removeMessages(VideoStatus);
                            mainHandler.sendEmptyMessage(VideoStatus);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bt_start_record.setImageResource(R.drawable.ic_stop_video);
                                }
                            });
                        }
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            img_video_status.setVisibility(View.GONE);
                            bt_start_record.setImageResource(R.drawable.ic_start_video);
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Starts the worker thread, then builds both handlers around _instance, so onCreate must
     * assign _instance first. The first worker message reads Camera.Menu.UIMode, so a camera left
     * in playback leaves it before the preview is requested.
     */
    private void initHandler() {

        wThread = new HandlerThread("WorkerThread");
        wThread.start();
        workHandler = new WorkerHandler(wThread.getLooper(), _instance);
        mainHandler = new MainHandler(_instance);

        Message m = Message.obtain();
        m.what = StateTag.WORK_GET_CAMERA_STATE;
        m.obj = "Camera.Menu.UIMode";
        workHandler.sendMessage(m);
    }

    /**
     * Loads the ijkplayer native libraries once per process and begins its profiler for
     * libijkplayer.so; exceptions are only logged.
     */
    private void initLibrary() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps a what code and a path for uiHandler, which acts only on what 0.
     */
    private void sendUiHandlerMsg(int how, String path) {
        Message message = new Message();
        message.what = how;
        message.obj = path;
        uiHandler.sendMessage(message);
    }

    private ImageButton allscreen_bt;
    private NetworkReceiver mNetworkReceiver;
    private ImageView fake_image, back_iv, iv_changeView, img_video_status;

    /**
     * Sends RSSI and battery broadcasts to netReceiver; on API 33 and later the receiver is
     * registered as not exported. onDestroy unregisters it.
     */
    private void initManagerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netReceiver, filter);
        }
    }

    /**
     * Lists media file names in an elubao folder under external storage, sorted in String order,
     * so uppercase names come before lowercase. Names match by substring and only in all-lower or
     * all-upper case: clip.mp4 and IMG.JPG pass, photo.Jpg does not, and a.mp4.tmp does. A missing
     * folder, a non-directory or an empty listing gives an empty list.
     */
    private ArrayList<String> ListPhoneFileToArray() {
        ArrayList<String> photoList = new ArrayList<>();
        String path = android.os.Environment.getExternalStorageDirectory().getPath() + "/elubao/";
        File filefile = new File(path);
        if (!filefile.exists() || !filefile.isDirectory() || filefile.listFiles() == null || filefile.listFiles().length <= 0) {
            return photoList;
        }
        File[] allfilesPhoto = filefile.listFiles();
        for (int i = 0; i < allfilesPhoto.length; i++) {
            if (allfilesPhoto[i].isDirectory()) continue;
            String photoName = allfilesPhoto[i].getName();
            //过滤不应该显示的文件
            if (photoName.contains(".jpg") || photoName.contains(".JPG") || photoName.contains(".mp4") || photoName.contains(".MP4") ||
                    photoName.contains(".mov") || photoName.contains(".MOV")) {
                photoList.add(photoName);
            }
        }
        Collections.sort(photoList);
        return photoList;
    }

    private ArrayList<String> phoneAlbumList;


    /**
     * Down and move cancel the return to video mode; up restarts the 60-second timer. These three
     * actions are consumed, others are not.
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

    @Override
    public void surfaceCreated(SurfaceHolder surface) {
        Logger.i(TAG, "surfaceCreated");
    }

    /**
     * Clears the margins of the portrait control bar whenever the surface size or format changes.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surface, int format, int width, int height) {

        Logger.i(TAG, "surfaceChanged - LibVLC.attachSurface");
        try {
            if (controler_layout != null) {
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) controler_layout.getLayoutParams();
                rp.setMargins(0, 0, 0, 0);
                controler_layout.setLayoutParams(rp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surface) {
        Logger.i(TAG, "surfaceDestroyed");
    }

    /**
     * Fits the video into the window keeping its aspect ratio. The size is stored before any early
     * return so onConfigurationChanged can retry it; a width times height of 1 or less means no
     * size yet.
     */
    private void setSize(int width, int height) {
        //设置竖屏拿到的宽高为横屏的高宽
        Logger.i(TAG, "setSize");
        mVideoWidth = width;
        mVideoHeight = height;
        if (mVideoWidth * mVideoHeight <= 1 || mSurfaceHolder == null || mSurfaceView == null)
            return;
        // get screen size
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The decor view may still report the previous orientation, so width and height are
        // swapped to agree with the configuration.
        if (w > h && isPortrait || w < h && !isPortrait) {
            int i = w;
            w = h;
            h = i;
        }

        float videoAR = (float) mVideoWidth / (float) mVideoHeight;
        float screenAR = (float) w / (float) h;

        // Example: a portrait 1080×1920 window with 1920×1080 video has videoAR 1.778 above
        // screenAR 0.5625, so h = 1080 / 1.778 = 607 and the view becomes 1080×607. In a landscape
        // 2340×1080 window screenAR is 2.167, so w = 1080 × 1.778, about 1920.
        if (screenAR < videoAR)
            h = (int) (w / videoAR);
        else
            w = (int) (h * videoAR);

        // The buffer keeps the video's own resolution while the view gets the fitted size.
        mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        lp.width = w;
        lp.height = h;
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.invalidate();
    }

    /**
     * Logs only real transitions; a repeated value is stored silently.
     */
    public static void setCameraConnet(boolean isCameraConnet) {
        boolean oldCameraConnet = OrePreviewActivity2.isCameraConnet;
        if (isCameraConnet != oldCameraConnet && isCameraConnet) {
            OrePreviewActivity2.isCameraConnet = isCameraConnet;
            Logger.e("DevLog", "HeartBeat : 相机连上了 : " + isCameraConnet);
            return;
        }
        if (isCameraConnet != oldCameraConnet && !isCameraConnet) {
            OrePreviewActivity2.isCameraConnet = isCameraConnet;
            Logger.e("DevLog", "HeartBeat : 相机断开了 : " + isCameraConnet);
            return;
        }
        OrePreviewActivity2.isCameraConnet = isCameraConnet;
    }

    /**
     * Keeps Camera_isRecording and isRecording equal.
     */
    public static void setCamera_isRecording(boolean recording) {
        Camera_isRecording = recording;
        setRecording(recording);
    }

    public static boolean isRecording() {
        return isRecording;
    }

    public static void setRecording(boolean isRecording) {
        OrePreviewActivity2.isRecording = isRecording;
    }

    /**
     * Reads the firmware version on a new thread. Networks matching none of ore_ssid3 to ore_ssid9
     * use the DeviceID setting and keep the text after its last colon, so ABC:1.2.3 gives 1.2.3.
     * The others use FWversion cut before the first @, else before the first $, so V1.0@2 gives
     * V1.0. A non-empty result is stored through WORK_GET_VERSION.
     */
    public static void getFirmVersion() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OreCameraRequest request = new OreCameraRequest(MyApplication.getAppContext());
                    String version = "";
                    if (!StateTag.WIFIname.contains(StateTag.ore_ssid3) && !StateTag.WIFIname.contains(StateTag.ore_ssid4)
                            && !StateTag.WIFIname.contains(StateTag.ore_ssid5) && !StateTag.WIFIname.contains(StateTag.ore_ssid6)
                            && !StateTag.WIFIname.contains(StateTag.ore_ssid8) && !StateTag.WIFIname.contains(StateTag.ore_ssid9)
                            && !StateTag.WIFIname.contains(StateTag.ore_ssid7)) {
                        String deviceId = request.getTargetSettingValue("Camera.Menu.DeviceID");
                        if (!TextUtils.isEmpty(deviceId) && deviceId.contains(":")) {
                            version = deviceId.substring(deviceId.lastIndexOf(":") + 1);
                        }
                    } else {
                        String fwVersion = request.getTargetSettingValue2("Camera.Menu.FWversion");
                        Logger.e(TAG, "run: " + fwVersion);
                        if (!TextUtils.isEmpty(fwVersion)) {
                            // @ is tested first, so "A$B@C" yields "A$B".
                            if (fwVersion.contains("@")) {
                                version = fwVersion.substring(0, fwVersion.indexOf("@"));
                            } else if (fwVersion.contains("$")) {
                                version = fwVersion.substring(0, fwVersion.indexOf("$"));
                            } else {
                                version = fwVersion;
                            }
                        }
                    }
                    Logger.e("Dbg", "---固件版本---=" + version);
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
     * NetworkReceiver is created once and registered for Wi-Fi state, connection and RSSI
     * broadcasts; onDestroy unregisters it.
     */
    private void registerReceiver() {
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetworkReceiver, filter);
        }
    }

    /**
     * True when the active network is Wi-Fi of any name; false with no active network.
     */
    public static boolean isWifiConnect(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * getSSID usually returns the name wrapped in double quotes, which is why callers test with
     * contains.
     */
    private String getConnectWifiSsid() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger.d("wifiInfo", wifiInfo.toString());
        Logger.d("SSID", wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

    /**
     * connectWifi sleeps for 3 s, so it runs on the worker thread, holding back that thread's
     * other messages meanwhile.
     */
    private void postConnectWifi() {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                connectWifi();
            }
        });
    }

    /**
     * Scans, waits 3 s for results, then keeps networks whose SSID contains "CVR". None: a toast
     * and nothing more. One: the current connection is dropped and that network joined. Several:
     * the strongest is joined. ore_ssid7 names use password_cvr700, others password; an empty
     * password selects an open network, otherwise WPA.
     */
    private void connectWifi() {
        Logger.e(TAG, "connectWifi: ");
        mWifiOpenHelper.startScan();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Keyed by SSID, so several access points sharing a name keep only the last scanned entry.
        HashMap<String, ScanResult> cvrMap = new HashMap<>();
        List<ScanResult> wifiList = mWifiOpenHelper.getWifiList();
        Logger.i("TAG", "--------mWifiList.size() == -------" + wifiList.size());
        int maxLevel = 0;
        for (int i = 0; i < wifiList.size(); i++) {
            String scanSsid = wifiList.get(i).SSID;
            Logger.i("TAG", "ssid" + scanSsid);
            if (scanSsid.contains("CVR")) {
                Logger.i("TAG", "-----------CVR108S ssid----------" + scanSsid);
                cvrMap.put(scanSsid, wifiList.get(i));
            }
        }
        Logger.i("TAG", "--------wifiList.size() == -------" + cvrMap.size());
        if (cvrMap.size() == 0) {
            Logger.i("TAG", "--------wifiList.size()==0--------");
            Toast.makeText(_instance, getString(R.string.hint26), Toast.LENGTH_SHORT).show();
            return;
        }
        if (cvrMap.size() == 1) {
            if (isWifiConnect(_instance)) {
                int networkId = wifiManager.getConnectionInfo().getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();
            }
            chooseSSID = cvrMap.keySet().iterator().next();
            Logger.i("TAG", "------wac.connect333333333------");
            if (chooseSSID.contains(StateTag.ore_ssid7)) {
                wac.connect(chooseSSID, StateTag.password_cvr700,
                        StateTag.password_cvr700.equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS
                                : WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
            } else {
                wac.connect(chooseSSID, StateTag.password,
                        StateTag.password.equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS
                                : WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
            }
        } else {
            if (isWifiConnect(_instance)) {
                int networkId = wifiManager.getConnectionInfo().getNetworkId();
                wifiManager.disableNetwork(networkId);
                wifiManager.disconnect();
            }
            // pick the camera network with the strongest signal
            ScanResult best = null;
            for (ScanResult result : cvrMap.values()) {
                int level = result.level;
                // Levels are negative dBm, so maxLevel 0 lets the first entry win and later
                // stronger ones replace it: -70, -55 and -80 pick -55.
                if (maxLevel == 0 || level > maxLevel) {
                    best = result;
                    maxLevel = level;
                }
            }
            Logger.i("TAG", "\n设备名：" + best.SSID + " 信号强度：" + best.level);
            chooseSSID = best.SSID;
            Logger.i("TAG", "------wac.connect2222222222-----");
            if (chooseSSID.contains(StateTag.ore_ssid7)) {
                wac.connect(best.SSID, StateTag.password_cvr700,
                        StateTag.password_cvr700.equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS
                                : WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
            } else {
                wac.connect(best.SSID, StateTag.password,
                        StateTag.password.equals("") ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS
                                : WifiConnector.WifiCipherType.WIFICIPHER_WPA, workHandler);
            }
        }
    }


    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only NETWORK_STATE_CHANGED does work here: RSSI events are ignored and Wi-Fi on or
            // off is only logged.
            if (action.equals(WifiManager.RSSI_CHANGED_ACTION)) {
            } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Logger.e(TAG, "wifi断开连接");
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    Logger.e(TAG, "连接到-" + wifiInfo.getSSID());
                    // A connection to a network matching ssid, ssid2 or ssid3 closes the waiting
                    // dialog, resolves the stream address and queues playback after 3 s; any other
                    // network only shows a toast.
                    if (wifiInfo.getSSID().contains(StateTag.ssid) || wifiInfo.getSSID().contains(StateTag.ssid2) || wifiInfo.getSSID().contains(StateTag.ssid3)) {
                        mainHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
                        connRtsp();
                        // getRtspUrl may queue the same start; whichever runs first removes the
                        // other if it is still pending.
                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_CHANGE_LIB_PLAY_MRL, 3000);
                    } else {
                        Toast.makeText(context, getString(R.string.no_conn_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        Logger.i("TAG", "----WIFI_STATE_ENABLED----");
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        Logger.i("TAG", "---WIFI_STATE_DISABLED---");
                        break;
                }

            }
        }
    }

    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Every click first plays the scale animation, then dispatches on the view id.
            view.startAnimation(AnimationUtils.loadAnimation(OrePreviewActivity2.this, R.anim.scale_imageview));
            switch (view.getId()) {
                // The full-screen button forces landscape; back_iv forces portrait and shows the
                // button again. back_button finishes without the confirmation that the Back key
                // asks for.
                case R.id.allscreen_bt:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    allscreen_bt.setVisibility(View.GONE);
                    break;
                case R.id.back_button:
                    finish();
                    break;
                case R.id.back_iv:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    allscreen_bt.setVisibility(View.VISIBLE);
                    break;
                case R.id.bt_start_record:
                    Logger.e(TAG, "onClick: " + Camera_isRecording);
                    // Cancels any pending VIDEO_STATUS so that check cannot undo the toggle, then
                    // reads and flips recording on a new thread. Stopping ends the blink only if
                    // closeVideoRec succeeded but resets the icon either way; starting resets the
                    // blink phase on success and sets the stop icon either way.
                    workHandler.removeMessages(StateTag.VIDEO_STATUS);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Camera_isRecording = cameraRequest.getVideoStatus();
                            if (Camera_isRecording) {
                                if (cameraRequest.closeVideoRec()) {
                                    mainHandler.removeMessages(VideoStatus);
                                }
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_video_status.setVisibility(View.GONE);
                                        bt_start_record.setImageResource(R.drawable.ic_start_video);
                                    }
                                });
                                return;
                            }
                            if (cameraRequest.openVideoRec()) {
                                count = 0;
                                mainHandler.removeMessages(VideoStatus);
                                mainHandler.sendEmptyMessage(VideoStatus);
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    bt_start_record.setImageResource(R.drawable.ic_stop_video);
                                }
                            });
                        }
                    }).start();
                    break;
                case R.id.bt_start_stop:
                case R.id.bt_start_stop_land:
                    tv_start.setVisibility(View.GONE);
                    workHandler.sendEmptyMessage(StateTag.WORK_TAKE_PICTURE);
                    // A photo restarts the 60-second return-to-video timer.
                    workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_AUTO_CHANGE, 60000);
                    break;
                case R.id.image_play_back_bt:
                    // A pending start-recording request is cancelled before the dialog. Agreeing
                    // sets isNotDiscount so the Wi-Fi network survives onStop, and forces
                    // Camera_isRecording so WORK_STOP_RECORD_IMAGE passes through ENTER_PLAYBACK
                    // before opening the album.
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    new IOSAlertDialog(OrePreviewActivity2.this).builder()
                            .setTitle(getString(R.string.my_dialog_title))
                            .setMsg(getString(R.string.my_dialog_ask))
                            .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isNotDiscount = true;
                                    Camera_isRecording = true;
                                    mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                    workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_IMAGE);
                                }
                            }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    break;
                case R.id.iv_changeView:
                    // On networks other than ore_ssid5 and ore_ssid7 the button toggles between
                    // two lenses by passing isBehind to cameraSwitchTo on a new thread; only a
                    // successful switch flips isBehind and restarts the stream 500 ms later.
                    if (!getConnectWifiSsid().contains(StateTag.ore_ssid5) && !getConnectWifiSsid().contains(StateTag.ore_ssid7)) {
                        if (isBehind) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (new OreCameraRequest(MyApplication.getAppContext()).cameraSwitchTo(isBehind)) {
                                        isBehind = false;
                                        mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                        workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                        workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                                    }
                                }
                            }).start();
                            return;
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (new OreCameraRequest(MyApplication.getAppContext()).cameraSwitchTo(isBehind)) {
                                    isBehind = true;
                                    mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                    workHandler.removeMessages(StateTag.WORK_REFRESH_PLAY_RTSP_MRL);
                                    workHandler.sendEmptyMessageDelayed(StateTag.WORK_REFRESH_PLAY_RTSP_MRL, 500);
                                }
                            }
                        }).start();
                        return;
                    }
                    // cycle front -> rear -> mid -> front
                    mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                    // Created on the UI thread, this Handler uses the main looper; after 1 s a new
                    // thread sends the current Behind and, if the camera returns 0, advances it
                    // and restarts the stream.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.e(TAG, "onClick: cameraSwitchTo " + mSurfaceView.isPlaying());
                                    if (new OreCameraRequest(MyApplication.getAppContext()).cameraSwitchTo(Behind) == 0) {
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
                    break;
                case R.id.layout_photo:
                case R.id.photo_mode:
                case R.id.photo_mode_land:
                    // ore_ssid4 networks refuse photo mode. Otherwise the shutter and record
                    // buttons swap at once and the mode change follows on the worker.
                    if (StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                        bt_start_stop.setVisibility(View.GONE);
                        Toast.makeText(mContext, R.string.photo_mode_toast, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bt_start_stop.setVisibility(View.VISIBLE);
                    bt_start_record.setVisibility(View.GONE);
                    Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 0, -2).sendToTarget();
                    break;
                case R.id.layout_setting:
                case R.id.setting_button:
                case R.id.setting_mode:
                case R.id.setting_mode_land:
                    // Same confirmation as the album buttons, followed by the settings stop loop.
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    new IOSAlertDialog(OrePreviewActivity2.this).builder()
                            .setTitle(getString(R.string.my_dialog_title))
                            .setMsg(getString(R.string.my_dialog_ask))
                            .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isNotDiscount = true;
                                    Camera_isRecording = true;
                                    mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                    workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_SETTING);
                                }
                            }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    break;
                case R.id.layout_video:
                case R.id.video_mode:
                case R.id.video_mode_land:
                    // The record button shows at once; the mode message is skipped when video mode
                    // is already active.
                    bt_start_record.setVisibility(View.VISIBLE);
                    workHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
                    if (Camera_Mode == 1) {
                        break;
                    }
                    Message.obtain(workHandler, StateTag.WORK_CHANGE_CAMERA_MODE, 1, -2).sendToTarget();
                    break;
                case R.id.power_button:
                    // Sends a fixed command to the camera on a new thread and finishes only when
                    // sendCmd reports success.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (new OreCameraRequest(MyApplication.getAppContext()).sendCmd("http://192.168.1.254/?custom=1&cmd=3007&par=4")) {
                                finish();
                            }
                        }
                    }).start();
                    break;
                case R.id.video_play_back_bt:
                    workHandler.removeMessages(StateTag.WORK_START_RECORD);
                    new IOSAlertDialog(OrePreviewActivity2.this).builder()
                            .setTitle(getString(R.string.my_dialog_title))
                            .setMsg(getString(R.string.my_dialog_ask))
                            .setPositiveButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isNotDiscount = true;
                                    Camera_isRecording = true;
                                    mainHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                                    workHandler.sendEmptyMessage(StateTag.WORK_STOP_RECORD_VEDIO);
                                }
                            }).setNegativeButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                    break;
                default:
                    break;
            }
        }
    }

    private class MySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Last progress value, kept so onStopTrackingTouch can save it app-wide; -1 until the
         * first change.
         */
        private int progress = -1;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress;
            if (fromUser) {
                doBrightnessTouch(progress);
                return;
            }
            justDoBrightness(progress);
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


    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // Both blocks test the same action, since RSSI_CHANGED_ACTION is
                // "android.net.wifi.RSSI_CHANGED", so both run for each RSSI event: this one sets
                // both icons, the next stores wifi_level and sets the portrait icon again. Levels
                // 0 to 3 map to wifi_1 to wifi_4.
                if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        if (wifiInfo.getSSID() == null) {
                            return;
                        }
                        int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                        if (level == 0) {
                            wifi_info.setImageResource(R.drawable.wifi_1);
                            wifi_info_land.setImageResource(R.drawable.wifi_1);
                        } else if (level == 1) {
                            wifi_info.setImageResource(R.drawable.wifi_2);
                            wifi_info_land.setImageResource(R.drawable.wifi_2);
                        } else if (level == 2) {
                            wifi_info.setImageResource(R.drawable.wifi_3);
                            wifi_info_land.setImageResource(R.drawable.wifi_3);
                        } else if (level == 3) {
                            wifi_info.setImageResource(R.drawable.wifi_4);
                            wifi_info_land.setImageResource(R.drawable.wifi_4);
                        }
                    }
                }
                if ("android.net.wifi.RSSI_CHANGED".equals(action)) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        if (wifiInfo.getSSID() != null) {
                            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                            // This block alone feeds wifi_level to WORK_WEAK_SOCKET_CONNET.
                            wifi_level = level;
                            if (level == 0) {
                                wifi_info.setImageResource(R.drawable.wifi_1);
                            } else if (level == 1) {
                                wifi_info.setImageResource(R.drawable.wifi_2);
                            } else if (level == 2) {
                                wifi_info.setImageResource(R.drawable.wifi_3);
                            } else if (level == 3) {
                                wifi_info.setImageResource(R.drawable.wifi_4);
                            }
                        } else {
                            wifi_info.setImageResource(R.drawable.wifi_1);
                        }
                    }

                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        // Refits the video with the last known size, then toggles the portrait and landscape
        // control sets; landscape also starts the 5-second auto-hide.
        setSize(mVideoWidth, mVideoHeight);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.e(TAG, "竖屏ですね");
            controler_layout.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.VISIBLE);
            view_border.setVisibility(View.VISIBLE);
            second_class_title.setVisibility(View.VISIBLE);
            video_time.setVisibility(View.VISIBLE);
            layout_video.setVisibility(View.VISIBLE);
            layout_photo.setVisibility(View.VISIBLE);
            layout_setting.setVisibility(View.VISIBLE);
            controler_layout_land.setVisibility(View.INVISIBLE);
            album_preview_layout.setVisibility(View.VISIBLE);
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
        // The periodic speed and heartbeat loops and the watchdog stop while the screen is not
        // visible.
        workHandler.removeMessages(StateTag.WORK_GET_CAMERA_BATTERY);
        workHandler.removeMessages(StateTag.WORK_NO_RECEIVE);
        workHandler.removeMessages(StateTag.VIDEO_HEARTBEAT);
        // Leaving for settings or the album keeps the network. Otherwise isPause makes onResume
        // reconnect, and the network saved under "networkID" is removed.
        if (isNotDiscount) return;
        isPause = true;
        int networkId2 = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1);

        wifiManager.removeNetwork(networkId2);//根据networkID断开WiFi连接
        wifiManager.saveConfiguration();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Logger.i("TAG", "onDestroy");
        super.onDestroy();
        // Teardown: isAppAlive false stops the heartbeat poll from rescheduling, the worker queue
        // is cleared before its thread quits, and both receivers are unregistered. After quit,
        // messages sent to the old static workHandler are dropped.
        isAppAlive = false;
        initFlag = 0;

        WorkerHandler mWorkHandler = workHandler;
        if (mWorkHandler != null) {
            mWorkHandler.removeMessages(StateTag.WORK_AUTO_CHANGE);
        }

        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }

        try {
            mSurfaceView.releasePlayer();
            mSurfaceHolder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            workHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wThread != null) {
            wThread.quit();
        }

        try {
            mainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(netReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.runFinalization();
        System.gc();
    }
}
