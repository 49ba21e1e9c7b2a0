/*
 * Shows a camera's media and the phone's downloaded copies in a one- or two-page pager, chosen by
 * the integer "LogMode" extra. Modes 1 and 2 pair a device tab with a phone tab for videos or
 * photos, and modes 3 and 4 show a phone tab only. UI changes run on the main thread through
 * MyMainHandler, while camera requests, folder scans, a 3-second heartbeat poll and a 120-second
 * inactivity timeout run on a HandlerThread through MyWorkHandler. The two handlers pass results
 * through the static lists localFileList and deviceFileList, and through static handler fields
 * that onDestroy sets to null so background code stops posting. Bottom-bar buttons go to the
 * fragment of the visible page, and most user actions push back the timeout that otherwise returns
 * to PreviewActivity.
 */
package com.prirelio.fragment;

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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirelio.base.MyApplication;
import com.prirelio.network.CameraRequest;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.sjcam.PreviewActivity;
import com.prirelio.sjcam.ore.OreMainActivity;
import com.prirelio.util.Logger;
import com.prirelio.util.SDAlbumSeeker;
import com.prirelio.util.StateTag;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.MyLoadingDialog;
import com.caltadex.npview.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements OnTouchListener so that touch gestures can hold off and restart the inactivity
 * timeout.
 */
public class FragmentAlbum extends FragmentActivity implements View.OnTouchListener {

    private static final String TAG = FragmentAlbum.class.getSimpleName();

    /**
     * Query suffix appended to a device file URL to form its thumbnail URL in getPriviewFileName;
     * photos whose name contains "A.JPG" get no suffix.
     */
    private static final String THUMB_END = "?custom=1&cmd=4001";

    /**
     * WORK_ codes are dispatched only by MyWorkHandler and MAIN_ codes only by MyMainHandler, so
     * equal values across the two sets, such as 0x00010001, never collide; within one set the
     * values must stay distinct, since Java rejects duplicate case labels in one switch.
     */
    private static final int WORK_GET_DEVICE_LOCAL_ALBUM_INFO = 0x00010001;
    private static final int MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA = 0x00010001;

    private static final int WORK_REFLASH_LOCAL_FRAGMENT = 0x00010003;
    private static final int MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA = 0x00010002;

    private static final int WORK_CHANGE_MODE = 0x00010002;

    private static final int MAIN_SHOW_DOWNLOAD_CANCEL = 0x00010003;
    private static final int MAIN_HIDE_DOWNLOAD_CANCEL = 0x00010004;

    private static final int WORK_CHECK_OPERATION = 0x00010005;
    /**
     * Inactivity delay in milliseconds (120 * 1000 = 120 s) before WORK_CHECK_OPERATION fires;
     * each reschedule removes the pending message first, so only one is queued.
     */
    private static final int OUT_TIME = 120 * 1000;

    /**
     * Code of the heartbeat poll: the handler only checks cameraRequest.isHeartBeating and reposts
     * itself every 3 s.
     */
    public static final int WORK_GET_CAMERA_BATTERY = 0x00010006;


    private MyLoadingDialog myLoadingDialog;//加载等待框
    private LinearLayout bt_download, bt_chooseall, bt_delete, bt_cancel;//操作按钮
    private ImageView iv_chooseall, iv_share, iv_cut;//三个按钮的图标
    private LinearLayout mB_share, mB_cut, mB_all;
    private ImageView mB_cancel, mB_download, mB_delete;
    private ViewPagerIndicator mIndicator;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<String> mDatas;
    /**
     * Page order is the device fragment then the local fragment in modes 1 and 2, and only the
     * local fragment in modes 3 and 4.
     */
    private List<Fragment> mTabContents = new ArrayList<Fragment>();

    private DeviceFragment deviceFragment;
    private LocalFragment localFragment;

    /**
     * Static so the nested static handlers can reach each other; onDestroy sets both to null, and
     * the null checks in MyWorkHandler and in the scan thread rely on that to stop posting once
     * the screen is gone.
     */
    private static MyMainHandler mainHandler;
    private static MyWorkHandler workHandler;

    /**
     * Set by the pager callback; the click listener uses it to choose which fragment receives an
     * action.
     */
    private int albumMode = 0;//当前页 0是设备相册， 1是本地相册
    private int flag = 0;//全选按钮状态 0未全选  1已全选

    private static final int DEVICE = 0, LOACL = 1;//界面状态
    /**
     * Read once in onCreate and static so the static handlers and getPriviewFileName can filter by
     * it: 1 and 2 are camera video and photo, 3 and 4 phone-only video and photo, and -1 means the
     * extra was missing.
     */
    public static int logMode = -1;//相册模式，默认为-1

    /**
     * Written only on the main thread: set to 1 by MAIN_SHOW_DOWNLOAD_CANCEL and cleared by the
     * hide message, the cancel button and the back-key dialog.
     */
    private static int cancelFlag = 0;//下载按钮中cancel图标是否显示
    /**
     * Counts consecutive failed heartbeats; any success resets it to 0, so only an unbroken run of
     * 3 failures starts disconnect handling.
     */
    private static int mBeatLog = 0; //心跳失败次数

