/*
 * Builds and runs a camera settings screen. init fills three parallel lists: filename holds the
 * row labels, child holds each row's option labels and child_cmd holds the matching command
 * strings. A row whose child list starts with "title" is drawn as a pinned section header.
 * StartGetAllItemStatus asks the camera for every value on a worker thread and stores each row's
 * selected option index in fileContent, which MyAdapter shows beside the label. Tapping a row asks
 * for that one value; message 3 then builds a radio panel, and picking a button sends the matching
 * child_cmd entry. Worker threads report only through sendMessage into mHandlerConnect, which runs
 * on the main thread and also carries the 120-second idle timeout (message 24) that returns to
 * PreviewActivity.
 */
package com.prirelio.sjcam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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

import com.prirelio.obsolete.explorer_define;
import com.prirelio.sjcam.ore.OreMainActivity;
import com.prirelio.util.Logger;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.widget.MyLoadingDialog;
import com.prirelio.widget.PinnedSectionListView;
import com.caltadex.npview.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles the return-button click and touch events; onTouch only restarts or cancels the idle
 * timeout kept in mHandlerConnect.
 */
public class setting extends Activity implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "SettingActivity";
    //视图控件部分
    public TextView mProgressBar;       //显示加载 内容
    /**
     * Holds the RadioGroup built by createRadioButton. While it is visible, a list click, the
     * return button or back only hides it and does nothing else.
     */
    private LinearLayout radiobuttonLayout;
    private ImageView mReturn_button;    //返回按钮
    public PinnedSectionListView listView;      //listview部分
    //菜单显示部分，参数定义
    private String version;
    /**
     * Static, so the last value survives across instances. getStorageSpace and message 23 write it
     * as a whole number of mebibytes followed by " M".
     */
    public static String storagespace = "";
    /**
     * Shared between the main thread and the worker threads. Each sender assigns it just before
     * starting its thread, and the thread reads it back when it runs.
     */
    public String ItemStr;   //选择子菜单后发送的命令串
    MyAdapter myListViewAdapter;
    //定义菜单名称字符串列表
    public ArrayList<String> filename = new ArrayList();   //主菜单
    public List<List<String>> child;             //子菜单
    public List<List<String>> child_cmd;       //子菜单对应的命令
    /**
     * Holds, per row, the index of the currently selected option in child.get(row). The value 255
     * means the row shows no value. The array is allocated on the first StartGetAllItemStatus
     * call, sized to filename at that moment.
     */
    public int[] fileContent = null;
    /**
     * Index of the last clicked or long-pressed row. createRadioButton, the context menu, the
     * dialogs and message 9 all read it later.
     */
    public int itemPos = 0;               //记录选择条目
    /**
     * Option index chosen in the radio panel, kept until message 9 copies it into
     * fileContent[itemPos].
     */
    public int itemChildPos = 0;       //记录选择子菜单条目
    /**
     * Option index that createRadioButton checks in advance. StartGetItemStatus's worker sets it
     * just before posting message 3.
     */
    public int childMenuStatus = 0;   //子菜单状态
    /**
     * Taken from the intent's "Mode" extra, with -1 when that extra is absent.
     */
    private int fromWhatMode;
    /**
     * Idle timeout in milliseconds: 120000 ms is two minutes before message 24 calls doBack.
     */
    private static final int OUT_TIME = 120000;
    /**
     * Uptime in milliseconds recorded when onCreate starts.
     */
    private long inTime;

    /**
     * Draws the filename rows with two view types, SECTION for headers and ITEM for settings.
     * onCreate gives it the activity's own filename list object, so a notifyDataSetChanged call
     * shows whatever init and the status workers have written.
     */
    public class MyAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        LayoutInflater inflater;
        /**
         * Shadows the outer filename field. onCreate assigns the same list object to it after init
         * has run.
         */
        ArrayList<String> filename;

        private class ViewHolder {
            TextView textView;      //条目名称
            TextView curContent;  //显示当前内容
            ImageView mWifi_connect;  //箭头
            /**
             * Records which style, SECTION or ITEM, this view was last bound with.
             */
            int type; // 标题布局样式
        }

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Reports 0 rows only while filename has not been assigned yet.
         */
        @Override
        public int getCount() {
            //返回size
            if (filename != null) {
                return filename.size();
            } else
                return 0;
        }

        /**
         * Returns the position itself, boxed, instead of a data object.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row. Header rows are styled and returned early; setting rows show their label
         * plus either the Wi-Fi name, the option label chosen by fileContent, or nothing.
         */
        @Override
        public View getView(int position, View view, ViewGroup group) {
            //a viewholder represent a view
            ViewHolder holder = null;
            // A fresh view is inflated once and its ViewHolder stored as the tag. Recycled views
            // reuse the holder, so the findViewById lookups run only once per view.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_setting_list, null);
                view.setTag(holder);

                holder.textView = (TextView) view.findViewById(R.id.textView);
                holder.curContent = (TextView) view.findViewById(R.id.curContent);
                holder.mWifi_connect = (ImageView) view.findViewById(R.id.iv_right_arrow);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (filename == null) {
                return view;
            }

            //对于标题 进行重新界面绘制
            if (child.get(position).get(0).equals("title")) {  // 二级
                view.setBackgroundColor(0xfff0f0f0);
                holder.textView.setText(filename.get(position));
                holder.textView.setTextColor(0xff8c8c8c);
                holder.textView.setTextSize(14);
                holder.textView.setGravity(Gravity.CENTER);
                holder.curContent.setVisibility(View.INVISIBLE);
                holder.mWifi_connect.setVisibility(View.INVISIBLE);
                // The header returns here so it never reaches the fileContent lookup below; its
                // option list holds only "title".
                holder.type= SECTION;
                return view;
            } else {  // 三级
                holder.curContent.setVisibility(View.VISIBLE);
                holder.curContent.setTextSize(17);
                holder.mWifi_connect.setVisibility(View.VISIBLE);
            }

            /**
             * 以下部分均是对默认选项进行解析并设置。
             */
            holder.textView.setText(filename.get(position));
            // Setting rows reset the text size themselves because a recycled view may have been
            // styled before.
            holder.textView.setTextSize(17);
            holder.type = ITEM;

            //当前连接WiFi显示系统的WiFi名称
            if(filename.get(position).equals(getString(R.string.WifiName))){
                holder.curContent.setText(getCurCamName());
            }else if(fileContent[position] != 255){
                // A camera value larger than the option list throws here. The exception is logged,
                // and the label keeps whatever text the recycled view already had.
                try {
                    //索引可能越界
                    holder.curContent.setText(child.get(position).get(fileContent[position]));
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("SettingActivity","error position : " + position + " , " + holder.textView.getText());
                }
            } else {
                // A 255 row, such as password, reset or format, shows an empty value.
                holder.curContent.setText("");
            }
            return view;
        }

        //设置条目的布局样式，如果是title则设置type = 1，采用标题的样式
        @Override
        public int getItemViewType(int position) {
            // Must agree with getView's header test so that ListView only hands back views of the
            // same type for recycling.
            return (child.get(position).get(0).equals("title")) ? SECTION : ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // Two types: ITEM (0) and SECTION (1).
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only header rows stick to the top while the list scrolls.
            return viewType == SECTION;
        }
    }

    //列表点击监听器
    private AdapterView.OnItemClickListener select_item = new AdapterView.OnItemClickListener() {
        // Runs on every row tap. It restarts the idle timer first, then picks an action by the
        // row's label.
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            //每次点击 清除超时返回任务，并重新设置
            mHandlerConnect.removeMessages(24);
            // Removing any pending message 24 before posting a new one leaves a single timeout,
            // due two minutes after this tap.
            mHandlerConnect.sendEmptyMessageDelayed(24,OUT_TIME);

            // 进度条显示的时候主列表无法被点击
            if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
                return ;
            }
            // When the radio panel is open, the first tap only closes it; a second tap is needed
            // to act on a row.
            if (radiobuttonLayout.getVisibility() == View.VISIBLE){
                    radiobuttonLayout.setVisibility(View.GONE);
                    return;
            }
            // Header rows take no action, and itemPos is left unchanged.
            if(child.get(position).get(0).equals("title")){
                //二级标题不能被点击
                return;
            }
            // Stored before any dialog or worker runs, because those read itemPos later and not
            // the position passed in here.
            itemPos = position; //记录此次选择的item值
            Logger.i("tag","position:"+position+" child_cmd SIZE:"+child_cmd.size());
            // Rows are told apart by comparing their label with localized strings, so renaming a
            // string resource changes which branch a row takes.
            if (filename.get(itemPos).equals(getString(R.string.WifiName))) {
                //WiFi名称：不做处理
            } else if (filename.get(itemPos).equals(getString(R.string.Password))) {
                //修改WiFi密码
                inputTitleDialog("");
            } else if (filename.get(itemPos).equals(getString(R.string.Version))) {
                //固件版本：不做处理
            }else if (filename.get(itemPos).equals(getString(R.string.SYSRESET))) {
                // Reset and format both go through a confirmation dialog that sends the row's
                // first command only when OK is pressed.
                confirmmodifySystemDialog(getString(R.string.SYSRESET));
            } else if (filename.get(itemPos).equals(getString(R.string.FORMAT))) {
                confirmmodifySystemDialog(getString(R.string.FORMAT));
            }else{
                // Every other row asks the camera for its current value; the worker then posts
                // message 3, which opens the radio panel with that option checked.
                StartGetItemStatus();  //获取单个条目状态，当无相应功能时status为255 不突出该条目
            }
            // Redraws the list so the row shows the current state.
            myListViewAdapter.notifyDataSetChanged();
        }
    };

    private RadioGroup.OnCheckedChangeListener checkedchangelistener = new RadioGroup.OnCheckedChangeListener() {
        // Receives the id of the button just checked in the radio panel. Button ids equal option
        // indices, plus one extra id for the trailing button.
        public void onCheckedChanged(RadioGroup group, final int checkedId) {
            Logger.i(TAG, "----paramAnonymousInt----" + checkedId);
            if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                return;
            }
            Logger.i(TAG, "----childMenuStatus----" + childMenuStatus);
            // An id equal to the option count belongs to the trailing button that
            // createRadioButton adds last; checking it closes the panel without sending anything.
            if(checkedId == child.get(itemPos).size()){
                radiobuttonLayout.removeAllViews();
                radiobuttonLayout.setVisibility(View.GONE);
                return ;
            }
            if(checkedId < 0 && checkedId >= child.get(itemPos).size())
                return ;
            // createRadioButton resets this flag to 0 and then checks the current option. Adding
            // that checked button to the RadioGroup fires this listener once, and that first call
            // is swallowed here so that building the panel does not resend the current value.
            if(firstradiobutton == 0){
                firstradiobutton =1;
                return ;
            }
            // Works because createRadioButton gave each button the id i, its index in both child
            // and child_cmd for this row.
            ItemStr = child_cmd.get(itemPos).get(checkedId);
            Logger.e(TAG, "onCheckedChanged: ====" + ItemStr);
            // Kept so that message 9 can copy it into fileContent[itemPos] once the send has
            // finished.
            itemChildPos = checkedId;
            // The command is sent on a worker thread; the result comes back as message 2 (success)
            // or 7 (failure).
            new Thread(new Runnable() {
                public void run() {
                    explorer_define doAction = new explorer_define();
                    if (doAction.sendCmd(ItemStr)) {
                        sendMessage(2);
                    } else {
                        sendMessage(7);
                    }
                    // Message 9 is posted 300 ms later whatever the result. It hides the status
                    // and the panel and records itemChildPos as the row's new value.
                    mHandlerConnect.sendEmptyMessageDelayed(9,300);
                }
            }).start();
        }
    };

    /**
     * A long press only closes the panel and records the row as itemPos. Returning true marks the
     * long press as handled.
     */
    private AdapterView.OnItemLongClickListener select_item_long = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            if(radiobuttonLayout.getVisibility() == View.VISIBLE){
                radiobuttonLayout.setVisibility(View.GONE);
            }
            itemPos = position; //记录此次选择的item值
            myListViewAdapter.notifyDataSetChanged();

            return true;
        }
    };

    /**
     * Swallows the onCheckedChanged call that pre-checking a button fires while createRadioButton
     * builds the panel; it is 0 only during that build.
     */
    public int firstradiobutton = 0;
    /**
     * Set in onCreate when the camera's origin info contains "660". It changes how a value for
     * command id 2002 maps to an option index.
     */
    public boolean new_hardware_result_fg = false; //相机信息含660时置true
    /**
     * Runs on the main thread through message 3 and rebuilds the panel from scratch. It adds one
     * button per option with ids 0 to n-1, plus a trailing button with id n. For example, a
     * three-option row gets ids 0, 1 and 2 plus the extra button with id 3.
     */
    public void createRadioButton() {
        radiobuttonLayout.removeAllViews();
        radiobuttonLayout.setVisibility(View.VISIBLE);

        Context appContext = getApplicationContext();
        // Must be reset before any button is added, because adding the checked button triggers the
        // callback that this flag swallows.
        firstradiobutton = 0;
        RadioGroup radioGroup = new RadioGroup(this);
        radioGroup.setClickable(true);
        radioGroup.setOnCheckedChangeListener(this.checkedchangelistener);
        int i ;
        for ( i = 0; i < child.get(itemPos).size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater
                    .from(appContext).inflate(R.layout.radiobutton_xml, null);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setText(child.get(itemPos).get(i));
            // The view id doubles as the option index. RadioGroup reports this id as checkedId,
            // and onCheckedChanged uses it to index child_cmd.
            radioButton.setId(i);
            radioButton.setClickable(true);
            // Tapping the option that is already checked does not change the group's selection, so
            // onCheckedChanged never runs; this listener closes the panel in that case.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG,"---onclick---" + v.getId());
                    if(v.getId() == childMenuStatus){
                        // 选择当前选择的选项，取消按钮显示
                        radiobuttonLayout.setVisibility(View.GONE);
                    }
                }
            });
            radioButton.setPadding(2, 2, 40, 2);
            if (i == 0) {
                radioButton.setBackgroundResource(R.drawable.setting_item_mid);
            }else{
                radioButton.setBackgroundResource(R.drawable.setting_item_mid);
            }
            // Pre-checks the option that StartGetItemStatus reported. It has an effect only when
            // childMenuStatus is below the option count.
            if (i == childMenuStatus) {
                radioButton.setChecked(true);
                radioButton.setEnabled(true);
            }else{
                radioButton.setChecked(false);
            }
            radioGroup.addView(radioButton);
        }
        // The trailing button uses its own layout and background, has no text and gets id n.
        // Checking it is the close action handled in onCheckedChanged.
        RadioButton radioButton = (RadioButton) LayoutInflater
                .from(appContext).inflate(R.layout.radiobutton_down_xml,
                        null);
        radioButton.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        radioButton.setId(i);
        radioButton.setPadding(2, 2, 2, 2);

        radioButton.setBackgroundResource(R.drawable.setting_item_down);
        radioButton.setChecked(false);
        radioGroup.addView(radioButton);
        // The group is added only after all its buttons exist, so it is shown fully built.
        radiobuttonLayout.addView(radioGroup);
        firstradiobutton = 1;
    }

    /**
     * 获取单个选项值设置（对应条目后的字串）
     */
    public void StartGetItemStatus() {
        // The command id is taken from the row's first command string; header rows are skipped.
        String cmd = child_cmd.get(itemPos).get(0);
        if (cmd.equals("title"))
            return;
        final String str = cmd;
        new Thread(new Runnable() {
            public void run() {
                // Reset before the lookup, so a branch that does not overwrite it leaves the first
                // option checked.
                childMenuStatus = 0;
                int temp4 = 0;
                // Takes the text between "cmd=" and "&par". For example, "...&cmd=2003&par=0"
                // gives "2003". Every command built in init contains both markers, including those
                // with a leading space.
                String temp3 = str.substring(str.indexOf("cmd=") + 4, str.indexOf("&par"));
                explorer_define doAction = new explorer_define();
                // getTheStateValue receives the status-list command, the id and the tag name
                // "Status", and returns an int. Its result picks childMenuStatus through the
                // mappings below.
                temp4 = doAction.getTheStateValue("http://192.168.1.254/?custom=1&cmd=3014", temp3, "Status");
                Logger.i(TAG,"onCreateContextMenu temp3:"+temp3);
                Logger.i(TAG,"onCreateContextMenu temp4:"+temp4);
                // For 2003, only the values 1 and 2 pass through unchanged; any other value
                // becomes option 0.
                if ("2003".equals(temp3)) {
                    //循环录像
                    int _childMenuStatus = 0;
                    if (temp4 == 2) {
                        _childMenuStatus = 2;
                    } else if (temp4 == 1) {
                        _childMenuStatus = 1;
                    } else {
                        _childMenuStatus = 0;
                    }
                    childMenuStatus = _childMenuStatus;
                    sendMessage(3);
                } else if ("2005".equals(temp3)) {
                    int _childMenuStatus = 0;
                    if (temp4 == 0) {
                        _childMenuStatus = 0;
                    } else if (temp4 == 3) {
                        _childMenuStatus = 1;
                    } else if (temp4 == 9) {
                        _childMenuStatus = 3;
                    } else if (temp4 == 12) {
                        _childMenuStatus = 4;
                    } else {
                        _childMenuStatus = 2;
                    }
                    childMenuStatus = _childMenuStatus;
                    sendMessage(3);
                } else if ("3007".equals(temp3)) {
                    int _childMenuStatus = 0;
                    if (temp4 == 0) {
                        _childMenuStatus = 0;
                    } else {
                        if (temp4 == 3) {
                            _childMenuStatus = 2;
                        } else {
                            _childMenuStatus = 1;
                        }
                    }
                    childMenuStatus = _childMenuStatus;
                    sendMessage(3);
                } else {
                        // For 2002 on cameras whose version is "M20" or "660", the raw value is
                        // already the option index.
                        if (temp4 >= 0 && temp4 != 255
                                && temp3.equals("2002")
                                && ("M20".equals(cameraVersion)
                                || "660".equals(cameraVersion))) {
                            childMenuStatus = temp4;
                            sendMessage(3);
                        } else if (temp4 >= 0 && temp4 != 255
                                && temp3.equals("2002")
                                && new_hardware_result_fg) {
                            switch (temp4) {
                                case 5:
                                    childMenuStatus = 0;
                                    break;
                                default:
                                    childMenuStatus = temp4 + 1;
                                    break;
                            }
                            sendMessage(3);
                        } else if (temp4 >= 0 && temp4 != 255) {
                            childMenuStatus = temp4;
                            sendMessage(3);
                        }else{
                            childMenuStatus = 0;
                            sendMessage(3);
                        }
                }
            }
        }).start();
    }

    /**
     * 获取所有选项值设置（对应条目后的字串）
     */
    public void StartGetAllItemStatus() {
        // Allocated only on the first call, so later calls reuse an array whose length is
        // filename's size at that time.
        if (fileContent == null)
            fileContent = new int[filename.size()];

        // Zeroed on the calling thread, so every setting row shows its first option until the
        // worker writes real values.
        for (int i = 0; i < filename.size(); i++){
            fileContent[i] = 0;
        }

        new Thread(new Runnable() {
            public void run() {
                try {
                    // The worker fills one fileContent entry per row. Message 8 triggers a single
                    // redraw only after all rows are done.
                    for (int i = 0; i < filename.size(); i++) {
                        // Rows without a selectable value get 255, so getView leaves their value
                        // text empty.
                        if (filename.get(i).equals(getString(R.string.WifiName))) {
                            fileContent[i] = 255;
                            continue;
                        } else if (filename.get(i).equals(getString(R.string.Password))) {
                            fileContent[i] = 255;
                            continue;
                        } else if (filename.get(i).equals(getString(R.string.Version))) {
                            fileContent[i] = 255;
                            continue;
                        } else if (filename.get(i).equals(getString(R.string.SYSRESET))) {
                            fileContent[i] = 255;
                            continue;
                        }else if (filename.get(i).equals(getString(R.string.FORMAT))) {
                            fileContent[i] = 255;
                            continue;
                        }
                        // Header rows also get 255, although getView returns before reading
                        // fileContent for them.
                        if (child.get(i).get(0).equals("title")) { // 二级标题
                            fileContent[i] = 255;
                        }else {
                            String cmd = child_cmd.get(i).get(0);
                            // The version and update rows have "title" as their command and are
                            // skipped here. Their entry stays 0, so getView shows their only
                            // option, which is the version string.
                            if (cmd.equals("title"))
                                continue;
                            // The id is extracted the same way as in StartGetItemStatus. A command
                            // missing "cmd=" or "&par" throws here and ends in the catch below.
                            String temp3 = cmd.substring(cmd.indexOf("cmd=") + 4, cmd.indexOf("&par"));
                            explorer_define doAction = new explorer_define();
                            // Logs the raw value for command id 1005 before and after the lookup.
                            if ("1005".equals(temp3)) {
                                Logger.e(TAG, "sxxx disa..");
                            }
                            int temp4 = doAction.getTheStateValue(
                                    "http://192.168.1.254/?custom=1&cmd=3014", temp3, "Status");
                            Logger.i(TAG, "获取相机状态temp3=" + temp3 + "-----temp4=" + temp4);
                            if ("1005".equals(temp3)) {
                                Logger.e(TAG, "sxxx disa.." + temp4);
                            }
                            // Uses the same value-to-index mappings as StartGetItemStatus, but the
                            // result goes into fileContent[i] instead of childMenuStatus.
                            if ("2003".equals(temp3)) {
                                //循环录像
                                int _childMenuStatus = 0;
                                if (temp4 == 2) {
                                    _childMenuStatus = 2;
                                } else if (temp4 == 1) {
                                    _childMenuStatus = 1;
                                } else {
                                    _childMenuStatus = 0;
                                }
                                fileContent[i] = _childMenuStatus;
                            } else if ("2005".equals(temp3)) {
                                int _childMenuStatus = 0;
                                if (temp4 == 0) {
                                    _childMenuStatus = 0;
                                } else if (temp4 == 3) {
                                    _childMenuStatus = 1;
                                } else if (temp4 == 9) {
                                    _childMenuStatus = 3;
                                } else if (temp4 == 12) {
                                    _childMenuStatus = 4;
                                } else {
                                    _childMenuStatus = 2;
                                }
                                fileContent[i] = _childMenuStatus;
                            } else if ("3007".equals(temp3)) {
                                int _childMenuStatus = 0;
                                if (temp4 == 0) {
                                    _childMenuStatus = 0;
                                } else {
                                    if (temp4 == 3) {
                                        _childMenuStatus = 2;
                                    } else {
                                        _childMenuStatus = 1;
                                    }
                                }
                                fileContent[i] = _childMenuStatus;
                            } else {
                                // For 2002 on "M20" or "660" cameras, the raw value is stored
                                // unchanged.
                                if (temp4 >= 0 && temp4 != 255
                                        && temp3.equals("2002")
                                        && ("M20".equals(cameraVersion)
                                        || "660".equals(cameraVersion))) {
                                    fileContent[i] = temp4;
                                } else if (temp4 >= 0 && temp4 != 255
                                        && temp3.equals("2002")
                                        && new_hardware_result_fg) {
                                    // For flagged hardware, 5 is stored as 0 and every other value
                                    // moves up by one, matching StartGetItemStatus.
                                    switch (temp4) {
                                        case 5:
                                            fileContent[i] = 0;     //first result should be 0
                                            break;
                                        default:
                                            fileContent[i] = temp4 + 1; // other results add one that the first one should be 0.
                                            break;
                                    }
                                } else if (temp4 >= 0 && temp4 != 255) {
                                    fileContent[i] = temp4;
                                } else{
                                    // Unlike StartGetItemStatus, which falls back to option 0, an
                                    // unusable value here blanks the row with 255.
                                    fileContent[i] = 255;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during the loop stops it, posts message 24 so that doBack runs
                    // on the main thread, and skips message 8.
                    sendMessage(24);
                    return ;
                }
                // Triggers the single redraw on the main thread through message 8.
                sendMessage(8);
            }
        }).start();
    }
    //判断输入的字符串是否合法
    private boolean checkInput(String input) {
        //只用数字字母
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{1,16}$");
        // Accepts only 1 to 16 ASCII letters or digits. Together with the dialog's minimum of 8
        // characters, a password that passes is 8 to 16 alphanumerics: "abc12345" passes and
        // "abc-1234" fails.
        Matcher matcher = pattern.matcher(input);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }
    /**
     * Shows a text-input dialog titled with the row's label. On OK it checks the input and sends
     * it to the camera as the value of the row's first command.
     */
    private void inputTitleDialog(String defaultText) {
        final View view = LayoutInflater.from(this)
                .inflate(R.layout.input_dialog_layout, null);
        final EditText inputServer = (EditText) view.findViewById(R.id.dialog_edit);
        inputServer.setFocusable(true);
        inputServer.setText(defaultText);
        TextView text = (TextView) view.findViewById(R.id.dialog_text);
        text.setText(R.string.input_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        builder.setTitle(filename.get(itemPos)).setIcon(R.drawable.dialog_logo).setView(view);
        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                String input = inputServer.getText().toString();
                // The two length checks run before the regex, each with its own toast. An early
                // return here also skips hideSoftKeyboard.
                if(input.length()<8){
                    Toast.makeText(getApplicationContext(), R.string.hint10, Toast.LENGTH_SHORT).show();
                    return ;
                }
                if(input.length()>16){
                    Toast.makeText(getApplicationContext(), R.string.hint11, Toast.LENGTH_SHORT).show();
                    return ;
                }

                if (checkInput(input)) {
                    // The input is appended directly to the row's first command string, so that
                    // string must end exactly where the value belongs.
                    ItemStr = child_cmd.get(itemPos).get(0)  + input;
                    // When the command contains "3004", the new text is also saved as the
                    // "password" preference, before the send and whatever its result.
                    if (ItemStr.contains("3004")) {
                        SharedPreferencesUtils.setParam(instance, "password", input);
                    }
                    new Thread(new Runnable() {
                        public void run() {
                            explorer_define doAction = new explorer_define();
                            if (doAction.sendCmd(ItemStr)) {
                                // Commands containing "3003" or "3004" report success with arg1
                                // 30034. The handler turns that into an extra restart toast.
                                if (ItemStr.contains("3003") || ItemStr.contains("3004")) {
                                    sendMessage(2,30034);
                                } else {
                                    sendMessage(2);
                                }
                            } else {
                                sendMessage(7);
                            }
                            // The one-second pause keeps the success or failure text on screen
                            // before message 1 hides it and closes the panel.
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {

                            }
                            sendMessage(1);
                        }
                    }).start();
                }
                else {
                    Toast.makeText(instance, R.string.failure, Toast.LENGTH_SHORT).show();
                }
                // Hides the keyboard after OK, whether the input was sent or rejected by the
                // regex.
                hideSoftKeyboard();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                hideSoftKeyboard();
            }
        });
        builder.show();
    }
    /**
     * peekDecorView does not create the window's view, so the decor view or its token may be
     * missing; both are checked before asking the input method manager.
     */
    public void hideSoftKeyboard() {
        View decorView = getWindow().peekDecorView();
        if (decorView != null && decorView.getWindowToken() != null) {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }
    /**
     * Asks for confirmation with the row's label as the message. Only OK sends the row's first
     * command.
     */
    public void confirmmodifySystemDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,5);
        builder.setMessage(message)
                .setNegativeButton(R.string.no, null)
                .setPositiveButton(
                        getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                new Thread(new Runnable() {
                                    public void run() {
                                        // itemPos is read when the worker runs, not when OK is
                                        // pressed. For the format row both options hold the same
                                        // command, and only element 0 is used.
                                        ItemStr = child_cmd.get(itemPos)
                                                .get(0);
                                        Logger.i(TAG, "---ItemStr---" + ItemStr);
                                        explorer_define doAction = new explorer_define();
                                        if (doAction.sendCmd(ItemStr)) {
                                            Logger.e(TAG,"run: 成功");
                                            // Message 20 reloads every row's value from the
                                            // camera, because a reset or format can change all of
                                            // them.
                                            sendMessage(20);
                                        } else {
                                            sendMessage(7);
                                        }
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e){ }
                                        // As in the other senders, message 1 follows one second
                                        // later to hide the status text and the panel.
                                        sendMessage(1);
                                    }
                                }).start();
                            }
                        }).show();
    }

    /**
     * Back happens in two stages: first the open radio panel is closed, otherwise PreviewActivity
     * is started and this activity finishes. The idle timeout (message 24) uses the same path.
     */
    private void doBack(){
        if (radiobuttonLayout.getVisibility() == View.VISIBLE) {
            radiobuttonLayout.setVisibility(View.GONE);
            return;
        }
        Intent intent = new Intent(this,PreviewActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        Logger.e("ncyc", "setting - onDestroy");
        super.onDestroy();
        if(mHandlerConnect != null){
            mHandlerConnect.removeMessages(24);
            mHandlerConnect.removeCallbacksAndMessages(null);
        }
       // The lists are emptied and dropped here; the adapter still holds its own reference to the
       // emptied filename list.
       if(filename != null)
       {
           filename.clear();
           filename = null;
       }
       if(child != null)
       {
           child.clear();
           child = null;
       }
       if(child_cmd != null)
       {
           child_cmd.clear();
           child_cmd = null;
       }
        // Cleared because the handler and the preference write use instance as their Context.
        instance = null;
    }

    /**
     * While the status text is visible, every key, back included, is consumed and does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private MyLoadingDialog myLoadingDialog = null;
    private String  cameraVersion;
    private  int  versionCode = 0 ;
    /**
     * Order matters here: versionCode, cameraVersion and new_hardware_result_fg must be set before
     * init, because init chooses menu entries from them and the status worker reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inTime=SystemClock.uptimeMillis();
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_setting);//设置activity_setting.xml为主布局文件
        this.instance = this;
        // Uses the stored "version" preference, falling back to "unKnow Version".
        version = (String) SharedPreferencesUtils.getParam(this, "version", "unKnow Version");

        // versionCode is the single character at index 1 of the stored version; for example, a
        // stored version whose second character is '5' gives 5. A non-digit there makes parseInt
        // throw.
        if(!version.contains("unKnow")){
            versionCode = Integer.parseInt((String) version.subSequence(1,2));
        }
        Bundle bundle = new Bundle();
        StateTag.CameraVersion camera;
        Intent intentCamera = getIntent();
        bundle = intentCamera.getExtras();
        try{
            // If the "camera" extra is missing, the exception is logged and cameraVersion stays
            // null, so the X2000-only rows and the M20/660 mapping never apply.
            camera = (StateTag.CameraVersion) bundle.getSerializable("camera");
            Logger.e(TAG, "Camera Mana Name : " + camera.getManaName());
            cameraVersion = camera.getManaName();

            String newhardwareinfo = camera.getOriginInfo();
            // Only the origin info decides new_hardware_result_fg; the flag is never cleared once
            // set.
            if(newhardwareinfo != null && newhardwareinfo.contains("660")){
                new_hardware_result_fg = true;
            }
            Logger.e(TAG,"fg : " + new_hardware_result_fg );
        }catch (Exception e){
            e.printStackTrace();
            Logger.e(TAG,"获取Intent中的CameraVersion对象出错");
        }

        fromWhatMode = bundle.getInt("Mode", -1);
        // init starts the status worker. Its message 8 is handled on the main thread only after
        // onCreate returns, by which time the adapter and the views below exist.
        init();

        myLoadingDialog = MyLoadingDialog
                .createDialog(setting.this);

        mProgressBar = (TextView) findViewById(R.id.loading); //显示执行标志
        mReturn_button = (ImageView) findViewById(R.id.return_button);//返回按钮
        mReturn_button.setOnClickListener(this);
        radiobuttonLayout = (LinearLayout) findViewById(R.id.radiobuttonLayout); //Layout for the radio button which need to select
        FrameLayout bg = (FrameLayout) findViewById(R.id.background_FrameLayout);

        int face_color = 0xFFFFFFFF;
        bg.setBackgroundColor(face_color);

        myListViewAdapter = new MyAdapter(this);
        // The adapter shares the same list object, so init's entries are visible without copying.
        myListViewAdapter.filename = filename;
        listView = (PinnedSectionListView) findViewById(R.id.listView);
        listView.setAdapter(myListViewAdapter);
        listView.setOnItemClickListener(select_item);
        listView.setOnItemLongClickListener(select_item_long);
        listView.setShadowVisible(false);
        listView.setOnTouchListener(this);
        // Registers the list so that onCreateContextMenu and onContextItemSelected can build and
        // handle a per-row option menu.
        registerForContextMenu(listView);

        // Starts the first idle timeout. Each list tap or touch release restarts it.
        if(mHandlerConnect != null){
            mHandlerConnect.sendEmptyMessageDelayed(24,OUT_TIME);
        }
    }
    //相机模式切换
    public void changMode(int mode){
        // Sends the camera mode command on the calling thread, with mode appended as the par
        // value, and logs the boolean result.
        Logger.e(TAG, "changMode:FragmentAlbum切换模式 "+new explorer_define().sendCmd("http://192.168.1.254/?custom=1&cmd=3001&par="+mode));
    }
    //监听View对象
    @Override
    public void onClick(View v) {
        // Only the return button is handled. It is ignored while the status text shows, and its
        // first tap closes an open radio panel.
        if (v.isEnabled() == false)
            return;
        if (v.getId() == R.id.return_button) {
            if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
                return;
            }
            //返回按钮
            if (radiobuttonLayout.getVisibility() == View.VISIBLE) {
                radiobuttonLayout.setVisibility(View.GONE);
                return;
            }
            doBack();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Builds the menu from the row stored in itemPos, using the row's label as the header
        // title.
        menu.setHeaderTitle(filename.get(itemPos));
        int len = child.get(itemPos).size();
        for (int i = 0; i < len; i++) {
            // Items go into group ITEM (0) with ids i + 1, so the first option gets id 1, not 0.
            menu.add(ITEM, i + 1, 0, child.get(itemPos).get(i));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Subtracts one to get back the option index; for example, the third entry, id 3, selects
        // child_cmd index 2.
        ItemStr = child_cmd.get(itemPos).get(item.getItemId() - 1);
        //线程发送item后面的字串
        new Thread(new Runnable() {
            public void run() {
                explorer_define doAction = new explorer_define();
                if (doAction.sendCmd(ItemStr)) {
                    Logger.i(TAG, "ItemStr:" + ItemStr);
                    sendMessage(2);
                } else {
                    sendMessage(7);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }
                sendMessage(1);
            }
        }).start();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 定义全部的菜单项列表
     */
    public void init() {
        // Each block appends one label to filename and one list each to child and child_cmd, so
        // index i stays aligned across all three. A block whose two lists hold only "title" is a
        // section header.
        filename.clear();
        child = new ArrayList();
        child_cmd = new ArrayList();

        // Video
        filename.add(this.getString(R.string.MOVIE));
        List listVideo = new ArrayList();
        listVideo.add("title");
        child.add(listVideo);
        List listVideo_cmd = new ArrayList();
        listVideo_cmd.add("title");
        child_cmd.add(listVideo_cmd);


        // Firmware with versionCode 5 or more gets three size options, par 0 to 2. Older firmware
        // gets the MENU_1 and MENU_2 labels mapped to par 0 and 1, so the option index always
        // equals the par value.
        if(versionCode >= 5){
            //给MOVIE_REC_SIZE按钮添加3个选项,适用固件5以上的版本
            filename.add(this.getString(R.string.MOVIE_REC_SIZE));
            List listMovieSize = new ArrayList();
            listMovieSize.add(this.getString(R.string.MOVIE_REC_SIZE_MENU_0));
            listMovieSize.add(this.getString(R.string.MOVIE_REC_SIZE_MENU_1));
            listMovieSize.add(this.getString(R.string.MOVIE_REC_SIZE_MENU_2));
            child.add(listMovieSize);
            List listMovieSize_cmd = new ArrayList();
            listMovieSize_cmd.add("http://192.168.1.254/?custom=1&cmd=2002&par=0");
            listMovieSize_cmd.add("http://192.168.1.254/?custom=1&cmd=2002&par=1");
            listMovieSize_cmd.add("http://192.168.1.254/?custom=1&cmd=2002&par=2");
            child_cmd.add(listMovieSize_cmd);
        }else{
            filename.add(this.getString(R.string.MOVIE_REC_SIZE));
            List listMovieSize = new ArrayList();
            listMovieSize.add(this.getString(R.string.MOVIE_REC_SIZE_MENU_1));
            listMovieSize.add(this.getString(R.string.MOVIE_REC_SIZE_MENU_2));
            child.add(listMovieSize);
            List listMovieSize_cmd = new ArrayList();
            listMovieSize_cmd.add("http://192.168.1.254/?custom=1&cmd=2002&par=0");
            listMovieSize_cmd.add("http://192.168.1.254/?custom=1&cmd=2002&par=1");
            child_cmd.add(listMovieSize_cmd);
        }


        //给gravity(重力感应)按钮添加4个选项
        filename.add(this.getString(R.string.GRAVITY));
        List listMovieGravity = new ArrayList();
        listMovieGravity.add(this.getString(R.string.GRAVITY_MENU_1));
        listMovieGravity.add(this.getString(R.string.GRAVITY_MENU_2));
        listMovieGravity.add(this.getString(R.string.GRAVITY_MENU_3));
        listMovieGravity.add(this.getString(R.string.GRAVITY_MENU_4));
        child.add(listMovieGravity);
        List listMovieGravity_cmd = new ArrayList();
        // These commands start with a space; the id extraction uses indexOf, so it still finds
        // "cmd=" and "&par".
        listMovieGravity_cmd.add(" http://192.168.1.254/?custom=1&cmd=2011&par=0");
        listMovieGravity_cmd.add(" http://192.168.1.254/?custom=1&cmd=2011&par=1");
        listMovieGravity_cmd.add(" http://192.168.1.254/?custom=1&cmd=2011&par=2");
        listMovieGravity_cmd.add(" http://192.168.1.254/?custom=1&cmd=2011&par=3");
        child_cmd.add(listMovieGravity_cmd);

        //给cyclic rec按钮添加选项,循环录像
        filename.add(this.getString(R.string.CYCLIC_REC));
        List listMovieCyclic = new ArrayList();
        Logger.i(TAG,"------相机Version--------"+version);
        // The cyclic-recording row has three options from versionCode 3 up and two below. The
        // command list below uses the same split, so labels and commands stay the same length.
        if(versionCode >= 3){
            listMovieCyclic.add(this.getString(R.string.CYCLIC_REC_MENU_1));
            listMovieCyclic.add(this.getString(R.string.CYCLIC_REC_MENU_2));
            listMovieCyclic.add(this.getString(R.string.CYCLIC_REC_MENU_3));
            Logger.i(TAG,"------相机Version--------1111111");
        }else{
            listMovieCyclic.add(this.getString(R.string.CYCLIC_REC_MENU_2));
            listMovieCyclic.add(this.getString(R.string.CYCLIC_REC_MENU_3));
            Logger.i(TAG,"------相机Version--------2222222");
        }

        child.add(listMovieCyclic);
        List listMovieCyclic_cmd = new ArrayList();
        if(versionCode >= 3){
            listMovieCyclic_cmd.add("http://192.168.1.254/?custom=1&cmd=2003&par=0");
            listMovieCyclic_cmd.add("http://192.168.1.254/?custom=1&cmd=2003&par=1");
            listMovieCyclic_cmd.add("http://192.168.1.254/?custom=1&cmd=2003&par=2");
        }else{
            listMovieCyclic_cmd.add("http://192.168.1.254/?custom=1&cmd=2003&par=0");
            listMovieCyclic_cmd.add("http://192.168.1.254/?custom=1&cmd=2003&par=1");
        }
        child_cmd.add(listMovieCyclic_cmd);

        //给MOVIE_AUDIO按钮添加2个选项
        filename.add(this.getString(R.string.MOVIE_AUDIO));
        List listMovieAUDIO = new ArrayList();
        listMovieAUDIO.add(this.getString(R.string.MOVIE_HDR_MENU_1));
        listMovieAUDIO.add(this.getString(R.string.MOVIE_HDR_MENU_2));
        child.add(listMovieAUDIO);
        List listMovieAudio_cmd = new ArrayList();
        listMovieAudio_cmd.add("http://192.168.1.254/?custom=1&cmd=2007&par=0");
        listMovieAudio_cmd.add("http://192.168.1.254/?custom=1&cmd=2007&par=1");
        child_cmd.add(listMovieAudio_cmd);


        /**
         * 以下部分是x2000支持
         */
        if ("X2000".equals(cameraVersion)) {
            //FOV
            filename.add(this.getString(R.string.FOV));
            // FOV and file format rows exist only when cameraVersion is "X2000", so every later
            // row's position shifts with the camera. The click handlers therefore match rows by
            // label or by command, never by a fixed index.
            List listFOV = new ArrayList();
            listFOV.add(this.getString(R.string.CLOSE));
            listFOV.add(this.getString(R.string.FOV_kuan));
            listFOV.add(this.getString(R.string.FOV_zhong));
            listFOV.add(this.getString(R.string.FOV_zhai));
            child.add(listFOV);
            List listFOV_cmd = new ArrayList();
            listFOV_cmd.add("http://192.168.1.254/?custom=1&cmd=3026&par=0");
            listFOV_cmd.add("http://192.168.1.254/?custom=1&cmd=3026&par=1");
            listFOV_cmd.add("http://192.168.1.254/?custom=1&cmd=3026&par=2");
            listFOV_cmd.add("http://192.168.1.254/?custom=1&cmd=3026&par=3");
            child_cmd.add(listFOV_cmd);


            //文件格式
            filename.add(this.getString(R.string.FILE_GESHI));
            List listFileGeshi = new ArrayList();
            listFileGeshi.add(this.getString(R.string.GESHI_mp4));
            listFileGeshi.add(this.getString(R.string.GESHI_mov));
            child.add(listFileGeshi);
            List listFileGeshi_cmd = new ArrayList();
            listFileGeshi_cmd.add("http://192.168.1.254/?custom=1&cmd=9004&par=0");
            listFileGeshi_cmd.add("http://192.168.1.254/?custom=1&cmd=9004&par=1");
            child_cmd.add(listFileGeshi_cmd);
        }

        // Photo
        filename.add(this.getString(R.string.Photo));
        List listPhoto = new ArrayList();
        listPhoto.add("title");
        child.add(listPhoto);
        List listPhoto_cmd = new ArrayList();
        listPhoto_cmd.add("title");
        child_cmd.add(listPhoto_cmd);

        // Four fixed size labels, mapped in order to par 0 to 3.
        filename.add(this.getString(R.string.CAPTURESIZE));
        Logger.e(TAG, "setting cameraVersion:" + cameraVersion);
        List listResSize = new ArrayList();
        listResSize.add("10M");
        listResSize.add("8M");
        listResSize.add("5M");
        listResSize.add("3M");
        child.add(listResSize);
        List listResSize_cmd = new ArrayList();
        listResSize_cmd.add("http://192.168.1.254/?custom=1&cmd=1002&par=0");
        listResSize_cmd.add("http://192.168.1.254/?custom=1&cmd=1002&par=1");
        listResSize_cmd.add("http://192.168.1.254/?custom=1&cmd=1002&par=2");
        listResSize_cmd.add("http://192.168.1.254/?custom=1&cmd=1002&par=3");
        child_cmd.add(listResSize_cmd);


        // System
        filename.add(this.getString(R.string.System));
        List listSystem = new ArrayList();
        listSystem.add("title");
        child.add(listSystem);
        List listSystem_cmd = new ArrayList();
        listSystem_cmd.add("title");
        child_cmd.add(listSystem_cmd);

        if ("X2000".equals(cameraVersion)) {
            //OSD
            filename.add(this.getString(R.string.OSD));
            // The OSD, TV system and language rows likewise exist only for "X2000".
            List listOSD = new ArrayList();
            listOSD.add(this.getString(R.string.CLOSE));
            listOSD.add(this.getString(R.string.OPEN));
            child.add(listOSD);
            List listOSD_cmd = new ArrayList();
            listOSD_cmd.add("http://192.168.1.254/?custom=1&cmd=9003&par=0");
            listOSD_cmd.add("http://192.168.1.254/?custom=1&cmd=9003&par=1");
            child_cmd.add(listOSD_cmd);

            filename.add(this.getString(R.string.TV_SIZE));
            List listTV = new ArrayList();
            listTV.add(this.getString(R.string.NTSC));
            listTV.add(this.getString(R.string.PAL));
            child.add(listTV);
            List listTV_cmd = new ArrayList();
            listTV_cmd.add("http://192.168.1.254/?custom=1&cmd=3009&par=0");
            listTV_cmd.add("http://192.168.1.254/?custom=1&cmd=3009&par=1");
            child_cmd.add(listTV_cmd);

            //语言Language
            filename.add(this.getString(R.string.LANGU));
            List listLANGGU = new ArrayList();
            // Eighteen language labels, mapped in order to par 0 to 17, so the option index equals
            // the par value.
            listLANGGU.add("English");
            listLANGGU.add("Français");
            listLANGGU.add("Deutsch");
            listLANGGU.add("Español");
            listLANGGU.add("Italiano");
            listLANGGU.add("Português");
            listLANGGU.add("简体中文");
            listLANGGU.add("日本語");
            listLANGGU.add("繁體中文");
            listLANGGU.add("Русский");
            listLANGGU.add("한국어");
            listLANGGU.add("Polski");
            listLANGGU.add("Čeština");
            listLANGGU.add("Slovenský");
            listLANGGU.add("Magyar");
            listLANGGU.add("Dansk");
            listLANGGU.add("Nederlands");
            listLANGGU.add("ภาษาไทย");

            child.add(listLANGGU);
            List listLANGGU_cmd = new ArrayList();
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=0");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=1");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=2");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=3");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=4");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=5");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=6");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=7");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=8");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=9");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=10");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=11");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=12");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=13");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=14");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=15");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=16");
            listLANGGU_cmd.add(" http://192.168.1.254/?custom=1&cmd=3008&par=17");
            child_cmd.add(listLANGGU_cmd);

        }
        //格式化
        filename.add(this.getString(R.string.FORMAT));
        // Both options of the format row carry the same command. A tap opens the confirmation
        // dialog instead of the radio panel, and that dialog sends element 0 only.
        List listModifyPw = new ArrayList();
        listModifyPw.add(this.getString(R.string.SYSRESET_MENU_1));
        listModifyPw.add(this.getString(R.string.SYSRESET_MENU_2));
        child.add(listModifyPw);
        List listModifyPw_cmd = new ArrayList();
        listModifyPw_cmd.add("http://192.168.1.254/?custom=1&cmd=3010&par=1");
        listModifyPw_cmd.add("http://192.168.1.254/?custom=1&cmd=3010&par=1");
        child_cmd.add(listModifyPw_cmd);
        // About
        filename.add(this.getString(R.string.About));
        List listAbout = new ArrayList();
        listAbout.add("title");
        child.add(listAbout);
        List listAbout_cmd = new ArrayList();
        listAbout_cmd.add("title");
        child_cmd.add(listAbout_cmd);

        filename.add(this.getString(R.string.CheckVersion));
        // The row's only option is the stored version string, and its "title" command makes the
        // status worker skip it. fileContent stays 0, so the row displays that string.
        List listVersion = new ArrayList();
        listVersion.add(version);
        child.add(listVersion);
        List listFir_cmd = new ArrayList();
        listFir_cmd.add("title");
        child_cmd.add(listFir_cmd);


        filename.add(this.getString(R.string.CheckUpdate));
        List listUpdate = new ArrayList();
        // Shows this app's versionName the same way: a single option and a "title" command.
        listUpdate.add(getVersion());
        child.add(listUpdate);
        List listUpdate_cmd = new ArrayList();
        listUpdate_cmd.add("title");
        child_cmd.add(listUpdate_cmd);

        // Runs last, so the worker iterates over complete and aligned lists.
        StartGetAllItemStatus();
    }

    /**
     * Returns the connected Wi-Fi SSID with its first and last characters removed, since WifiInfo
     * reports named networks in double quotes; a quoted name "CAM" becomes CAM. Without a
     * connected Wi-Fi network it returns "No Cameras Connected".
     */
    public String getCurCamName() {
        String adress = "No Cameras Connected";

        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(netInfo != null && netInfo.isConnected()){
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if(wifiInfo != null){
                String appWifiName = wifiInfo.getSSID();
                if(appWifiName == null)
                    return adress;
                else {
                    adress = appWifiName.substring(1, appWifiName.length() - 1);
                    return adress;
                }
            }
        }
        return  adress;
    }
    /**
     * Reads this app's versionName from PackageManager and falls back to the VersionNameUnknow
     * string if the lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.VersionNameUnknow);
    }

    /**
     * 获得相机内部存储大小
     */
    public String getStorageSpace() {
        // Runs the storage query on the calling thread and reads the number between <Value> and
        // </Value>. Any exception, including a missing tag or a non-numeric value, returns "" and
        // leaves storagespace unchanged.
        try {
            String str = new explorer_define().getInput("http://192.168.1.254/?custom=1&cmd=3017");
            String temp = (String) str.subSequence(str.indexOf("<Value>") + "<Value>".length(),
                    str.indexOf("</Value>"));
            Logger.i(TAG, "---str---=" + str);
            Logger.i(TAG, "---bytestr---=" + temp);
            // The integer division by 1048576 happens before the float cast, so the result is
            // always a whole number. For example, "5242880" gives 5 and then "5.0 M", and
            // "3145727" gives "2.0 M".
            storagespace = (float) (Long.parseLong(temp) / 1048576) + " M";
            return storagespace;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取相机固件版本
     */
    public void getFirmVersion() {
        // The surrounding try covers only creating and starting the thread; an exception inside
        // run is not caught by it. The extracted text is only logged.
        try {
            new Thread(new Runnable() {
                public void run() {
                    String str = new explorer_define().getInput("http://192.168.1.254/?custom=1&cmd=3012");
                    String temp = (String) str.subSequence(str.indexOf("<String>V") + "<String>".length(),
                            str.indexOf("</String>"));
                    Logger.i(TAG, "---str---=" + str);
                    Logger.i(TAG, "---bytestr---=" + temp);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Worker threads call this to reach the main thread, where mHandlerConnect runs. When the
     * handler is null, the message is dropped.
     */
    public void sendMessage(int what) {
        Message message = new Message();
        message.what = what;
        message.obj = null;
        if(mHandlerConnect!=null) {
            mHandlerConnect.sendMessage(message);
        }
    }


    /**
     * Same as sendMessage(int), but also carries arg1; 30034 is the value the handler checks under
     * message 2.
     */
    public void sendMessage(int what,int arg1) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        if(mHandlerConnect!=null) {
            mHandlerConnect.sendMessage(message);
        }
    }

    /**
     * Down and move events cancel the idle timeout and up restarts it, so the two minutes count
     * from the last finger lift. Returning false lets the list handle them too.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(mHandlerConnect!=null) {
                mHandlerConnect.removeMessages(24);
                Logger.i(TAG,"----ACTION_DOWN----");
            }
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if(mHandlerConnect!=null) {
                mHandlerConnect.removeMessages(24);
                mHandlerConnect.sendEmptyMessageDelayed(24,OUT_TIME);
                Logger.i(TAG,"----ACTION_UP----");
            }

            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if(mHandlerConnect!=null) {
                mHandlerConnect.removeMessages(24);
                Logger.i(TAG,"----ACTION_MOVE----");
            }
            return false;
        }
        return false;
    }

    /**
     * Created while the activity is being constructed on the main thread, so every case runs there
     * and may touch views.
     */
    private Handler mHandlerConnect = new Handler() { //消息处理Handler
        public void handleMessage(android.os.Message msg) {//处理消息
            switch (msg.what) {
                // Ends a send: hides the status text and closes the radio panel.
                case 1:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    radiobuttonLayout.setVisibility(View.GONE);
                    break;
                // Shows the success text and leaves it visible until a later message 1 or 9 hides
                // it.
                case 2: //发送命令成功
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setText(getString(R.string.success));
                    if(msg.arg1 == 30034){
                        Toast.makeText(instance, getString(R.string.restart_exe), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Sent by StartGetItemStatus once childMenuStatus is set, so the panel opens with
                // that option checked.
                case 3:
                    createRadioButton();
                    break;
                case 7: //发送命令失败
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setText(getString(R.string.failure));
                    break;
                // Sent once StartGetAllItemStatus has filled fileContent.
                case 8:  //获取全部值设置（对应条目后的字串）
                    myListViewAdapter.notifyDataSetChanged();
                    break;
                case 9:
                    mProgressBar.setVisibility(View.INVISIBLE);
                    radiobuttonLayout.setVisibility(View.GONE);
                    // Records the option just sent from the radio panel as this row's value
                    // without asking the camera again.
                    fileContent[itemPos] = itemChildPos;
                    myLoadingDialog.dismiss();
                    myListViewAdapter.notifyDataSetChanged();
                    break;
                // Reloads all values after a system command and shows the success text; message 1
                // still arrives a second later to hide it.
                case 20: //系统设置命令发送成功，重新获取全部状态
                    if (filename == null) break;
                    StartGetAllItemStatus();
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setText(getString(R.string.success));
                    break;
                // Shows the loading dialog for two seconds, then message 22 dismisses it.
                case 21:
                    myLoadingDialog.show();
                    sendEmptyMessageDelayed(22,2000);
                    break;
                case 22:
                    myLoadingDialog.dismiss();
                    break;
                case 23:
                    // A message without a payload sets "0 M" and returns early.
                    if(msg.obj == null){
                        storagespace = "0 M";
                        return ;
                    }
                    // Uses the same whole-number math as getStorageSpace; for example, "1048576"
                    // gives "1.0 M".
                    storagespace = (float) (Integer.parseInt((String)msg.obj) / 1048576)
                            + " M";
                    break;
                case 24:
                    // The idle timeout lands here through the same two-stage doBack.
                    doBack();
                    break;
                case 26:
                    Toast.makeText(instance,
                            getString(R.string.restart_exe),
                            Toast.LENGTH_LONG).show();
                    WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // Removes the network whose id is stored under the "networkID" preference,
                    // with -1 when none is stored, then finishes and opens OreMainActivity.
                    wifi.removeNetwork((int) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1));
                    setting.this.finish();
                    Intent intent = new Intent(setting.this, OreMainActivity.class);
                    startActivity(intent);
                    break;
            }
        };
    };
    /**
     * Also used as the group id for context-menu items.
     */
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    /**
     * Set in onCreate and cleared in onDestroy. It is the Context for the handler's toasts and the
     * password preference write.
     */
    public Context instance = null;
}
