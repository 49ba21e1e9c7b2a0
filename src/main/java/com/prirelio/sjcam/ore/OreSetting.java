/*
 * Shows a camera's settings as a pinned-section list and sends changes to the camera over Wi-Fi.
 * init builds three parallel lists indexed by row: labels in filename, option labels in child, and
 * command URLs in child_cmd, where "title" marks a header row or a row with no command.
 * StartGetAllItemStatus reads the camera's current values on a worker thread into fileContent,
 * which MyAdapter shows. Tapping a row reads that row's value into childMenuStatus and opens a
 * radio group, and each change there sends the matching child_cmd URL. Worker threads report back
 * by posting integer codes to mHandler_Connect, which also runs the two-second heartbeat, the
 * two-minute inactivity exit and the retrying exit sequence.
 */
package com.prirelio.sjcam.ore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirelio.base.MyApplication;
import com.prirelio.jwd.activity.JwdMainActivity;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;
import com.prirelio.util.Matchers;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.Tool;
import com.prirelio.widget.MyLoadingDialog;
import com.prirelio.widget.PinnedSectionListView;
import com.caltadex.npview.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens for clicks so the return button can close the panel or leave, and for touches on the
 * list so the inactivity timer restarts.
 */
public class OreSetting extends Activity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Message codes for showing and hiding the loading dialog and for the exit loop; they are kept
     * well above the small codes the handler also switches on, so the cases never collide.
     */
    private static final int MAIN_SHOW_WAITING = 65537;
    private static final int MAIN_DISMISS_WAITING = 65537 + 1;
    private static final int EXIT_ACTIVITY = 65537 + 2;

    String TAG = "OreSetting";
    /**
     * Its filename field is pointed at this activity's list in onCreate; it reads child and
     * fileContent straight from the outer instance.
     */
    MyAdapter myListViewAdapter;
    /**
     * Static text written by handler code 23 as whole megabytes followed by " M", so it outlives
     * any one instance.
     */
    public static String storagespace = "";

    public PinnedSectionListView listView;
    /**
     * View type returned by MyAdapter.getItemViewType; rows whose first child entry is "title" get
     * SECTION and are pinned.
     */
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    /**
     * One entry per row: the index into child.get(row) of the camera's current value, or 0xFF
     * (also written as 255) for rows that show no value. It is allocated in StartGetAllItemStatus
     * before its worker starts, so getView finds it non-null.
     */
    public int[] fileContent = null;//设置保存上次设置的信息
    /**
     * Row last tapped or long-pressed; dialogs, the radio group, the context menu and the command
     * threads all reach their row data through this index.
     */
    public int itemPos = 0;
    /**
     * Option index just sent by checkedchangelistener; handler code 9 copies it into
     * fileContent[itemPos] once the camera accepts the change.
     */
    public int itemChildPos = 0;
    /**
     * Option index of the camera's current value for the open row, written by StartGetItemStatus's
     * worker and read by createRadioButton to pre-check one button.
     */
    public int childMenuStatus = 0;

    /**
     * Becomes true when the camera's origin info contains "660"; it is set once in onCreate.
     */
    public boolean new_hardware_result_fg = false;
    /**
     * Main-thread handler built in CreatMessageHandler; it is null until then, and sendMessage
     * drops codes while it is.
     */
    private Handler mHandler_Connect = null;
    /**
     * Command URL shared by every command thread; each tap overwrites it before starting its
     * thread, and the thread reads it back from the field.
     */
    public String ItemStr;
    /**
     * Status text showing success or failure; while it is visible, keys, the return button, row
     * taps and radio changes are ignored.
     */
    public TextView mProgressBar;
    private ImageView mReturnButton;
    private LinearLayout radiobuttonLayout;
    public List<List<String>> child, child_cmd;
    /**
     * Inactivity limit, 120000 ms or two minutes, after which handler code 24 calls doBack;
     * onTouch and row taps restart the countdown.
     */
    private static final int OUT_TIME = 120000;
    /**
     * Stays 0 until the first checked-change of a new radio group. That change comes from
     * pre-checking the current option, and it is swallowed without sending a command.
     */
    public int firstradiobutton = 0;
    private MyLoadingDialog myLoadingDialog = null;
    /**
     * Self reference used as the Context for toasts and preferences inside inner classes;
     * onDestroy sets it back to null.
     */
    public OreSetting _instance = null;
    public ArrayList<String> filename = new ArrayList<>();
    /**
     * Request helper used for exitSet, the heartbeat and time sync, each called from a worker
     * thread.
     */
    private OreCameraRequest cr;
    /**
     * "Mode" extra from the starting intent, or -1 when the extra is absent.
     */
    private int fromWhatMode;

    /**
     * Written by the exitSet worker threads and read by the handler's EXIT_ACTIVITY case on the
     * main thread, hence volatile. The exit loop does not leave the screen until it is true.
     */
    private volatile boolean isExit = false;

    /**
     * Stored "ore_version" preference, or "unKnow Version"; init puts it in as the single option
     * of the CheckVersion row.
     */
    private String version;
    private String cameraVersion;
    private int versionCode;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Uptime in milliseconds when this screen was created.
        inTime = SystemClock.uptimeMillis();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_setting);
        _instance = this;
        // Read before init, because init copies it into the CheckVersion row.
        version = (String) SharedPreferencesUtils.getParam(this, "ore_version", "unKnow Version");


        Bundle mBundle=getIntent().getExtras();//获取相机版本信息
        // The CameraVersion extra is read inside try, so a missing or mistyped extra only logs and
        // leaves cameraVersion null and new_hardware_result_fg false.
        try {
            StateTag.CameraVersion mCameraVersion = (StateTag.CameraVersion) mBundle.getSerializable("camera");
            Logger.e(TAG,"Camera Mana Name : " + mCameraVersion.getManaName());
            cameraVersion = mCameraVersion.getManaName();
            //相机信息中包含"660"时使用新逻辑
            String originInfo = mCameraVersion.getOriginInfo();
            if (originInfo != null&&originInfo.contains("660")){
                new_hardware_result_fg = true;
            }
            Logger.e(TAG,"fg : " + new_hardware_result_fg);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG,"获取Intent中的CameraVersion对象出错");

        }

        fromWhatMode = mBundle.getInt("Mode",-1);

        // init must run before the adapter is created, because it fills filename, child and
        // child_cmd and allocates fileContent, all of which getView reads. It also starts the
        // first status read before mHandler_Connect exists, so that read's result codes arrive
        // only if its worker finishes after CreatMessageHandler.
        init();

        cr = new OreCameraRequest(MyApplication.getAppContext());

        CreatMessageHandler();

        myLoadingDialog = MyLoadingDialog.createDialog(this);
        mProgressBar = (TextView) findViewById(R.id.loading);
        mReturnButton = (ImageView) this.findViewById(R.id.return_button);
        mReturnButton.setOnClickListener(this);
        radiobuttonLayout = (LinearLayout) findViewById(R.id.radiobuttonLayout);
        FrameLayout backFrameLayout = (FrameLayout) findViewById(R.id.background_FrameLayout);
        backFrameLayout.setBackgroundColor(0xffffffff);

        myListViewAdapter = new MyAdapter(this);
        // The adapter shares this list object rather than a copy, so changes to filename show
        // after notifyDataSetChanged.
        myListViewAdapter.filename = filename;
        listView = (PinnedSectionListView) findViewById(R.id.listView);

        listView.setAdapter(myListViewAdapter);
        // Taps open a row's options; long presses choose the row that the context menu registered
        // below will describe.
        listView.setOnItemClickListener(select_item);
        listView.setOnItemLongClickListener(select_item_long);
        listView.setShadowVisible(false);
        // Touches on the list go to onTouch, which pauses or restarts the inactivity timer.
        listView.setOnTouchListener(this);
        registerForContextMenu(listView);
        // Schedules the inactivity exit (code 24 after 120000 ms) and the first heartbeat (code 36
        // after 2000 ms). The heartbeat then reschedules itself every 2000 ms until it is removed.
        if (mHandler_Connect != null) {
            mHandler_Connect.sendEmptyMessageDelayed(24, OUT_TIME);
            mHandler_Connect.sendEmptyMessageDelayed(36, 2000);//设置心跳
        }

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver();
    }

    /**
     * The first back press only closes an open option panel. Otherwise it starts the EXIT_ACTIVITY
     * loop, which repeats exitSet until isExit is true, and removes the pending heartbeat so no
     * more pings are scheduled while leaving.
     */
    private void doBack() {
        Log.i(TAG, "doBack: ");
        if (radiobuttonLayout.getVisibility() == View.VISIBLE) {
            radiobuttonLayout.setVisibility(View.GONE);
            return;
        }
        //结束App前保证退出设置页面
        mHandler_Connect.sendEmptyMessage(EXIT_ACTIVITY);
        //保证发送 设置手动退出的 命令
        mHandler_Connect.removeMessages(36);//关闭心跳
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Logger.e(TAG, "setting - onDestroy");
        //退出Activity前，发送退出设置页面的命令，保证命令的发送

        Runnable exit = new Runnable() {
            @Override
            public void run() {

                // exitSet is called once more on its own thread, as every other camera call here
                // is, so onDestroy does not wait for the reply.
                isExit = cr.exitSet();
                Logger.e(TAG,"exitSet 退出设置 " + isExit);
            }
        };
        new Thread(exit).start();

        if (null != mHandler_Connect) {
            // Drops the pending inactivity exit and heartbeat along with every other queued code
            // and runnable, so none of them runs against a destroyed screen.
            mHandler_Connect.removeMessages(24);
            mHandler_Connect.removeCallbacksAndMessages(null);
        }

        unregisterReceiver(mNetworkReceiver);
        // The row lists are cleared and set to null. Later code that reads them has to check for
        // null, as handler code 3 and MyAdapter.getCount do.
        if (null != filename) {
            filename.clear();
            filename = null;
        }
        if (null != child) {
            child.clear();
            child = null;
        }
        if (null != child_cmd) {
            child_cmd.clear();
            child_cmd = null;
        }
        // Queued after removeCallbacksAndMessages, so the clear above does not remove it.
        mHandler_Connect.sendEmptyMessage(MAIN_DISMISS_WAITING);

        if (myLoadingDialog != null) {
            myLoadingDialog.dismiss();
            myLoadingDialog = null;
        }
        _instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // While the status text is visible, every key, back included, is consumed and does
        // nothing.
        if (((mProgressBar != null) && (mProgressBar.getVisibility() == View.VISIBLE))) {
            return true;
        }
        switch (paramInt) {

            case KeyEvent.KEYCODE_BACK:
                doBack();
                return true;

            default:
                return super.onKeyDown(paramInt, paramKeyEvent);
        }
    }

    /**
     * Asks for confirmation before the factory-reset or format row sends its first child_cmd
     * entry; the short label is swapped for its longer title string. The negative button, labelled
     * OK, carries the action, and the positive button, labelled no, only closes the dialog.
     */
    public void confirmmodifySystemDialog(String paramString) {
        if (paramString.equals(getString(R.string.FORMAT)))
            paramString = getString(R.string.title_format);

        if (paramString.equals(getString(R.string.SYSRESET)))
            paramString = getString(R.string.title_sys_reset);

        new AlertDialog.Builder(this, 5).setMessage(paramString)

                .setNegativeButton(getString(R.string.OK), new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Code 21 shows the loading dialog and schedules code 22 to hide it after
                        // 5000 ms, in case no reply code arrives.
                        mHandler_Connect.sendEmptyMessage(21);
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // Both options of the reset and format rows hold the same URL, so
                                // entry 0 is sent whichever option is shown.
                                ItemStr = (String) child_cmd.get(itemPos).get(0);

                                Logger.e(TAG, "--confirmmodifySystemDialog-ItemStr---" + ItemStr);
                                explorer_define ed = new explorer_define();
                                String result = ed.getInput(ItemStr);
                                Logger.e(TAG,"run: 格式化 " + result);

                                // A reply containing OK posts code 2 for the success text, and
                                // code 1 after 1000 ms hides it. Any other reply posts code 20,
                                // which rereads every row and shows the failure text, and code 22
                                // closes the loading dialog after 1000 ms.
                                if (result != null && result.contains("OK")) {
                                    sendMessage(2);
                                    mHandler_Connect.sendEmptyMessageDelayed(1, 1000);
                                } else {
                                    sendMessage(20);
                                    mHandler_Connect.sendEmptyMessageDelayed(22, 1000);
                                    //先进行隐藏
                                }
                            }
                        }).start();
                    }
                }).setPositiveButton(R.string.no, null)
                .show();
    }

    /**
     * Builds the option panel for row itemPos, with one inflated RadioButton per child entry. Each
     * view id is set to the option index, so checkedchangelistener can use the checked id directly
     * as an index into child_cmd. For the audio row, ids 0 (OFF) and 1 (ON) are created, and with
     * childMenuStatus 1 the ON button starts checked.
     */
    public void createRadioButton() {
        radiobuttonLayout.removeAllViews();
        radiobuttonLayout.setVisibility(View.VISIBLE);
        RadioButton radioButton = null;
        // Reset for each new panel so the checked-change caused by pre-checking the current option
        // is swallowed.
        firstradiobutton = 0;
        RadioGroup r = new RadioGroup(this);
        r.setClickable(true);
        r.setOnCheckedChangeListener(checkedchangelistener);
        Context localContext = getApplicationContext();
        for (int i = 0; i < child.get(itemPos).size(); i++) {
            radioButton = (RadioButton) LayoutInflater.from(localContext).inflate(R.layout.radiobutton_xml, null);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setText(child.get(itemPos).get(i));
            radioButton.setId(i);
            radioButton.setClickable(true);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "---onclick---" + v.getId());
                    // Tapping the option that is already selected fires no checked-change, so this
                    // click handler closes the panel instead.
                    if (v.getId() == childMenuStatus) {
                        radiobuttonLayout.setVisibility(View.GONE);
                    }
                }
            });
            radioButton.setPadding(2, 2, 40, 2);
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.setting_item_mid);
            } else {
                radioButton.setBackgroundResource(R.drawable.setting_item_mid);
            }
            // A button checked before addView is adopted by the RadioGroup as its checked id, and
            // the group reports that as a checked-change to its listener.
            if (i == childMenuStatus) {
                radioButton.setChecked(true);
                radioButton.setEnabled(true);
            } else {
                radioButton.setChecked(false);
            }
            r.addView(radioButton);
        }
        radiobuttonLayout.addView(r);
    }

    /**
     * Reads the camera's current value for row itemPos and opens the option panel on it. The
     * worker fetches the full settings text, matches the line for this row's label and maps the
     * value to an option index by substring tests taken in order, first match winning. Code 3 then
     * builds the panel on the main thread. When the reply lacks the row's line, checkSetting shows
     * a toast and no panel opens.
     */
    public void StartGetItemStatus() {
        // Rows with no command, such as the firmware and app version rows, open nothing.
        if (child_cmd.get(itemPos).get(0).equals("title"))
            return;
        // Copy of the row labels taken on the main thread; onDestroy clears and drops the field.
        final ArrayList<String> filename = new ArrayList<>(this.filename);
        new Thread(new Runnable() {

            @Override
            public void run() {
                String setTitle = null;
                // childMenuStatus is reset before the read, so a branch that returns early through
                // checkSetting still leaves it at 0.
                childMenuStatus = 0;

                String commandGetMenuSettingsValuesUrl = OreCameraCommand.commandGetMenuSettingsValuesUrl().toString();
                String log = new explorer_define().getInput(commandGetMenuSettingsValuesUrl);
                Logger.e(TAG, "run: =========设置========" + log);
                if (log != null) {
                    //设置分辨率
                    if (filename.get(itemPos).equals(getString(R.string.MOVIE_REC_SIZE))) {
                        // The value is taken from the settings text line after the key and before
                        // the newline.
                        setTitle = Matchers.match("Camera.Menu.VideoRes=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        // For SSIDs containing any of the six listed names, a value containing
                        // 1080 gives option 0 and 720 gives 1. For others, 1296 gives 0 and 1080
                        // gives 1. Anything unmatched falls back to 0.
                        if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3))
                                || (StateTag.WIFIname.contains(StateTag.ore_ssid4)) || (StateTag.WIFIname.contains(StateTag.ore_ssid6))
                                || (StateTag.WIFIname.contains(StateTag.ore_ssid8)) || (StateTag.WIFIname.contains(StateTag.ore_ssid9))) {
                            if (setTitle.contains("1080"))
                                childMenuStatus = 0;
                            else if (setTitle.contains("720"))
                                childMenuStatus = 1;
                            else
                                childMenuStatus = 0;
                        } else {
                            if (setTitle.contains("1296"))
                                childMenuStatus = 0;
                            else if (setTitle.contains("1080"))
                                childMenuStatus = 1;
                            else
                                childMenuStatus = 0;
                        }
                    }
                    //重力感应
                    else if (filename.get(itemPos).equals(getString(R.string.GRAVITY))) {
                        setTitle = Matchers.match("Camera.Menu.GSensor=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        // The indexes follow the GSensor command order that init builds for the
                        // same SSID group. For ore_ssid2/3/4, LEVEL0, LEVEL2, LEVEL4 and OFF map
                        // to 0 through 3; for the rest, LEVEL4 and LEVEL0 trade places.
                        if (setTitle.contains("LEVEL4")) {
                            if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3)) || (StateTag.WIFIname.contains(StateTag.ore_ssid4))) {
                                childMenuStatus = 2;
                            } else {
                                childMenuStatus = 0;
                            }
                        } else if (setTitle.contains("LEVEL2"))
                            childMenuStatus = 1;
                        else if (setTitle.contains("LEVEL0"))
                            if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3)) || (StateTag.WIFIname.contains(StateTag.ore_ssid4))) {
                                childMenuStatus = 0;
                            } else {
                                childMenuStatus = 2;
                            }
                        else if (setTitle.contains("OFF"))
                            childMenuStatus = 3;
                        else
                            childMenuStatus = 0;

                    }
                    //循环录制
                    else if (filename.get(itemPos).equals(getString(R.string.CYCLIC_REC))) {
                        // The key depends on the connected SSID: names containing ssid3 or ssid4
                        // read VideoClipTime, all others read LoopingVideo.
                        if (getCurCamName().contains(StateTag.ssid3) || getCurCamName().contains(StateTag.ssid4))
                            setTitle = Matchers.match("Camera.Menu.VideoClipTime=([\\S ]+)" + "\n", log);
                        else
                            setTitle = Matchers.match("Camera.Menu.LoopingVideo=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        if (setTitle.contains("1MIN"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("2MIN"))
                            childMenuStatus = 1;
                        else if (setTitle.contains("3MIN"))
                            childMenuStatus = 2;
                        else
                            childMenuStatus = 0;
                    }
                    //音频
                    else if (filename.get(itemPos).equals(getString(R.string.MOVIE_AUDIO))) {
                        setTitle = Matchers.match("Camera.Menu.SoundRecord=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        if (setTitle.contains("OFF"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("ON"))
                            childMenuStatus = 1;
                        else
                            childMenuStatus = 0;
                    }
                    //音量
                    else if (filename.get(itemPos).equals(getString(R.string.volume))) {
                        setTitle = Matchers.match("Camera.Menu.Volume=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        // The order of the tests matters. A value containing 9 or 7 gives 0, the
                        // first option, which is sent as 9. Then 5 gives 1, 1 gives 2, and
                        // anything else, such as 0, gives 3. This matches the 9, 5, 1, 0 command
                        // order in init.
                        if (setTitle.contains("9"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("7"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("5"))
                            childMenuStatus = 1;
                        else if (setTitle.contains("1"))
                            childMenuStatus = 2;
                        else
                            childMenuStatus = 3;
                    }
                    //语言
                    else if (filename.get(itemPos).equals(getString(R.string.Language))) {
                        setTitle = Matchers.match("Camera.Menu.Language=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        // The test ignores case, so any value containing jp or JP selects option
                        // 1; everything else selects option 0, matching the EN then JP command
                        // order.
                        if (setTitle.toUpperCase().contains("JP"))
                            childMenuStatus = 1;
                        else
                            childMenuStatus = 0;
                    } else if (filename.get(itemPos).equals(getString(R.string.FREQUENCY))) {
                        setTitle = Matchers.match("Camera.Menu.Flicker=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        if (setTitle.contains("50Hz"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("60Hz"))
                            childMenuStatus = 1;
                        else
                            childMenuStatus = 0;
                    }
                    //添加停车低功耗延时录影
                    else if (filename.get(itemPos).equals(getString(R.string.TIME_LAPSE_PARKING))) {
                        setTitle = Matchers.match("Camera.Menu.TimelapsePowerOff=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        // 0 is tested before 12 and 24. A value of 12 contains no 0, so it reaches
                        // the second test and gives 1.
                        if (setTitle.contains("0"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("12"))
                            childMenuStatus = 1;
                        else if (setTitle.contains("24"))
                            childMenuStatus = 2;
                        else
                            childMenuStatus = 0;
                    }
                    //延时录影
                    else if (filename.get(itemPos).equals(getString(R.string.TIME_LAPSE_VIDEO))) {
                        setTitle = Matchers.match("Camera.Menu.Timelapse=([\\S ]+)" + "\n", log);
                        if (checkSetting(setTitle)){
                            return;
                        }
                        // The digits are tested from 0 to 3 and the first one contained wins. "2"
                        // gives 2, while "10" contains 0 and gives 0.
                        if (setTitle.contains("0"))
                            childMenuStatus = 0;
                        else if (setTitle.contains("1"))
                            childMenuStatus = 1;
                        else if (setTitle.contains("2"))
                            childMenuStatus = 2;
                        else if (setTitle.contains("3"))
                            childMenuStatus = 3;
                        else
                            childMenuStatus = 0;
                    } else
                        childMenuStatus = 0;
                } else {
                    childMenuStatus = 0;
                }

                // Code 3 runs createRadioButton on the main thread, and only while child has not
                // been dropped by onDestroy.
                sendMessage(3);
            }
        }).start();
    }

    /**
     * Returns true for a null or empty match, telling the caller to stop. The toast is posted
     * through runOnUiThread because this runs on a worker thread.
     */
    private boolean checkSetting(String mSetTitle) {
        if (TextUtils.isEmpty(mSetTitle)){
           runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(_instance, "该机型不支持设置参数", Toast.LENGTH_SHORT).show();
                }
            });
        return true;
        }
       return false;
    }

    /**
     * Refreshes fileContent for every row from a single settings read, first setting every entry
     * to 0 so rows the loop skips show their first option. Rows with a fixed or no displayed
     * value, and header rows, get 0xFF. Rows whose command is "title" keep 0, so getView shows
     * their single child entry, such as the firmware or app version. A full pass posts code 1 then
     * code 8, a null reply posts only 1, and an exception posts nothing.
     */
    public void StartGetAllItemStatus() {
        // The array is sized once and reused by later calls, so filename must not grow past its
        // length between calls.
        if (fileContent == null) {
            fileContent = new int[filename.size()];
        }
        for (int i = 0; i < filename.size(); i++) {
            fileContent[i] = 0;
        }
        // Only warns: the read below starts even when the SSID contains none of the four names.
        if ((Tool.getConnWifiSSID(this).contains(StateTag.ssid) == false) && (Tool.getConnWifiSSID(this).contains(StateTag.ssid2) == false) && (Tool.getConnWifiSSID(this).contains(StateTag.ssid4) == false) && (Tool.getConnWifiSSID(_instance).contains(StateTag.ssid3) == false))
            Toast.makeText(this, getString(R.string.no_conn_error), Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    String commandGetMenuSettingsValuesUrl = OreCameraCommand.commandGetMenuSettingsValuesUrl().toString();
                    Logger.e(TAG, "commandGetMenuSettingsValuesUrl== " + commandGetMenuSettingsValuesUrl);
                    String log = new explorer_define().getInput(commandGetMenuSettingsValuesUrl);
                    Logger.e(TAG, "run: 请求成功 " + log);
                    // With no reply, code 1 clears the status text and panel, and the list is not
                    // redrawn.
                    if (log == null) {
                        sendMessage(1);
                        return;
                    }
                    String setTitle = null;
                    for (int i = 0; i < filename.size(); i++) {
                        Logger.i(TAG, "SETTING filename " + filename.get(i));
                        // Labels whose row has nothing to read are marked 0xFF, which getView
                        // shows as empty text.
                        if (filename.get(i).equals(getString(R.string.WifiName))) {
                            fileContent[i] = 0xFF;
                        } else if (filename.get(i).equals(getString(R.string.Password))) {
                            fileContent[i] = 0xFF;
                        } else if (filename.get(i).equals(getString(R.string.Version))) {
                            fileContent[i] = 0xFF;
                        } else if (filename.get(i).equals(getString(R.string.SYSRESET))) {
                            fileContent[i] = 0xFF;
                        } else if (filename.get(i).equals(getString(R.string.FORMAT))) {
                            fileContent[i] = 0xFF;
                        } else if (child.get(i).get(0).equals("title")) {
                            fileContent[i] = 0xFF;
                        } else if (child_cmd.get(i).get(0).equals("title")) {
                            // 没有设置命令的条目不读取
                        } else if (filename.get(i).equals(getString(R.string.setting_sync))) { //校准时间
                            Logger.e(TAG, "run: ==校准时间");
                        }
                        //录像分辨率
                        else if (filename.get(i).equals(getString(R.string.MOVIE_REC_SIZE))) {
                            setTitle = Matchers.match("Camera.Menu.VideoRes=([\\S ]+)" + "\n", log);
                        // A missing line leaves the 0 from the reset, so the first option is
                        // shown.
                        if (TextUtils.isEmpty(setTitle)) {
                            continue;
                        }
                            if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3))
                                    || (StateTag.WIFIname.contains(StateTag.ore_ssid4)) || (StateTag.WIFIname.contains(StateTag.ore_ssid6))
                                    || (StateTag.WIFIname.contains(StateTag.ore_ssid8)) || (StateTag.WIFIname.contains(StateTag.ore_ssid9))) {
                                if (setTitle.contains("1080"))
                                    fileContent[i] = 0;
                                else if (setTitle.contains("720"))
                                    fileContent[i] = 1;
                                else
                                    fileContent[i] = 255;
                            } else {
                                if (setTitle.contains("1296"))
                                    fileContent[i] = 0;
                                else if (setTitle.contains("1080"))
                                    fileContent[i] = 1;
                                else
                                    fileContent[i] = 255;
                            }
                        }

                        //重力感应
                        else if (filename.get(i).equals(getString(R.string.GRAVITY))) {
                            setTitle = Matchers.match("Camera.Menu.GSensor=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle)) {
                                continue;
                            }
                            Logger.e(TAG, "run: 重力 " + setTitle);
                            if (setTitle.contains("LEVEL4"))
                                if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3)) || (StateTag.WIFIname.contains(StateTag.ore_ssid4))) {
                                    fileContent[i] = 2;
                                } else {
                                    fileContent[i] = 0;
                                }
                            else if (setTitle.contains("LEVEL2"))
                                fileContent[i] = 1;
                            else if (setTitle.contains("LEVEL0"))
                                if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3)) || (StateTag.WIFIname.contains(StateTag.ore_ssid4))) {
                                    fileContent[i] = 0;
                                } else {
                                    fileContent[i] = 2;
                                }
                            else if (setTitle.contains("OFF"))
                                fileContent[i] = 3;
                            else
                                fileContent[i] = 255;
                        }
                        //循环录制
                        else if (filename.get(i).equals(getString(R.string.CYCLIC_REC))) {
                            // Here only ssid3 selects VideoClipTime, while StartGetItemStatus also
                            // sends ssid4 to that key.
                            if (getCurCamName().contains(StateTag.ssid3))
                                setTitle = Matchers.match("Camera.Menu.VideoClipTime=([\\S ]+)" + "\n", log);
                            else
                                setTitle = Matchers.match("Camera.Menu.LoopingVideo=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            if (setTitle.contains("1MIN"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("2MIN"))
                                fileContent[i] = 1;
                            else if (setTitle.contains("3MIN"))
                                fileContent[i] = 2;
                            else
                                fileContent[i] = 255;
                        }
                        //音频
                        else if (filename.get(i).equals(getString(R.string.MOVIE_AUDIO))) {
                            setTitle = Matchers.match("Camera.Menu.SoundRecord=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            if (setTitle.contains("OFF"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("ON"))
                                fileContent[i] = 1;
                            else
                                fileContent[i] = 255;
                        }
                        //音量
                        else if (filename.get(i).equals(getString(R.string.volume))) {
                            setTitle = Matchers.match("Camera.Menu.Volume=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            if (setTitle.contains("9"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("7"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("5"))
                                fileContent[i] = 1;
                            else if (setTitle.contains("1"))
                                fileContent[i] = 2;
                            else
                                fileContent[i] = 3;
                        }
                        //语言
                        else if (filename.get(i).equals(getString(R.string.Language))) {
                            setTitle = Matchers.match("Camera.Menu.Language=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            // The raw language value is also passed to Tool.write_log.
                            Tool.write_log(setTitle);
                            if (setTitle.toUpperCase().contains("JP"))
                                fileContent[i] = 1;
                            else
                                fileContent[i] = 0;

                            //界面初始化显示时，会进行全部参数获取，若该机型不支持获取某一参数，则跳过
                        } else if (filename.get(i).equals(getString(R.string.FREQUENCY))) {
                            setTitle = Matchers.match("Camera.Menu.Flicker=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            if (setTitle.contains("50Hz"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("60Hz"))
                                fileContent[i] = 1;
                            else
                                fileContent[i] = 0;
                            //添加停车低功耗延时录影
                        } else if (filename.get(i).equals(getString(R.string.TIME_LAPSE_PARKING))) {
                            setTitle = Matchers.match("Camera.Menu.TimelapsePowerOff=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            if (setTitle.contains("0"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("12"))
                                fileContent[i] = 1;
                            else if (setTitle.contains("24"))
                                fileContent[i] = 2;
                            else fileContent[i] = 0;
                            //延时录影
                        } else if (filename.get(i).equals(getString(R.string.TIME_LAPSE_VIDEO))) {
                            setTitle = Matchers.match("Camera.Menu.Timelapse=([\\S ]+)" + "\n", log);
                            if (TextUtils.isEmpty(setTitle))
                                continue;
                            if (setTitle.contains("0"))
                                fileContent[i] = 0;
                            else if (setTitle.contains("1"))
                                fileContent[i] = 1;
                            else if (setTitle.contains("2"))
                                fileContent[i] = 2;
                            else if (setTitle.contains("3"))
                                fileContent[i] = 3;
                            else fileContent[i] = 0;

                        } else if (filename.get(i).equals(getString(R.string.CheckVersion))) {//固件版本

                            Logger.e(TAG, "run: 固件版本");
                        } else
                            fileContent[i] = 0;
                    }

                } catch (Exception e) {
                    // Any exception ends the thread without codes 1 and 8, so the list keeps
                    // showing its previous values.
                    Logger.e(TAG, "run: =======异常========" + e.getLocalizedMessage());
                    return;
                }
                // Code 1 hides the status text and option panel, and code 8 redraws the list from
                // the new fileContent.
                sendMessage(1);
                sendMessage(8);
            }
        }).start();
    }

    /**
     * True only for 1 to 16 ASCII letters or digits: "abc12345" passes, "abc-1234" does not. The
     * pattern is compiled again on each call.
     */
    private boolean checkInput(String input) {
        String str = "^[A-Za-z0-9]{1,16}$";
        Pattern pp = Pattern.compile(str);
        Matcher bb = pp.matcher(input);
        if (bb.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Text dialog for a new value on row itemPos. The accepted text is appended to the row's first
     * command URL and sent, and an OK reply is followed by the reactivate command. If both
     * succeed, the text is saved as the "password" preference and code 26 removes the saved
     * network and restarts at JwdMainActivity.
     */
    private void inputTitleDialog(String paramString) {
        View localView = LayoutInflater.from(this).inflate(R.layout.input_dialog_layout, null);
        final EditText inputServer = (EditText) localView.findViewById(R.id.dialog_edit);
        inputServer.setFocusable(true);
        inputServer.setText(paramString);
        ((TextView) localView.findViewById(R.id.dialog_text)).setText(R.string.input_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setTitle((String) filename.get(itemPos)).setIcon(R.drawable.dialog_logo).setView(localView);
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String input = inputServer.getText().toString();
                // Length is checked before the pattern so that too-short and too-long input get
                // their own toasts. A 6-character "abc123" gets hint10, 17 characters get hint11,
                // and "abcd 1234", which is 9 characters with a space, fails checkInput.
                if (input.length() < 8) {
                    Toast.makeText(getApplicationContext(), R.string.hint10, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (input.length() > 16) {
                    Toast.makeText(getApplicationContext(), R.string.hint11, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkInput(input) == false) {
                    Toast.makeText(_instance, R.string.failure, Toast.LENGTH_SHORT).show();
                    hideSoftKeyboard();
                    return;
                }
                // Only letters and digits get this far, so the text is appended to the query
                // string without escaping.
                ItemStr = (String) child_cmd.get(itemPos).get(0) + input;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        explorer_define ed = new explorer_define();
                        String log = ed.getInput(ItemStr);
                        if (log != null && log.contains("OK")) {
                            Logger.i(TAG, "ItemStr set -- " + log);
                            if (log.contains("OK")) {

                                log = ed.getInput(OreCameraCommand.commandReactivateUrl().toString());
                                Logger.i(TAG, "commandReactivateUrl: -- " + log);
                                // Only when both the set and the reactivate replies contain OK is
                                // the preference written and the restart code sent.
                                if (log != null && log.contains("OK")) {

                                    SharedPreferencesUtils.setParam(_instance, "password", input);
                                    sendMessage(26);
                                } else
                                    sendMessage(2);
                            } else
                                sendMessage(2);

                        } else {
                            // A set reply without OK posts code 7, the failure text. A set that
                            // succeeds but whose reactivate fails still posts code 2, the success
                            // text.
                            sendMessage(7);
                        }

                        // The one-second pause keeps the success or failure text visible before
                        // code 1 hides it.
                        try {
                            Thread.currentThread().sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        sendMessage(1);
                    }
                }).start();

                hideSoftKeyboard();

            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideSoftKeyboard();
            }
        });
        builder.show();
    }

    public void hideSoftKeyboard() {
        // Hides the keyboard only when the window's decor view exists and is attached, because
        // both are needed for the token.
        View localView = getWindow().peekDecorView();
        if ((localView != null) && (localView.getWindowToken() != null)) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Disabled views are ignored. The return button then applies the same busy-text and
        // open-panel checks as the back key before calling doBack.
        if(!v.isEnabled())
            return;
        switch (v.getId()) {
            case R.id.return_button:
                if ((mProgressBar != null) && (mProgressBar.getVisibility() == View.VISIBLE)) {
                    return;
                }
                if (radiobuttonLayout.getVisibility() == View.VISIBLE) {
                    radiobuttonLayout.setVisibility(View.GONE);
                    return;
                }
                doBack();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo menuInfo) {
        // Built for row itemPos, which the long-press listener sets before the menu opens. Item
        // ids start at 1 so that 0 is never used, and onContextItemSelected subtracts 1: the third
        // option gets id 3 and sends child_cmd entry 2.
        paramContextMenu.setHeaderTitle((String) this.filename.get(this.itemPos));
        for (int i = 0; i < this.child.get(this.itemPos).size(); i++) {
            paramContextMenu.add(0, i + 1, 0, (String) this.child.get(this.itemPos).get(i));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem paramMenuItem) {
        // The option's command is stored in the shared ItemStr before the thread starts, and the
        // thread reads it back from there.
        this.ItemStr = ((String) this.child_cmd.get(this.itemPos).get(paramMenuItem.getItemId() - 1));
        new Thread(new Runnable() {
            public void run() {
                explorer_define ed = new explorer_define();
                String describe = ed.getInput(OreSetting.this.ItemStr);
                // Any non-empty reply counts as success on this path, unlike the OK test used by
                // the other command paths.
                boolean bool = TextUtils.isEmpty(describe);
                if (!bool) {
                    Logger.i(OreSetting.this.TAG, "onContextItemSelected ItemStr:" + OreSetting.this.ItemStr);
                    sendMessage(2);
                } else{
                    Logger.i(OreSetting.this.TAG, "onContextItemSelected ItemStr: 22222 " + OreSetting.this.ItemStr);
                    sendMessage(7);
                }
                try {
                    // Keeps the result text up for one second before code 1 hides it.
                    Thread.currentThread().sleep(1000);
                } catch (InterruptedException localInterruptedException) {
                }
                sendMessage(1);
            }
        }).start();
        return super.onOptionsItemSelected(paramMenuItem);
    }

    /**
     * Rebuilds the row lists from scratch, pairing each filename entry with one child entry and
     * one child_cmd entry so that index i describes the same row in all three. The rows present
     * depend on StateTag.WIFIname: the gravity row is skipped for ore_ssid5 and ore_ssid7, and the
     * volume row appears only for ore_ssid6, 8 and 9. The method ends by starting
     * StartGetAllItemStatus to fill fileContent.
     */
    public void init() {
        filename.clear();
        child = new ArrayList();
        child_cmd = new ArrayList();

        filename.add(getString(R.string.MOVIE));
        List<String> list = new ArrayList();
        // "title" in both lists makes this a pinned header with no command.
        list.add("title");
        child.add(list);
        List<String> list_cmd = new ArrayList();
        list_cmd.add("title");
        child_cmd.add(list_cmd);

        // 不同型号有不同的录像参数
        if ((StateTag.WIFIname.contains(StateTag.ore_ssid5)) || (StateTag.WIFIname.contains(StateTag.ore_ssid7))) {
            // 这些型号不显示重力感应
        } else {
            Logger.e(TAG, "init: 重力感应");
            filename.add(getString(R.string.GRAVITY));
            List<String> list6 = new ArrayList();
            list6.add(getString(R.string.GRAVITY_MENU_1));
            list6.add(getString(R.string.GRAVITY_MENU_2));
            list6.add(getString(R.string.GRAVITY_MENU_3));
            list6.add(getString(R.string.GRAVITY_MENU_4));
            child.add(list6);
            List<String> list6_cmd = new ArrayList();

            // The command order differs by SSID group while the option labels do not, so
            // GRAVITY_MENU_1 sends LEVEL0 for ore_ssid2/3/4 and LEVEL4 for the others. Both status
            // readers use the same grouping, so their indexes agree.
            if ((StateTag.WIFIname.contains(StateTag.ore_ssid2)) || (StateTag.WIFIname.contains(StateTag.ore_ssid3)) || (StateTag.WIFIname.contains(StateTag.ore_ssid4))) {
                list6_cmd.add(mosaicUrl("GSensor", "LEVEL0"));
                list6_cmd.add(mosaicUrl("GSensor", "LEVEL2"));
                list6_cmd.add(mosaicUrl("GSensor", "LEVEL4"));
                list6_cmd.add(mosaicUrl("GSensor", "OFF"));
            } else {
                list6_cmd.add(mosaicUrl("GSensor", "LEVEL4"));
                list6_cmd.add(mosaicUrl("GSensor", "LEVEL2"));
                list6_cmd.add(mosaicUrl("GSensor", "LEVEL0"));
                list6_cmd.add(mosaicUrl("GSensor", "OFF"));
            }
            child_cmd.add(list6_cmd);
        }

        //音频
        filename.add(getString(R.string.MOVIE_AUDIO));
        List<String> list2 = new ArrayList();
        list2.add(getString(R.string.MOVIE_HDR_MENU_1));
        list2.add(getString(R.string.MOVIE_HDR_MENU_2));
        child.add(list2);
        List<String> list2_cmd = new ArrayList();
        list2_cmd.add(mosaicUrl("SoundRecord", "OFF"));
        list2_cmd.add(mosaicUrl("SoundRecord", "ON"));
        child_cmd.add(list2_cmd);

        //音量
        if ((StateTag.WIFIname.contains(StateTag.ore_ssid6)) || (StateTag.WIFIname.contains(StateTag.ore_ssid8)) || (StateTag.WIFIname.contains(StateTag.ore_ssid9))) {
            filename.add(getString(R.string.volume));
            List<String> list5 = new ArrayList();
            list5.add(getString(R.string.Big));
            list5.add(getString(R.string.Middle));
            list5.add(getString(R.string.Small));
            list5.add(getString(R.string.Close));
            child.add(list5);
            List<String> list5_cmd = new ArrayList();
            // The four volume options map by position to the values 9, 5, 1 and 0.
            list5_cmd.add(mosaicUrl("Volume", "9"));
            list5_cmd.add(mosaicUrl("Volume", "5"));
            list5_cmd.add(mosaicUrl("Volume", "1"));
            list5_cmd.add(mosaicUrl("Volume", "0"));
            child_cmd.add(list5_cmd);
        }

        //系统
        filename.add(getString(R.string.System));
        List<String> list1 = new ArrayList();
        list1.add("title");
        child.add(list1);
        List<String> list1_cmd = new ArrayList();
        list1_cmd.add("title");
        child_cmd.add(list1_cmd);

        filename.add(getString(R.string.Language));
        List<String> list7 = new ArrayList();
        list7.add(getString(R.string.english));
        list7.add(getString(R.string.japanese));
        child.add(list7);
        List<String> list7_cmd = new ArrayList();
        list7_cmd.add(mosaicUrl("Language", "EN"));
        list7_cmd.add(mosaicUrl("Language", "JP"));
        child_cmd.add(list7_cmd);

        filename.add(getString(R.string.SYSRESET));
        List<String> list8 = new ArrayList();
        list8.add(getString(R.string.SYSRESET_MENU_1));
        list8.add(getString(R.string.SYSRESET_MENU_2));
        child.add(list8);

        List<String> list8_cmd = new ArrayList();
        // Both entries hold the same URL; confirmmodifySystemDialog sends entry 0.
        list8_cmd.add(mosaicUrl("FactoryReset", "FactoryReset"));
        list8_cmd.add(mosaicUrl("FactoryReset", "FactoryReset"));
        child_cmd.add(list8_cmd);

        filename.add(getString(R.string.FORMAT));
        List<String> list9 = new ArrayList();
        list9.add(getString(R.string.SYSRESET_MENU_1));
        list9.add(getString(R.string.SYSRESET_MENU_2));
        child.add(list9);

        List<String> list9_cmd = new ArrayList();
        list9_cmd.add(mosaicUrl("SD0", "format"));
        list9_cmd.add(mosaicUrl("SD0", "format"));
        child_cmd.add(list9_cmd);


        //关于
        filename.add(getString(R.string.About));
        List<String> list10 = new ArrayList();
        list10.add("title");
        child.add(list10);
        List<String> list10_cmd = new ArrayList();
        list10_cmd.add("title");
        child_cmd.add(list10_cmd);

        //wifi名称
        filename.add(getString(R.string.WifiName));
        List<String> list3 = new ArrayList();
        // The single entry is the SSID known when init ran; getView shows getCurCamName for this
        // row instead.
        list3.add(StateTag.WIFIname);
        child.add(list3);

        List<String> list3_cmd = new ArrayList();
        // A "title" command means tapping does nothing, and StartGetItemStatus returns at once for
        // such rows.
        list3_cmd.add("title");
        child_cmd.add(list3_cmd);

        //固件版本检测
        filename.add(getString(R.string.CheckVersion));
        List<String> list13 = new ArrayList();
        // Shown as the row's value because StartGetAllItemStatus leaves fileContent at 0 for rows
        // with a "title" command.
        list13.add(version);
        child.add(list13);

        List<String> list13_cmd = new ArrayList();
        list13_cmd.add("title");
        child_cmd.add(list13_cmd);

        //App版本更新
        filename.add(getString(R.string.CheckUpdate));
        List<String> list12 = new ArrayList();
        // The app's versionName, or a fallback string, is the row's only option.
        list12.add(getVersion());
        child.add(list12);
        List<String> list12_cmd = new ArrayList();
        list12_cmd.add("title");
        child_cmd.add(list12_cmd);



        StartGetAllItemStatus();
    }

    public String mosaicUrl(String property, String value) {
        String ip = OreCameraCommand.getCameraIp();
        String url = "http://" + ip + "/cgi-bin/Config.cgi?action=set&property=" + property + "&value=" + value;

        try {
            URL customUrl = new URL(url);
            return customUrl.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the connected SSID without the quotes Android puts around it, so "\"MYCAM\"" becomes
     * MYCAM. Returns "No Cameras Connected" when Wi-Fi is not connected or there is no SSID to
     * read.
     */
    public String getCurCamName() {
        WifiInfo wifiInfo;
        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null) {
                String getstr = wifiInfo.getSSID();
                // The first and last characters are removed without checking them, so the SSID
                // text must be at least two characters long.
                String curCamera = getstr.substring(1, getstr.length() - 1);
                return curCamera;
            } else {
                return "No Cameras Connected";
            }
        } else {
            return "No Cameras Connected";
        }
    }

    private long inTime;

    /**
     * Returns this package's versionName, or the VersionNameUnknow string if the package lookup
     * throws.
     */
    public String getVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.VersionNameUnknow);
    }

    public void CreatMessageHandler() {
        // The handler is created on the calling thread's looper, which is the main thread in
        // onCreate, so all view work for the worker threads runs here. Every code is ignored once
        // isFinishing() is true.
        mHandler_Connect = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!isFinishing()) {
                    Log.i(TAG, "handleMessage: " + msg.what);
                    switch (msg.what) {

                        // Code 1 clears the status text and closes the option panel.
                        case 1:
                            mProgressBar.setVisibility(View.INVISIBLE);
                            radiobuttonLayout.setVisibility(View.GONE);

                            break;
                        // Code 2 shows success and removes the pending code 22, since the dialog
                        // is dismissed here. An arg1 of 100 adds the restart toast.
                        case 2:
                            myLoadingDialog.dismiss();
                            mHandler_Connect.removeMessages(22);
                            mProgressBar.setVisibility(View.VISIBLE);
                            mProgressBar.setText(getString(R.string.success));

                            if (msg.arg1 == 100) {
                                Toast.makeText(_instance, getString(R.string.restart_exe), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Code 3 is guarded because onDestroy may already have set child to null.
                        case 3:
                            if (child != null)
                                createRadioButton();
                            break;
                        case 7:
                            myLoadingDialog.dismiss();
                            mProgressBar.setVisibility(View.VISIBLE);
                            mProgressBar.setText(getString(R.string.failure));
                            break;
                        case 8:
                            myListViewAdapter.notifyDataSetChanged();
                            break;
                        // Code 9 records the accepted option in the row's displayed value and
                        // redraws the list without reading the camera again.
                        case 9:
                            mProgressBar.setVisibility(View.INVISIBLE);
                            radiobuttonLayout.setVisibility(View.GONE);
                            fileContent[itemPos] = itemChildPos;
                            myListViewAdapter.notifyDataSetChanged();
                            break;
                        // Code 20 rereads every row, so the list shows what the camera actually
                        // holds after a failed command.
                        case 20:
                            StartGetAllItemStatus();
                            mProgressBar.setVisibility(View.VISIBLE);
                            mProgressBar.setText(getString(R.string.failure));
                            break;
                        case 21://显示等待框，5秒后自动关闭
                            myLoadingDialog.show();
                            mHandler_Connect.sendEmptyMessageDelayed(22, 5000);
                            break;
                        // Removing a pending code 21 keeps a late show from reopening the dialog
                        // after it closes.
                        case 22:
                            mHandler_Connect.removeMessages(21);
                            myLoadingDialog.dismiss();
                            break;
                        case 23:
                            if (msg.obj == null) {
                                storagespace = "0 M";
                            } else {
                                // The integer division happens before the float cast, so "1572864"
                                // bytes becomes 1 and then "1.0 M". A null obj gives "0 M".
                                storagespace = (float) (Integer.parseInt((String) msg.obj) / (1024 * 1024)) + " M";
                            }
                            break;
                        // Code 24 is the inactivity exit, so it goes through the same path as the
                        // back key.
                        case 24:
                            doBack();
                            break;
                        case MAIN_SHOW_WAITING:
                            if (myLoadingDialog == null) {
                                myLoadingDialog = MyLoadingDialog.createDialog(OreSetting.this);
                            }
                            myLoadingDialog.show();
                            break;
                        case MAIN_DISMISS_WAITING:
                            if (myLoadingDialog != null) {
                                myLoadingDialog.dismiss();
                            }
                            break;
                        case EXIT_ACTIVITY: {
                            // While exitSet has not succeeded, this shows the waiting dialog,
                            // posts code 154 to run exitSet again and checks once more after 2000
                            // ms. The loop repeats until isExit is true, then opens
                            // JwdPreviewActivity and finishes.
                            if (!isExit){ //退出设置页面命令没有发送出去
                                mHandler_Connect.sendEmptyMessage(MAIN_SHOW_WAITING);
                                mHandler_Connect.sendEmptyMessage(154);
                                mHandler_Connect.sendEmptyMessageDelayed(EXIT_ACTIVITY,2000);
                                return;
                            }

                            Intent intent = new Intent(OreSetting.this, JwdPreviewActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        }
                        // Code 26 follows a new password: it removes the saved network id (default
                        // -1) from Wi-Fi, finishes and reopens JwdMainActivity with CLEAR_TOP.
                        case 26:
                            Toast.makeText(_instance, getString(R.string.restart_exe), Toast.LENGTH_LONG).show();
                            WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            int keyID = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1);
                            manager.removeNetwork(keyID);
                            finish();
                            Intent intent = new Intent(OreSetting.this, JwdMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            break;

                        // The heartbeat reschedules itself every 2000 ms and stops only when code
                        // 36 is removed, in doBack or onDestroy.
                        case 36:
                            heartBeat();
                            mHandler_Connect.sendEmptyMessageDelayed(36,2000);
                            break;
                        // Starts exitSet on a worker thread, then blocks the main thread for 200
                        // ms.
                        case 154:
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    isExit = cr.exitSet();
                                    Logger.e(TAG,"exitSet 退出设置 " + isExit);
                                }
                            };

                            new Thread(r).start();

                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        };
    }

    /**
     * Can be called from any thread; it builds a new Message with obj null and drops it when the
     * handler does not exist yet.
     */
    public void sendMessage(int status) {
        Message msg = new Message();
        msg.what = status;
        msg.obj = null;
        if (null != mHandler_Connect) {
            mHandler_Connect.sendMessage(msg);
        }
    }

    /**
     * Same as the single-argument form but carries arg1; of the handled codes, only code 2 reads
     * it, and 100 there adds the restart toast.
     */
    public void sendMessage(int status, int arg1) {
        Message msg = new Message();
        msg.what = status;
        msg.arg1 = arg1;
        if (null != mHandler_Connect) {
            mHandler_Connect.sendMessage(msg);
        }
    }

    private void setArrowVisible(MyAdapter.ViewHolder holder) {
        // Hides the row's right arrow; getView shows it again for the resolution and gravity rows.
        holder.ivRightArrow.setVisibility(View.GONE);
    }

    //设置心跳
    private void heartBeat(){
        // The ping runs on a worker thread and its result is only logged; the handler's code 36
        // does the scheduling.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int isPing = cr.takeVideoHeartbeat();

                Logger.e(TAG,"run: 设置心跳 " + isPing);

            }
        }).start();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events cancel the inactivity exit, and up schedules it again for a full
        // 120000 ms. Each branch returns false so the list still scrolls and takes clicks.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != mHandler_Connect){
                mHandler_Connect.removeMessages(24);
                Logger.i("--<>--","----ACTION_DOWN----");
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != mHandler_Connect){
                mHandler_Connect.removeMessages(24);
                mHandler_Connect.sendEmptyMessageDelayed(24, OUT_TIME);
                Logger.i("--<>--","----ACTION_UP----");
            }
            return false;
        }else if (event.getAction() == MotionEvent.ACTION_MOVE){
            if (null != mHandler_Connect){
                mHandler_Connect.removeMessages(24);
                Logger.i("--<>--","----ACTION_MOVE----");
            }
            return false;
        }
        return false;
    }

    private NetworkReceiver mNetworkReceiver;

    private void registerReceiver() {
        mNetworkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
        registerReceiver(mNetworkReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(mNetworkReceiver, intentFilter);
        }
    }

    /**
     * NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so the current Wi-Fi state arrives as
     * soon as the receiver is registered, and a link that is already off or on another network
     * leaves the screen right away.
     */
    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // The state comes from the broadcast's NetworkInfo extra, which is used here
                // without a null check.
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {

                    Logger.e(TAG, "wifi断开连接");
                    Intent intent1 = new Intent(OreSetting.this, JwdMainActivity.class);
                    startActivity(intent1);
                    finish();

                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {

                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();

                    Logger.e(TAG, "-连接到-" + connectionInfo.getSSID());
                    // The SSID still carries its quotes here, but contains matches either way. A
                    // name containing none of the four expected names returns to JwdMainActivity.
                    if ((connectionInfo.getSSID().contains(StateTag.ssid) == false) && (connectionInfo.getSSID().contains(StateTag.ssid2) == false) && (connectionInfo.getSSID().contains(StateTag.ssid3) == false) && (connectionInfo.getSSID().contains(StateTag.ssid4) == false)) {
                        Toast.makeText(context, getString(R.string.no_conn_error), Toast.LENGTH_SHORT).show();

                        Intent intent1 = new Intent(OreSetting.this, JwdMainActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Adapter for the pinned list: row i takes its label from filename, its header flag from
     * child.get(i) and its shown value from fileContent[i].
     */
    public class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        LayoutInflater inflater;
        ArrayList<String> filename;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        private class ViewHolder {
            TextView textView;
            TextView curContent;
            ImageView ivRightArrow;
            int type;
        }

        @Override
        public int getCount() {
            // Returns 0 once onDestroy has set filename to null, but this field is set only in
            // onCreate.
            return (filename != null) ? filename.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with the "title" test in getView and with SECTION, so that header rows
            // are the ones pinned.
            return child.get(position).get(0).equals("title") ? 1 : 0;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == SECTION;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            View view = convertView;
            // Recycled views keep their ViewHolder in the tag, so each branch below sets the
            // visibility it needs again.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_setting_list, null);
                view.setTag(holder);
                holder.textView = (TextView) view.findViewById(R.id.textView);
                holder.curContent = (TextView) view.findViewById(R.id.curContent);
                holder.ivRightArrow = (ImageView) view.findViewById(R.id.iv_right_arrow);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (filename != null) {
                // Header rows get grey centred text and hide the value and arrow.
                if (child.get(i).get(0).equals("title")) {
                    holder.type = SECTION;
                    view.setBackgroundColor(0xfff0f0f0);
                    holder.textView.setText(filename.get(i));
                    holder.textView.setTextColor(0xff8c8c8c);
                    holder.textView.setTextSize(14);
                    holder.textView.setGravity(Gravity.CENTER);
                    holder.curContent.setVisibility(View.INVISIBLE);
                    holder.ivRightArrow.setVisibility(View.INVISIBLE);
                } else {
                    holder.type = ITEM;
                    holder.curContent.setVisibility(View.VISIBLE);
                    holder.curContent.setTextSize(17);
                    holder.ivRightArrow.setVisibility(View.VISIBLE);

                    holder.textView.setText(filename.get(i));
                    holder.textView.setTextSize(17);
                    Logger.i(TAG, "getView: filename2 " + filename.get(i));
                    // The Wi-Fi row shows the live SSID instead of a stored option, and no arrow.
                    if (filename.get(i).equals(getString(R.string.WifiName))) {
                        holder.curContent.setText(getCurCamName());
                        holder.ivRightArrow.setImageDrawable(null);
                        setArrowVisible(holder);
                    } else {
                        if (fileContent[i] != 0xFF) {
                            try {
                                // fileContent[i] indexes this row's option labels: an audio row
                                // holding 1 shows child.get(i).get(1). An index out of range is
                                // caught and logged, and the text keeps whatever the recycled view
                                // held.
                                holder.curContent.setText(child.get(i).get(fileContent[i]));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logger.e("Destiny", "error position : " + i + " , " + holder.textView.getText());
                            }
                            // The app version and firmware version rows hide their arrow.
                            if (filename.get(i).equals(getString(R.string.CheckUpdate))) {
                                setArrowVisible(holder);
                            } else if (filename.get(i).equals(getString(R.string.CheckVersion))) {
                                setArrowVisible(holder);
                            }
                        } else {
                            // A row marked 0xFF shows empty text.
                            holder.curContent.setText("");
                        }
                    }
                  // The resolution and gravity rows always get the arrow, even after an earlier
                  // branch hid it.
                  if (filename.get(i).equals(getString(R.string.MOVIE_REC_SIZE))){
                      Logger.i(TAG, "resolution: " + filename.get(i));
                      holder.ivRightArrow.setVisibility(View.VISIBLE);
                      holder.ivRightArrow.setImageResource(R.drawable.setting_right);
                      Logger.i(TAG, "getView: resolution " + holder.ivRightArrow.getVisibility());
                  }
                  if (filename.get(i).equals(getString(R.string.GRAVITY))){
                      Logger.i(TAG, "resolution: " + filename.get(i));
                      holder.ivRightArrow.setVisibility(View.VISIBLE);
                      holder.ivRightArrow.setImageResource(R.drawable.setting_right);
                      Logger.i(TAG, "getView: resolution " + holder.ivRightArrow.getVisibility());
                  }
                }
            }

            return view;
        }
    }
        /**
         * Handles a tap on a row: it restarts the inactivity exit, ignores the tap while busy,
         * lets the first tap close an open panel, skips headers, then dispatches on the row's
         * label.
         */
        private AdapterView.OnItemClickListener select_item = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int paramInt, long arg3) {
            mHandler_Connect.removeMessages(24);
            mHandler_Connect.sendEmptyMessageDelayed(24, OUT_TIME);
            if ((mProgressBar != null) && (mProgressBar.getVisibility() == View.VISIBLE)) {
                return;
            }
            if (radiobuttonLayout.getVisibility() == View.VISIBLE) {
                radiobuttonLayout.setVisibility(View.GONE);
                return;
            }
            if (child.get(paramInt).get(0).equals("title"))
                return;
            // Only warns: the row is still processed when the SSID matches none of the four names.
            if ((Tool.getConnWifiSSID(OreSetting.this._instance).contains(StateTag.ssid) == false) && (Tool.getConnWifiSSID(OreSetting.this._instance).contains(StateTag.ssid2) == false) && (Tool.getConnWifiSSID(OreSetting.this._instance).contains(StateTag.ssid3) == false) && (Tool.getConnWifiSSID(OreSetting.this._instance).contains(StateTag.ssid4) == false))
                Toast.makeText(OreSetting.this._instance, getString(R.string.no_conn_error), Toast.LENGTH_SHORT).show();
            // Set before the dispatch, because every handler below reads the row through itemPos.
            itemPos = paramInt;
            Logger.i(TAG, "position:" + paramInt + " child_cmd SIZE:" + child_cmd.size());


            // The Wi-Fi name and version rows only display a value, so a tap on them does nothing.
            if (filename.get(paramInt).equals(getString(R.string.WifiName))) {
                // 仅显示，不可修改
            } else if (filename.get(paramInt).equals(getString(R.string.Password))) {
                inputTitleDialog("");
            } else if (filename.get(paramInt).equals(getString(R.string.Version))) {
                // 仅显示，不可修改
            } else if (filename.get(paramInt).equals(getString(R.string.SYSRESET))) {
                confirmmodifySystemDialog(getString(R.string.SYSRESET));
            } else if (filename.get(paramInt).equals(getString(R.string.FORMAT))) {
                confirmmodifySystemDialog(getString(R.string.FORMAT));

            } else if (filename.get(paramInt).equals(getString(R.string.setting_sync))) {   //校准时间
                Logger.e(TAG, "onItemClick: 校准时间");
                // Time sync runs on a worker thread. The success toast below appears at once,
                // before any result is known.
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        cr.syncVideoTime();
                    }
                };
                new Thread(r).start();
                Toast.makeText(OreSetting.this, getString(R.string.setting_success), Toast.LENGTH_SHORT).show();
            } else {
                // Every other row reads its current value and then opens its option panel.
                StartGetItemStatus();
            }
            myListViewAdapter.notifyDataSetChanged();
        }

    };

    /**
     * Sends the command for the chosen option. The checked id is the option index set in
     * createRadioButton, so it indexes child_cmd directly.
     */
    private RadioGroup.OnCheckedChangeListener checkedchangelistener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup paramAnonymousRadioGroup, final int paramAnonymousInt) {
            Logger.i(TAG, "----paramAnonymousInt----" + paramAnonymousInt);
            if ((mProgressBar != null) && (mProgressBar.getVisibility() == View.VISIBLE))
                return;
            Logger.i(TAG, "----childMenuStatus----" + childMenuStatus);

            // An id equal to the option count closes the panel without sending anything.
            if (paramAnonymousInt == child.get(itemPos).size()) {
                radiobuttonLayout.removeAllViews();
                radiobuttonLayout.setVisibility(View.GONE);
                return;
            }
            if (paramAnonymousInt < 0) {
                child.get(itemPos).size();
            }
            // 首次选中由createRadioButton设置初始状态触发，不发送命令
            if (OreSetting.this.firstradiobutton == 0) {
                OreSetting.this.firstradiobutton = 1;
                return;
            }
            // The command is stored in the shared ItemStr and the index in itemChildPos before the
            // thread starts; code 9 later reads itemChildPos.
            ItemStr = (String) child_cmd.get(itemPos).get(paramAnonymousInt);
            itemChildPos = paramAnonymousInt;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Code 21 shows the loading dialog with its 5-second auto-close.
                    mHandler_Connect.sendEmptyMessage(21);
                    explorer_define ed = new explorer_define();
                    String log = ed.getInput(ItemStr);
                    Logger.e(TAG, "run: 返回成功 " + log);
                    // On OK, code 2 shows success and code 9, after 1000 ms, stores the option and
                    // redraws. Otherwise code 7 shows failure and, after 1000 ms, the text and
                    // panel are hidden.
                    if (log != null && log.contains("OK")) {
                        Logger.e(TAG, "onCheckedChanged ItemStr:" + ItemStr);
                        sendMessage(2);
                        mHandler_Connect.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMessage(9);
                            }
                        }, 1000);

                    } else {
                        sendMessage(7);
                        mHandler_Connect.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setVisibility(View.INVISIBLE);
                                radiobuttonLayout.setVisibility(View.GONE);
                            }
                        }, 1000);
                    }

                    // Removes a pending code 22 if one is queued; codes 2 and 7 already dismiss
                    // the loading dialog.
                    mHandler_Connect.removeMessages(22);
                }
            }).start();
        }
    };

    private AdapterView.OnItemLongClickListener select_item_long = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                       int paramInt, long arg3) {
            // Closes any open panel and records the row for the context menu; returning true marks
            // the long press as consumed.
            if (radiobuttonLayout.getVisibility() == View.VISIBLE)
                radiobuttonLayout.setVisibility(View.GONE);
            itemPos = paramInt;
            myListViewAdapter.notifyDataSetChanged();
            return true;
        }
    };

}