    private static final String PHOTO_THUMB_START = "http://192.168.1.254/DCIM/PHOTO/";
    private static final String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/MOVIE/";

    /**
     * Both lists are static and shared by the work thread, the scan thread and the main thread;
     * localFileList is refilled under its own monitor, while deviceFileList is filled on the work
     * thread and handed to the device fragment as the same object.
     */
    static ArrayList<CameraFile> localFileList = new ArrayList<CameraFile>();//本地缩略图链表
    static ArrayList<CameraFile> deviceFileList = new ArrayList<CameraFile>();//云端缩略图链表
    private WifiManager wifiManager;//管理wifi

    private Handler myDownloadServiceHandler;

    private HandlerThread wThread;


    /**
     * Order matters here: initView must run before the mode switch because mode 3 shows mB_share
     * and mB_cut, and initHandler must run before initDatas because initDatas posts to
     * workHandler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉窗口标题栏
        setContentView(R.layout.vp_indicator);
        initView();
        Logger.i(TAG, "---界面正在创建---");
        try {
            // getExtras returns null when the screen is started without extras; the catch turns
            // that, or any other failure, into -1.
            logMode = getIntent().getExtras().getInt("LogMode", -1);
        } catch (Exception e) {
            logMode = -1;
        }
        // Modes 1 and 2 build two tab titles (device first, phone second) and modes 3 and 4 build
        // one; initDatas relies on this order when it reads mDatas.get(0) and get(1).
        if (logMode == 1) {//记录仪视频
            Logger.i(TAG, "---进入记录仪视频---");
            mDatas = Arrays.asList(getString(R.string.device_video),
                    getString(R.string.phone_video));
        } else if (logMode == 2) {//记录仪相册
            Logger.i(TAG, "---进入记录仪相册---");
            mDatas = Arrays.asList(getString(R.string.device_image),
                    getString(R.string.phone_image));
        } else if (logMode == 3) {//手机视频
            mDatas = Arrays.asList(getString(R.string.phone_video));
            mB_share.setVisibility(View.VISIBLE);
            mB_cut.setVisibility(View.VISIBLE);
        } else if (logMode == 4) {//手机图片
            mDatas = Arrays.asList(getString(R.string.phone_image));
        }
        initHandler();
        initDatas();
        mIndicator.setTabItemTitles(mDatas);
        mViewPager.setAdapter(mAdapter);
        // Phone-only modes drop the indicator triangle, hide the download button and start neither
        // timer here; camera modes start the 120 s timeout and the first heartbeat after 1 s.
        if (logMode == 3 || logMode == 4) {
            mIndicator.setViewPager(mViewPager, 0);
            mIndicator.removeTriangle();
            bt_download.setVisibility(View.GONE);
        } else {
            mIndicator.setViewPager(mViewPager, 0);
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            workHandler.sendEmptyMessageDelayed(WORK_GET_CAMERA_BATTERY, 1 * 1000);
        }
        //监听并显示当前所处的相册模式
        mIndicator.setOnMyPagerChangeListener(new MyPagerChangeListener() {
            @Override
            public void onPageChange(int pos) {
                // Any page switch restarts the timeout. If select-all is on when leaving a page,
                // doAllClick toggles that page's fragment back and flag returns to 0, so no full
                // selection stays on the hidden page; the icons are then recolored from the
                // visible fragment's pick count.
                Logger.e(TAG, "page pos :==================" + pos);
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                albumMode = pos;
                if (albumMode == 1) {
                    bt_cancel.setVisibility(View.GONE);
                    bt_download.setVisibility(View.GONE);
                    if (flag == 1) {
                        flag = 0;
                        iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                        deviceFragment.doAllClick();
                    }
                    // On the phone page, delete, share and cut are shown gray (the _press
                    // drawables) when nothing is picked.
                    if (localFragment.getPickedListSize() == 0) {
                        mB_delete.setImageResource(R.drawable.icon_delete_press);
                        iv_share.setImageResource(R.drawable.icon_share_press);
                        iv_cut.setImageResource(R.drawable.icon_cut_press);
                    } else {
                        mB_delete.setImageResource(R.drawable.icon_delete);
                        iv_share.setImageResource(R.drawable.icon_share);
                        iv_cut.setImageResource(R.drawable.icon_cut);
                    }
                } else {
                    if (deviceFragment.getPickedListSize() == 0) {
                        mB_download.setImageResource(R.drawable.icon_download_press);
                        mB_delete.setImageResource(R.drawable.icon_delete_press);
                        iv_share.setImageResource(R.drawable.icon_share_press);
                        iv_cut.setImageResource(R.drawable.icon_cut_press);
                    } else {
                        // While a download runs, every action icon stays gray even if files are
                        // picked.
                        if (DeviceFragment.isDownLoading) {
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
                    // cancelFlag 1 means a download is active, so the cancel button keeps its
                    // current visibility; only 0 hides it.
                    if (cancelFlag == 1) {

                    } else {
                        if (cancelFlag == 0)
                            bt_cancel.setVisibility(View.GONE);
                    }
                    bt_download.setVisibility(View.VISIBLE);
                    if (flag == 1) {
                        flag = 0;
                        iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                        localFragment.doAllClick();
                    }
                }
                Logger.i(TAG, "--albumMode---" + albumMode);
            }
        });
        /** 切换相机模式 **/
        Message msg = workHandler.obtainMessage();
        msg.what = WORK_CHANGE_MODE;
        msg.arg1 = 2;
        workHandler.sendMessage(msg);

