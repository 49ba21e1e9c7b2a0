/*
 * Shows a camera album in one of four modes picked by the "LogMode" intent extra: modes 1 and 2
 * pair a tab of files listed from the connected camera over HTTP with a tab of files stored on the
 * phone, and modes 3 and 4 show only the phone tab. Network and storage work runs on a
 * HandlerThread through MyWorkHandler, which posts results to MyMainHandler, and MyMainHandler
 * hands the lists to the fragments. In camera modes a single idle message, WORK_CHECK_OPERATION,
 * is re-armed on most user actions. When it fires with no download running, it stops the
 * heartbeats, asks the camera to leave playback and returns to the preview screen. Clicks on the
 * shared toolbar go to whichever fragment the current tab position names.
 */
package com.prirelio.sjcam.ore;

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
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.network.OreGetBitmapTask;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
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
import java.io.InputStream;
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

/**
 * 功能：相册
 */
public class OreFragmentAlbum extends FragmentActivity implements View.OnTouchListener {
    static String TAG = OreFragmentAlbum.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; -1 means the extra was missing. It is reset to -1
     * just before the preview screen is launched.
     */
    public static int logMode = 0;
    /**
     * Idle delay in milliseconds, passed to sendEmptyMessageDelayed: 120000 ms is two minutes,
     * OUT_TIME / 6 in onPause is 20 s and OUT_TIME / 2 on touch-up is 60 s.
     */
    private static final int OUT_TIME = 120000;
    //------------------------
    private List<String> mDatas;
    private ViewPagerIndicator mIndicator;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    /**
     * Fragments in the same order as mDatas; the pager adapter reads count and items from this
     * list.
     */
    private List<Fragment> mTabContents = new ArrayList<>();
    private ImageView mB_cancel;
    private ImageView mB_download;
    private ImageView mB_delete;
    private LinearLayout mB_share, mB_all, mB_cut;

    private OreDeviceFragment deviceFragment;
    private LocalFragment localFragment;
    /**
     * Tab positions compared against albumMode; DEVICE is also used as an index into mDatas.
     */
    private static final int DEVICE = 0;                 //设备相册
    private static final int LOACL = 1;                  //本地相册
    private ImageView ivBack;

    private LinearLayout bt_download, bt_chooseall, bt_delete, bt_cancel;
    private WifiManager wifiManager;
    private ImageView iv_share, iv_cut, iv_chooseall;
    /**
     * Position of the selected tab as reported by the page listener: 0 for the camera tab, 1 for
     * the phone tab in camera modes.
     */
    private int albumMode = 0;
    private LinearLayout bt_change;
    /**
     * Which camera listing buildQuery requests: 0 front ("dir"), 1 rear ("reardir"), any other
     * value "middir". It is reset to 0 on every page change and cycled by bt_change.
     */
    private int fileListId = 0;
    private TextView tv_change;
    /**
     * Written by the background thread that runs exitPlayback and read on the main thread in
     * EXIT_ACTIVITY, hence volatile.
     */
    private volatile boolean isExit = false;
    /**
     * 1 while select-all is on, 0 otherwise; it is kept in step with the iv_chooseall icon by the
     * click handler and the picked listeners.
     */
    private int flag = 0;
    /**
     * Set only after initManagerReceiver registers netReceiver, which happens only in camera
     * modes, so onDestroy knows whether to unregister.
     */
    private boolean isRegisterReceiver = false;
    MyClickListener myClickListener = new MyClickListener();
    private MyLoadingDialog myLoadingDialog;

    /**
     * Work-thread message codes. They only need to be distinct within one handler, which is why
     * some share numbers with main-thread codes.
     */
    private static final int WORK_CHANGE_MODE = 65538;
    private static final int WORK_CHECK_OPERATION = 65541;


    private static final String PHOTO_THUMB_START = "http://192.168.1.254/DCIM/PHOTO/";
    private static final String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/MOVIE/";
    private static final String THUMB_END = "?custom=1&cmd=4001";

    /**
     * Updated through downloadListener. This is separate from the static
     * OreDeviceFragment.isDownloading() that most other checks read; only the back button in
     * MyClickListener reads this field.
     */
    public boolean isDownloading = false;
    /**
     * Static; set to 1 when the cancel-download button is shown and to 0 when it is hidden.
     * showDeviceFunctions hides the button only while it is 0.
     */
    private static int cancelFlag = 0;
    /**
     * Filled by a plain background thread and read on the main thread, so every access
     * synchronizes on the list itself.
     */
    public ArrayList<CameraFile> localFileList = new ArrayList<CameraFile>();
    /**
     * Appended to by the paged XML fetch on the work thread and then handed to the device fragment
     * by reference.
     */
    public ArrayList<CameraFile> deviceFileList = new ArrayList<CameraFile>();

    private MyMainHandler mainHandler;
    private MyWorkHandler workHandler;

    /**
     * Count of consecutive heartbeat checks that failed; three in a row start the disconnect
     * sequence.
     */
    private static int mBeatLog = 0;


    /**
     * Despite its name, this message drives the repeating heartbeat check in MyWorkHandler.
     */
    public static final int WORK_GET_CAMERA_BATTERY = 65542;
    public static final int WORK_PLAY_HEART = 65543;

    //本地相册
    private static final int WORK_GET_DEVICE_LOCAL_ALBUM_INFO = 65537;
    private static final int WORK_REFLASH_LOCAL_FRAGMENT = 65539;

    //--------主线程Handler标志位定义开始---------------
    private static final int MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA = 65537;
    private static final int MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA = 65538;
    private static final int MAIN_SHOW_DOWNLOAD_CANCEL = 65539;
    private static final int MAIN_HIDE_DOWNLOAD_CANCEL = 65540;
    private static final int MAIN_SHOW_IVCHANGEVIEW = 65556;
    private static final int MAIN_DISMISS_IVCHANGEVIEW = 65557;
    private static final int MAIN_SHOW_WAITING = 65558;
    private static final int MAIN_DISMISS_WAITING = 65559;
    private static final int EXIT_ACTIVITY = 65560;

    /**
     * Hosts the looper for workHandler, so blocking camera requests stay off the UI thread; it is
     * quit in onDestroy.
     */
    private HandlerThread wThread;

    //-----------------------
    private Handler myDownloadServiceHandler;
    /**
     * Reset to 0 at the start of every top-level listing and added to each page's reported amount.
     */
    private int nAmount = 0;

