/*
 * Shows the camera's recorded files and the phone's saved copies as ViewPager pages, and drives
 * their select-all, download, delete, share, cut, cancel and lens-switch buttons. The start extra
 * LogMode picks the set-up: modes 1 and 2 build a device page and a local page and keep talking to
 * the camera, while modes 3 and 4 build one local page and start no camera timers. Most camera
 * traffic runs on a HandlerThread through MyWorkHandler, which fetches the XML file listing page
 * by page, polls heartbeats and owns an inactivity timer. Results and button state reach the
 * screen through MyMainHandler and uiHandler on the main looper. WORK_CHECK_OPERATION is removed
 * and reposted on most user actions, and when it fires in mode 1 or 2 with no download running,
 * the camera is taken out of playback and JwdPreviewActivity opens.
 */
package com.prirelio.jwd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirelio.base.MyApplication;
import com.prirelio.event.EventBusMgr;
import com.prirelio.event.msg.JzPlayerStatus;
import com.prirelio.fragment.DownLoadCaseListener;
import com.prirelio.fragment.LocalFragment;
import com.prirelio.fragment.MyPagerChangeListener;
import com.prirelio.fragment.ViewPagerIndicator;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.network.OreGetBitmapTask;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.sjcam.ore.OreDeviceFragment;
import com.prirelio.util.JwdWifiManager;
import com.prirelio.util.Logger;
import com.prirelio.util.SDAlbumSeeker;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.MyLoadingDialog;
import com.caltadex.npview.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JwdFragmentAlbum extends FragmentActivity implements View.OnTouchListener {
    /**
     * Handled on the work thread: each run checks the camera heartbeat, counts misses in mBeatLog
     * and reposts itself three seconds later.
     */
    public static final int WORK_GET_CAMERA_BATTERY = 65542;    //轮询云台心跳
    /**
     * Each run sends a video heartbeat on the work thread and reposts itself after two seconds,
     * until changMode removes it.
     */
    public final static int WORK_PLAY_HEART = 65543;            //轮询播放心跳

    /**
     * workHandler and mainHandler have separate queues, so this code and
     * MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA, which has the same value, reach different switch
     * statements.
     */
    private static final int WORK_GET_DEVICE_LOCAL_ALBUM_INFO = 0x10001;    //获取本机和相机相册文件

    /**
     * Static, so it outlives this instance; the values used here are -1 for a missing or
     * unreadable extra, then 1, 2, 3 and 4. Modes 1 and 2 build both pages, 3 and 4 only the local
     * page, and the exits to the preview set it back to -1.
     */
    public static int logMode;//记录本次进入相册前是录影模式还是拍照模式，1视频录影，2拍照

    /**
     * The inactivity timer message: most user actions remove it and post it again with OUT_TIME,
     * so it fires only after a full quiet period.
     */
    private static final int WORK_CHECK_OPERATION = 0x10005;   //检查操作
    private static final int WORK_CHANGE_MODE = 0x10002;  //切换模式
    /**
     * Handled by MyMainHandler, which reposts it every two seconds until isExit becomes true and
     * then opens the preview screen.
     */
    private static final int EXIT_ACTIVITY = 0x10018;   //结束activity
    private static final int WORK_REFLASH_LOCAL_FRAGMENT = 0x10003;  //刷新本地文件

    /**
     * Codes for MyMainHandler, which is built on the UI thread without an explicit looper and
     * therefore runs on the main looper.
     */
    private static final int MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA = 0x10001;  //刷新本地数据
    private static final int MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA = 0x10002;   //刷新远端数据
    private static final int MAIN_SHOW_DOWNLOAD_CANCEL = 0x10003;   //标记正在下载
    private static final int MAIN_HIDE_DOWNLOAD_CANCEL = 0x10004;   //隐藏取消按钮，解除限制
    private static final int MAIN_SHOW_IVCHANGEVIEW = 0x10014;   //显示改变画面位置按钮
    private static final int MAIN_DISMISS_IVCHANGEVIEW = 0x10015;   //隐藏改变画面位置按钮
    private static final int MAIN_SHOW_WAITING = 0x10016;   //显示等待
    private static final int MAIN_DISMISS_WAITING = 0x10017;   //关闭等待
    static String TAG = "JwdFragmentAlbum";
    /**
     * Set through downloadListener's onDownLoadState; the back button in MyClickListener ignores
     * presses while it is true, and the other download checks use OreDeviceFragment.isDownloading
     * instead.
     */
    public boolean isDownloading = false;
    /**
     * Replaced as a whole on the main thread after each WORK_REFLASH_LOCAL_FRAGMENT scan, then
     * filtered by logMode before it reaches localFragment.
     */
    public ArrayList<CameraFile> localFileList = new ArrayList<CameraFile>(); //本机文件
    /**
     * Cleared and refilled on the work thread by WORK_GET_DEVICE_LOCAL_ALBUM_INFO through
     * getPriviewFileName, then handed to deviceFragment on the main thread.
     */
    public ArrayList<CameraFile> deviceFileList = new ArrayList<CameraFile>(); //远端文件
    private LinearLayout bt_download, bt_chooseall, bt_delete, bt_cancel, bt_change;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    /**
     * The order fixes the page index: in modes 1 and 2 index 0 is deviceFragment and index 1 is
     * localFragment, which albumMode mirrors; in modes 3 and 4 localFragment alone sits at index
     * 0.
     */
    private List<Fragment> mTabContents = new ArrayList<Fragment>();
    /**
     * Tab titles: onCreate sets one entry for modes 3 and 4, and initDatas reads entries 0 and 1
     * when it builds two pages.
     */
    private List<String> mDatas;
    private ViewPagerIndicator mIndicator;
    private OreDeviceFragment deviceFragment;
    private LocalFragment localFragment;
    private TextView tv_change;
    private ImageView iv_chooseall;
    private static final int DEVICE = 0;
    private static final int LOACL = 1;
    /**
     * Set from the page-change callback; the button handlers use it to choose which fragment acts.
     */
    private int albumMode = 0;   //当前相册 0 设备  1 本地
    /**
     * Lens selector passed to buildQuery as its type: 0 gives action=dir, 1 gives action=reardir,
     * any other value gives action=middir. bt_change cycles it, and every page change resets it to
     * 0.
     */
    private int fileListId = 0;
    //获取设备文件
    private final static String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/MOVIE/";
    private final static String PHOTO_THUMB_START = "http://192.168.1.254/DCIM/PHOTO/";
    private final static String THUMB_END = "?custom=1&cmd=4001";        // get thumb
    /**
     * Made in initHandler. onDestroy empties their queues so no pending message runs for a
     * destroyed instance.
     */
    private MyWorkHandler workHandler;
    private MyMainHandler mainHandler;
    /**
     * Written by the EXIT_PLAYBACK worker thread with the result of exitPlayback and read by
     * EXIT_ACTIVITY on the main thread, which is why it is volatile.
     */
    private volatile boolean isExit = false;
    /**
     * Replaced by new instances on back presses and lens switches; onDestroy dismisses it and sets
     * it to null.
     */
    private MyLoadingDialog myLoadingDialog;      //加载动画
    private Handler myDownloadServiceHandler;
    /**
     * Static: 1 while the cancel button is shown for a running download, 0 otherwise;
     * showDeviceFunctions hides the button only when this is 0.
     */
    private static int cancelFlag = 0;    //是否显示取消按钮标记
    /**
     * Static count of consecutive failed heartbeat checks; a success resets it, and from 3 upward
     * each poll posts WORK_SOCKET_DISCONNECT.
     */
    private static int mBeatLog = 0;    //异常心跳次数
    private WifiManager wifiManager;
    /**
     * Registered only in modes 1 and 2, through initManagerReceiver. It returns early for RSSI
     * updates whose SSID is null and for a connected network-state event; only a
     * WIFI_STATE_CHANGED broadcast reporting the disabled state acts, by opening JwdMainActivity
     * and finishing.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // wifiManager is assigned in initManagerReceiver before registration, so it is set
                // by the time broadcasts arrive.
                if(WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                    WifiInfo i = wifiManager.getConnectionInfo();
                    if (i != null && i.getSSID() == null) {
                        return;
                    }
                }
                // NETWORK_STATE_CHANGED_ACTION has the same string value as the literal
                // "android.net.wifi.STATE_CHANGE" added to the filter.
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // A CONNECTED event returns here; other states fall through, but the next
                    // check compares a different action, so they do nothing more.
                    if (!networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) { //wifi未断开
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            String wifiSSID = wifiInfo.getSSID();
                            return;
                        }
                    }
                }
                if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {    //wifi状态改变
                    // A missing extra defaults to disabled, so such a broadcast also closes the
                    // album.
                    int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    if (wifistate == WifiManager.WIFI_STATE_DISABLED) {  //关闭状态
                        Logger.i(TAG, "wifi关闭");
                        Toast.makeText(getApplicationContext(), R.string.disconnect, Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent(getApplicationContext(), JwdMainActivity.class);
                        startActivity(intent2);
                        JwdFragmentAlbum.this.finish();
                    }
                }
            }
        }
    };
    /**
     * Guards unregisterReceiver in onDestroy, because modes 3 and 4 never register netReceiver.
     */
    private boolean isRegisterReceiver = false;
    /*按钮点击监听*/
    MyClickListener myClickListener = new MyClickListener();
    /****
     *
     * 以下便是所有按钮对象和点击监听
     */
    private ImageView mB_cancel, mB_download, mB_delete, ivBack, iv_share, iv_cut;
    private LinearLayout mB_share, mB_cut, mB_all;
    public boolean isDownloading() {
        return this.isDownloading;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    /**
     * Owns workHandler's looper; started in initHandler and quit in onDestroy.
     */
    private HandlerThread wThread;
    /**
     * Reset to 0 by each top-level getPriviewFileName call and added to the camera's amount before
     * deciding whether to fetch another page; nothing else in this class changes it.
     */
    private int nAmount = 0;
    /**
     * Download progress callbacks: onDownLoading with index -1 reports a failed file, and any
     * other index also restarts the inactivity timer, so a long download keeps the screen open.
     */
    private DownLoadCaseListener downloadListener = new DownLoadCaseListener() {

        @Override
        public void onDownLoadState(boolean isDownLoading) {
            setDownloading(isDownLoading);
        }

        @Override
        public void onDownLoadDialogShow(boolean isDownloading) {
            Logger.e(TAG,"onDownUIContral");
            if(isDownloading){
                if (myLoadingDialog != null) {
                    myLoadingDialog.show();
                }
            } else {

                if (myLoadingDialog != null) {
                    myLoadingDialog.dismiss();
                }
            }
        }

        @Override
        public void onDownLoading(CameraFile cameraFile, int index) {
            Logger.e(TAG,"onDownLoading");
            //index = - 1 ，下载失败
            if(index == -1){
                // The second argument to cleanItem is false for a failed file and true otherwise.
                deviceFragment.myGridAdapter.cleanItem(cameraFile,false);
            } else {
                deviceFragment.myGridAdapter.cleanItem(cameraFile,true);
                workHandler.removeMessages(JwdFragmentAlbum.WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(JwdFragmentAlbum.WORK_CHECK_OPERATION,OUT_TIME);
            }
        }
    };
    /**
     * Two minutes in milliseconds; onTouch uses half of it, 60 000 ms, after a finger is lifted.
     */
    private static final int OUT_TIME = 120000;// 120秒无操作
    /**
     * ui渲染
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MAIN_SHOW_WAITING:
                    // Created lazily because onDestroy and other paths can leave the dialog null
                    // or replaced.
                    if (myLoadingDialog == null) {
                        myLoadingDialog = MyLoadingDialog.createDialog(JwdFragmentAlbum.this);
                    }
                    myLoadingDialog.show();

                    break;
                case MAIN_DISMISS_WAITING:

                    if (myLoadingDialog != null) {
                        myLoadingDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Reads the start extras; it must run after initView, because it sets bt_change, and before
     * onCreate's logMode checks.
     */
    private void getData() {
        try {
            // When the extras or the key are missing, logMode becomes -1, either through the
            // default value or through the catch.
            logMode = this.getIntent().getExtras().getInt("LogMode", -1);
        } catch (Exception e) {
            Logger.e(TAG, "onCreate: " + e.getLocalizedMessage());
            logMode = -1;
        }

        boolean hasRear = this.getIntent().getExtras().getBoolean("hasRear", false);
        Logger.i(TAG,"getData: hasRear " + hasRear);
        // In modes 1 and 2 onCreate later shows bt_change regardless of this flag.
        if(hasRear){
            bt_change.setVisibility(View.VISIBLE);
        } else {
            bt_change.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vp_indicator);
        Logger.i(TAG, "---界面正在创建---");
        //注册EventBus
        EventBusMgr.register(this);
        // initView has to run first: getData and the mode checks below use bt_change, mB_share and
        // the indicator.
        initView();
        getData();

        // Mode 3 shows one phone-video page with a visible share button, mode 4 one phone-image
        // page.
        if (logMode == 3) {
            mDatas = Arrays.asList(getString(R.string.phone_video));
            mB_share.setVisibility(View.VISIBLE);
        } else if (logMode == 4) {
            mDatas = Arrays.asList(getString(R.string.phone_image));
        }

        // The handlers have to exist before initDatas, which posts WORK_REFLASH_LOCAL_FRAGMENT in
        // modes 3 and 4.
        initHandler();

        initDatas();

        //绑定顶部指示器
        mIndicator.setTabItemTitles(mDatas);
        mViewPager.setAdapter(mAdapter);

        //点击退出按钮

        if(logMode == 1 || logMode == 2){
            // Only modes 1 and 2 send the back arrow through MyClickListener, which takes the
            // camera out of playback and waits on EXIT_ACTIVITY; the other modes just finish.
            ivBack.setOnClickListener(myClickListener);
        } else {
            ivBack.setOnClickListener(v -> finish());
        }

        // Local-only modes hide the download bar and the indicator triangle and start no timer or
        // heartbeat.
        if (logMode == 3 || logMode == 4) {
            mIndicator.setViewPager(mViewPager, 0);
            mIndicator.removeTriangle();
            bt_download.setVisibility(View.GONE);
        } else {
            // Camera modes start the two-minute inactivity timer, the play heartbeat at once and
            // the heartbeat poll after one second; each of the last two reposts itself.
            mIndicator.setViewPager(mViewPager, 0);

            //无操作超时检查
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, 120000L);

            //保持云台连接心跳
            workHandler.sendEmptyMessage(WORK_PLAY_HEART);

            //循环检查云台心跳
            workHandler.sendEmptyMessageDelayed(WORK_GET_CAMERA_BATTERY, 1000);

            bt_change.setVisibility(View.VISIBLE);

        }


        //ViewPager页面选择状态操作监听
        mIndicator.setOnMyPagerChangeListener(new MyPagerChangeListener() {

            @Override
            public void onPageChange(int pos) {
                Logger.e(TAG, "page pos :=============" + pos);
                //每次切换页面都重置中断倒计时
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);

                albumMode = pos;
                fileListId = 0;
                tv_change.setText(R.string.camera_change_rear);
                if (albumMode == 1) {
                    showLocalFunctions();
                    localFragment.initCamera();


                } else {
                    showDeviceFunctions();

                    getDeviceFile();

                }
                Logger.i(TAG, "--albumMode---" + albumMode);
            }
        });

        //首页进入时获取云台文件
        getDeviceFile();
    }

    /**
     * 选择本地，设置按钮样式
     */
    private void showLocalFunctions() {
        bt_cancel.setVisibility(View.GONE);
        bt_download.setVisibility(View.GONE);
        // If select-all was on, flag is cleared and doAllClick is called on the device page being
        // left, so the flag stays in step with that page.
        if (flag == 1) {      //全选按钮标志
            flag = 0;
            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
            deviceFragment.doAllClick();
        }
        // Buttons get the _press drawables, the same ones the setIconGray callbacks use, when
        // nothing is picked, and the normal ones otherwise.
        if (localFragment.getPickedListSize() == 0) {
            mB_delete.setImageResource(R.drawable.icon_delete_press);
            iv_share.setImageResource(R.drawable.icon_share_press);
            iv_cut.setImageResource(R.drawable.icon_cut_press);
        } else {
            mB_delete.setImageResource(R.drawable.icon_delete);
            iv_share.setImageResource(R.drawable.icon_share);
            iv_cut.setImageResource(R.drawable.icon_cut);
        }
    }

    /**
     * 选择设备，设置按钮样式
     */
    private void showDeviceFunctions() {
        // Device buttons keep the _press look while nothing is picked or while a download is
        // running.
        if (deviceFragment.getPickedListSize() == 0) {
            mB_download.setImageResource(R.drawable.icon_download_press);
            mB_delete.setImageResource(R.drawable.icon_delete_press);
            iv_share.setImageResource(R.drawable.icon_share_press);
            iv_cut.setImageResource(R.drawable.icon_cut_press);
        } else if (OreDeviceFragment.isDownloading()) { //    查看是否正在下载
            mB_download.setImageResource(R.drawable.icon_download_press);
            mB_delete.setImageResource(R.drawable.icon_delete_press);
            iv_share.setImageResource(R.drawable.icon_share_press);
            iv_cut.setImageResource(R.drawable.icon_cut_press);
        } else {
            mB_delete.setImageResource(R.drawable.icon_delete);
            mB_download.setImageResource(R.drawable.icon_download);
            iv_share.setImageResource(R.drawable.icon_share);
            iv_cut.setImageResource(R.drawable.icon_cut);
        }
        // The cancel button is left alone while cancelFlag is 1, so a running download keeps it
        // visible across page switches.
        if (cancelFlag == 0) {
            //判断状态为完成下载或未下载
            bt_cancel.setVisibility(View.GONE);
        }
        bt_download.setVisibility(View.VISIBLE);
        // Clears select-all on the local page being left, mirroring showLocalFunctions.
        if (flag == 1) {      //全选按钮标志
            flag = 0;
            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
            localFragment.doAllClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the full two-minute inactivity timer each time the screen comes back, replacing
        // the 20-second timer that onPause sets.
        if (workHandler != null) {


            //重置无操作超时
            workHandler.removeMessages(WORK_CHECK_OPERATION);
            Log.i(TAG, "onResume: ");
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void solveJzStatus(JzPlayerStatus status) {
        Log.i(TAG, "solveJzStatus: " + status.isRunning());
        // EventBus calls this on the main thread; while a player reports running, the inactivity
        // timer is removed so it cannot fire during playback, and the next user action or onResume
        // arms it again.
        if (status.isRunning()) {
            workHandler.removeMessages(WORK_CHECK_OPERATION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: logMode " + logMode);

        // In camera modes, leaving the screen shortens the timer to 20 seconds, so the camera is
        // sent back to preview soon unless the user returns and onResume restarts the full
        // timeout.
        if (logMode == 1 || logMode == 2) {
            if (workHandler != null) {
                //移除定时断开，重置断开时间
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, 1000 * 20);  //20秒
            }

        }

    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        //反注册EventBus
        EventBusMgr.unregister(this);
        uiHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);

        workHandler.removeMessages(WORK_CHECK_OPERATION);
        workHandler.removeMessages(WORK_REFLASH_LOCAL_FRAGMENT);
        // Both queues are emptied before the thread quits, so queued camera work and UI updates
        // don't run after destruction; threads already started may still post, and MyMainHandler
        // drops those once the activity is finishing.
        workHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        wThread.quit();
        if (myLoadingDialog != null) {
            myLoadingDialog.dismiss();
            myLoadingDialog = null;
        }

        uiHandler.removeCallbacksAndMessages(null);
        // Set to null after its queue is cleared; posts made later go through MyMainHandler, which
        // returns early once the activity is finishing.
        uiHandler = null;
        try {

            // unregisterReceiver throws if the receiver isn't registered, so the flag is checked
            // and any exception is caught.
            if (netReceiver != null && isRegisterReceiver) {
                unregisterReceiver(netReceiver);
                isRegisterReceiver = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Only queues the request; the listing runs on the work thread and reaches the device page
     * through MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA.
     */
    private void getDeviceFile() {

        //请求云台内部文件

        workHandler.sendEmptyMessage(WORK_GET_DEVICE_LOCAL_ALBUM_INFO);

    }

    /**
     * 初始化加载数据
     */
    private void initDatas() {
        // Modes 3 and 4 get one local page whose gray callback also restarts the inactivity timer;
        // other modes register the wifi receiver and get a device page followed by a local page.
        if (logMode == 3 || logMode == 4) {
            localFragment = LocalFragment.newInstance(mDatas.get(0));
            localFragment.addPickedListener(new LocalFragment.PickedListener() {
                @Override
                public void setIconGray() {
                    mB_delete.setImageResource(R.drawable.icon_delete_press);
                    iv_share.setImageResource(R.drawable.icon_share_press);
                    iv_cut.setImageResource(R.drawable.icon_cut_press);
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                }

                @Override
                public void setIconBlue() {
                    mB_delete.setImageResource(R.drawable.icon_delete);
                    iv_share.setImageResource(R.drawable.icon_share);
                    iv_cut.setImageResource(R.drawable.icon_cut);

                }

                @Override
                public void setChooseAllGray() {
                    flag = 0;
                    iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                }

                @Override
                public void setChooseAllBlue() {
                    flag = 1;
                    iv_chooseall.setImageResource(R.drawable.icon_chooseall_press);
                }

            });
            mTabContents.add(localFragment);

            //延迟一秒再读取本地数据
            workHandler.sendEmptyMessageDelayed(WORK_REFLASH_LOCAL_FRAGMENT, 1000);
        } else {
            Logger.i(TAG, "---初始化数据---");
            // Only the camera modes register the wifi receiver; isRegisterReceiver records that
            // for onDestroy.
            initManagerReceiver();
            //实例化各个Fragment
            deviceFragment = OreDeviceFragment.newInstance(mDatas.get(0));
            // When the device page calls Reflash, the phone's folder is scanned again on the work
            // thread.
            deviceFragment.addReflashListener(new OreDeviceFragment.ReflashListListener() {
                @Override
                public void Reflash() {
                    workHandler.sendEmptyMessage(WORK_REFLASH_LOCAL_FRAGMENT);
                }
            });


            // Device pick callbacks: setIconGray and setDownloadGray restart the inactivity timer,
            // the blue ones do not, and the flag they write is shared with the local page's
            // callbacks.
            deviceFragment.addPickListener(new OreDeviceFragment.PickListener() {

                @Override
                public void setIconGray() {
                    mB_download.setImageResource(R.drawable.icon_download_press);
                    mB_delete.setImageResource(R.drawable.icon_delete_press);
                    iv_share.setImageResource(R.drawable.icon_share_press);
                    iv_cut.setImageResource(R.drawable.icon_cut_press);
                    //重置定时断开
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                }

                @Override
                public void setIconBlue() {
                    mB_download.setImageResource(R.drawable.icon_download);
                    mB_delete.setImageResource(R.drawable.icon_delete);

                }

                @Override
                public void setChooseAllGray() {
                    flag = 0;
                    iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                }

                @Override
                public void setChooseAllBlue() {
                    flag = 1;
                    iv_chooseall.setImageResource(R.drawable.icon_chooseall_press);
                }

                @Override
                public void setDownloadGray() {
                    //下载时重置定时断开
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    mB_download.setImageResource(R.drawable.icon_download_press);
                }

                @Override
                public void setDownloadBlue() {
                    mB_download.setImageResource(R.drawable.icon_download);
                }

            });
            mTabContents.add(deviceFragment);

            // Added second so that it sits at index 1, matching albumMode 1.
            localFragment = LocalFragment.newInstance(mDatas.get(1));
            localFragment.addPickedListener(new LocalFragment.PickedListener() {
                @Override
                public void setIconGray() {
                    mB_delete.setImageResource(R.drawable.icon_delete_press);
                    iv_share.setImageResource(R.drawable.icon_share_press);
                    iv_cut.setImageResource(R.drawable.icon_cut_press);
                }

                @Override
                public void setIconBlue() {
                    mB_delete.setImageResource(R.drawable.icon_delete);
                    iv_share.setImageResource(R.drawable.icon_share);
                    iv_cut.setImageResource(R.drawable.icon_cut);

                }

                @Override
                public void setChooseAllGray() {
                    flag = 0;
                    iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                }

                @Override
                public void setChooseAllBlue() {
                    flag = 1;
                    iv_chooseall.setImageResource(R.drawable.icon_chooseall_press);
                }

            });
            mTabContents.add(localFragment);
        }

        // getCount reads mTabContents each time it is asked, so the list has to be filled before
        // onCreate calls setAdapter.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
    }

    /**
     * 初始化控件对象
     */
    private void initView() {
        // Created up front; back presses and lens switches later replace it with new instances.
        myLoadingDialog = MyLoadingDialog.createDialog(this);

        bt_download = (LinearLayout) findViewById(R.id.bt_download);
        bt_chooseall = (LinearLayout) findViewById(R.id.bt_all);
        bt_delete = (LinearLayout) findViewById(R.id.bt_delete);
        bt_cancel = (LinearLayout) findViewById(R.id.bt_cancel);

        mViewPager = (ViewPager) findViewById(R.id.id_vp);
        mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
        // Its listener is set in onCreate, because the choice depends on logMode.
        ivBack = findViewById(R.id.iv_back);

        mB_cancel = (ImageView) findViewById(R.id.iv_cancel);
        mB_cancel.setOnClickListener(myClickListener);

        mB_download = (ImageView) findViewById(R.id.iv_download);
        mB_download.setOnClickListener(myClickListener);

        mB_share = (LinearLayout) findViewById(R.id.bt_share);
        mB_share.setOnClickListener(myClickListener);
        mB_cut = (LinearLayout) findViewById(R.id.bt_cut);
        mB_cut.setOnClickListener(myClickListener);
        iv_share=findViewById(R.id.iv_share);
        iv_share.setOnClickListener(myClickListener);
        iv_cut=findViewById(R.id.iv_cut);
        iv_cut.setOnClickListener(myClickListener);

        // Shown here and hidden again in onCreate for modes 3 and 4.
        bt_download.setVisibility(View.VISIBLE);
        mB_delete = (ImageView) findViewById(R.id.iv_delete);
        mB_delete.setOnClickListener(myClickListener);

        // Looks up the same bt_all view as bt_chooseall.
        mB_all = (LinearLayout) findViewById(R.id.bt_all);
        mB_all.setOnClickListener(myClickListener);
        iv_chooseall = findViewById(R.id.iv_chooseall);

        bt_change = (LinearLayout) findViewById(R.id.bt_change);
        tv_change = (TextView) findViewById(R.id.tv_change);
        bt_change.setOnClickListener(myClickListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //取消定时断开，重置定时
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);

        // Every key press first restarts the two-minute timer. Back during a download asks for
        // confirmation; agreeing cancels it and, unless logMode is -1, switches the camera back
        // and opens the preview.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.e(TAG,"是否在下载 " + OreDeviceFragment.isDownloading() + " = " + logMode);
            if (OreDeviceFragment.isDownloading()) {
                new IOSAlertDialog(this).builder()
                        .showTitle(true)
                        .setMsg(getString(R.string.my_dialog_stop))
                        .setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }

                        })
                        .setNegativeButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    myLoadingDialog = MyLoadingDialog.createDialog(JwdFragmentAlbum.this);
                                    myLoadingDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                deviceFragment.doCancelClick();
                                cancelFlag = 0;
                                bt_cancel.setVisibility(View.GONE);
                                if (logMode != -1) {
                                    changMode(logMode);

                                    Intent intent = new Intent(JwdFragmentAlbum.this, JwdPreviewActivity.class);
                                    intent.putExtra("mode", logMode);
                                    startActivity(intent);
                                    // Reset because logMode is static and outlives this instance.
                                    logMode = -1;
                                    finish();
                                }
                            }
                        }).show();

                return true;
            } else {

                // With no download, unknown and local-only modes just finish; camera modes leave
                // playback and let EXIT_ACTIVITY poll until the camera confirms.
                if (logMode == -1 || logMode == 3 || logMode == 4) {
                    Logger.e(TAG, "onKeyDown: 关闭界面");
                    finish();
                } else {
                    // 返回预览界面
                    changMode(logMode);
                    // Returning true consumes back, so the activity isn't closed before
                    // EXIT_ACTIVITY opens the preview.
                    mainHandler.sendEmptyMessage(EXIT_ACTIVITY);
                    Logger.e(TAG, "run: 回到预览界面");
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * mainHandler uses the calling thread's looper, the main one here; workHandler runs on a new
     * HandlerThread, so its blocking camera requests stall only that thread.
     */
    private void initHandler() {
        mainHandler = new MyMainHandler(this);

        wThread = new HandlerThread("MyAlbumWorkThread");
        wThread.start();
        workHandler = new MyWorkHandler(wThread.getLooper(), this);

    }

    /**
     * Sends an ACTION_MEDIA_MOUNTED broadcast whose data is the external storage root as a file
     * Uri.
     */
    private void reflashMediaStroe() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
        intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath())));
        sendBroadcast(intent);
    }

    /**
     * Screen changes are posted to mainHandler, so any thread may report the start or end of a
     * download; the end also restarts the inactivity timer.
     */
    public void onDownloading(boolean downloading) {
        if (downloading) {
            mainHandler.sendEmptyMessage(MAIN_SHOW_DOWNLOAD_CANCEL);
        } else {
            //取消依靠下载锁定的按钮
            workHandler.removeMessages(WORK_CHECK_OPERATION);
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            mainHandler.sendEmptyMessage(MAIN_HIDE_DOWNLOAD_CANCEL);
        }
    }

    /**
     * Applies list data and button state on the main looper; the weak reference and the
     * isFinishing check drop messages that arrive once the activity is going away. Case bodies use
     * the outer instance's fields directly.
     */
    private class MyMainHandler extends Handler {
        private WeakReference<JwdFragmentAlbum> mOwner;

        public MyMainHandler(JwdFragmentAlbum mActivity) {
            mOwner = new WeakReference<JwdFragmentAlbum>(mActivity);
        }


        @Override
        public void handleMessage(Message msg) {
            final JwdFragmentAlbum jWDActivity = mOwner.get();
            if (jWDActivity == null || jWDActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA:
                    if (deviceFragment != null) {
                        deviceFragment.setAlbumData(deviceFileList);
                    }
                    break;
                // Filters by logMode: modes 1 and 3 keep names ending in .MOV, .MP4 or .ts in
                // either case, and modes 2 and 4 keep names containing .JPG or .jpg anywhere. For
                // example, clip.mp4 passes in mode 1 and a.jpg.bak passes in mode 2; mode -1 gives
                // an empty list.
                case MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA:
                    if (localFragment != null) {
                        ArrayList<CameraFile> newList = new ArrayList<>();
                        Logger.i(TAG, "--本地文件--" + localFileList.size() + "==" + logMode);
                        newList.clear();



                        if (logMode == 1 || logMode == 3) {

                            for (int i = 0; i < localFileList.size(); i++) {
                                CameraFile file = localFileList.get(i);
                                Logger.e(TAG, "handleMessage: " + file.getFileName());
                                if (file.getFileName().endsWith(".MOV") || file.getFileName().endsWith(".mov") || file.getFileName().endsWith(".MP4") ||
                                        file.getFileName().endsWith(".mp4") || file.getFileName().endsWith(".ts") || file.getFileName().endsWith(".TS")) {
                                    newList.add(localFileList.get(i));
                                }
                            }
                        }
                        if (logMode == 2 || logMode == 4) {
                            for (int i = 0; i < localFileList.size(); i++) {
                                if (localFileList.get(i).getFileName().contains(".JPG") || localFileList.get(i).getFileName().contains(".jpg")) {
                                    newList.add(localFileList.get(i));
                                }
                            }
                        }

                        localFragment.setAlbumData(newList);
                    }
                    break;
                case MAIN_SHOW_DOWNLOAD_CANCEL:
                    // Setting 1 stops showDeviceFunctions from hiding the cancel button while the
                    // download runs.
                    cancelFlag = 1;
                    //判断状态为正在下载
                    mB_download.setImageResource(R.drawable.icon_download_press);
                    bt_cancel.setVisibility(View.VISIBLE);
                    break;
                case MAIN_HIDE_DOWNLOAD_CANCEL:
                    cancelFlag = 0;
                    bt_cancel.setVisibility(View.GONE);
                    break;
                case MAIN_SHOW_IVCHANGEVIEW:
                    bt_change.setVisibility(View.VISIBLE);
                    break;
                case MAIN_DISMISS_IVCHANGEVIEW:
                    bt_change.setVisibility(View.GONE);
                    break;
                // Polls every two seconds: until isExit is true, each pass shows the waiting
                // dialog, starts another exit attempt and reposts itself. Once it is true, the
                // preview opens with the current mode. If the first attempt succeeds, the pass two
                // seconds later opens the preview.
                case EXIT_ACTIVITY:
                    Logger.i(TAG, "handleMessage: EXIT_ACTIVITY ");
                    if (!isExit) {
                        uiHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                        mainHandler.sendEmptyMessage(StateTag.EXIT_PLAYBACK);
                        mainHandler.sendEmptyMessageDelayed(EXIT_ACTIVITY, 2000);

                    } else {
                        Intent intent = new Intent(JwdFragmentAlbum.this, JwdPreviewActivity.class);
                        intent.putExtra("mode", logMode);
                        logMode = -1;
                        startActivity(intent);
                        JwdFragmentAlbum.this.finish();
                    }


                    break;

                // exitPlayback is a network call, so it runs on a new thread; the 200 ms sleep
                // only pauses the main thread and does not wait for the result, which
                // EXIT_ACTIVITY picks up later through isExit.
                case StateTag.EXIT_PLAYBACK: // 退出回放
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            OreCameraRequest mCameraRequest = new OreCameraRequest(MyApplication.getAppContext());
                            isExit = mCameraRequest.exitPlayback();

                            Logger.e(TAG, "EXIT_PLAYBACK exitPlayback 退出回放 " + isExit);
                        }
                    }).start();

                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Runs on wThread and handles camera requests, timers and folder scans; its cameraRequest and
     * sdAlbumSeeker are created once per handler, and the isFinishing check stops handling once
     * the activity is ending.
     */
    private class MyWorkHandler extends Handler {
        private WeakReference<JwdFragmentAlbum> mOwner;
        private OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        private SDAlbumSeeker sdAlbumSeeker = new SDAlbumSeeker(MyApplication.getAppContext());

        public MyWorkHandler(Looper looper, JwdFragmentAlbum activity) {
            super(looper);
            mOwner = new WeakReference<JwdFragmentAlbum>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            JwdFragmentAlbum jWDActivity = mOwner.get();
            if (jWDActivity == null || jWDActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {

                case StateTag.GET_SHOW_IMAGE: // 获取缩略图
                    String showUrl = (String) msg.obj;
                    String s;
                    // A file URL without SD/ gets /thumb inserted after the camera IP, otherwise
                    // SD/ becomes thumb/; for camera IP H, H/Normal/a.mov becomes
                    // H/thumb/Normal/a.mov. replaceAll reads the IP as a regular expression, so
                    // each dot in it matches any character.
                    if (!showUrl.contains("SD/")) {
                        s = showUrl.replaceAll(OreCameraCommand.getCameraIp(), OreCameraCommand.getCameraIp() + "/thumb");
                    } else {
                        s = showUrl.replaceAll("SD/", "thumb/");
                    }

                    Logger.i(TAG, "--------GET_SHOW_IMAGE--------" + s);
                    OreGetBitmapTask mOreGetBitmapTask = new OreGetBitmapTask(s);
                    mOreGetBitmapTask.execute();
                    Logger.i(TAG, "--------GET_SHOW_IMAGE222222222--------");
                    break;

                // Counts reports in the shared StateTag.DISCONNECT_COUNT; the fourth one since the
                // last reset sets it back to 0, drops all queued work, broadcasts SOCKET_DIS and
                // returns to JwdMainActivity, while earlier ones post WORK_WEAK_SOCKET_CONNET to
                // this handler.
                case StateTag.WORK_SOCKET_DISCONNECT: // 心跳异常，累计断开次数
                    StateTag.DISCONNECT_COUNT++;
                    if (StateTag.DISCONNECT_COUNT > 3) {
                        StateTag.DISCONNECT_COUNT = 0;
                        Toast.makeText(jWDActivity, R.string.disconnect, Toast.LENGTH_SHORT).show();
                        workHandler.removeCallbacksAndMessages(null);
                        jWDActivity.sendBroadcast(new Intent("SOCKET_DIS"));
                        jWDActivity.startActivity(new Intent(jWDActivity, JwdMainActivity.class));
                        jWDActivity.finish();
                        return;
                    } else {
                        workHandler.sendEmptyMessage(StateTag.WORK_WEAK_SOCKET_CONNET);
                    }

                    break;
                case WORK_PLAY_HEART:
                    // The heartbeat is sent synchronously; removing before reposting keeps a
                    // single pending copy even if the message was also sent from elsewhere.
                    int posistion = cameraRequest.takeVideoHeartbeat();
                    Logger.e(TAG, "handleMessage:播放心跳 " + posistion);

                    workHandler.removeMessages(WORK_PLAY_HEART);
                    workHandler.sendEmptyMessageDelayed(WORK_PLAY_HEART, 2000);
                    break;

                case WORK_CHECK_OPERATION:
                    Log.i(TAG, "handleMessage: WORK_CHECK_OPERATION ");
                    // During a download the timer just arms again; in modes 1 and 2 the camera is
                    // taken out of playback and the preview opens; in modes -1, 3 and 4 nothing
                    // happens.
                    if (OreDeviceFragment.isDownloading()) {
                        mainHandler.removeMessages(WORK_CHECK_OPERATION);
                        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    } else if (logMode == 1 || logMode == 2) {
                        Logger.e(TAG, "-------跳转回主界面----");
                        // 返回预览界面
                        changMode(logMode);

                        Intent intent = new Intent(JwdFragmentAlbum.this, JwdPreviewActivity.class);
                        intent.putExtra("mode", logMode);
                        jWDActivity.startActivity(intent);
                        logMode = -1;
                        jWDActivity.finish();
                    }
                    break;

                case WORK_CHANGE_MODE:
                    // arg1 carries the mode handed to changMode.
                    changMode(msg.arg1);
                    break;

                /**
                 * 读取外置sd卡文件（设备文件）
                 */
                case WORK_GET_DEVICE_LOCAL_ALBUM_INFO:

                    // deviceFileList is cleared in every mode, but the camera is queried only in
                    // modes 1 and 2, the only modes that create deviceFragment. VIDEO_MODE 1 lists
                    // the Event folder and 2 lists Parking; anything else uses the default folder
                    // chosen in getPriviewFileName.
                    deviceFileList.clear();
                    if (logMode == 1 || logMode == 2) {
                        //刷新本地文件
                        workHandler.sendEmptyMessageDelayed(WORK_REFLASH_LOCAL_FRAGMENT, 1000);
                        if (deviceFragment.VIDEO_MODE == 1) {
                            getPriviewFileName("MOVIE", "Event");
                        } else if (deviceFragment.VIDEO_MODE == 2) {
                            getPriviewFileName("MOVIE", "Parking");
                        } else {
                            getPriviewFileName("MOVIE", null);
                        }

                        // In mode 2 the MOVIE call returns at once inside getPriviewFileName, so
                        // only PHOTO is listed; mode 1 never asks for PHOTO.
                        if (logMode == 2)
                            getPriviewFileName("PHOTO", null);
                        // 重新排序
                        Collections.sort(deviceFileList);
                        // 倒序
                        Collections.reverse(deviceFileList);
                        // The list now runs in the reverse of CameraFile's natural order; the main
                        // thread hands this same list object to deviceFragment.
                        mainHandler.sendEmptyMessage(MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA);
                    }

                    myLoadingDialog.dismiss();
                    Logger.e(TAG, "device file size : " + deviceFileList.size());
                    break;

                /**
                 * 处理手机内部存储文件
                 */
                case WORK_REFLASH_LOCAL_FRAGMENT:
                    // A fresh list is filled on a separate thread and handed to localFileList on
                    // the main thread, and only then is MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA
                    // posted. The main handler builds a filtered copy from it.
                    final ArrayList<CameraFile> freshList = new ArrayList<CameraFile>();

                    // The scan runs on a plain thread so the work thread stays free for
                    // heartbeats. The post that swaps localFileList and the refresh message go to
                    // the same looper in that order, so the filter reads the fresh list.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sdAlbumSeeker.ListLocalFileToArray(StateTag.LOGO_NAME + StorageUtil.FRONT_NORMAL_PATH, freshList);

                            if (mainHandler != null && !jWDActivity.isFinishing()) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        localFileList = freshList;
                                    }
                                });
                                mainHandler.sendEmptyMessage(MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA);
                            }
                        }
                    }).start();


                    break;
                // Counts failed isHeartBeating checks; from the third in a row each poll posts
                // WORK_SOCKET_DISCONNECT, whose count reaches 4 on the sixth consecutive failure.
                // With a three-second period the user returns to the main screen about 15 seconds
                // after the first miss, and an exception from the check is only printed.
                case WORK_GET_CAMERA_BATTERY:
                    Logger.i(TAG, "----WORK_GET_CAMERA_BATTERY-----");
                    if (workHandler == null)
                        return;
                    try {
                        // 查询显示器是否在线，不在线超过三次就自动返回选择界面
                        if (!cameraRequest.isHeartBeating()) {
                            mBeatLog++;
                        } else {
                            //将次数置为0
                            mBeatLog = 0;
                        }
                        if (mBeatLog >= 3) {
                            workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Called on this handler, which is workHandler, so only one poll stays queued.
                    removeMessages(WORK_GET_CAMERA_BATTERY);

                    if (workHandler != null)
                        workHandler.sendEmptyMessageDelayed(WORK_GET_CAMERA_BATTERY, 3 * 1000L);
                    break;
            }
        }

    }

    /**
     * A single listener for every button; most cases branch on logMode for the set of pages and on
     * albumMode for the visible one.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            int id = v.getId();
            switch (id) {
                case R.id.back_button:
                case R.id.iv_back:
                    // Back is ignored while isDownloading is true.
                    if (isDownloading()) {
                        return;
                    }

                    if (logMode == -1) {
                        finish();
                    } else {

                        //进入等待加载
                        try {
                            myLoadingDialog = MyLoadingDialog.createDialog(JwdFragmentAlbum.this);
                            myLoadingDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // changMode sleeps 500 ms on the main thread; EXIT_ACTIVITY then polls
                        // until the camera confirms it has left playback.
                        if (logMode != -1){
                            changMode(logMode);
                            mainHandler.sendEmptyMessage(EXIT_ACTIVITY);
                        }
                    }
                    break;

                case R.id.bt_download:
                case R.id.iv_download:
                    //判断是否选择文件

                    if (deviceFragment.getPickedListSize() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    } else {
                        // The timer is removed and not armed again here; downloadListener and
                        // onDownloading arm it later.
                        workHandler.removeMessages(WORK_CHECK_OPERATION);
                        if (albumMode == 0) {
                            // One pick and several picks both start doDownloadClick; only a single
                            // pick also switches the delete icon to its _press look.
                            if (deviceFragment.getPickedListSize() == 1) {
                                deviceFragment.doDownloadClick();
                                mB_delete.setImageResource(R.drawable.icon_delete_press);
                            } else if (deviceFragment.getPickedListSize() > 1) {
                                deviceFragment.doDownloadClick();
                            }
                        }
                    }
                    break;

                case R.id.bt_cut:
                case R.id.iv_cut:
                    // Cut works on exactly one picked local file; zero or several picks only show
                    // a toast.
                    if (localFragment.getPickedListSize() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    } else if (localFragment.getPickedListSize() == 1) {
                        localFragment.doCutClick(JwdFragmentAlbum.this);
                    } else if (localFragment.getPickedListSize() > 1) {
                        Toast.makeText(getApplicationContext(), R.string.cut_error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Shows the waiting dialog, moves fileListId to the next lens, then reloads the
                // device list or switches the local page's camera.
                case R.id.bt_change:

                    //进入等待加载
                    try {
                        if(myLoadingDialog == null){
                            myLoadingDialog = MyLoadingDialog.createDialog(JwdFragmentAlbum.this);
                        }
                        myLoadingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // SSIDs containing ore_ssid5 or ore_ssid7 cycle three lenses 0, 1, 2, 0;
                    // others toggle between 0 and 1. Starting at 0 with such an SSID, three
                    // presses give 1, 2, then 0.
                    if(getConnectWifiSsid().contains(StateTag.ore_ssid5) || getConnectWifiSsid().contains(StateTag.ore_ssid7)){
                        if (fileListId == 0) {
                            fileListId = 1;
                            tv_change.setText(R.string.camera_change_center);
                        } else if(fileListId == 1){
                            fileListId = 2;
                            tv_change.setText(R.string.camera_change_front);
                        } else {
                            fileListId = 0;
                            tv_change.setText(R.string.camera_change_rear);
                        }
                    } else {
                        if (fileListId == 0) {
                            fileListId = 1;
                            tv_change.setText(R.string.camera_change_front);
                        } else {
                            fileListId = 0;
                            tv_change.setText(R.string.camera_change_rear);
                        }
                    }


                    // During a download only a toast is shown, and fileListId keeps its new value.
                    if (OreDeviceFragment.isDownloading()) {
                        Toast.makeText(getApplicationContext(), R.string.hint1, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i(TAG, "onClick: " + flag);
                        // Select-all is cleared, and in camera modes doAllClick is called on the
                        // visible page, before the lists change.
                        if (flag == 1) {      //全选按钮标志
                            flag = 0;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                            if (logMode == 1 || logMode == 2) {
                                if (albumMode == 0) {
                                    deviceFragment.doAllClick();
                                } else {
                                    localFragment.doAllClick();
                                }
                            }
                        }
                        Log.i(TAG, "onClick:logMode " + logMode);
                        Log.i(TAG, "onClick:albumMode " + albumMode);


                        // On the device page the list is fetched again with the new fileListId
                        // through buildQuery; on the local page in mode 1 changeCamera is called
                        // and the dialog closes.
                        if (albumMode == 0) {

                            getDeviceFile();

                        }
                        else if (albumMode != 0 && logMode == 1) {
                            localFragment.changeCamera();
                            if (myLoadingDialog != null) {
                                myLoadingDialog.dismiss();
                            }
                        }

                        // In mode 3 the single local page sits at index 0, so albumMode is 0
                        // there; the device listing queued above queries the camera only in modes
                        // 1 and 2.
                        if (albumMode == 0 && logMode == 3) {
                            localFragment.changeCamera();
                        }
                    }
                    break;
                case R.id.bt_share:
                case R.id.iv_share:

                    Logger.e(TAG, "onClick: 分享");
                    // Share, like cut, needs exactly one picked local file.
                    if (localFragment.getPickedListSize() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    } else if (localFragment.getPickedListSize() == 1) {
                        localFragment.doShareClick(JwdFragmentAlbum.this);
                    } else if (localFragment.getPickedListSize() > 1) {
                        Toast.makeText(getApplicationContext(), R.string.share_error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.bt_delete:
                case R.id.iv_delete:
                    // 删除所选的文件
                    if (logMode == 3 || logMode == 4) {
                        if (localFragment.getPickedListSize() == 0) {
                            Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                        } else {
                            workHandler.removeMessages(WORK_CHECK_OPERATION);
                            localFragment.doDeleteClick(JwdFragmentAlbum.this);
                        }
                    } else {
                        if (albumMode == 0) {
                            if (deviceFragment.getPickedListSize() == 0) {
                                Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                            } else {
                                workHandler.removeMessages(WORK_CHECK_OPERATION);

                                deviceFragment.doDeleteClick();
                            }
                        } else {
                            if (localFragment.getPickedListSize() == 0) {
                                Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                            } else {
                                workHandler.removeMessages(WORK_CHECK_OPERATION);
                                localFragment.doDeleteClick(JwdFragmentAlbum.this);
                            }
                        }
                    }
                    break;

                // Toggles flag between 0 and 1 and updates the icon, then calls doAllClick on the
                // visible page, which is localFragment in modes 3 and 4.
                case R.id.bt_all:
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    if (OreDeviceFragment.isDownloading()) {
                        Toast.makeText(getApplicationContext(), R.string.hint1, Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag == 0) {      //全选按钮标志
                            flag = 1;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall_press);
                        } else if (flag == 1) {
                            flag = 0;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                        }

                        if (logMode == 3 || logMode == 4) {
                            localFragment.doAllClick();
                        } else {
                            if (albumMode == 0) {
                                deviceFragment.doAllClick();
                            } else {
                                localFragment.doAllClick();
                            }
                        }
                    }
                    break;
                case R.id.bt_cancel:
                case R.id.iv_cancel:
                    // Acts only while the cancel button stands for a running download; cancelling
                    // arms the timer again and hides the button.
                    if (cancelFlag == 1) {
                        workHandler.removeMessages(WORK_CHECK_OPERATION);
                        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                        deviceFragment.doCancelClick();
                        cancelFlag = 0;

                        bt_cancel.setVisibility(View.GONE);
                        Toast.makeText(JwdFragmentAlbum.this, R.string.hint3, Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Written by both fragments' setChooseAll callbacks and the bt_all toggle; page and lens
     * switches reset it to 0 after calling doAllClick on the old page.
     */
    private int flag = 0;    //全选按钮标志（0为默认蓝色，1为灰色全选）

    /**
     * Assembles the query for the camera's Config.cgi. For example, buildQuery(1, "Normal", "all",
     * 8, 16) gives action=reardir&property=Normal&format=all&count=8&from=16&backward=1.
     */
    private String buildQuery(Integer type, String property, String format, int count, int from) {
        String query = (String) "";
        String str_property = "property=" + property;
        String str_format = "format=" + format;
        String str_count = "count=" + count;
        String str_from = "from=" + from;
        String str_propertyType = (type == 0)
                ? "action=dir" : (type == 1 ? "action=reardir" : "action=middir");
        query = str_propertyType + "&" + str_property + "&" + str_format + "&" + str_count + "&" + str_from + "&backward=1";
        return query;
    }

    /**
     * Reads one file element; name, size and time are required, and a missing one gives null. Only
     * the format element's attribute at index 2 is read, parsed as a float and truncated for the
     * duration, which stays 0 without it.
     */
    private CameraFile parseNode(Node n) {
        NodeList children = n.getChildNodes();
        String fileName = null;
        String filetime = null;
        String fileSize = null;
        String fileDuration = null;
        int fileDurationInt = 0;
        for (int i = 0; i < children.getLength(); i++) {
            Node c = children.item(i);

            // Text and comment nodes between elements are skipped.
            if (c.getNodeType() != Node.ELEMENT_NODE)
                continue;

            if (c.getNodeName().equalsIgnoreCase("name")) {// name节点
                fileName = c.getTextContent();
            } else if (c.getNodeName().equalsIgnoreCase("size")) {// size节点
                fileSize = c.getTextContent();
            } else if (c.getNodeName().equalsIgnoreCase("format")) {// format节点

                NamedNodeMap map = c.getAttributes();
                for (int j = 0; j < map.getLength(); j++) {
                    Node attr = map.item(j);
                    if (j == 2) {
                        fileDuration = attr.getNodeValue();
                        // The int cast truncates toward zero, so 12.9 becomes 12.
                        fileDurationInt = (int) Float.valueOf(fileDuration).floatValue();
                    }
                }

            } else if (c.getNodeName().equalsIgnoreCase("time")) {// time节点
                filetime = c.getTextContent();
            } else if (c.getNodeName().equalsIgnoreCase("attr")) {// attr节点
                String attr = c.getTextContent();
            } else {
                Logger.i(TAG, "Ignoring unknown element: " + n.getNodeName() + "/" + c.getNodeName());
            }
        }

        if (fileName == null || fileSize == null || filetime == null)
            return null;
        CameraFile mFile = new CameraFile();
        mFile.setFileName(fileName.substring(fileName.lastIndexOf("/") + 1));//设置文件名称 “/Normal/EVENT/2018_0101_010005_000004.jpg” -->2018_0101_010005_000004.jpg
        // The size text must be a decimal long; formateSize turns it into text such as 1.50 M.
        mFile.setFileCatch(formateSize(Long.valueOf(fileSize).longValue()));
        // Download and view paths are both the camera IP followed by the full name path, so they
        // stay equal.
        mFile.setFileDownloadPath("http://" + OreCameraCommand.getCameraIp() + fileName);
        mFile.setFileDuration("" + fileDurationInt);
        mFile.setFileTime(filetime);
        mFile.setFilePath("http://" + OreCameraCommand.getCameraIp() + fileName);
        return mFile;
    }

    /**
     * Under 1024 the byte count is kept, so 500 gives 500 B; under 1024 KB it is divided once, so
     * 1536 gives 1.50 K; otherwise twice, so 1572864 gives 1.50 M. Rounding means 1048575 prints
     * as 1024.00 K, and Locale.ENGLISH keeps a dot as the decimal point.
     */
    public String formateSize(long size) {

        String format_str = null;
        float calculateSize = 0f;
        if (size < 1024) {
            format_str = size + " B";
        } else {
            calculateSize = size / 1024f;
            if (calculateSize < 1024) {
                format_str = String.format(Locale.ENGLISH, "%.2f", calculateSize) + " K";
            } else {
                format_str = String.format(Locale.ENGLISH, "%.2f", calculateSize / 1024f) + " M";
            }
        }
        return format_str;
    }

    /**
     * Top-level call for one folder, made on the work thread and blocking until every page is
     * fetched: it resets nAmount, restarts the inactivity timer and supplies a default folder when
     * type is empty, Normal for SSIDs containing ore_ssid6, 8 or 9 and DCIM otherwise.
     */
    public void getPriviewFileName(String property, String type) {
        // 重置累计的文件数量
        nAmount = 0;
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        //移除定时断开，重置断开时间
        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        if (StateTag.WIFIname.contains(StateTag.ore_ssid6)||StateTag.WIFIname.contains(StateTag.ore_ssid8)||StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
            if (TextUtils.isEmpty(type)) {
                type = "Normal";
            }
        } else {
            if (TextUtils.isEmpty(type)) {
                type = "DCIM";//默认文件夹结构为DCIM
            }
        }

        getPriviewFileName(property, 0, type);
    }


    /**
     * Android usually reports the SSID in double quotes, which the contains checks in bt_change
     * tolerate.
     */
    private String getConnectWifiSsid() {
        WifiInfo wifiInfo = JwdWifiManager.getInstance().getConnectionInfo();
        Logger.d("wifiInfo", wifiInfo.toString());
        String ssid = wifiInfo.getSSID();
        Logger.d("SSID", ssid);
        return ssid;
    }


    /**
     * Fetches one page of up to 8 entries from the camera, appends matching files to
     * deviceFileList and calls itself for the next page, so one call can fetch many pages in a
     * row.
     */
    public void getPriviewFileName(String property, int index, String type) {

        // Stops paging once the activity is finishing.
        if (this.isFinishing()) {
            return;
        }

        explorer_define sdparser = new explorer_define();
        URL url;
        String format = "all";
        // Mode 1 returns for PHOTO and asks for format all for SSIDs containing ore_ssid6, 8 or 9
        // and mov otherwise, with type as the folder.
        if (logMode == 1) {
            if ("PHOTO".equalsIgnoreCase(property))
                return;
            if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8)||StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                format = "all";
            } else if(StateTag.WIFIname.contains(StateTag.ore_ssid8)||StateTag.WIFIname.contains(StateTag.ore_ssid9)){
                format = "TS";
            }else{
                format = "mov";
            }

            property = type;


        } else if (logMode == 2) {
            if ("MOVIE".equalsIgnoreCase(property))
                return;
            // Mode 2 returns for MOVIE and asks for jpeg from folder Picture when the SSID
            // contains ore_ssid2, 3 or 4; otherwise it uses folder Photo, with format all for
            // ore_ssid6, 8 or 9.
            format = "jpeg";

            if (StateTag.WIFIname.contains(StateTag.ore_ssid2) || StateTag.WIFIname.contains(StateTag.ore_ssid3) || StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                format = "jpeg";
                type = "Picture";
            } else {
                if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8)||StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                    format = "all";
                }
                type = "Photo";
            }
            property = type;

        } else {
            property = type;
        }

        // fileListId picks the lens action, every page holds at most 8 entries, and index becomes
        // the from value.
        String Url = buildQuery(fileListId, property, format, 8, index);
        try {
            url = new URL("http://" + OreCameraCommand.getCameraIp() + "/cgi-bin/Config.cgi");//"http://192.168.1.254/cgi-bin/Config.cgi?action=dir&property=MOVIE&format=mov&count=8&from=2/";
            // The multi-argument URI constructor quotes characters that are illegal in a query
            // before the value becomes a URL.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), OreCameraCommand.getCameraIp(), url.getPort(),
                    url.getPath(), Url, url.getRef());
            Logger.e(TAG, "getPriviewFileName: " + uri.toURL().toString());
            url = uri.toURL();

            // Blocking network call on the work thread; a null response adds nothing and ends
            // paging.
            String query_resp = sdparser.getInput(url.toString());
            if (query_resp != null) {
                ByteArrayInputStream input = new ByteArrayInputStream(query_resp.getBytes("UTF-8"));
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    // 禁止DOCTYPE，防止外部实体注入
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // 解析器不支持该特性时忽略
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(input);

                Element root = doc.getDocumentElement();
                // The root name must equal the requested folder, ignoring case; otherwise the page
                // is ignored and paging stops.
                if (root.getNodeName().equalsIgnoreCase(property)) {
                    NodeList childNodes = root.getChildNodes();
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Node n = childNodes.item(i);
                        if (n.getNodeType() == Node.ELEMENT_NODE) {
                            if (n.getNodeName().equalsIgnoreCase("file")) {
                                CameraFile cameraFile = parseNode(n);

                                // Mode 1 keeps names containing .MOV, .MP4 or .ts in either case
                                // but neither _s nor _S, and gives each a thumbnail path built
                                // like GET_SHOW_IMAGE's; for example a_s.mov is dropped.
                                if(logMode == 1){
                                    if ((cameraFile.getFileName().contains(".MOV") || cameraFile.getFileName().contains(".mov")
                                            || cameraFile.getFileName().contains(".MP4") || cameraFile.getFileName().contains(".mp4")
                                            || cameraFile.getFileName().contains(".ts") || cameraFile.getFileName().contains(".TS"))
                                            && !cameraFile.getFileName().contains("_s") && !cameraFile.getFileName().contains(
                                            "_S")) {
                                        String filePath = cameraFile.getFilePath();
                                        String value;
                                        if (!filePath.contains("SD/")) {
                                            value = filePath.replaceAll(OreCameraCommand.getCameraIp(),
                                                    OreCameraCommand.getCameraIp() + "/thumb");
                                        } else {
                                            value = filePath.replaceAll("SD/", "thumb/");
                                        }
                                        cameraFile.setFileThumPath(value);


                                        deviceFileList.add(cameraFile);
                                    }
                                } else if(logMode == 2){
                                    if (cameraFile.getFileName().contains(".JPG") || cameraFile.getFileName().contains(".jpg")) {
                                        deviceFileList.add(cameraFile);
                                    }
                                }
                            } else if (n.getNodeName().equalsIgnoreCase("amount")) {// amount节点
                                // nAmount is still 0 here, so fileCount is this page's amount. A
                                // full page of 8 fetches again from index + 8; for SSIDs
                                // containing ore_ssid6, 8 or 9 any other positive count also
                                // fetches from index + fileCount, so paging stops only at 0. With
                                // another SSID, counts 8, 8, 3 fetch from 0, 8 and 16 and stop;
                                // with ore_ssid6, counts 8, 3, 0 fetch from 0, 8 and 11.
                                int fileCount = Integer.valueOf(n.getTextContent());

                                fileCount += nAmount;
                                Logger.e(TAG, "fileCount :==== amount " + fileCount + "=" + deviceFileList.size());
                                if (StateTag.WIFIname.contains(StateTag.ore_ssid6)||
                                        StateTag.WIFIname.contains(StateTag.ore_ssid8)||StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                                    if (fileCount == 8) {
                                        getPriviewFileName(property, index + 8, type);
                                    } else if (fileCount > 0) {
                                        getPriviewFileName(property, index + fileCount, type);
                                    }
                                } else {
                                    if (fileCount == 8) {
                                        getPriviewFileName(property, index + 8, type);
                                    }
                                }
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
     * Pressing or moving removes the inactivity timer so it cannot fire mid-gesture, and lifting
     * arms it with half of OUT_TIME, one minute; other actions return false and are not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (workHandler != null) {
                Logger.i(TAG, "----ACTION_DOWN----");
                workHandler.removeMessages(WORK_CHECK_OPERATION);

            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (workHandler != null) {
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME / 2);
                Logger.i(TAG, "----ACTION_UP----");
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (workHandler != null) {
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                Logger.i(TAG, "----ACTION_MOVE----");
            }
            return true;
        }
        return false;
    }

    /**
     * Stops the disconnect and play-heartbeat messages and asks the camera to leave playback on a
     * new thread, logging the result; the heartbeat poll and inactivity timer keep running. The
     * 500 ms sleep pauses the calling thread, which is the main thread for most callers.
     */
    public void changMode(int logMode) {

        Logger.e(TAG, "=======" + logMode);
        workHandler.removeMessages(StateTag.WORK_SOCKET_DISCONNECT);
        workHandler.removeMessages((WORK_PLAY_HEART));
        new Thread(new Runnable() {

            @Override
            public void run() {
                OreCameraRequest mCameraRequest = new OreCameraRequest(MyApplication.getAppContext());

                boolean isExit = mCameraRequest.exitPlayback();
                Logger.e(TAG, "changMode exitPlayback" + isExit);

            }
        }).start();

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
     * cannot send to it; battery broadcasts reach onReceive but match none of its checks.
     */
    private void initManagerReceiver() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //注册wifi变化广播
        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        netIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        netIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        netIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        netIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(netReceiver, netIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            Logger.i(TAG, "initManagerReceiver: ");
        } else {
            Logger.i(TAG, "initManagerReceiver: ");
            this.registerReceiver(netReceiver, netIntentFilter);
        }

        isRegisterReceiver = true;
    }
}