        getDeviceFile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the inactivity timer when the screen comes back; the null check covers the
        // static field having been cleared by onDestroy.
        if (workHandler != null) {
            workHandler.removeMessages(WORK_CHECK_OPERATION);
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears both queues and nulls the static fields before quitting the thread, so delayed
        // heartbeat or timeout messages cannot reach a destroyed activity, and background code
        // that checks for null stops posting.
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        workHandler.removeCallbacksAndMessages(null);
        workHandler = null;
        wThread.quit();
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;

        if (myLoadingDialog != null)
            myLoadingDialog.dismiss();
        myLoadingDialog = null;


        // The receiver is registered only in modes 1 and 2 (from initDatas), and unregistering a
        // receiver that was never registered throws IllegalArgumentException, hence the catch.
        try {
            unregisterReceiver(netReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void getDeviceFile() {
        // Queues the full refresh on the work thread: the phone folder scan plus, in modes 1 and
        // 2, the camera directory listing.
        workHandler.sendEmptyMessage(WORK_GET_DEVICE_LOCAL_ALBUM_INFO);
    }

    private void initDatas() {

        // Phone-only modes get a single LocalFragment whose setIconGray callback also restarts the
        // timeout; its list is loaded by the WORK_REFLASH_LOCAL_FRAGMENT message posted here.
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
            workHandler.sendEmptyMessage(WORK_REFLASH_LOCAL_FRAGMENT);
            mTabContents.add(localFragment);
        } else {
            Logger.e(TAG, "---初始化数据---");
            // The network receiver is registered only for camera modes, so turning Wi-Fi off ends
            // only those screens.
            initManagerReceiver();
            deviceFragment = DeviceFragment.newInstance(mDatas.get(0));
            // When the device fragment calls Reflash, the phone folder is rescanned on the work
            // thread so the second tab is rebuilt from the new folder contents.
            deviceFragment.addReflashListener(new DeviceFragment.ReflashListListener() {

                @Override
                public void Reflash() {
                    workHandler.sendEmptyMessage(WORK_REFLASH_LOCAL_FRAGMENT);
                }
            });
            // These callbacks only recolor icons and keep flag in step with the fragment's
            // select-all state; setIconGray and setDownloadGray also restart the timeout.
            deviceFragment.addPickListener(new DeviceFragment.PickListener() {

                @Override
                public void setIconGray() {
                    mB_download.setImageResource(R.drawable.icon_download_press);
                    mB_delete.setImageResource(R.drawable.icon_delete_press);
                    iv_share.setImageResource(R.drawable.icon_share_press);
                    iv_cut.setImageResource(R.drawable.icon_cut_press);

                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                }

                @Override
                public void setIconBlue() {
                    mB_download.setImageResource(R.drawable.icon_download);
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

                @Override
                public void setDownloadGray() {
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

        // getItem returns the prebuilt fragments, so the pager shows exactly the instances whose
        // listeners were wired above; getCount is 1 or 2.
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

    private void initView() {

        // bt_download, bt_delete and bt_cancel get no listener here and are only toggled for
        // visibility; the click targets are the ImageViews and the share, cut and all layouts, all
        // sharing one MyClickListener.
        myLoadingDialog = MyLoadingDialog.createDialog(this);
        bt_download = (LinearLayout) findViewById(R.id.bt_download);
        bt_chooseall = (LinearLayout) findViewById(R.id.bt_all);
        bt_delete = (LinearLayout) findViewById(R.id.bt_delete);
        bt_cancel = (LinearLayout) findViewById(R.id.bt_cancel);
        mViewPager = (ViewPager) findViewById(R.id.id_vp);
        mIndicator = (ViewPagerIndicator) findViewById(R.id.id_indicator);
        MyClickListener myListener = new MyClickListener();
        mB_cancel = (ImageView) findViewById(R.id.iv_cancel);
        mB_cancel.setOnClickListener(myListener);
        mB_download = (ImageView) findViewById(R.id.iv_download);
        mB_download.setOnClickListener(myListener);
        mB_share = (LinearLayout) findViewById(R.id.bt_share);
        mB_share.setOnClickListener(myListener);
        mB_cut = (LinearLayout) findViewById(R.id.bt_cut);
        mB_cut.setOnClickListener(myListener);

        bt_download.setVisibility(View.VISIBLE);
        mB_delete = (ImageView) findViewById(R.id.iv_delete);
        mB_delete.setOnClickListener(myListener);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(myListener);
        iv_cut = (ImageView) findViewById(R.id.iv_cut);
        iv_cut.setOnClickListener(myListener);
        mB_all = (LinearLayout) findViewById(R.id.bt_all);
        mB_all.setOnClickListener(myListener);
        iv_chooseall = (ImageView) findViewById(R.id.iv_chooseall);

    }

    //自己响应监听
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each case pairs an icon id with its layout id so either can trigger the action;
            // download and delete remove the pending timeout without rescheduling it, leaving that
            // to later callbacks such as setIconGray or onDownloading(false).
            switch (v.getId()) {
                case R.id.iv_download:
                case R.id.bt_download:
                    // A download needs at least one picked device file, otherwise hint2 shows; it
                    // then runs only on the device page and only for exactly one file, with more
                    // than one giving hint22.
                    if (deviceFragment.getPickedListSize() == 0)
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    else {
                        workHandler.removeMessages(WORK_CHECK_OPERATION);
                        if (albumMode == 0) {
                            if (deviceFragment.getPickedListSize() == 1) {
                                deviceFragment.doDownloadClick();
                                mB_delete.setImageResource(R.drawable.icon_delete_press);
                            } else if (deviceFragment.getPickedListSize() > 1) {
                                Toast.makeText(getApplicationContext(), R.string.hint22, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case R.id.bt_all:
                    workHandler.removeMessages(WORK_CHECK_OPERATION);
                    workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                    // Select-all is refused during a download; otherwise flag flips between 0 and
                    // 1, the icon follows, and doAllClick goes to the only fragment in modes 3 and
                    // 4 or to the visible page's fragment otherwise.
                    if (DeviceFragment.isDownLoading)
                        Toast.makeText(getApplicationContext(), R.string.hint1, Toast.LENGTH_SHORT).show();
                    else {
                        if (flag == 0) {
                            flag = 1;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall_press);
                        } else if (flag == 1) {
                            flag = 0;
                            iv_chooseall.setImageResource(R.drawable.icon_chooseall);
                        }
                        if (logMode == 3 || logMode == 4)
                            localFragment.doAllClick();
                        else {
                            if (albumMode == 0)
                                deviceFragment.doAllClick();
                            else
                                localFragment.doAllClick();
                        }
                    }
                    break;
                case R.id.iv_delete:
                case R.id.bt_delete:
                    // Phone deletes pass this activity to doDeleteClick, while device deletes take
                    // no argument.
                    if (logMode == 3 || logMode == 4) {
                        if (localFragment.getPickedListSize() == 0)
                            Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                        else {
                            workHandler.removeMessages(WORK_CHECK_OPERATION);
                            localFragment.doDeleteClick(FragmentAlbum.this);
                        }
                    } else {
                        if (albumMode == 0) {
                            if (deviceFragment.getPickedListSize() == 0)
                                Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                            else {
                                workHandler.removeMessages(WORK_CHECK_OPERATION);
                                deviceFragment.doDeleteClick();
                            }
                        } else {
                            if (localFragment.getPickedListSize() == 0)
                                Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                            else {
                                workHandler.removeMessages(WORK_CHECK_OPERATION);
                                localFragment.doDeleteClick(FragmentAlbum.this);
                            }
                        }
                    }
                    break;
                case R.id.iv_cancel:
                case R.id.bt_cancel:
                    // Cancel only acts while cancelFlag is 1, that is after
                    // MAIN_SHOW_DOWNLOAD_CANCEL; it cancels through the device fragment, resets
                    // the flag and hides the button.
                    if (cancelFlag == 1) {
                        workHandler.removeMessages(WORK_CHECK_OPERATION);
                        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
                        deviceFragment.doCancelClick();
                        cancelFlag = 0;
                        bt_cancel.setVisibility(View.GONE);
                        Toast.makeText(FragmentAlbum.this, R.string.hint3, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_cut:
                case R.id.bt_cut:
                    // Cut and share always act on the phone fragment, even on the device page, and
                    // need exactly one picked file: 0 gives hint2 and more than one gives its own
                    // error text.
                    if (localFragment.getPickedListSize() == 0)
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    else {
                        if (localFragment.getPickedListSize() == 1)
                            localFragment.doCutClick(FragmentAlbum.this);
                        else if (localFragment.getPickedListSize() > 1)
                            Toast.makeText(getApplicationContext(), R.string.cut_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_share:
                case R.id.bt_share:
                    if (localFragment.getPickedListSize() == 0)
                        Toast.makeText(getApplicationContext(), R.string.hint2, Toast.LENGTH_SHORT).show();
                    else {
                        if (localFragment.getPickedListSize() == 1)
                            localFragment.doShareClick(FragmentAlbum.this);
                        else if (localFragment.getPickedListSize() > 1)
                            Toast.makeText(getApplicationContext(), R.string.share_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 返回键处理：返回预览界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key restarts the timeout. Back during a download asks first: the positive button
        // keeps the download, the negative one cancels it and opens PreviewActivity with the same
        // mode, and returning true consumes the key.
        workHandler.removeMessages(WORK_CHECK_OPERATION);
        workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.e(TAG, "返回 " + DeviceFragment.isDownLoading);
            if (DeviceFragment.isDownLoading) {
                new IOSAlertDialog(FragmentAlbum.this).builder().showTitle(true)
                        .setMsg(getString(R.string.my_dialog_stop))
                        .setPositiveButton(getString(R.string.my_dialog_refuse), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setNegativeButton(getString(R.string.my_dialog_agree), v -> {
                    try {
                        myLoadingDialog = MyLoadingDialog.createDialog(FragmentAlbum.this);
                        myLoadingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //让download回到初始状态
                    deviceFragment.doCancelClick();
                    cancelFlag = 0;
                    bt_cancel.setVisibility(View.GONE);
                    Intent intent = new Intent(FragmentAlbum.this, PreviewActivity.class);
                    intent.putExtra("mode", logMode);
                    startActivity(intent);
                    finish();
                }).show();
                return true;
            }
            // 一些页面点击返回 不需到预览界面
            if (logMode == -1 || logMode == 3 || logMode == 4) {
                finish();
                return super.onKeyDown(keyCode, event);
            }
            try {
                // A new loading dialog is shown while the preview starts; it replaces the field's
                // instance, which onDestroy then dismisses.
                myLoadingDialog = MyLoadingDialog.createDialog(FragmentAlbum.this);
                myLoadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(FragmentAlbum.this, PreviewActivity.class);
            intent.putExtra("mode", logMode);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns this activity's own flag set through downloadListener, which is separate from the
     * static DeviceFragment.isDownLoading that the rest of this screen checks.
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timeout while the screen is hidden; onResume posts it again.
        workHandler.removeMessages(WORK_CHECK_OPERATION);
    }

    /**
     * 是否正在下载标志
     **/
    public boolean isDownloading = false;

    public void setDownloading(boolean b) {
        isDownloading = b;
    }

    /**
     * 下载状态回调
     **/
    private DownLoadCaseListener downloadListener = new DownLoadCaseListener() {
        // Download callbacks: the state goes to setDownloading and the dialog callback shows or
        // dismisses the loading dialog when one exists.
        @Override
        public void onDownLoadState(boolean state) {
            setDownloading(state);
        }

        @Override
        public void onDownLoadDialogShow(boolean show) {
            Logger.e(TAG, "onDownUIContral");
            if (show) {
                if (myLoadingDialog != null)
                    myLoadingDialog.show();
            } else {
                if (myLoadingDialog != null)
                    myLoadingDialog.dismiss();
            }
        }

        @Override
        public void onDownLoading(CameraFile file, int state) {
            Logger.e(TAG, "onDownLoading");
            // State -1 calls cleanItem with false; any other state calls it with true and restarts
            // the timeout after that file.
            if (state == -1) {
                deviceFragment.myGridAdapter.cleanItem(file, false);
            } else {
                deviceFragment.myGridAdapter.cleanItem(file, true);
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            }
        }
    };

    private void initHandler() {
        // mainHandler takes no Looper, so it binds to the calling thread's looper, here the main
        // thread's; the HandlerThread must be started before getLooper, which otherwise returns
        // null.
        mainHandler = new MyMainHandler(this);
        wThread = new HandlerThread("MyAlbumWorkThread");
        wThread.start();
        workHandler = new MyWorkHandler(wThread.getLooper(), this);
    }

    //刷新媒体库
    private void reflashMediaStroe() {
        Intent iIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
        iIntent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath())));
        sendBroadcast(iIntent);
    }

    public void onDownloading(boolean show) {
        // May be called from any thread, so the UI change goes through mainHandler; hiding the
        // cancel button also restarts the timeout, because WORK_CHECK_OPERATION does nothing while
        // a download runs.
        if (show) {
            mainHandler.sendEmptyMessage(MAIN_SHOW_DOWNLOAD_CANCEL);
        } else {
            workHandler.removeMessages(WORK_CHECK_OPERATION);
            workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
            mainHandler.sendEmptyMessage(MAIN_HIDE_DOWNLOAD_CANCEL);
        }
    }


    /**
     * Holds the activity weakly so queued messages do not keep a closed screen in memory, and
     * drops every message once the activity is finishing.
     */
    private static class MyMainHandler extends Handler {
        private WeakReference<FragmentAlbum> mOwner;

        public MyMainHandler(FragmentAlbum activiy) {
            mOwner = new WeakReference<FragmentAlbum>(activiy);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentAlbum theClass = mOwner.get();
            if (theClass != null && !theClass.isFinishing()) {
                switch (msg.what) {
                    case MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA: {
                        // Builds a fresh filtered list under the localFileList lock, so the
                        // fragment never gets the list the scans refill. Matching is by substring:
                        // in video modes names such as CLIP.MP4 or A.ts pass, and in photo modes
                        // only names containing .JPG or .jpg pass.
                        ArrayList<CameraFile> tmp = new ArrayList<CameraFile>();
                        if (theClass.localFragment != null) {
                            Logger.i(TAG, "--==localfilelist--" + localFileList.size());
                            tmp.clear();
                            synchronized (localFileList) {
                            if (logMode == 1 || logMode == 3) {
                                for (int i = 0; i < localFileList.size(); i++) {
                                    if (localFileList.get(i).getFileName().contains(".MOV")
                                            || localFileList.get(i).getFileName().contains(".mov")
                                            || localFileList.get(i).getFileName().contains(".MP4")
                                            || localFileList.get(i).getFileName().contains(".mp4")
                                            || localFileList.get(i).getFileName().contains(".ts")
                                            || localFileList.get(i).getFileName().contains(".TS")) {
                                        tmp.add(localFileList.get(i));
                                    }
                                }
                            }
                            if (logMode == 2 || logMode == 4) {
                                for (int i = 0; i < localFileList.size(); i++) {
                                    if (localFileList.get(i).getFileName().contains(".JPG") || localFileList.get(i).getFileName().contains(".jpg")) {
                                        tmp.add(localFileList.get(i));
                                    }
                                }
                            }
                            }
                            theClass.localFragment.setAlbumData(tmp);
                        }
                    }
                    break;
                    case MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA: {
                        if (theClass.deviceFragment != null) {
                            // The static list itself is passed; no copy is made here.
                            theClass.deviceFragment.setAlbumData(deviceFileList);
                        }
                    }
                    break;
                    case MAIN_SHOW_DOWNLOAD_CANCEL: {
                        // Marks a download as running: the download icon turns gray and the cancel
                        // button appears, and cancelFlag tells the pager callback and cancel
                        // button about the state.
                        cancelFlag = 1;
                        theClass.mB_download.setImageResource(R.drawable.icon_download_press);
                        theClass.bt_cancel.setVisibility(View.VISIBLE);
                    }
                    break;
                    case MAIN_HIDE_DOWNLOAD_CANCEL: {
                        cancelFlag = 0;
                        theClass.bt_cancel.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Runs on the HandlerThread, so each case may block on camera requests or file scans without
     * stalling the UI; cameraRequest and sdAlbumSeeker are built from the application context, so
     * they hold no reference to the activity.
     */
    private static class MyWorkHandler extends Handler {
        private WeakReference<FragmentAlbum> mOwner;
        private CameraRequest cameraRequest = new CameraRequest(MyApplication.getAppContext());
        private SDAlbumSeeker sdAlbumSeeker = new SDAlbumSeeker(MyApplication.getAppContext());

        public MyWorkHandler(Looper looper, FragmentAlbum activity) {
            super(looper);
            mOwner = new WeakReference<FragmentAlbum>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FragmentAlbum theClass = mOwner.get();
            if (!theClass.isFinishing()) {
                switch (msg.what) {
                    case WORK_GET_DEVICE_LOCAL_ALBUM_INFO: {
                        // Both lists are emptied first so stale entries go away. The phone scan
                        // then runs on its own thread into a private list and is copied in under
                        // the lock, so the main handler's filter never sees a half-filled list.
                        synchronized (localFileList) {
                            localFileList.clear();
                        }
                        deviceFileList.clear();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<CameraFile> found = new ArrayList<CameraFile>();
                                sdAlbumSeeker.ListLocalFileToArray("PhilipsCamera", found);
                                synchronized (localFileList) {
                                    localFileList.clear();
                                    localFileList.addAll(found);
                                }
                                if (mainHandler != null) {
                                    mainHandler.sendEmptyMessage(MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA);
                                }
                            }
                        }).start();
                        // The camera listing runs here on the work thread: MOVIE and PHOTO are
                        // both read, each file kept or dropped by logMode, then sorted and
                        // reversed so the list runs in descending natural order of CameraFile,
                        // e.g. A, B, C becomes C, B, A.
                        if (logMode == 1 || logMode == 2) {
                            theClass.getPriviewFileName("MOVIE");
                            theClass.getPriviewFileName("PHOTO");
                            //对列表倒序排列
                            Collections.sort(deviceFileList);
                            Collections.reverse(deviceFileList);
                        }
                        Logger.e(TAG, "device file size : " + deviceFileList.size());
                        // The device refresh is posted in every mode; in modes 3 and 4
                        // deviceFragment is null and the main handler skips it.
                        if (mainHandler != null)
                            mainHandler.sendEmptyMessage(MAIN_REFLASH_DEVICE_FRAGMENT_ARRAY_DATA);

                        break;
                    }
                    case WORK_CHANGE_MODE: {
                        theClass.changMode(msg.arg1);
                    }
                    break;
                    case WORK_REFLASH_LOCAL_FRAGMENT: {
                        ArrayList<CameraFile> found = new ArrayList<CameraFile>();
                        sdAlbumSeeker.ListLocalFileToArray("PhilipsCamera", found);
                        synchronized (localFileList) {
                            localFileList.clear();
                            localFileList.addAll(found);
                        }
                        mainHandler.sendEmptyMessage(MAIN_REFLASH_LOCAL_FRAGMENT_ARRAY_DATA);
                    }
                    break;
                    case WORK_GET_CAMERA_BATTERY: {
                        // Each run reads isHeartBeating, counts failures and reposts itself 3 s
                        // later. Once 3 consecutive failures are reached, every further failing
                        // beat posts WORK_SOCKET_DISCONNECT, e.g. failures at 0, 3 and 6 s trigger
                        // it at 6 s. A null workHandler means onDestroy ran, which ends the loop.
                        Logger.i(TAG, "----WORK_GET_CAMERA_BATTERY-----");
                        if (workHandler == null) return;
                        try {
                            if (!cameraRequest.isHeartBeating())
                                mBeatLog++;
                            else
                                mBeatLog = 0;
                            if (mBeatLog >= 3) {
                                // 心跳连续失败，进入断开处理
                                workHandler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Removing before reposting keeps a single pending beat even if another
                        // one is already queued.
                        removeMessages(WORK_GET_CAMERA_BATTERY);
                        if (workHandler != null)
                            workHandler.sendEmptyMessageDelayed(WORK_GET_CAMERA_BATTERY, 3 * 1000);
                    }
                    break;
                    case WORK_CHECK_OPERATION: {
                        // When the timeout fires, nothing happens during a download; in camera
                        // modes the screen returns to PreviewActivity with the same mode, and in
                        // other modes nothing happens.
                        if (DeviceFragment.isDownLoading) {
                            mainHandler.removeMessages(WORK_CHECK_OPERATION);
                            return;
                        }
                        if (logMode == 1 || logMode == 2) {
                            Logger.i(TAG, "-------跳转回主界面----");
                            Intent intent = new Intent(theClass, PreviewActivity.class);
                            intent.putExtra("mode", logMode);
                            theClass.startActivity(intent);
                            theClass.finish();
                            return;
                        }
                    }
                    break;
                    // 连接断开，主动断开连接
                    case StateTag.WORK_SOCKET_DISCONNECT: {
                        // Each disconnect message raises the shared StateTag.DISCONNECT_COUNT; the
                        // fourth one (count 4 > 3) resets it, clears this queue and opens
                        // OreMainActivity, while the earlier ones post WORK_WEAK_SOCKET_CONNET
                        // instead.
                        StateTag.DISCONNECT_COUNT++;
                        if (StateTag.DISCONNECT_COUNT > 3) {
                            StateTag.DISCONNECT_COUNT = 0;
                            Toast.makeText(theClass, R.string.disconnect, Toast.LENGTH_SHORT).show();
                            //断开连接
                            workHandler.removeCallbacksAndMessages(null);
                            theClass.startActivity(new Intent(theClass, OreMainActivity.class));
                            theClass.finish();
                        } else
                            workHandler.sendEmptyMessage(StateTag.WORK_WEAK_SOCKET_CONNET);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses the camera's HTML directory page for the given DCIM folder row by row, adding
     * matching files to deviceFileList with download URL, thumbnail URL, size text and time text,
     * and returns quietly when nothing is fetched. It writes the shared list directly and is
     * called from the work thread.
     */
    public void getPriviewFileName(String path) {
        String str, tmp;
        int beginIndex, endIndex;
        Logger.e(TAG, "-------getPriviewFileName-------");
        explorer_define m_explorer_define = new explorer_define();
        str = m_explorer_define.getInput2("http://192.168.1.254/DCIM/" + path);
        if (str == null) {
            Logger.e(TAG, "getPriviewFileName: 没有获取到文件 ");
            return;
        }

        // 逐行解析相机返回的目录页面
        while (true) {
            // The loop ends when no later "<tr><td>" exists (index -1), when the match is at index
            // 0, or when nothing follows the 8-character tag.
            beginIndex = str.indexOf("<tr><td>");
            endIndex = str.length();
            if (beginIndex <= 0 || beginIndex + 8 >= endIndex)
                break;
            tmp = str.substring(beginIndex, endIndex);
            // The name lies between "<b>" (3 characters skipped) and "</b>"; for a row containing
            // "<b>VID0001.MP4</b>" the substring is VID0001.MP4.
            beginIndex = tmp.indexOf("<b>") + 3;
            endIndex = tmp.indexOf("</b>");
            CameraFile cameraFile = new CameraFile();
            if (beginIndex >= tmp.length() || endIndex >= tmp.length())
                break;
            if (beginIndex > 0 || endIndex > 0) {
                cameraFile.setFileName(tmp.substring(beginIndex, endIndex));
                // Videos are kept only in mode 1 and skip names containing _s or _S; photos are
                // kept only in mode 2. The entry is added before its URLs, size and time are set,
                // and those later setters still reach it because the list holds the same object.
                if (logMode == 1 && (cameraFile.getFileName().contains(".MOV")
                        || cameraFile.getFileName().contains(".mov")
                        || cameraFile.getFileName().contains(".MP4")
                        || cameraFile.getFileName().contains(".mp4")
                        || cameraFile.getFileName().contains(".ts")
                        || cameraFile.getFileName().contains(".TS")) &&
                        (!cameraFile.getFileName().contains("_s") && !cameraFile.getFileName().contains("_S"))) {
                    deviceFileList.add(cameraFile);
                }
                if (logMode == 2 && (cameraFile.getFileName().contains(".JPG") || cameraFile.getFileName().contains(".jpg"))) {
                    deviceFileList.add(cameraFile);
                }
                for (int indext = 0; indext < deviceFileList.size(); indext++) {
                    Logger.i(TAG, "deviceFileList ===" + deviceFileList.get(indext).getFileName());
                }
                // MOVIE entries get the plain file URL for download and that URL plus THUMB_END as
                // thumbnail; PHOTO entries do the same, except that names containing A.JPG use the
                // file URL itself as thumbnail. Files that were not listed are still filled but
                // are then discarded.
                if ("MOVIE".equals(path)) {
                    cameraFile.setFileDownloadPath("http://192.168.1.254/DCIM/MOVIE/" + cameraFile.getFileName());
                    cameraFile.setFilePath("http://192.168.1.254/DCIM/MOVIE/" + cameraFile.getFileName() + THUMB_END);
                } else {
                    cameraFile.setFileDownloadPath("http://192.168.1.254/DCIM/PHOTO/" + cameraFile.getFileName());
                    if (cameraFile.getFileName().contains("A.JPG")) {
                        cameraFile.setFilePath("http://192.168.1.254/DCIM/PHOTO/" + cameraFile.getFileName());
                    } else {
                        cameraFile.setFilePath("http://192.168.1.254/DCIM/PHOTO/" + cameraFile.getFileName() + THUMB_END);
                    }
                }
            }
            // The size text starts after "<td align=right> " (17 characters including the space)
            // and ends at the next "<td align=right>"; the time follows that 16-character tag up
            // to a newline and the next tag. str then holds the rest of the page, so the next pass
            // searches only later rows.
            tmp = tmp.substring(tmp.indexOf("<td align=right> ") + 17, tmp.length());
            cameraFile.setFileCatch(tmp.substring(0, tmp.indexOf("<td align=right>")));

            str = tmp.substring(tmp.indexOf("<td align=right>") + 16, tmp.length());
            cameraFile.setFileTime(str.substring(0, str.indexOf("\n<td align=right>")));
        }
    }

    public void changMode(int mode) {
        // Sends the mode-change command with mode as its par value; the boolean result is only
        // logged, so a failed switch does not stop the listing queued after it.
        explorer_define m_explorer_define = new explorer_define();
        boolean str = m_explorer_define.sendCmd("http://192.168.1.254/?custom=1&cmd=3001&par=" + mode);
        Logger.e(TAG, "changMode:FragmentAlbum切换模式 " + str);
    }

    /**
     * 其他管理器的注册
     */
    private void initManagerReceiver() {
        // Subscribes to signal strength, battery, network state and Wi-Fi on/off broadcasts;
        // turning Wi-Fi off is what ends the screen in netReceiver.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);//获取WifiManager
        IntentFilter filter = new IntentFilter();
        // 监听Wi-Fi强度
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // 监听电池电量
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        //监听WIFI的连接状态
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The overload that takes flags exists from API 33 (TIRAMISU), where RECEIVER_NOT_EXPORTED
        // keeps other apps from sending to this receiver; older releases use the two-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netReceiver, filter);
        }

    }

    /**
     * Only turning Wi-Fi off has an effect: it shows the disconnect toast, opens OreMainActivity
     * and closes this screen. An RSSI change with a null SSID returns early, and a CONNECTED
     * network state only reads the SSID.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action != null) {
                if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) { // 监听wifi信号强度
                    WifiInfo info = wifiManager.getConnectionInfo();
                    if (info != null && info.getSSID() == null) {
                        return;
                    }
                }
                if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (!networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            wifiInfo.getSSID();
                        }
                    }
                } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    // A missing state extra defaults to WIFI_STATE_DISABLED, so such an intent
                    // also ends the screen.
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                    if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                        Logger.i(TAG, "关闭wifi");
                        Toast.makeText(getApplicationContext(), R.string.disconnect, Toast.LENGTH_SHORT).show();//提示消息
                        //监听到断开 跳转到首页
                        Intent tent = new Intent(getApplicationContext(), OreMainActivity.class);
                        startActivity(tent);
                        finish();
                    }
                }
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move cancel the timeout so it cannot fire mid-gesture, and up restarts the full
        // 120 s; all three are consumed by returning true, and any other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (workHandler != null) {
                Logger.i(TAG, "----ACTION_DOWN----");
                workHandler.removeMessages(WORK_CHECK_OPERATION);
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (workHandler != null) {
                workHandler.removeMessages(WORK_CHECK_OPERATION);
                workHandler.sendEmptyMessageDelayed(WORK_CHECK_OPERATION, OUT_TIME);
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