    /**
     * Callbacks reporting download state, loading-dialog visibility and per-file progress back to
     * this screen.
     */
    private DownLoadCaseListener downloadListener = new DownLoadCaseListener() {

        @Override
        public void onDownLoadState(boolean id) {
            setDownloading(id);

        }
        @Override
        public void onDownLoadDialogShow(boolean show) {
            Logger.e(TAG, "onDownUIContral");
            if (show) {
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
        public void onDownLoading(CameraFile file, int downloadId) {
            Logger.e(TAG, "onDownLoading");
            // An id of -1 clears the item with false, otherwise with true; only the second case
            // counts as activity and pushes the idle timeout back by OUT_TIME.
            if (downloadId == -1) {
                deviceFragment.myGridAdapter.cleanItem(file, false);
            } else {
                deviceFragment.myGridAdapter.cleanItem(file, true);

                //重置闲置时间
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            }
        }
    };

    /**
     * Bound explicitly to the main looper so the loading dialog can be shown or dismissed by
     * posting from any thread. The dialog is created lazily if it was never built or was cleared.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MAIN_SHOW_WAITING:
                    if (myLoadingDialog == null) {
                        myLoadingDialog = MyLoadingDialog.createDialog(OreFragmentAlbum.this);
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
     * Order matters: initView must run before the logMode branches touch mB_share, initHandler
     * before initDatas because initDatas posts to workHandler, and initDatas before setAdapter
     * because it builds mAdapter.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        setContentView(R.layout.vp_indicator);
        Logger.i(TAG, "---界面正在创建---");
        EventBusMgr.register(this);
        initView();
        try {
            // getExtras() returns null when no extras were passed; the resulting exception is
            // caught and the mode becomes -1.
            logMode = getIntent().getExtras().getInt("LogMode", -1);
        } catch (Exception e) {
            Logger.e(TAG, "onCreate: " + e.getLocalizedMessage());
            logMode = -1;
        }
        if (logMode == 1) {
            Logger.i(TAG, "---进入记录仪视频---");
            mDatas = Arrays.asList(getString(R.string.device_video), getString(R.string.phone_video));
        } else if (logMode == 2) {
            Logger.i(TAG, "---进入记录仪相册---");
            mDatas = Arrays.asList(getString(R.string.device_image), getString(R.string.phone_image));
        } else if (logMode == 3) {
            // Mode 3 is phone-only video, with share available straight away.
            mDatas = Arrays.asList(getString(R.string.phone_video));
            mB_share.setVisibility(View.VISIBLE);

        } else if (logMode == 4) {
            mDatas = Arrays.asList(getString(R.string.phone_image));
        }
        //初始化HandlerThread
        initHandler();
        //用fragment初始化Vp的每个View页
        initDatas();
        mIndicator.setTabItemTitles(mDatas);
        mViewPager.setAdapter(mAdapter);
        // In camera modes back goes through MyClickListener, which exits camera playback before
        // leaving; the other modes simply finish.
        if (logMode == 1 || logMode == 2) {
            ivBack.setOnClickListener(myClickListener);
        } else {
            ivBack.setOnClickListener(v -> finish());
        }
        // A single tab needs no indicator triangle, download button or camera switch.
        if (logMode == 3 || logMode == 4) {
            mIndicator.setViewPager(mViewPager, 0);
            mIndicator.removeTriangle();
            bt_download.setVisibility(View.GONE);
            bt_change.setVisibility(View.GONE);
        } else {
            mIndicator.setViewPager(mViewPager, 0);
            //开始巡检WiFi连接状态
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            workHandler.sendEmptyMessage(WORK_PLAY_HEART);//心跳
            workHandler.sendEmptyMessageDelayed(WORK_GET_CAMERA_BATTERY, 1000);
            bt_change.setVisibility(View.VISIBLE);
            workHandler.sendEmptyMessage(StateTag.IS_BACK_CAMARE_EXIST);//检测后置摄像头是否存在
        }
        // Every tab change counts as activity, resets the camera selection to the front listing
        // with the matching label, and refreshes the newly shown tab.
        mIndicator.setOnMyPagerChangeListener(new MyPagerChangeListener() {
            @Override
            public void onPageChange(int position) {
                Logger.e(TAG, "page pos :=============" + position);
                //重置闲置时间
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);

                albumMode = position;
                fileListId = 0;
                tv_change.setText(R.string.camera_change_rear);
                // Position 1 is the phone tab. Position 0 re-fetches the camera listing and hides
                // share, which only works on phone files.
                if (albumMode == 1) {
                    showLocalFunctions();
                    localFragment.initCamera();


                    mB_share.setVisibility(View.VISIBLE);
                } else {
                    showDeviceFunctions();
                    getDeviceFile();

                    mB_share.setVisibility(View.GONE);
                }
                Logger.i(TAG, "--albumMode---" + albumMode);
            }
        });
        // Both calls are posted in every mode; in modes 3 and 4 the album refresh clears the lists
        // but fetches nothing, because there is no device fragment.
        workHandler.sendEmptyMessage(StateTag.IS_BACK_CAMARE_EXIST);//检测后置摄像头是否存在
        getDeviceFile();
    }

    /**
     * Leaving the camera tab: if select-all was on, doAllClick (the same call bt_all uses to flip
     * select-all) is sent to the device fragment so that tab's selection is undone, and the
     * toolbar icons are greyed when nothing is picked on the phone tab.
     */
    private void showLocalFunctions() {
        bt_cancel.setVisibility(View.GONE);
        bt_download.setVisibility(View.GONE);
        if (flag == 1) {
            flag = 0;
            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
            deviceFragment.doAllClick();
        }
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
     * The "_press" drawables serve as the greyed look. They are used when nothing is picked, or
     * when a download is running even with files picked.
     */
    private void showDeviceFunctions() {
        if (deviceFragment.getPickedListSize() == 0) {
            mB_download.setImageResource(R.drawable.icon_download_press);
            mB_delete.setImageResource(R.drawable.icon_delete_press);
            iv_share.setImageResource(R.drawable.icon_share_press);
            iv_cut.setImageResource(R.drawable.icon_cut_press);
        } else {
            if (OreDeviceFragment.isDownloading()) {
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
        }
        // The cancel button stays visible while a download cancel is pending (cancelFlag 1).
        if (cancelFlag == 0) {
            bt_cancel.setVisibility(View.GONE);
        }
        bt_download.setVisibility(View.VISIBLE);
        // Leaving the phone tab with select-all on flips the phone fragment's selection back,
        // mirroring showLocalFunctions.
        if (flag == 1) {
            flag = 0;
            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
            localFragment.doAllClick();
        }
    }

    /**
     * Coming back to the screen counts as activity: any pending timeout is replaced by a fresh
     * two-minute one.
     */
    @Override protected void onResume() {
        super.onResume();
        if (workHandler != null) {
            workHandler.removeMessages(WORK_CHECK_OPERATION);
            Log.i(TAG, "onResume: ");
            //重置闲置时间
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        }

    }

    @Override protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    /**
     * Delivered on the main thread by EventBus. While the player reports running, the idle timeout
     * is cancelled and not re-armed here, so playback is not cut short.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void solveJzStatus(JzPlayerStatus jzPlayerStatus) {
        Log.i(TAG, "solveJzStatus: " + jzPlayerStatus.isRunning());
        if (jzPlayerStatus.isRunning()) {
            workHandler.removeMessages(WORK_CHECK_OPERATION);
        }
    }

    /**
     * In camera modes, leaving the screen shortens the idle timeout to 20 s.
     */
    @Override protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: logMode " + logMode);
        if (logMode == 1 || logMode == 2) {
            if (workHandler != null) {
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                //重置闲置时间
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME / 6);
            }
        }
    }


    /**
     * workHandler messages are cleared before the thread quits so nothing queued runs afterwards;
     * uiHandler is nulled after its queue is cleared. The receiver is unregistered only if
     * initManagerReceiver registered it.
     */
    @Override protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        EventBusMgr.unregister(this);
        uiHandler.sendEmptyMessage(MAIN_DISMISS_WAITING);
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        workHandler.removeMessages(WORK_REFLASH_LOCAL_FRAGMENT);
        workHandler.removeCallbacksAndMessages(null);
        wThread.quit();

        mainHandler.removeCallbacksAndMessages(null);

        if (myLoadingDialog != null) {
            myLoadingDialog.dismiss();
            myLoadingDialog = null;
        }

        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;

        try {
            if (netReceiver != null && isRegisterReceiver) {
                //取消监听
                unregisterReceiver(netReceiver);
                isRegisterReceiver = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * Posted to the work thread because the listing involves blocking HTTP requests.
     */
    private void getDeviceFile() {
        workHandler.sendEmptyMessage(WORK_GET_DEVICE_LOCAL_ALBUM_INFO);
    }

    /**
     * 用fragment初始化Vp的每个View页
     */
    private void initDatas() {
        if (logMode == 4 || logMode == 3) {
            localFragment = LocalFragment.newInstance(mDatas.get(0));
            localFragment.addPickedListener(new LocalFragment.PickedListener() {

                @Override
                public void setIconGray() {
                    mB_delete.setImageResource(R.drawable.icon_delete_press);
                    iv_share.setImageResource(R.drawable.icon_share_press);
                    iv_cut.setImageResource(R.drawable.icon_cut_press);
                    // Greying the icons means the selection changed, which counts as activity for
                    // the idle timeout.
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    //重置闲置时间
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
            workHandler.sendEmptyMessageDelayed(WORK_REFLASH_LOCAL_FRAGMENT, 1000);
        } else {
            Logger.i(TAG, "---初始化数据---");
            // Only camera modes watch Wi-Fi, since losing the network ends the session with the
            // camera.
            initManagerReceiver();
            deviceFragment = OreDeviceFragment.newInstance(mDatas.get(DEVICE));
            deviceFragment.addReflashListener(new OreDeviceFragment.ReflashListListener() {

                // The device fragment asks for a rescan of phone storage, so files it saved show
                // up on the phone tab.
                @Override
                public void Reflash() {
                    workHandler.sendEmptyMessage(WORK_REFLASH_LOCAL_FRAGMENT);
                }
            });
            deviceFragment.addPickListener(new OreDeviceFragment.PickListener() {
                @Override
                public void setIconGray() {
                    mB_download.setImageResource(R.drawable.icon_download_press);
                    mB_delete.setImageResource(R.drawable.icon_delete_press);
                    iv_share.setImageResource(R.drawable.icon_share_press);
                    iv_cut.setImageResource(R.drawable.icon_cut_press);
                    //重置闲置时间
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    //重置闲置时间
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

                // Greying the download icon re-arms the idle timeout, like the other grey
                // callbacks.
                @Override
                public void setDownloadGray() {
                    //重置闲置时间
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    //重置闲置时间
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    mB_download.setImageResource(R.drawable.icon_download_press);

                }

                @Override
                public void setDownloadBlue() {
                    mB_download.setImageResource(R.drawable.icon_download);
                }

            });
            mTabContents.add(deviceFragment);

            localFragment = LocalFragment.newInstance(mDatas.get(LOACL));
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

        // Items come straight from mTabContents, so the fragments must be added before the pager
        // is given this adapter.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override public int getCount() {
                return mTabContents.size();
            }

            @Override public Fragment getItem(int position) {

                return mTabContents.get(position);
            }
        };

    }

    /**
     * Binds the toolbar views and routes their clicks to one shared MyClickListener. bt_chooseall
     * and mB_all are looked up from the same id, R.id.bt_all.
     */
    private void initView() {
        myLoadingDialog = MyLoadingDialog.createDialog(this);
        bt_download = findViewById(R.id.bt_download);
        bt_chooseall = findViewById(R.id.bt_all);
        bt_delete = findViewById(R.id.bt_delete);
        bt_cancel = findViewById(R.id.bt_cancel);
        mViewPager = findViewById(R.id.id_vp);
        mIndicator = findViewById(R.id.id_indicator);
        ivBack = findViewById(R.id.iv_back);

        mB_cancel = (ImageView) findViewById(R.id.iv_cancel);
        mB_cancel.setOnClickListener(myClickListener);

        mB_download = (ImageView) findViewById(R.id.iv_download);
        mB_download.setOnClickListener(myClickListener);

        mB_share = (LinearLayout) findViewById(R.id.bt_share);
        mB_share.setOnClickListener(myClickListener);
        mB_cut = (LinearLayout) findViewById(R.id.bt_cut);
        mB_cut.setOnClickListener(myClickListener);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(myClickListener);
        iv_cut = (ImageView) findViewById(R.id.iv_cut);
        iv_cut.setOnClickListener(myClickListener);

        bt_download.setVisibility(View.VISIBLE);

        mB_delete = (ImageView) findViewById(R.id.iv_delete);
        mB_delete.setOnClickListener(myClickListener);

        mB_all = (LinearLayout) findViewById(R.id.bt_all);
        mB_all.setOnClickListener(myClickListener);

        iv_chooseall = (ImageView) findViewById(R.id.iv_chooseall);

        bt_change = (LinearLayout) findViewById(R.id.bt_change);
        tv_change = (TextView) findViewById(R.id.tv_change);

        bt_change.setOnClickListener(myClickListener);
    }


    /**
     * Any key press re-arms the idle timeout. Back is consumed (returns true) in camera modes so
     * the exit can wait for the camera to leave playback.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        //重置闲置时间
        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.e(TAG, "是否在下载 " + OreDeviceFragment.isDownloading() + " = " + logMode);
            // While a device download runs, back first asks for confirmation. The "agree" button
            // cancels the download, hides the cancel button and starts the playback exit.
            if (OreDeviceFragment.isDownloading()) {
                new IOSAlertDialog(this).builder().showTitle(true)
                        .setMsg(getString(R.string.my_dialog_stop))
                        .setPositiveButton(getString(R.string.cancel), new View.OnClickListener() {

                            @Override public void onClick(View v) {

                            }
                        })
                        .setNegativeButton(getString(R.string.my_dialog_agree), new View.OnClickListener() {

                            @Override public void onClick(View v) {

                                try {
                                    myLoadingDialog = MyLoadingDialog.createDialog(OreFragmentAlbum.this);
                                    myLoadingDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                deviceFragment.doCancelClick();
                                cancelFlag = 0;
                                bt_cancel.setVisibility(View.GONE);
                                if (logMode != -1) {
                                    changMode(logMode);
                                    mainHandler.sendEmptyMessage(EXIT_ACTIVITY);
                                }
                            }
                        }).show();
            } else {
                // Phone-only modes and an unknown mode have no camera session to close, so they
                // just finish.
                if (logMode == -1 || logMode == 3 || logMode == 4) {
                    Logger.e(TAG, "onKeyDown: 关闭界面");
                    finish();
                    return super.onKeyDown(keyCode, event);
                } else {

                    // changMode stops the heartbeats; EXIT_ACTIVITY then polls until the camera
                    // confirms it has left playback before opening the preview.
                    changMode(logMode);
                    mainHandler.sendEmptyMessage(EXIT_ACTIVITY);

                    Logger.e(TAG, "run: 回到预览界面");
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    /**
     * 初始换HandlerThread
     */
    private void initHandler() {
        mainHandler = new MyMainHandler(this);
        wThread = new HandlerThread("MyAlbumWorkThread");
        wThread.start();
        workHandler = new MyWorkHandler(wThread.getLooper(), this);
    }

    /**
     * 刷新媒体库
     **/
    private void reflashMediaStroe() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
        String scan = Environment.getExternalStorageDirectory().getPath();
        intent.setData(Uri.fromFile(new File(scan)));
        sendBroadcast(intent);
    }

    /**
     * Can be called from any thread; the button change is posted to the main handler. The end of a
     * download re-arms the idle timeout.
     */
    public void onDownloading(boolean flag) {
        if (flag) {
            mainHandler.sendEmptyMessage(MAIN_SHOW_DOWNLOAD_CANCEL);
        } else {
            //重置闲置时间
            workHandler.removeMessages(WORK_CHECK_OPERATION);
            //重置闲置时间
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            mainHandler.sendEmptyMessage(MAIN_HIDE_DOWNLOAD_CANCEL);
        }
    }

    /**
     * Builds the query string for the camera's Config.cgi. Example: (0, "Photo", "jpeg", 8, 16)
     * gives "action=dir&property=Photo&format=jpeg&count=8&from=16&backward=1".
     */
    private String buildQuery(Integer fileListId, String listType, String fileInfo, int size, int from) {

        String lType = "property=";
        lType = lType + listType;
        String fileType = "format";
        fileType = fileType + "=" + fileInfo;
        String fileCount = "count";
        fileCount = fileCount + "=" + size;
        String fromPos = "from";
        fromPos = fromPos + "=" + from;

        String fileList = "";

        if (fileListId == 0) {//前置文件列表
            fileList = "action=dir";
        } else if (fileListId == 1) {//后置文件列表
            fileList = "action=reardir";
        } else {//画中画文件列表
            fileList = "action=middir";
        }
        return fileList + "&" + lType + "&" + fileType + "&" + fileCount + "&" + fromPos + "&backward=1";

    }

    private CameraFile parseNode(Node node) {
        NodeList childNodeList = node.getChildNodes();
        int duration = 0;
        String filename = null;
        String filesize = null;
        String timestamp = null;
        String filepath = null;
        for (int i = 0; i < childNodeList.getLength(); i++) {
            Node childNode = childNodeList.item(i);
            // Node type 1 is Node.ELEMENT_NODE, so whitespace text between elements is skipped.
            if (childNode.getNodeType() == 1) {
                if (childNode.getNodeName().equalsIgnoreCase("name")) {
                    filename = childNode.getTextContent();
                } else if (childNode.getNodeName().equalsIgnoreCase("size")) {
                    filesize = childNode.getTextContent();
                } else if (childNode.getNodeName().equalsIgnoreCase("format")) {
                    NamedNodeMap attribs = childNode.getAttributes();
                    for (int j = 0; j < attribs.getLength(); j++) {
                        Node att = attribs.item(j);
                        // The duration is taken from the attribute at index 2 of the format
                        // element, parsed as a float and truncated: "12.8" becomes 12.
                        if (j == 2) {
                            duration = (int) Float.valueOf(att.getNodeValue()).floatValue();
                        }
                    }
                } else if (childNode.getNodeName().equalsIgnoreCase("time")) {
                    timestamp = childNode.getTextContent();
                } else if (childNode.getNodeName().equalsIgnoreCase("attr")) {
                    String attr = childNode.getTextContent();
                } else {
                    Logger.i(TAG, "Ignoring unknown element: " + node.getNodeName() + "/" + childNode.getNodeName());
                }
            }
        }
        if (filename != null && filesize != null && timestamp != null) {
            CameraFile myFiles = new CameraFile();
            // Keeps only the part after the last '/'. Example: "/SD/Normal/A.MOV" becomes "A.MOV";
            // with no slash, lastIndexOf gives -1 and the whole name is kept.
            myFiles.setFileName(filename.substring(filename.lastIndexOf("/") + 1));
            // The size must be a decimal integer string, or Long.valueOf throws
            // NumberFormatException.
            myFiles.setFileCatch(formateSize(Long.valueOf(filesize)));
            filepath = "http://" + OreCameraCommand.getCameraIp() + filename;
            myFiles.setFileDownloadPath(filepath);
            myFiles.setFileDuration(duration + "");
            myFiles.setFileTime(timestamp);
            myFiles.setFilePath(filepath);
            return myFiles;
        }
        return null;
    }

    /**
     * Binary units with two decimals and Locale.ENGLISH, so the decimal point is always '.'.
     * Examples: 512 gives "512 B", 1536 gives "1.50 K", 5242880 gives "5.00 M".
     */
    public String formateSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2f", (float) size / 1024) + " K";
        } else {
            return String.format(Locale.ENGLISH, "%.2f", (float) size / 1024 / 1024) + " M";
        }
    }


    /**
     * Entry point for one listing. It resets the amount offset, counts as activity, and picks the
     * default folder by SSID family when path is empty: "Normal" for ore_ssid6/8/9, "DCIM"
     * otherwise.
     */
    public void getPriviewFileName(String fileType, String path) {
        nAmount = 0;
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        //重置闲置时间
        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
            getPriviewFileName(fileType, 0, TextUtils.isEmpty(path) ? "Normal" : path);
        } else {
            getPriviewFileName(fileType, 0, TextUtils.isEmpty(path) ? "DCIM" : path);
        }
    }

    /**
     * Fetches one page of 8 entries, appends matching files to deviceFileList, and calls itself
     * for the next page while the reply's amount says more remain. Everything runs synchronously
     * on the calling thread (the work thread), so the caller must clear the list first and can
     * sort only after this returns.
     */
    public void getPriviewFileName(String fileType, int from, String path) {
        if (isFinishing()) {
            return;
        }

        explorer_define s = new explorer_define();
        String paths = path;
        String fileInfo = "all";
        // Video mode ignores photo requests. The format is "all" for ore_ssid6/8/9 cameras and
        // "mov" for the others.
        if (logMode == 1) {
            if ("PHOTO".equalsIgnoreCase(fileType))
                return;
            fileInfo = "all";
            if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                fileInfo = "all";
            } else if (StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                fileInfo = "TS";
            } else {
                fileInfo = "mov";
            }
        } else if (logMode == 2) {
            if ("MOVIE".equalsIgnoreCase(fileType))
                return;
            fileInfo = "all";
            if (StateTag.WIFIname.contains(StateTag.ore_ssid2) || StateTag.WIFIname.contains(StateTag.ore_ssid3) || StateTag.WIFIname.contains(StateTag.ore_ssid4)) {
                fileInfo = "jpeg";
                paths = "Picture";
            } else if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                fileInfo = "all";
                paths = "Photo";
            } else {
                fileInfo = "jpeg";
                paths = "Photo";
            }
        }

        String query = buildQuery(fileListId, paths, fileInfo, 8, from);

        URL url = null;
        try {
            url = new URL("http://" + OreCameraCommand.getCameraIp() + "/cgi-bin/Config.cgi");
            // Passing the query as a separate URI component percent-encodes any characters not
            // allowed in a URL query.
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), OreCameraCommand.getCameraIp(), url.getPort(), url.getPath(), query, url.getRef());
            url = uri.toURL();
            Logger.e(TAG, "getPriviewFileName: " + url.toString());
            // A null reply from getInput ends the listing quietly, leaving whatever pages were
            // already added.
            String data = s.getInput(url.toString());
            if (data == null) {
                return;
            }
            InputStream inputStream = new ByteArrayInputStream(data.getBytes("UTF-8"));
            //根据DocumentBuilderFactory创建一个新的DocumentBuilder。
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            //解析xml文件输入流，并且返回DOM文档。
            Document dom = db.parse(inputStream);
            Element root = dom.getDocumentElement();    // and we parse the XML response
            // The root element must match the requested property (case-insensitively), e.g.
            // <Photo> for property=Photo; any other reply is dropped.
            if (!root.getNodeName().equalsIgnoreCase(paths)) {
                return;
            }
            int fileCount = 0;
            NodeList nodeList = root.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node childNode = nodeList.item(i);
                if (childNode.getNodeType() == 1) {            //如果节点的元素类型是1，也就是元素。
                    if (childNode.getNodeName().equalsIgnoreCase("file")) {
                        CameraFile file = parseNode(childNode);
                        if (logMode == 1) {
                            if (file.getFileName().contains(".MOV") || file.getFileName().contains(".mov") || file.getFileName().contains(".MP4") || file.getFileName().contains(".mp4") || file.getFileName().contains(".ts") || file.getFileName().contains(".TS")) {
                                if (!file.getFileName().contains("_s") && !file.getFileName().contains("_S")) {
                                    String path1 = file.getFilePath();
                                    if (!path1.contains("SD/")) {
                                        path1 = path1.replaceAll(OreCameraCommand.getCameraIp(), OreCameraCommand.getCameraIp() + "/thumb");
                                    } else {
                                        path1 = path1.replaceAll("SD/", "thumb/");
                                    }
                                    file.setFileThumPath(path1);
                                    deviceFileList.add(file);
                                }
                            }
                        } else if (logMode == 2) {
                            if (file.getFileName().contains(".JPG") || file.getFileName().contains(".jpg")) {
                                deviceFileList.add(file);
                            }
                        }
                    } else if (childNode.getNodeName().equalsIgnoreCase("amount")) {
                        // Paging example: from 0 with amount 8 requests from 8 next. ore_ssid6/8/9
                        // cameras also continue after a short page (amount 5 from 8 requests from
                        // 13) and stop only at 0; other cameras stop on any amount other than 8.
                        fileCount = Integer.valueOf(childNode.getTextContent()) + nAmount;
                        Logger.e(TAG, "fileCount :==== amount " + fileCount + "=" + deviceFileList.size());

                        if (StateTag.WIFIname.contains(StateTag.ore_ssid6) || StateTag.WIFIname.contains(StateTag.ore_ssid8) || StateTag.WIFIname.contains(StateTag.ore_ssid9)) {
                            if (fileCount == 8) {
                                getPriviewFileName(fileType, from + 8, paths);
                            } else if (fileCount > 0) {
                                getPriviewFileName(fileType, from + fileCount, paths);
                            }
                        } else {
                            if (fileCount == 8) {
                                getPriviewFileName(fileType, from + 8, paths);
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
     * Stops the socket-disconnect handling and the playback heartbeat before the screen leaves;
     * the mode value is only logged.
     */
    public void changMode(int mode) {
        Logger.e(TAG, "=======" + mode);

        workHandler.removeMessages(StateTag.WORK_SOCKET_DISCONNECT);

        workHandler.removeMessages(WORK_PLAY_HEART);
    }

    /**
     * 主线程Handler
     */
    private class MyMainHandler extends Handler {
        private WeakReference<OreFragmentAlbum> mOwner;

        public MyMainHandler(OreFragmentAlbum act) {
            mOwner = new WeakReference<>(act);
        }

        @Override public void handleMessage(Message msg) {
            OreFragmentAlbum owner = mOwner.get();

            if (owner == null || owner.isFinishing()) {
                return;
            }
            int what = msg.what;
            switch (what) {
                // Builds a filtered copy under the list lock so the scanner thread cannot swap
                // contents mid-loop. Video modes keep names ending in .MOV/.MP4/.TS, and image
                // modes keep names containing .JPG/.jpg.
                case MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA:
                    ArrayList<CameraFile> tempList = new ArrayList<>();
                    if (owner.localFragment != null) {
                        Logger.i(TAG, "--本地文件--" + localFileList.size() + "==" + logMode);
                        tempList.clear();
                        synchronized (localFileList) {
                        if (logMode == 1 || logMode == 3) {
                            for (int i = 0; i < localFileList.size(); i++) {
                                CameraFile cameraFile = localFileList.get(i);
                                Logger.e(TAG, "handleMessage: " + cameraFile.getFileName());
                                if (cameraFile.getFileName().endsWith(".MOV") || cameraFile.getFileName().endsWith(".mov") || cameraFile.getFileName().endsWith(".MP4") || cameraFile.getFileName().endsWith(".mp4") || cameraFile.getFileName().endsWith(".ts") || cameraFile.getFileName().endsWith(".TS"))
                                    tempList.add(localFileList.get(i));
                            }
                        }
                        if (logMode == 2 || logMode == 4) {
                            for (int i = 0; i < localFileList.size(); i++) {
                                if (localFileList.get(i).getFileName().contains(".JPG") || localFileList.get(i).getFileName().contains(".jpg"))
                                    tempList.add(localFileList.get(i));
                            }
                        }
                        }
                        owner.localFragment.setAlbumData(tempList);
                    }
                    break;
                case MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA:
                    if (owner.deviceFragment != null) {
                        // Hands over the same list object the work thread fills; the next refresh
                        // clears and refills it in place.
                        owner.deviceFragment.setAlbumData(owner.deviceFileList);
                    }
                    break;
                case MAIN_SHOW_DOWNLOAD_CANCEL:
                    // Marks a download cancel as available so showDeviceFunctions keeps the cancel
                    // button visible.
                    cancelFlag = 1;
                    owner.mB_download.setImageResource(R.drawable.icon_download_press);
                    owner.bt_cancel.setVisibility(View.VISIBLE);
                    break;
                case MAIN_HIDE_DOWNLOAD_CANCEL:
                    cancelFlag = 0;
                    owner.bt_cancel.setVisibility(View.GONE);
                    break;
                case MAIN_SHOW_IVCHANGEVIEW:
                    owner.bt_change.setVisibility(View.VISIBLE);
                    break;
                case MAIN_DISMISS_IVCHANGEVIEW:
                    owner.bt_change.setVisibility(View.GONE);
                    break;
                // Exit handshake: while isExit is false it shows the waiting dialog, posts
                // EXIT_PLAYBACK and checks again in 2 s. Once the background call has set isExit,
                // it opens the preview with the old mode and finishes.
                case EXIT_ACTIVITY:
                    Logger.i(TAG, "handleMessage: EXIT_ACTIVITY ");
                    if (!isExit) {
                        uiHandler.sendEmptyMessage(MAIN_SHOW_WAITING);
                        mainHandler.sendEmptyMessage(StateTag.EXIT_PLAYBACK);//退出回放
                        mainHandler.sendEmptyMessageDelayed(EXIT_ACTIVITY, 2000);
                    } else {
                        Intent intent1 = new Intent(OreFragmentAlbum.this, JwdPreviewActivity.class);
                        // The mode is copied into the intent before being reset, because logMode
                        // is static and shared.
                        intent1.putExtra("mode", logMode);
                        logMode = -1;
                        startActivity(intent1);
                        finish();
                    }


                    break;

                case StateTag.EXIT_PLAYBACK://退出回放
                    // exitPlayback is a network request, so it runs on its own thread; its boolean
                    // result becomes isExit for the next EXIT_ACTIVITY check. The main thread then
                    // sleeps 200 ms before returning.
                    new Thread(new Runnable() {

                        @Override public void run() {
                            OreCameraRequest cameraReq = new OreCameraRequest(MyApplication.getAppContext());
                            isExit = cameraReq.exitPlayback();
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
     * 工作线程Handler
     */
    private class MyWorkHandler extends Handler {
        private WeakReference<OreFragmentAlbum> mOwner;
        private OreCameraRequest cameraRequest = new OreCameraRequest(MyApplication.getAppContext());
        private SDAlbumSeeker sdAlbumSeeker = new SDAlbumSeeker(MyApplication.getAppContext());

        public MyWorkHandler(Looper looper, OreFragmentAlbum act) {
            super(looper);
            mOwner = new WeakReference<>(act);
        }

        @Override public void handleMessage(Message msg) {
            OreFragmentAlbum owner = mOwner.get();
            if (owner == null || owner.isFinishing()) {
                return;
            }

            int what = msg.what;
            switch (what) {
                // Clears both lists, then in camera modes schedules a phone rescan after 1 s and
                // fetches movies from the folder chosen by VIDEO_MODE (1 Event, 2 Parking,
                // otherwise default), plus photos in mode 2.
                case WORK_GET_DEVICE_LOCAL_ALBUM_INFO:
                    synchronized (localFileList) {
                        localFileList.clear();
                    }
                    deviceFileList.clear();
                    if (logMode == 1 || logMode == 2) {
                        //刷新本地相册
                        workHandler.sendEmptyMessageDelayed(WORK_REFLASH_LOCAL_FRAGMENT, 1000);
                        if (deviceFragment.VIDEO_MODE == 1) {
                            owner.getPriviewFileName("MOVIE", "Event");
                        } else if (deviceFragment.VIDEO_MODE == 2) {
                            owner.getPriviewFileName("MOVIE", "Parking");
                        } else {
                            owner.getPriviewFileName("MOVIE", null);
                        }
                        if (logMode == 2) {
                            owner.getPriviewFileName("PHOTO", null);
                        }
                        // Sorting by CameraFile's natural order and then reversing leaves the list
                        // in descending order.
                        Collections.sort(deviceFileList);
                        Collections.reverse(deviceFileList);
                    }

                    // The loading dialog shown by bt_change or the back flow is closed once the
                    // listing is built.
                    owner.myLoadingDialog.dismiss();
                    Logger.e(TAG, "device file size : " + deviceFileList.size());
                    if (mainHandler != null) {
                        mainHandler.sendEmptyMessage(MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA);
                    }
                    break;
                case WORK_REFLASH_LOCAL_FRAGMENT:
                    // The scan fills a private list first and swaps it in under the lock, so the
                    // main thread never sees a half-filled list.
                    new Thread(new Runnable() {
                        @Override public void run() {
                            ArrayList<CameraFile> found = new ArrayList<CameraFile>();
                            sdAlbumSeeker.ListLocalFileToArray("PhilipsCamera" + StorageUtil.FRONT_NORMAL_PATH, found);
                            synchronized (localFileList) {
                                localFileList.clear();
                                localFileList.addAll(found);
                            }
                            if (mainHandler != null && !isFinishing()) {
                                mainHandler.sendEmptyMessage(MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA);
                            }
                        }
                    }).start();
                    break;
                // While a device download runs the timeout is pushed back another OUT_TIME.
                // Otherwise camera modes stop the heartbeats and start the exit to preview;
                // phone-only modes do nothing.
                case WORK_CHECK_OPERATION:
                    Log.i(TAG, "handleMessage: WORK_CHECK_OPERATION ");
                    //检测 是否闲置
                    if (OreDeviceFragment.isDownloading()) {
                        mainHandler.removeMessages(WORK_CHECK_OPERATION);
                        //重置闲置时间
                        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    } else {
                        if (logMode == 1 || logMode == 2) {
                            Logger.e(TAG, "-------跳转回主界面----");
                            owner.changMode(logMode);
                            mainHandler.sendEmptyMessage(EXIT_ACTIVITY);
                        }
                    }
                    break;
                case WORK_CHANGE_MODE:
                    int mode = msg.arg1;
                    owner.changMode(mode);
                    break;
                // StateTag.DISCONNECT_COUNT is static and shared. Each message increments it, and
                // only when it passes 3 does the screen clear its work queue, broadcast
                // "SOCKET_DIS" and return to the main activity. Lower counts post
                // WORK_WEAK_SOCKET_CONNET instead.
                case StateTag.WORK_SOCKET_DISCONNECT://心跳多次失败
                    StateTag.DISCONNECT_COUNT++;
                    if (StateTag.DISCONNECT_COUNT > 3) {
                        StateTag.DISCONNECT_COUNT = 0;

                        Toast.makeText(owner, R.string.disconnect, Toast.LENGTH_SHORT).show();
                        workHandler.removeCallbacksAndMessages(null);
                        owner.sendBroadcast(new Intent("SOCKET_DIS"));
                        owner.startActivity(new Intent(owner, JwdMainActivity.class));
                        owner.finish();
                    } else {
                        workHandler.sendEmptyMessage(StateTag.WORK_WEAK_SOCKET_CONNET);
                    }
                    break;

                // Heartbeat check every 3 s. Worked example, if DISCONNECT_COUNT starts at 0:
                // checks at 1 s, 4 s and 7 s all fail, so mBeatLog reaches 3 and a disconnect is
                // posted at 7 s, 10 s, 13 s and 16 s; the fourth makes the count 4 and leaves the
                // screen.
                case WORK_GET_CAMERA_BATTERY:
                    Logger.i(TAG, "----WORK_GET_CAMERA_BATTERY-----");
                    if (workHandler == null) {
                        return;
                    }
                    try {
                        if (!cameraRequest.isHeartBeating()) {
                            mBeatLog++;
                        } else {
                            mBeatLog = 0;
                        }
                        if (mBeatLog >= 3) {
                            workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removing before re-posting keeps at most one pending check in the queue.
                    removeMessages(WORK_GET_CAMERA_BATTERY);
                    if (workHandler != null) {
                        workHandler.sendEmptyMessageDelayed(WORK_GET_CAMERA_BATTERY, 3000);
                    }
                    break;

                case StateTag.IS_BACK_CAMARE_EXIST://检测后置摄像头是否存在
                    // A blocking request on the work thread; its answer only toggles the
                    // camera-switch button on the main thread.
                    boolean backCameraExist = cameraRequest.isBackCameraExist();
                    if (backCameraExist) {
                        mainHandler.sendEmptyMessage(MAIN_SHOW_IVCHANGEVIEW);
                    } else {
                        mainHandler.sendEmptyMessage(MAIN_DISMISS_IVCHANGEVIEW);
                    }
                    break;

                case StateTag.GET_SHOW_IMAGE://加载缩略图
                    // msg.obj must be the file's String URL. It is turned into a thumbnail URL by
                    // the same rule as the video listing and loaded by OreGetBitmapTask.
                    String path = (String) msg.obj;
                    if (!path.contains("SD/")) {
                        path = path.replaceAll(OreCameraCommand.getCameraIp(), OreCameraCommand.getCameraIp() + "/thumb");
                    } else {
                        path = path.replaceAll("SD/", "thumb/");
                    }
                    Logger.i(TAG, "--------GET_SHOW_IMAGE--------" + path);
                    new OreGetBitmapTask(path).execute();
                    Logger.i(TAG, "--------GET_SHOW_IMAGE222222222--------");
                    break;
                case WORK_PLAY_HEART:
                    // Playback heartbeat, re-posted every 2 s until changMode removes it or the
                    // queue is cleared.
                    int heart = cameraRequest.takeVideoHeartbeat();
                    Logger.e(TAG, "handleMessage:播放心跳 " + heart);

                    workHandler.removeMessages(WORK_PLAY_HEART);
                    workHandler.sendEmptyMessageDelayed(WORK_PLAY_HEART, 2000);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Listener
     **/
    private class MyClickListener implements View.OnClickListener {

        @Override public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                case R.id.back_button:
                    // Back is ignored while this screen's isDownloading flag is set. Otherwise
                    // mode -1 just finishes, and camera modes show a waiting dialog and run the
                    // exit handshake.
                    if (isDownloading) {

                    } else {
                        if (logMode == -1) {
                            finish();
                        } else {
                            try {
                                myLoadingDialog = MyLoadingDialog.createDialog(OreFragmentAlbum.this);
                                myLoadingDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (logMode != -1) {
                                changMode(logMode);
                                mainHandler.sendEmptyMessage(EXIT_ACTIVITY);
                            }
                        }
                    }
                    break;

                case R.id.iv_download:
                case R.id.bt_download:
                    // Downloads act only on the camera tab and only for 1 to 3 picked files; 4 or
                    // more shows a hint. The idle timeout is cancelled here and is re-armed by the
                    // download callbacks.
                    if (deviceFragment.getPickedListSize() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    } else {
                        //重置闲置时间
                        workHandler.removeMessages(WORK_CHECK_OPERATION);
                        if (albumMode == DEVICE) {
                            if (deviceFragment.getPickedListSize() >= 1 && deviceFragment.getPickedListSize() < 4) {
                                deviceFragment.doDownloadClick();
                                mB_delete.setImageResource(R.drawable.icon_delete_press);
                            } else if (deviceFragment.getPickedListSize() >= 4) {
                                Toast.makeText(getApplicationContext(), R.string.hint22, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case R.id.iv_cancel:
                case R.id.bt_cancel:
                    // Does something only while a download cancel is available.
                    if (cancelFlag == 1) {
                        //重置闲置时间
                        workHandler.removeMessages(WORK_CHECK_OPERATION);
                        //重置闲置时间
                        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                        deviceFragment.doCancelClick();
                        cancelFlag = 0;
                        bt_cancel.setVisibility(View.GONE);
                        Toast.makeText(OreFragmentAlbum.this, R.string.hint3, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_delete:
                case R.id.bt_delete:
                    // Phone-only modes always delete from the phone fragment; camera modes delete
                    // from the fragment of the current tab.
                    if (logMode == 3 || logMode == 4) {
                        if (localFragment.getPickedListSize() == 0) {
                            Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                        } else {
                            //重置闲置时间
                            workHandler.removeMessages(WORK_CHECK_OPERATION);
                            localFragment.doDeleteClick(OreFragmentAlbum.this);
                        }
                    } else {
                        if (albumMode == DEVICE) {
                            if (deviceFragment.getPickedListSize() == 0) {
                                Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                            } else {
                                //重置闲置时间
                                workHandler.removeMessages(WORK_CHECK_OPERATION);
                                deviceFragment.doDeleteClick();
                            }
                        } else {
                            if (localFragment.getPickedListSize() == 0) {
                                Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                            } else {
                                //重置闲置时间
                                workHandler.removeMessages(WORK_CHECK_OPERATION);
                                localFragment.doDeleteClick(OreFragmentAlbum.this);
                            }
                        }
                    }
                    break;
                case R.id.bt_all:
                    //重置闲置时间
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    //重置闲置时间
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    // Select-all is refused during a download. Otherwise flag and icon flip, and
                    // doAllClick goes to the fragment on screen.
                    if (OreDeviceFragment.isDownloading()) {
                        Toast.makeText(getApplicationContext(), R.string.hint1, Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag == 0) {
                            flag = 1;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall_press);
                        } else if (flag == 1) {
                            flag = 0;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                        }
                        if (logMode == 3 || logMode == 4) {
                            localFragment.doAllClick();
                        } else {
                            if (albumMode == DEVICE) {
                                deviceFragment.doAllClick();
                            } else {
                                localFragment.doAllClick();
                            }
                        }
                    }
                    break;
                case R.id.iv_share:
                case R.id.bt_share:
                    Logger.e(TAG, "onClick: 分享");
                    // Share and cut always act on the phone fragment and need exactly one picked
                    // file; more than one shows an error hint.
                    if (localFragment.getPickedListSize() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    } else if (localFragment.getPickedListSize() == 1) {
                        localFragment.doShareClick(OreFragmentAlbum.this);
                    } else if (localFragment.getPickedListSize() > 1) {
                        Toast.makeText(getApplicationContext(), R.string.share_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_cut:
                case R.id.bt_cut:
                    if (localFragment.getPickedListSize() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    } else if (localFragment.getPickedListSize() == 1) {
                        localFragment.doCutClick(OreFragmentAlbum.this);
                    } else if (localFragment.getPickedListSize() > 1) {
                        Toast.makeText(getApplicationContext(), R.string.cut_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The label always names the camera the next press switches to.
                // ore_ssid5/ore_ssid7 cameras cycle through three listings, 0 → 1 → 2 → 0; the
                // others alternate between 0 and 1.
                case R.id.bt_change:
                    try {
                        if (myLoadingDialog == null) {
                            myLoadingDialog = MyLoadingDialog.createDialog(OreFragmentAlbum.this);
                        }
                        myLoadingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //切换记录仪摄像头
                    if ((getConnectWifiSsid().contains(StateTag.ore_ssid5)) || ((getConnectWifiSsid().contains(StateTag.ore_ssid7)))) {
                        if (fileListId == 0) {
                            fileListId = 1;
                            tv_change.setText(R.string.camera_change_center);
                        } else if (fileListId == 1) {
                            fileListId = 2;
                            tv_change.setText(R.string.camera_change_front);
                        } else {
                            fileListId = 0;//前置文件列表
                            tv_change.setText(R.string.camera_change_rear);
                        }
                    } else {
                        if (fileListId == 0) {
                            fileListId = 1;//后置文件列表
                            tv_change.setText(R.string.camera_change_front);
                        } else {
                            fileListId = 0;
                            tv_change.setText(R.string.camera_change_rear);
                        }
                    }
                    // During a download only a hint is shown. Otherwise select-all is cleared
                    // first, so a selection never spans listings, and the current tab reloads.
                    if (OreDeviceFragment.isDownloading()) {
                        Toast.makeText(getApplicationContext(), R.string.hint1, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i(TAG, "onClick: " + flag);
                        if (flag == 1) {
                            flag = 0;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                            if (logMode == 1 || logMode == 2) {
                                if (albumMode == DEVICE) {
                                    deviceFragment.doAllClick();
                                } else {
                                    localFragment.doAllClick();
                                }
                            }
                        }
                        Log.i(TAG, "onClick:logMode " + logMode);
                        Log.i(TAG, "onClick:albumMode " + albumMode);
                        // The camera tab re-fetches with the new fileListId, and the work thread
                        // closes the dialog. The phone tab in video mode asks the fragment to
                        // switch camera and closes the dialog here.
                        if (albumMode == DEVICE) {
                            getDeviceFile();
                        } else if (albumMode != DEVICE && logMode == 1) {
                            localFragment.changeCamera();
                            if (myLoadingDialog != null)
                                myLoadingDialog.dismiss();
                        }
                        if (albumMode == DEVICE && logMode == 3) {
                            localFragment.changeCamera();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    //---------------网络状态监听---------------
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (intent.getAction() !=
                    null) {
                if (WifiManager.RSSI_CHANGED_ACTION.equals(intent.getAction())) {
                    WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                    if (wifiinfo !=
                            null) {
                        if (wifiinfo.getSSID() == null) {
                            return;
                        }
                    }
                }
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (!info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            String ssid = wifiInfo.getSSID();
                        }
                    }
                } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    // A missing extra defaults to WIFI_STATE_DISABLED, so it is treated the same
                    // as Wi-Fi being turned off.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    //wifi连接断开
                    if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                        Logger.i(TAG, "wifi关闭");
                        Toast.makeText(getApplicationContext(), R.string.disconnect, Toast.LENGTH_SHORT).show();
                        Intent mainIntent = new Intent(getApplicationContext(), JwdMainActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                }
            }
        }
    };

    /**
     * Registers netReceiver for Wi-Fi changes; on API 33 and above the flagged overload is used,
     * marking the receiver not exported. It also records the registration so onDestroy can undo
     * it.
     */
    private void initManagerReceiver() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        //监听wifi网络连接状态以及断开
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            Logger.i(TAG, "initManagerReceiver: ");
        } else {
            Logger.i(TAG, "initManagerReceiver: ");
            registerReceiver(netReceiver, intentFilter);
        }
        isRegisterReceiver = true;

    }
    //-----------------------------------------------------

    private String getConnectWifiSsid() {
        WifiInfo wifiInfo = JwdWifiManager.getInstance().getConnectionInfo();
        Logger.d("wifiInfo", wifiInfo.toString());
        Logger.d("SSID", wifiInfo.getSSID());
        return wifiInfo.getSSID();
    }

    /**
     * Pressing or dragging cancels the idle timeout; lifting the finger re-arms it at OUT_TIME / 2
     * (60 s). These three actions are consumed, and all other actions return false.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (workHandler != null) {
                Logger.i(TAG, "----ACTION_DOWN----");
                workHandler.removeMessages(WORK_CHECK_OPERATION);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (workHandler != null) {
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                //重置闲置时间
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
}
