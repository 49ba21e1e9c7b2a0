/*
 * Plays the video named by the "path" intent extra in a full-screen activity. Around the video it
 * shows a control bar that taps toggle, edge swipes that set volume and brightness, and a Baidu
 * map panel that draws the GPS track read from the .NMEA file beside the video. onCreate derives
 * the track path, builds the views, configures the map and registers a broadcast receiver.
 * Playback starts only once the video surface exists, and that same step starts a clock thread
 * that feeds mHandler. mHandler runs on the main thread and drives the clock text, the 3-second
 * auto-hide of the controls and a receive-rate readout refreshed every 3 seconds, while
 * MainHandler takes size and progress messages from the VideoViewer. The track is built only from
 * the receiver, once a network is reported available.
 */
package com.prirelio.sjcam.ore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.prirelio.util.FileUtil;
import com.prirelio.util.Logger;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.widget.VideoViewer;
import com.caltadex.npview.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Runnable so it can serve as the clock thread's body, and SurfaceHolder.Callback so
 * that creating, playing and stopping the player follow the video surface's lifecycle.
 */
public class OreVideoActivity extends Activity implements Runnable,
        SurfaceHolder.Callback {
    public static final String TAG = "OreVideoActivity";

    /**
     * 退出屏幕横向显示按钮
     */
    private ImageButton ib_back;
    private TextView mediacontroller_time;//现在时间
    private TextView tv_fenbianlv;//分辨率
    private TextView tv_wifiSpeed;

    /**
     * 搜索到的视频文件接口地址
     */
    private String urlHaiguan = "";

    /**
     * 最大音量
     */
    private int mMaxVolume;
    /**
     * 当前音量
     */
    private int mVolume = -1;
    /**
     * 当前亮度
     */
    private float mBrightness = -1f;
    private static final int TIME = 0;
    /**
     * Message id for the self-rescheduling receive-rate loop in mHandler. onDestroy removes
     * pending messages by the literal 1, which is this value. Ids 3 (play) and 5 (hide controls)
     * are used as bare numbers.
     */
    private static final int GETWIFISPEEND = 1;

    private AudioManager mAudioManager;
    /**
     * Parsed from the same path as urlHaiguan. It is read only to show the last path segment as
     * the file name.
     */
    private Uri mUri;
    /**
     * 控制面板
     */
    private RelativeLayout rl_media_controller;
    /**
     * Last video size reported through setSize. onConfigurationChanged reuses it to re-fit the
     * surface after rotation.
     */
    private int mVideoHeight;
    private int mVideoWidth;
    private VideoViewer mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private RelativeLayout map_top_layout;//地图顶部
    private TextView map_top_title;//地图标题
    private FrameLayout mapLayout;//地图
    private MapView mapView;//地图
    private ProgressBar progress;//进度条
    private TextView tv_fileName;//文件名称
    //用户每三秒先获取下总流量，然后过3秒再获取总流量，计算3秒共有多少流量。
    //获取wifi流量
    public static int lastDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
    private BaiduMap aMap;
    private Marker mGPSMarker;


    @SuppressLint({"HardwareIds", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before initView looks up views, and initView
        // must run before initMap, because initMap uses the mapView that initView assigns.
        super.onCreate(savedInstanceState);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_orevideoview);
        hideBottomUIMenu();
        // Starts the receive-rate loop at once. This first reading is measured against the total
        // captured at class load, so it can fall outside 0..10240 and show the 200Kb/s fallback.
        mHandler.sendEmptyMessage(GETWIFISPEEND);
        Intent intent = getIntent();
        urlHaiguan = intent.getStringExtra("path");
        // The track file sits in the same folder under the same base name with an .NMEA extension,
        // e.g. "/sdcard/A/F1.MP4" becomes "/sdcard/A/F1.NMEA". The name must contain a dot, since
        // lastIndexOf returns -1 without one and substring then throws.
        String Isnmea = new File(urlHaiguan).getName();
        nmeaPath = new File(urlHaiguan).getParent() + "/" + Isnmea.substring(0, Isnmea.lastIndexOf(".")) + ".NMEA";
        Logger.e(TAG, "onCreate: 播放路径" + urlHaiguan + "\n轨迹路径" + nmeaPath);

        mUri = Uri.parse(urlHaiguan);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // 最大音量
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        initView();
        mGestureDetector = new GestureDetector(this, new MyGestureListener());
        // Message 5 hides the control bar, so it disappears 3 seconds after opening unless
        // endGesture cancels and reschedules it.
        mHandler.sendEmptyMessageDelayed(5, 3000);//3秒后没操作 隐藏控制条

        initMap(savedInstanceState);

        initReceiver();
    }

    private MyReceiver myReceiver;
    /**
     * The default is always replaced in onCreate before any read.
     */
    private String nmeaPath = StorageUtil.STORAGE_PATH + "/FILE200707-084705-000001F.NMEA";
    /**
     * Becomes true once track points have been drawn, so later connectivity broadcasts do not draw
     * the overlays a second time.
     */
    private boolean isMapTrack = false;

    /**
     * The receiver must stay registered until onDestroy, which unregisters it. It reacts to
     * connectivity changes and to the app's own "SOCKET_DIS" action.
     */
    private void initReceiver() {
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("SOCKET_DIS");
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a runtime-registered receiver must declare whether it is exported.
            // Marking it not exported limits delivery to broadcasts sent from this app.
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }
    }

    /**
     * 初始化地图显示
     */
    private void initMap(Bundle savedInstanceState) {
        // Sets only the camera zoom and turns off rotation. The centre and overlays come later
        // from initLatLngs, after a track is parsed.
        aMap = mapView.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f); //放大比例
        aMap.setMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));

        aMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * Precondition: latLngs must be non-empty, because get(0) is read to centre the map on the
     * first fix. It then draws all points as one polyline, 8 wide, in semi-transparent red (ARGB).
     */
    private void initLatLngs(List<LatLng> latLngs) {
        // 设置中心点
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLngs.get(0));
        aMap.setMapStatus(mapStatusUpdate);

        aMap.addOverlay(new PolylineOptions().points(latLngs).width(8).color(0xAAFF0000));
    }

    /**
     * 初始化轨迹位置
     */
    private void initTrackMap() {
        // In mode 1 the map and its prompt bar stay hidden whatever the network state, and the
        // prompt's click handler shows a toast in that mode instead of opening Settings.
        if (OreFragmentAlbum.logMode == 1) {
            //预览模式，不显示轨迹
            mapView.setVisibility(View.GONE);
            map_top_layout.setVisibility(View.GONE);
            Logger.e(TAG, "initTrackMap: 预览界面，不显示轨迹");
        } else {
            //其他模式下显示轨迹
            List<LatLng> latLngs = new ArrayList<>();

            //通过文件名查找轨迹文件
            if (!new File(nmeaPath).exists()) {
                Logger.e(TAG, "initTrackMap: 轨迹文件不存在");
                mapView.setVisibility(View.GONE);
                map_top_layout.setVisibility(View.GONE);
            } else {
                //检查网络是否可用。 如果连记录仪，那就不展示轨迹
                Logger.e(TAG, "initTrackMap: 网络是否可用" + Tool.isNetworkConnected(this));
                // With no network the prompt bar is shown instead of the map; tapping it opens
                // system Settings so the user can switch networks.
                if (Tool.isNetworkConnected(this)) {
                    //检查是不是连接的记录仪，是的话就不显示轨迹
                    if (getConnectWifiSsid().startsWith("CVR")) {
                        Logger.e(TAG, "initTrackMap: 连接的是记录仪");
                        map_top_layout.setVisibility(View.VISIBLE);
                        mapView.setVisibility(View.GONE);
                        return;
                    }
                    map_top_layout.setVisibility(View.GONE);
                    mapView.setVisibility(View.VISIBLE);
                    String nmeaData = FileUtil.readTxtContent(nmeaPath);

                    LatLng latLngStart = null;
                    LatLng latLngEnd = null;
                    // One converter is reused for every point. coord() sets the source point (an NMEA
                    // fix, so GPS/WGS-84) and convert() returns it in Baidu coordinates.
                    CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS);//百度坐标
                    if (!TextUtils.isEmpty(nmeaData)) {
                        // Only RMC sentences are used. For example,
                        // "$GPRMC,123519,A,4807.038,N,01131.000,E,..." splits into data[2]="A"
                        // (valid fix), data[3]="4807.038" (latitude) and data[5]="01131.000"
                        // (longitude). The length check guarantees index 5 exists, and lines whose
                        // status is not "A" are skipped.
                        String[] nmeaLines = nmeaData.split("\n");
                        for (String line : nmeaLines) {
                            if (line.contains("GPRMC")) {
                                String[] data = line.split(",");
                                if (data.length > 5 && data[2].equals("A")) {//经纬度有效
                                    Logger.e(TAG, "onCreate: " + data[3] + "==" + data[5] + "=纬度=" + Tool.changGps(data[3]) + "=经度=" + Tool.changGps(data[5]));
                                    converter.coord(new LatLng(Tool.changGps(data[3]), Tool.changGps(data[5])));//原坐标
                                    latLngs.add(converter.convert());
                                }
                            }
                        }
                    }
                    // Start and end markers are added only when at least one point was parsed.
                    // With a single fix, both markers land on the same spot.
                    if (latLngs.size() > 0) {
                        isMapTrack = true;
                        latLngStart = latLngs.get(0);
                        latLngEnd = latLngs.get(latLngs.size() - 1);
                        //百度地图
                        initLatLngs(latLngs);
                    } else {
                        Logger.e(TAG, "initTrackMap: 无效轨迹数据");
                        map_top_layout.setVisibility(View.GONE);
                        mapView.setVisibility(View.GONE);
                    }
                    if (latLngStart != null && latLngEnd != null) {
                        //起点终点位置标记
                        BitmapDescriptor bitmap_start = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_start);
                        aMap.addOverlay(new MarkerOptions().position(latLngStart).icon(bitmap_start).draggable(true).flat(false).alpha(0.5f));
                        BitmapDescriptor bitmap_end = BitmapDescriptorFactory.fromResource(R.drawable.ic_track_start);
                        aMap.addOverlay(new MarkerOptions().position(latLngEnd).icon(bitmap_end).draggable(true).flat(false).alpha(0.5f));
                    }
                } else {
                    map_top_layout.setVisibility(View.VISIBLE);
                    mapView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Android reports the SSID wrapped in double quotes when it is a UTF-8 name, so the quotes are
     * stripped: "\"CVR-X\"" becomes CVR-X. This lets the startsWith check in initTrackMap match.
     */
    private String getConnectWifiSsid() {
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Logger.d(TAG, "wifiInfo" + wifiInfo.toString());
        Logger.d(TAG, "SSID" + wifiInfo.getSSID());
        String ssid = wifiInfo.getSSID().replace("\"", "");
        return ssid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls. After it is resumed, a video
        // that is still playing is paused, so returning to the screen waits for the user to press
        // play.
        mapView.onResume();

        //正在播放的话就暂停
        if (!mSurfaceView.isPlaying() == true) {

        } else {
            mSurfaceView.pausePlay();
        }
    }

    //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // mapView is nulled after it is destroyed, so later code must not use it. Releasing the
        // player, interrupting the clock, unregistering the receiver and cancelling the rate loop
        // stop every source of further UI updates.
        super.onDestroy();
        Logger.e(TAG, "onDestroy: ");
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        releasePlayer();
        if (mClockThread != null) {
            // The interrupt wakes the clock thread out of sleep; the InterruptedException there
            // breaks its loop.
            mClockThread.interrupt();
        }
        unregisterReceiver(myReceiver);
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        progress = (ProgressBar) this.findViewById(R.id.progress);
        progress.setVisibility(View.VISIBLE);
        ib_back = (ImageButton) findViewById(R.id.mediacontroller_top_back);
        ib_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // In landscape the first press only forces portrait, which also keeps the screen
                // locked in portrait afterwards; in portrait it closes the activity. onKeyDown
                // gives the back key the same behaviour.
                if (isScreenChange()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }

            }
        });

        String path;
        List<String> segments = mUri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            path = segments.get(segments.size() - 1);
        } else {
            path = "null";
        }
        tv_fileName = (TextView) findViewById(R.id.mediacontroller_file_name);
        tv_fileName.setText(path);
        tv_wifiSpeed = (TextView) findViewById(R.id.tv_wifispeed);
        // Placeholder until the first rate tick replaces it; the same text is the fallback for
        // rates outside 0..10240.
        tv_wifiSpeed.setText("200Kb/s");
        mediacontroller_time = (TextView) findViewById(R.id.mediacontroller_time);
        tv_fenbianlv = (TextView) findViewById(R.id.tv_fenbianlv);
        // Any path containing "http" counts as online, the same test createPlayer uses. Later
        // orientation handling sets this label's visibility again.
        if (urlHaiguan.contains("http")){
            tv_fenbianlv.setVisibility(View.VISIBLE);
        }else {
            tv_fenbianlv.setVisibility(View.INVISIBLE);
        }
        mSurfaceView = (VideoViewer) findViewById(R.id.main_surface);
        // onPlaying switches the button to the pause icon. onStop puts the play icon back and
        // copies the player's position to the seek bar.
        mSurfaceView.setPlayListener(new VideoViewer.VlcPlayListener() {
            @Override
            public void onPlaying() {
                mPauseButton.setImageResource(R.drawable.mediacontroller_pause);
                mSurfaceView.getPro();
            }

            @Override
            public void onStop() {
                mProgress.setProgress((int) mSurfaceView.getPTime());
                mPauseButton.setImageResource(R.drawable.mediacontroller_play);
            }
        });
        // VideoViewer posts size (1002) and progress (1003) messages to this handler.
        mSurfaceView.setHandler(mainHandler);
        mSurfaceView.setKeepScreenOn(true);
        mSurfaceHolder = mSurfaceView.getHolder();
        // Registering the callback is what starts playback: surfaceCreated calls playfunction.
        mSurfaceHolder.addCallback(this);

        mPauseButton = (ImageButton) findViewById(R.id.mediacontroller_play_pause);
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mProgress = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        if (mProgress != null) {
            mProgress.setOnSeekBarChangeListener(mSeekListener);
        }

        mEndTime = (TextView) findViewById(R.id.mediacontroller_time_total);
        mCurrentTime = (TextView) findViewById(R.id.mediacontroller_time_current);
        rl_media_controller = (RelativeLayout) findViewById(R.id.rl_media_controller);
        mapLayout = (FrameLayout) findViewById(R.id.mapLayout);
        mapView = (MapView) findViewById(R.id.mapView);
        map_top_title = (TextView) findViewById(R.id.map_top_title);
        map_top_layout = (RelativeLayout) findViewById(R.id.map_top_layout);
        // The bar serves as the network prompt shown when no map can be drawn. Outside mode 1,
        // tapping it opens the system Settings screen.
        map_top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (OreFragmentAlbum.logMode != 1) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } else {
                    Toast.makeText(OreVideoActivity.this, "已经连接记录仪，请不要预览轨迹", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 播放
     */
    private void playfunction() {
        // Runs on every surfaceCreated and on message 3. A missing path shows a hint and creates
        // no player.
        if (TextUtils.isEmpty(urlHaiguan)) {
            Toast.makeText(this, R.string.hint12, Toast.LENGTH_LONG).show();
            return;
        }

        createPlayer(urlHaiguan);

        // The first call starts the clock thread. It posts the HH:mm time to mHandler every
        // second until it is interrupted in onDestroy.
        if (mClockThread == null) {
            mClockThread = new Thread(this);
            mClockThread.start();
        }
    }

    private Thread mClockThread;

    @Override
    public void run() {
        // Formats the wall-clock time as HH:mm and posts it once a second. Sending through
        // mHandler makes the TextView update happen on the main thread rather than on this worker
        // thread.
        while (!Thread.currentThread().isInterrupted()) {
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
            String str = sf.format(new Date());
            Message msg = new Message();
            msg.obj = str;
            msg.what = TIME;
            mHandler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    protected void hideBottomUIMenu() {
        // 隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        // Hides both the navigation and status bars. The sticky immersive flag lets a swipe reveal
        // them briefly without clearing the flags.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 手势操作，需要使用onTouchEvent而不是dispatchTouchEvent,使用后者无法获取点击事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event as handled, endGesture is skipped. Otherwise a
        // finger-up toggles the controls and resets the swipe baselines.
        if (mGestureDetector.onTouchEvent(event))
            return true;

        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                endGesture();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 手势结束
     */
    private void endGesture() {
        // Resetting both baselines to -1 makes the next swipe re-read the current volume and
        // brightness. Removing pending message 5 first stops an earlier hide from cutting the new
        // 3-second window short.
        mVolume = -1;
        mBrightness = -1f;
        mHandler.removeMessages(5);
        if (rl_media_controller.getVisibility() == View.INVISIBLE) {
            rl_media_controller.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessageDelayed(5, 3000);
        } else {
            rl_media_controller.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 滑动改变声音大小
     */
    private void onVolumeSlide(float percent) {
        // The baseline volume is read once per gesture, and each call adds percent of the full
        // range to it, so the result follows total finger travel rather than adding up. Example:
        // max 15, baseline 5, percent 0.4 gives 6 + 5 = 11; percent -0.5 gives -7 + 5 = -2,
        // clamped to 0.
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0)
                mVolume = 0;

        }

        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    /**
     * 滑动改变亮度
     */
    private void onBrightnessSlide(float percent) {
        try {
            // Switches automatic brightness to manual in system settings, so the per-window level
            // set below is not fought by the automatic mode. A missing setting is only logged.
            if (Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // A window screenBrightness below zero means "follow the system", so that case and zero
        // both start from 0.5. Example: baseline 0.5 with percent 0.3 gives 0.8; percent 0.7 gives
        // 1.2, clamped to 1.0. The 0.01 floor keeps the screen from going fully dark.
        if (mBrightness < 0) {
            mBrightness = getWindow().getAttributes().screenBrightness;
            if (mBrightness <= 0.00f) {
                mBrightness = 0.50f;
            }

            if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }

        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = mBrightness + percent;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }
        getWindow().setAttributes(lpa);
    }

    /**
     * True only for landscape; portrait and an undefined orientation both return false.
     */
    public boolean isScreenChange() {
        Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
        int ori = mConfiguration.orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-fits the surface with the stored video size against the new screen shape. In portrait
        // the map shows and the speed and resolution labels hide; landscape does the opposite.
        setSize(mVideoWidth, mVideoHeight);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.e(TAG, "竖屏");
            mapLayout.setVisibility(View.VISIBLE);
            tv_wifiSpeed.setVisibility(View.GONE);
            tv_fenbianlv.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.e(TAG, "横屏");
            mapLayout.setVisibility(View.GONE);
            tv_wifiSpeed.setVisibility(View.VISIBLE);
            tv_fenbianlv.setVisibility(View.VISIBLE);
        }
    }

    private void createPlayer(String videoPath) {
        try {
            Logger.i(TAG, "createPlayer " + videoPath);
            // Paths containing "http" are opened in online mode, and anything else as a local
            // file. The spinner is hidden only after a player is created; if creation throws,
            // hint8 is shown and the spinner stays.
            if (videoPath.contains("http")) {//在线
                Logger.e(TAG, "createPlayer: ===" + videoPath);
                mSurfaceView.createPlayer(videoPath, true, 600);
            } else {//本地
                mSurfaceView.createPlayer(videoPath, false, 200);
            }
            progress.setVisibility(View.GONE);
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(this, R.string.hint8, Toast.LENGTH_LONG).show();
        }
    }

    private void releasePlayer() {
        try {
            // Exceptions are swallowed so that onDestroy still goes on to stop the clock,
            // unregister the receiver and cancel the rate loop.
            mSurfaceView.releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        Logger.i(TAG, "surfaceCreated");
        // 视图创建时，播放视频
        playfunction();
        if (!isScreenChange()) {
            Logger.e(TAG, "surfaceCreated 竖屏");
            mapLayout.setVisibility(View.VISIBLE);
            tv_wifiSpeed.setVisibility(View.GONE);
            tv_fenbianlv.setVisibility(View.GONE);
        } else {
            Logger.e(TAG, "surfaceCreated 横屏");
            mapLayout.setVisibility(View.GONE);
            tv_wifiSpeed.setVisibility(View.VISIBLE);
            tv_fenbianlv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format,
                               int width, int height) {
        Logger.i(TAG, "surfaceChanged - LibVLC.attachSurface");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {

        Logger.i(TAG, "surfaceDestroyed");
        // The player is stopped whenever the surface goes away, e.g. when the activity is hidden.
        mSurfaceView.stopPlay();
    }

    /**
     * 设置视频大小（横屏竖屏）
     */
    private void setSize(int width, int height) {
        // The size is stored before the guard, so a call that returns early still leaves values
        // for onConfigurationChanged. A product of 1 or less covers a zero or unknown size.
        mVideoWidth = width;
        mVideoHeight = height;
        if (mVideoWidth * mVideoHeight <= 1 || mSurfaceHolder == null
                || mSurfaceView == null)
            return;

        // get screen size
        int w = getWindow().getDecorView().getWidth();
        int h = getWindow().getDecorView().getHeight();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // 宽高与屏幕方向不一致时交换
        if (w > h && isPortrait || w < h && !isPortrait) {
            int tmp = w;
            w = h;
            h = tmp;
        }


        // force surface buffer size
        mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);

        // set display size
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        float videoAR = (float) mVideoWidth / (float) mVideoHeight;
        float screenAR = (float) w / (float) h;

        // Fits the video inside the screen while keeping its aspect ratio. Example: a 1920x1080
        // screen (1.78) with 1280x960 video (1.33) keeps h=1080 and sets w=1440. A portrait
        // 1080x1920 screen (0.56) with 16:9 video keeps w=1080 and sets h=607.
        if (screenAR < videoAR)
            h = (int) (w / videoAR);
        else {
            w = (int) (h * videoAR);
        }
        lp.width = w;
        lp.height = h;

        Logger.e(TAG, "setSize" + w + "===" + h);
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.invalidate();
    }

    /**
     * 手势识别
     */
    private GestureDetector mGestureDetector;
    /**
     * The zone comes from where the gesture started: the right fifth of the screen width controls
     * volume, the left fifth controls brightness, and the middle does nothing. percent is upward
     * travel from the start over screen height, e.g. from y 1500 to 1020 on a 1920-high screen
     * gives 0.25.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 手指按在持续滑动时的动作
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getRawY();
            Display disp = getWindowManager().getDefaultDisplay();

            int windowWidth = disp.getWidth();
            int windowHeight = disp.getHeight();


            if (mOldX > windowWidth * 4.0 / 5) {// 右边滑动
                onVolumeSlide((mOldY - y) / windowHeight);
            } else if (mOldX < windowWidth / 5.0) {// 左边滑动
                onBrightnessSlide((mOldY - y) / windowHeight);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after handling keeps the default back behaviour from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreenChange()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 播放进度条
     */
    private SeekBar mProgress;
    /**
     * 播放按钮需要改变
     */
    private ImageButton mPauseButton;
    /**
     * 结束时间（总时间）
     */
    private TextView mEndTime;
    /**
     * 当前时间
     */
    private TextView mCurrentTime;
    /**
     * Holds the activity only through a WeakReference, so pending messages from the player do not
     * keep the activity itself reachable.
     */
    private MainHandler mainHandler = new MainHandler(this);
    /**
     * Created on the main thread at construction, so messages from the clock thread and the
     * delayed loops are all handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME:
                    String time = msg.obj.toString();
                    mediacontroller_time.setText(time);
                    break;
                case 3:
                    playfunction();
                    break;
                case 5:
                    rl_media_controller.setVisibility(View.INVISIBLE);
                    break;
                // The change in total KB over the 3-second interval is divided by 3. Example: 3072
                // KB gives 1024, shown as "1024Kb/s"; 3075 KB gives 1025, shown as "1.00Mb/s".
                // Results below 0 or above 10240 show "200Kb/s". The loop then reschedules itself
                // and stores the new total.
                case GETWIFISPEEND:
                    //获取总流量
                    int newDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
                    //得到1S的流量
                    lastDataSizeLog = (newDataSizeLog - lastDataSizeLog) / 3;
                    String speed = null;
                    if (lastDataSizeLog <= 10240 && lastDataSizeLog >= 0) {
                        if (lastDataSizeLog > 1024) {
                            speed = String.format("%.2f", (float) lastDataSizeLog / 1024) + "Mb/s";
                        } else {
                            speed = lastDataSizeLog + "Kb/s";
                        }
                    } else {
                        speed = "200Kb/s";
                    }
                    Logger.i("alen", "----set-wifispeed----" + speed);
                    tv_wifiSpeed.setText(speed);
                    mHandler.sendEmptyMessageDelayed(GETWIFISPEEND, 3 * 1000);
                    lastDataSizeLog = newDataSizeLog;
                    break;
            }
        }
    };

    private static class MainHandler extends Handler {
        private boolean logBo = true;
        private WeakReference<OreVideoActivity> mOwner;

        public MainHandler(OreVideoActivity owner) {
            mOwner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OreVideoActivity activity = mOwner.get();

            // Messages that arrive while the activity is finishing are dropped.
            if (activity.isFinishing()) {
                return;
            }
            // Bundle keys: 1002 carries "w" and "h"; 1003 carries "playTime" and "maxTime", which
            // become the seek bar's position and range and the two time labels. A maxTime of 0
            // hides the total-time label.
            if (msg.what == 1002) {
                // 视频尺寸变化
                Bundle bundle = msg.getData();
                int w = bundle.getInt("w");
                int h = bundle.getInt("h");
                Logger.e(TAG, "handleMessage: " + w + "===" + h);
                activity.setSize(w, h);

            } else if (msg.what == 1003) {
                // 播放进度
                Bundle bundle = msg.getData();
                long playTime = bundle.getLong("playTime");
                long maxTime = bundle.getLong("maxTime");
                Logger.i(TAG, "handleMessage:播放进度  " + playTime + "=" + maxTime);
                activity.mProgress.setProgress((int) playTime);
                activity.mProgress.setMax((int) maxTime);
                activity.mCurrentTime.setText(Tool.toTime(playTime));
                activity.mEndTime.setVisibility(maxTime == 0 ? View.GONE : View.VISIBLE);
                activity.mEndTime.setText(Tool.toTime(maxTime));
            }
        }
    }

    /**
     * Pausing sets the play icon here, while resuming leaves the icon to the player's onPlaying
     * callback.
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View v) {
            Logger.e(TAG, "onClick: " + mSurfaceView.isPlaying());
            if (mSurfaceView.isPlaying()) {
                mSurfaceView.pausePlay();
                mPauseButton.setImageResource(R.drawable.mediacontroller_play);
            } else {
                mSurfaceView.toPlay();
            }
        }
    };


    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // seekbar移动时触发
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }

        // 开始触碰seekbar时触发
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // 结束触碰seekbar时触发
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * An inner class, so it can call initTrackMap and finish on this activity. Connectivity
     * changes draw the track only while a network is available and no track has been drawn yet;
     * "SOCKET_DIS" closes the screen.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    @SuppressLint("MissingPermission") NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        if (!isMapTrack) {//没初始化才重新 初始化
                            initTrackMap();
                        }
                    }
                } else if (action.equals("SOCKET_DIS")) {
                    Logger.e(TAG, "onReceive:断开，关闭界面");
                    OreVideoActivity.this.finish();
                }
            }
        }
    }
}
