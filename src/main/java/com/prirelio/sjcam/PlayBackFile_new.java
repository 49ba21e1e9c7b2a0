/*
 * Browses the media files stored on a camera reached over HTTP and the files in a local album
 * folder, and lets the user pick, download and delete them. WorkerHandler runs on the wThread
 * looper and does the slow work: sending camera mode commands, parsing the camera's HTML directory
 * listings, sorting, and deleting local files. It posts each result to MainHandler on the UI
 * thread, which swaps in the shown lists and refreshes the ListView and GridView adapters.
 * pickedList holds the picked positions, and progressList runs parallel to it; both index into the
 * list that _mode selects. Downloads run as one FileDownloader queue set, whose listener updates
 * rows and clears the picks when no task is left running.
 */
package com.prirelio.sjcam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;
import com.prirelio.util.StorageUtil;
import com.prirelio.widget.AlertDialog;
import com.prirelio.widget.CircleProgressView;
import com.prirelio.widget.MyLoadingDialog;
import com.prirelio.widget.RotateLoading;
import com.caltadex.npview.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 回放界面
 */
public class PlayBackFile_new extends Activity {
    /**
     * Codes for MainHandler, handled on the UI thread. MainHandler has no case for MAIN_TEST_TEST,
     * so a message with that code does nothing.
     */
    public static final int MAIN_TEST_TEST = 0;
    public static final int MAIN_SHOW_THUMB = 1;
    public static final int MAIN_SHOW_THUMB_SHOW_LAST = 2;
    public static final int MAIN_UPDATA_ITEM_PROGRESS = 3;
    public static final int MAIN_CLEAN_FRONT_AND_SELECT = 4;
    public static final int MAIN_REMOVE_LOADING = 5;
    public static final int MAIN_START_OPEN_WAITING = 6;
    public static final int MAIN_STOP_OPEN_WAITING = 7;
    public static final int MAIN_UPDATA_PICK_MARK = 8;

    /**
     * Codes for WorkerHandler. All of its messages share one looper, so they run one at a time in
     * the order they were sent.
     */
    public static final int WORK_TEST_TEST = 0;
    public static final int WORK_CHANGE_MODE = 1;
    public static final int WORK_GET_FILE_INFO = 2;
    public static final int WORK_SHOW_THUMB = 3;
    public static final int WORK_DELETE_DEVICE_ALBUM_ALL = 4;
    public static final int WORK_DELETE_DEVICE_ALBUM_PART = 5;
    public static final int WORK_FLASH_FILE_LIST_INFO = 6;

    /**
     * VIDEO_MODE and DEVICE_MODE are both 0, so a check against either one means the camera album.
     * PHONE_MODE is 1, the local album. The mode button switches _mode between these two values.
     */
    public static final int VIDEO_MODE = 0;
    public static final int DEVICE_MODE = 0;
    public static final int PHONE_MODE = 1;
    public GridView mGridView;
    public ListView mListView;

    /**
     * Static, so one reference serves every instance. Each onCreate replaces it and onDestroy
     * nulls it.
     */
    private static WorkerHandler workHandler;

    private TextView tx_ModeChange,/*切换 - 相机/手机*/tx_MainTitle,/*标题*/tx_cancel,/*操作栏返回*/
            tx_delete,/*删除*/tx_downLoad,/*下载*/tx_all_pick,/*全选*/tx_back;/*返回*/
    private LinearLayout bottom_bar;/*底栏*/

    /**
     * Supplies the background looper that workHandler is bound to. onDestroy quits it.
     */
    private HandlerThread wThread;
    /**
     * Built during field initialisation with Handler's no-argument constructor, so it binds to the
     * looper of the thread that constructs the activity, which is the main thread.
     */
    private MainHandler mainHandler = new MainHandler(this);
    private RotateLoading ablum_loading;
    private Context mContext;//当前的应用context

    /**
     * Chooses which list the grid counts and draws, and which list the delete cases resolve picked
     * positions against.
     */
    public int _mode = VIDEO_MODE;//当前的模式
    /**
     * Set true when a download batch starts and kept true while any task is still running. Mode
     * change, delete, all-pick and item picking all return early while it is set.
     */
    public boolean isDownloading = false;

    private MyLoadingDialog myLoadingDialog;

    /**
     * Appended to a camera file URL to build the thumbnail address the grid loads. The same URL
     * without it is the download address.
     */
    private static final String THUMB_END = "?custom=1&cmd=4001";//缩略图路径附加参数
    private static final String PHOTO_THUMB_START = "http://192.168.1.254/DCIM/PHOTO/";//缩略图路径头
    private static final String VOICE_THUMB_START = "http://192.168.1.254/DCIM/VOICE/";//缩略图路径头
    private static final String VIDEO_THUMB_START = "http://192.168.1.254/DCIM/MOVIE/";//(视频)
    /**
     * Files are deleted, opened, shown and downloaded by joining a name from phoneFileList to this
     * folder. It is the folder that ListPhoneFileToArray scans.
     */
    String phoneAlbumPath = StorageUtil.STORAGE_PATH +"/elubao/";//当前手机库路径

    public MyGridViewAdapter myGridViewAdapter;//当前相册的适配器
    public MyListViewAdapter myListViewAdapter;//设备相册的适配器

    //缓存
    private ArrayList<CameraFile> priviewFileName = new ArrayList<>();//记录文件名 设备相册
    // The worker fills and sorts this list; the main thread shows a copy of it in priviewFileName.
    private ArrayList<CameraFile> fetchedFileName = new ArrayList<>();
    //记录选中的位置and进度
    private ArrayList<Integer> pickedList = new ArrayList<>();
    /**
     * Holds one progress value per pick, in the same order as pickedList. For example, with picks
     * [5, 2], the progress for position 2 is stored at progressList index 1.
     */
    private ArrayList<Integer> progressList = new ArrayList<>();
    //手机项目的缓存
    private ArrayList<String> phoneFileList = ListPhoneFileToArray();//手机的项目
    private AlertDialog mDialog;

    /**
     * Comes from the "LogMode" extra and is -1 when absent. Any other value makes Back send that
     * mode to the camera and open PreviewActivity with it.
     */
    private int logMode;//从其他界面带过来的模式

    //---------------------------------------------
    //下载队列 设置.

    private BaseDownloadTask.FinishListener finishListener;
    /**
     * A single queue set reused for every batch. The listener passed to it receives the callbacks
     * for all of its tasks.
     */
    private FileDownloadQueueSet downloadSet;//队列

    private FileDownloadLargeFileListener queueListener;//监听

    /**
     * Shared between the download click, which appends tasks, and the listener, which scans them.
     * It is emptied only when a batch ends.
     */
    private List<BaseDownloadTask> tasks;//任务
    private ImageLoader imageLoader;

    /**
     * Sets up views and listeners, starts the worker thread, then queues the startup work so that
     * it runs in order on that thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back_file);
        mContext = this;
        imageLoader = ImageLoader.getInstance();
        // getExtras() returns null when the intent carries no extras, and the catch turns that
        // case into -1, the same value as a missing key.
        try {//获取从其他界面跳转过来时已有的模式(视频还是照片).
            logMode = getIntent().getExtras().getInt("LogMode", -1);
        } catch (Exception e) {
            logMode = -1;
        }
        //创建工作线程.
        wThread = new HandlerThread("WorkerThread");
        // The thread must be started before its looper is taken for the handler.
        wThread.start();
        workHandler = new WorkerHandler(wThread.getLooper(), this);

        mListView = (ListView) findViewById(R.id.device_album);//设备相册(列表)
        myListViewAdapter = new MyListViewAdapter();
        mListView.setAdapter(myListViewAdapter);
        mListView.setOnItemClickListener(listOnItemClickListener);

        mGridView = (GridView) findViewById(R.id.main_gridView);//当前相册
        myGridViewAdapter = new MyGridViewAdapter();
        mGridView.setOnItemLongClickListener(itemLongSelectListener);//注册选择事件(长按).
        mGridView.setOnItemClickListener(itemSelectListener);//注册选择事件(短按).
        mGridView.setAdapter(myGridViewAdapter);

        ablum_loading = (RotateLoading) findViewById(R.id.ablum_loading);
        // The spinner keeps running until the worker posts MAIN_STOP_OPEN_WAITING after fetching
        // the lists. While it spins, both Back paths show a toast and stay on this screen.
        ablum_loading.start();

        bottom_bar = (LinearLayout) findViewById(R.id.new_album_bottom_bar);//底栏

        tx_MainTitle = (TextView) findViewById(R.id.new_album_main_title);//标题

        tx_ModeChange = (TextView) findViewById(R.id.new_album_mode_change);//切换 - 相机/手机
        tx_ModeChange.setOnClickListener(myClickListener);

        tx_delete = (TextView) findViewById(R.id.new_album_deleted);//删除
        tx_downLoad = (TextView) findViewById(R.id.new_album_download);//下载
        tx_all_pick = (TextView) findViewById(R.id.new_album_all_pick);//全选
        tx_cancel = (TextView) findViewById(R.id.new_album_cancel);//操作栏返回
        tx_back = (TextView) findViewById(R.id.new_album_back);//返回

        //监听器
        tx_MainTitle.setOnClickListener(myClickListener);//相册名
        tx_cancel.setOnClickListener(myClickListener);//取消
        tx_back.setOnClickListener(myClickListener);//返回
        tx_all_pick.setOnClickListener(myClickListener);//全选
        tx_delete.setOnClickListener(myClickListener);//删除
        tx_downLoad.setOnClickListener(myClickListener);//下载

        //构建删除のDialog.
        createDialog();

        //改变模式(启动时使用).
        Message msg = workHandler.obtainMessage();//切换相机模式信号
        // The first queued message sends the camera mode command with par 2, so it runs before the
        // listing is fetched.
        msg.what = WORK_CHANGE_MODE;
        msg.arg1 = 2;
        workHandler.sendMessage(msg);

        // Clears fetchedFileName and appends the MOVIE, PHOTO and VOICE rows from the camera.
        workHandler.sendEmptyMessage(WORK_GET_FILE_INFO);//获取相机端相册
        // Runs only after the fetch because the looper is serial. It sorts and reverses the list,
        // then falls through to post a copy for display.
        workHandler.sendEmptyMessage(WORK_TEST_TEST);//设备相册排序
        // Posts the same list for display a second time.
        workHandler.sendEmptyMessage(WORK_SHOW_THUMB);//更新信息.

        // Creates the listener, the queue set and the tasks list that the download button needs.
        initDownLoad();//下载模块的初始化
    }


    //下载模块的初始化
    private void initDownLoad() {

        // Reports the state of each task in a batch. The tag of each task is the CameraFile row it
        // downloads, which is how every callback finds the row to update.
        queueListener = new FileDownloadLargeFileListener() {

            //等待.
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Logger.e("Taro", task.getFilename() + " pending : " + soFarBytes);
                myListViewAdapter.updataItem((CameraFile) task.getTag(), false);
            }

            //进度回调
            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // Computed in float so the ratio is not cut to 0 before scaling. For example, 512
                // of 2048 bytes gives 0.25 × 100 = 25.
                int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                ((CameraFile) task.getTag()).setDownloadProgress(progress);
                if (isDownloading)
                    myListViewAdapter.updataItem((CameraFile) task.getTag(), progress);
            }

            //暂停
            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Logger.e("Taro", task.getFilename() + " paused : " + soFarBytes);
            }

            //完成
            @Override
            protected void completed(BaseDownloadTask task) {
                Logger.e("Taro", task.getFilename() + " completed callback. " + task.getLargeFileSoFarBytes() + " : " + task.getLargeFileTotalBytes());
                // A finished task counts as complete only when its byte counts match, which sets
                // the row to 100. Otherwise the boolean overload marks the row as failed.
                if (isDownloading) {
                    if (task.getLargeFileSoFarBytes() == task.getLargeFileTotalBytes()) {
                        Logger.e("Taro", task.getFilename() + "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                        myListViewAdapter.updataItem((CameraFile) task.getTag(), 100);
                        ((CameraFile) task.getTag()).setDownloadProgress(100);
                    } else {
                        Logger.e("Taro", task.getFilename() + "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd");
                        myListViewAdapter.updataItem((CameraFile) task.getTag(), true);
                    }
                }

                Logger.e("Taro", "download over desu.");
                //还有未结束的任务时保持下载状态
                for (BaseDownloadTask t : tasks) {
                    // Any task with status zero or above counts as still running, which keeps the
                    // batch alive and returns before the reset below.
                    Logger.e("Taro", " -- " + t.getFilename() + " : " + (int) t.getStatus());
                    if (t.getStatus() >= 0) {
                        isDownloading = true;
                        Logger.e("Taro", "hi le .");
                        return;
                    }
                }
                // Every task has ended, so the picks and tasks are cleared and
                // MAIN_UPDATA_PICK_MARK with arg1 0 tells the UI thread to remove the pick marks.
                isDownloading = false;
                pickedList.clear();
                tasks.clear();

                // mainHandler is null after onDestroy, so a callback that arrives late stops here.
                if (mainHandler == null) return;
                Message msg = mainHandler.obtainMessage();//通知Activity更新View
                msg.what = MAIN_UPDATA_PICK_MARK;
                msg.arg1 = 0;
                mainHandler.sendMessage(msg);
                Logger.e("Taro", " -- \ufffd\ufffd\ufffdView.");
            }


            // Marks the row as failed. If no task is still running, it ends the batch like
            // completed() does, but posts no UI message.
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Logger.e("Taro", task.getFilename() + " error callback. : " + e.getMessage());
                myListViewAdapter.updataItem((CameraFile) task.getTag(), true);
                for (BaseDownloadTask t : tasks) {
                    if (t.getStatus() >= 0) return;
                }
                isDownloading = false;
                pickedList.clear();
                tasks.clear();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Logger.e("Taro", task.getFilename() + " warn callback.");
            }

        };

        //任务结束
        finishListener = new BaseDownloadTask.FinishListener() {
            // Does nothing; it is added to the queue set before each batch starts.
            @Override
            public void over(BaseDownloadTask task) {
            }
        };

        // The large-file listener reports byte counts as long values, so files over 2 GB keep
        // correct progress.
        downloadSet = new FileDownloadQueueSet(queueListener);//初始化队列.
        tasks = new ArrayList<>();//初始化
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    /**
     * Sends the camera mode command with par 2 each time the screen comes back. onStop sends par
     * 1, so the camera receives one value while this screen is visible and the other after it
     * leaves.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Message msg = workHandler.obtainMessage();//切换相机模式
        msg.what = WORK_CHANGE_MODE;
        msg.arg1 = 2;
        workHandler.sendMessage(msg);
    }

    @Override
    protected void onStop() {
        Logger.e("Taro", "onStop()");
        super.onStop();
        Message msg = workHandler.obtainMessage();//切换相机模式
        msg.what = WORK_CHANGE_MODE;
        msg.arg1 = 1;
        workHandler.sendMessage(msg);
    }

    /**
     * Removes queued messages first, so neither handler runs against an activity that is going
     * away. It then nulls both handlers, which later callbacks check, quits the worker looper, and
     * dismisses the dialog so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        Logger.e("Taro", "onDestroy()");
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
            workHandler = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        if (wThread != null) {
            wThread.quit();
        }
        if (myLoadingDialog != null) {
            myLoadingDialog.dismiss();
        }
        myLoadingDialog = null;
        super.onDestroy();
    }


    //初始化删除文件的Dialog.
    private void createDialog() {
        // Builds the delete confirmation once and reuses it. It cannot be cancelled, so only the
        // buttons close it. The negative button carries the "yes" label and starts the deletion,
        // while the positive "no" button does nothing.
        mDialog = new AlertDialog(mContext).builder().
                showTitle(true).
                setMsg(mContext.getString(R.string.delete_dialog)).
                setCancelable(false).
                setNegativeButton(mContext.getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number of picks decides the message. With a grid count of 10, ten
                        // picks send WORK_DELETE_DEVICE_ALBUM_ALL, three picks send
                        // WORK_DELETE_DEVICE_ALBUM_PART, and zero picks send nothing.
                        if (pickedList != null && pickedList.size() == myGridViewAdapter.getCount()) {//选择全部项目, 进行全删除.
                            if (myLoadingDialog == null) {//等待窗口
                                myLoadingDialog = MyLoadingDialog.createDialog(PlayBackFile_new.this);
                            }
                            myLoadingDialog.show();
                            workHandler.sendEmptyMessage(WORK_DELETE_DEVICE_ALBUM_ALL);

                        } else if (pickedList != null && pickedList.size() > 0) {//选择一部分项目进行删除.
                            if (myLoadingDialog == null) {//等待窗口
                                myLoadingDialog = MyLoadingDialog.createDialog(PlayBackFile_new.this);
                            }
                            myLoadingDialog.show();
                            workHandler.sendEmptyMessage(WORK_DELETE_DEVICE_ALBUM_PART);
                        }
                    }
                }).
                setPositiveButton(mContext.getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }


    //获取文件名
    public void getPriviewFileName(String dirName) {
        //查询文件信息
        String album = new explorer_define().getInput("http://192.168.1.254/DCIM/" + dirName);
        // Only appends. Rows for dirName are added to fetchedFileName, so callers clear it first.
        // A null response adds nothing.
        if (album != null) {
            // Parses one table row per pass and then sets album to the text after that row's time
            // field, so the next indexOf finds the following row.
            int start, length;
            while (true) {
                // Stops when no row marker is found (-1) or the marker sits at index 0, and also
                // when fewer than the marker's 8 characters remain after it.
                start = album.indexOf("<tr><td>");//找"<tr><td>"
                length = album.length();
                if (start <= 0 || start + 8 >= length) break;
                //-------------
                String tmp = album.substring(start, length);
                // The +3 skips the three characters of "<b>", so the name is the text between the
                // bold tags.
                int name_start = tmp.indexOf("<b>") + 3;
                int name_end = tmp.indexOf("</b>");
                //
                CameraFile cameraFile = new CameraFile();
                // Stops parsing when either tag position falls at or past the end of the remaining
                // text.
                if (name_start >= tmp.length() || name_end >= tmp.length()) break;
                if (name_start > 0 || name_end > 0) {
                    cameraFile.setFileName(tmp.substring(name_start, name_end));//获取到文件名
                    // The object is added before its size and time are set. Because the list holds
                    // the same object, the fields set below still appear in the list.
                    fetchedFileName.add(cameraFile);//添加进集合
                    // MOVIE rows get a thumbnail URL with THUMB_END. PHOTO and VOICE rows use
                    // their own base URL, and a name containing "A.JPG" uses its bare file URL as
                    // its image.
                    if ("MOVIE".equals(dirName)) {
                        cameraFile.setFileDownloadPath(VIDEO_THUMB_START + cameraFile.getFileName());
                        cameraFile.setFilePath(VIDEO_THUMB_START + cameraFile.getFileName() + THUMB_END);
                    } else {
                        String urlStart = "VOICE".equals(dirName) ? VOICE_THUMB_START : PHOTO_THUMB_START;
                        cameraFile.setFileDownloadPath(urlStart + cameraFile.getFileName());
                        if (cameraFile.getFileName().contains("A.JPG"))//言音.
                            cameraFile.setFilePath(urlStart + cameraFile.getFileName());
                        else
                            cameraFile.setFilePath(urlStart + cameraFile.getFileName() + THUMB_END);
                    }
                }
                //获取到文件大小
                tmp = tmp.substring(tmp.indexOf("<td align=right> ") + "<td align=right> ".length(), tmp.length());
                // Size is the text between "<td align=right> " (with a trailing space) and the
                // next "<td align=right>". For example, a row with <b>CLIP1.MOV</b>, then "<td
                // align=right> 12MB<td align=right>" followed by the time and "\n<td
                // align=right>", yields CLIP1.MOV, 12MB and that time text.
                cameraFile.setFileCatch(tmp.substring(0, tmp.indexOf("<td align=right>")));
                //获取到文件时间, 剩余部分继续解析
                album = tmp.substring(tmp.indexOf("<td align=right>") + "<td align=right>".length(), tmp.length());
                // Time runs up to the newline that comes before the next cell. album keeps the
                // rest of the text for the next row.
                cameraFile.setFileTime(album.substring(0, album.indexOf("\n<td align=right>")));
            }
        }
    }

    //请求列表数据(工作线程)
    private static class WorkerHandler extends Handler {
        /**
         * A weak reference, so the queued handler does not keep the activity reachable by itself.
         */
        private WeakReference<PlayBackFile_new> mOwner;

        public WorkerHandler(Looper loop, PlayBackFile_new mOwner) {
            super(loop);
            this.mOwner = new WeakReference<>(mOwner);
        }

        /**
         * Runs on the wThread looper, so parsing, file deletion and camera commands stay off the
         * UI thread.
         */
        @Override
        public void handleMessage(Message msg) {
            PlayBackFile_new mOwner = this.mOwner.get();
            switch (msg.what) {
                case WORK_TEST_TEST:
                    // Uses CameraFile's own ordering and then reverses it, so the shown list runs
                    // from the last element of that order to the first.
                    Collections.sort(mOwner.fetchedFileName);//文件排序
                    Collections.reverse(mOwner.fetchedFileName);//将顺序颠倒
                // No break above on purpose: WORK_TEST_TEST sorts and reverses the list, then
                // falls through here so the same message also hands the sorted list to the main
                // thread to show. A break there would leave it unshown until some later redraw.
                case WORK_SHOW_THUMB:
                    // Sends a copy, so the list the UI reads is never the one the worker later
                    // clears and refills.
                    mOwner.mainHandler.obtainMessage(MAIN_SHOW_THUMB_SHOW_LAST, new ArrayList<>(mOwner.fetchedFileName)).sendToTarget();//通知Activity更新View
                    break;

                case WORK_CHANGE_MODE://切换模式
                    // arg1 becomes the par value of the camera command.
                    mOwner.changMode(msg.arg1);
                    break;

                case WORK_GET_FILE_INFO: //获取影片和图片的列表(重新请求列表)
                    // getPriviewFileName only appends, so the list is cleared before the three
                    // directories are read in turn.
                    mOwner.fetchedFileName.clear();
                    mOwner.getPriviewFileName("MOVIE");
                    mOwner.getPriviewFileName("PHOTO");
                    mOwner.getPriviewFileName("VOICE");
                    // Only stops the spinner. Showing the rows is left to the WORK_TEST_TEST
                    // message queued after this one.
                    mOwner.mainHandler.sendEmptyMessage(MAIN_STOP_OPEN_WAITING);//告知主线程 画面上load停止转动
                    break;

                case WORK_DELETE_DEVICE_ALBUM_ALL: //删除所有
                    try {
                        if (mOwner._mode == VIDEO_MODE) { //设备相册
                            new explorer_define();
                        } else {//手机相册
                            // Names are taken from phoneFileList by position before anything is
                            // deleted. The list itself changes only on the UI thread, after
                            // MAIN_REMOVE_LOADING arrives.
                            ArrayList<String> deleteList = new ArrayList<>();
                            for (Integer index : mOwner.pickedList) {
                                deleteList.add(mOwner.phoneFileList.get(index));
                            }
                            ArrayList<String> removed = new ArrayList<>();
                            File _tempFile;
                            for (String path : deleteList) {//开始删除文件.
                                Logger.e("Taro", "path : " + mOwner.phoneAlbumPath + path);
                                _tempFile = new File(mOwner.phoneAlbumPath + path);
                                if (_tempFile.exists()) {
                                    if (_tempFile.delete()) {
                                        // A name leaves phoneFileList only when the file existed
                                        // and delete() returned true, so a missing or undeletable
                                        // file stays listed. The main thread takes it out.
                                        removed.add(path);
                                    }
                                }
                            }
                            deleteList.clear();
                            mOwner.pickedList.clear();

                            // Hands the deleted names to the UI thread, which removes them from
                            // phoneFileList and refreshes the grid.
                            mOwner.mainHandler.obtainMessage(MAIN_REMOVE_LOADING, removed).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On an exception, obj is null, so the UI thread only refreshes the grid
                        // and closes the loading dialog.
                        mOwner.mainHandler.sendEmptyMessage(MAIN_REMOVE_LOADING);
                    }
                    break;

                case WORK_DELETE_DEVICE_ALBUM_PART: //删除部分
                    try {
                        Logger.e("Taro", "case \u027e\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u013c\ufffd");
                        if (mOwner._mode == VIDEO_MODE) { //设备相册
                            new explorer_define();
                            if (mOwner.pickedList != null && mOwner.pickedList.size() > 0) {
                                ArrayList<String> deleteList = new ArrayList<>();
                                for (int I : mOwner.pickedList) {
                                    deleteList.add(mOwner.priviewFileName.get(I).getFileName());
                                }
                            }
                        } else {//手机相册
                            // Follows the same steps as the delete-all case: resolve names by
                            // position, delete the files that exist, clear the picks, and post the
                            // deleted names.
                            ArrayList<String> deleteList = new ArrayList<>();
                            for (Integer index : mOwner.pickedList) {
                                deleteList.add(mOwner.phoneFileList.get(index));
                            }
                            ArrayList<String> removed = new ArrayList<>();
                            File _tempFile;
                            for (String path : deleteList) {//开始删除文件
                                Logger.e("Taro", "path : " + mOwner.phoneAlbumPath + path);
                                _tempFile = new File(mOwner.phoneAlbumPath + path);
                                if (_tempFile.exists()) {
                                    if (_tempFile.delete()) {
                                        removed.add(path);
                                    }
                                }
                            }
                            deleteList.clear();
                            mOwner.pickedList.clear();

                            mOwner.mainHandler.obtainMessage(MAIN_REMOVE_LOADING, removed).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOwner.mainHandler.sendEmptyMessage(MAIN_REMOVE_LOADING);
                    }
                    break;

                // Rebuilds both lists from scratch after clearing picks and progress, so no stale
                // position remains.
                case WORK_FLASH_FILE_LIST_INFO: //刷新文件列表
                    Logger.e("Taro", "\u02e2\ufffd\u00b8\ufffd\ufffd\ufffd\ufffd\u0431\ufffd\ufffd\ufffd\ufffd\ufffd");
                    /*
                     * 对于设备相册而言重新执行 WORK_GET_FILE_INFO 即可 , 对于手机相册而言, 仅需要创建一个新的集合即可.
                     * */
                    mOwner.pickedList.clear();
                    mOwner.progressList.clear();

                    mOwner.phoneFileList.clear();
                    mOwner.fetchedFileName.clear();
                    // Reads only MOVIE and PHOTO, and sorts in ascending order without reversing,
                    // unlike the startup path.
                    mOwner.getPriviewFileName("MOVIE");
                    mOwner.getPriviewFileName("PHOTO");
                    Collections.sort(mOwner.fetchedFileName);

                    // A new list replaces the old one; ListPhoneFileToArray rescans the folder.
                    mOwner.phoneFileList = mOwner.ListPhoneFileToArray();//更新列表
                    Collections.sort(mOwner.phoneFileList);
                    // Queued to this handler, so the show step runs after the current message
                    // returns.
                    sendEmptyMessage(WORK_SHOW_THUMB);
                    break;
            }

        }
    }

    //通知主线程更新View.
    private static class MainHandler extends Handler {
        /**
         * A weak reference, as in WorkerHandler, so posted messages do not hold the activity.
         */
        private WeakReference<PlayBackFile_new> mOwner;

        /**
         * The no-argument Handler constructor binds to the looper of the constructing thread,
         * which is the main thread for this field.
         */
        public MainHandler(PlayBackFile_new mOwner) {
            this.mOwner = new WeakReference<>(mOwner);
        }

        /**
         * The only place where the worker's results reach the views and where priviewFileName is
         * replaced.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayBackFile_new mOwner = this.mOwner.get();
            switch (msg.what) {
                case MAIN_UPDATA_PICK_MARK: //更新操作栏按钮UI
                    // arg1 0 clears the pick marks; any other value shows them.
                    if (msg.arg1 == 0) {//退出操作
                        mOwner.myListViewAdapter.updataPickMark(false);
                    } else {
                        mOwner.myListViewAdapter.updataPickMark(true);
                    }
                    break;

                case MAIN_START_OPEN_WAITING://请求列表请求
                    mOwner.ablum_loading.start();
                    break;

                case MAIN_STOP_OPEN_WAITING://请求列表请求之后更新列表
                    mOwner.ablum_loading.stop();
                    break;

                case MAIN_SHOW_THUMB_SHOW_LAST://更新view(完全更新) 请求列表更新
                    // Swaps in the worker's copy. Both adapters read priviewFileName, so both are
                    // notified. The grid then scrolls to its last item, and a loading dialog left
                    // open by a delete or Back is closed.
                    mOwner.priviewFileName = (ArrayList<CameraFile>) msg.obj;
                    mOwner.myListViewAdapter.notifyDataSetChanged();
                    mOwner.myGridViewAdapter.notifyDataSetChanged();
                    mOwner.mGridView.setSelection(mOwner.mGridView.getCount() - 1);
                    if (mOwner.myLoadingDialog != null) mOwner.myLoadingDialog.dismiss();
                    break;

                case MAIN_REMOVE_LOADING: //移除loading窗口
                    // removeAll compares names with String.equals, so each local name equal to a
                    // deleted name leaves the list before the grid redraws.
                    if (msg.obj != null) mOwner.phoneFileList.removeAll((ArrayList<?>) msg.obj);
                    mOwner.myGridViewAdapter.notifyDataSetChanged();
                    if (mOwner.myLoadingDialog != null && mOwner.myLoadingDialog.isShowing()) {
                        mOwner.myLoadingDialog.dismiss();
                    }
                    break;
                case MAIN_SHOW_THUMB:
                    mOwner.myGridViewAdapter.notifyDataSetChanged();
                    break;

                case MAIN_CLEAN_FRONT_AND_SELECT: //清除下载蒙版 + 勾选显示
                    CameraFile file = (CameraFile) msg.obj;
                    // arg1 1 means the file was downloaded. The name is added to phoneFileList if
                    // missing, because the grid's downloaded badge is drawn for names found there.
                    if (msg.arg1 == 1)
                        mOwner.myGridViewAdapter.cleanItem(file, true);
                    else
                        mOwner.myGridViewAdapter.cleanItem(file, false);
                    if (msg.arg1 == 1 && !mOwner.phoneFileList.contains(file.getFileName()))
                        mOwner.phoneFileList.add(file.getFileName());
                    break;

                case MAIN_UPDATA_ITEM_PROGRESS: //更新下载进度
                    Logger.e("Taro", "Activity\ufffd\u043b\ufffd\u0221\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u063d\ufffd\ufffd\ufffd : " + msg.arg1);
                    // arg1 carries the percentage for the row whose CameraFile is in obj.
                    mOwner.myGridViewAdapter.updataItem((CameraFile) msg.obj, msg.arg1);
                    break;

            }

        }
    }


    /*
     * 按钮点击
     *
     * */
    public View.OnClickListener myClickListener = new View.OnClickListener() {

        // One listener serves every toolbar view and dispatches on the view id.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the title only logs the current mode.
                case R.id.new_album_main_title://相册名
                    Logger.e("Taro", "check mode: " + _mode);
                    break;

                case R.id.new_album_back:
                case R.id.return_button://返回
                    // Leaving is refused while the list is still loading.
                    if (ablum_loading.isStart()) {//loading
                        Toast.makeText(PlayBackFile_new.this, getString(R.string.request_data), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Without a mode from the caller, the screen just closes. Otherwise it sends
                    // that mode to the camera, opens PreviewActivity with it, and then closes.
                    if (logMode == -1) {
                        finish();
                    } else {
                        try {
                            myLoadingDialog = MyLoadingDialog.createDialog(PlayBackFile_new.this);
                            myLoadingDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs changMode on a separate thread, as the worker does for the same
                        // call, while the loading dialog shows.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (logMode != -1) {//根据从其他activity携带过来的mode 执行操作
                                    changMode(logMode);
                                    Intent intent = new Intent(PlayBackFile_new.this, PreviewActivity.class);
                                    intent.putExtra("mode", logMode);
                                    startActivity(intent);
                                    logMode = -1;
                                    finish();
                                }
                            }
                        }).start();
                    }

                    break;

                case R.id.new_album_mode_change://切换相机/手机相册
                    // Mode cannot change mid-download. Picks are cleared because their positions
                    // would index the other list after the switch.
                    if(isDownloading)return;
                    pickedList.clear();
                    if (_mode == VIDEO_MODE) {//切换到手机相册
                        tx_downLoad.setVisibility(View.GONE);
                        // The local folder is rescanned on every switch to the phone album, and
                        // the download button is hidden there.
                        phoneFileList = ListPhoneFileToArray();
                        tx_MainTitle.setText(R.string.phone_mode);
                        tx_ModeChange.setText(R.string.device_mode);
                        _mode = 1;
                    } else {
                        tx_downLoad.setVisibility(View.VISIBLE);
                        tx_MainTitle.setText(R.string.device_mode);
                        tx_ModeChange.setText(R.string.phone_mode);
                        _mode = 0;
                    }
                    // The grid's count depends on _mode, so the grid is redrawn after every
                    // switch.
                    myGridViewAdapter.notifyDataSetChanged();
                    break;

                case R.id.new_album_deleted://删除
                    // Whether all or part of the picks are deleted is decided later, by the
                    // dialog's confirm handler.
                    if(isDownloading)return;
                    mDialog.show();
                    break;
                case R.id.new_album_download://下载
                    // Each picked position is looked up in priviewFileName to get the camera file
                    // to fetch.
                    for (Integer selected : pickedList) {
                        // Skips any name that would resolve outside the album folder, so a
                        // download never writes elsewhere.
                        if (!isInsideAlbumFolder(priviewFileName.get(selected).getFileName())) {
                            Logger.e("Taro", "skip download: " + priviewFileName.get(selected).getFileName());
                            continue;
                        }
                        // The target is the album folder plus the name, and the tag is the
                        // CameraFile itself, so callbacks can find its row.
                        tasks.add(FileDownloader.getImpl().
                                create(priviewFileName.get(selected).getFileDownloadPath()).
                                setPath(phoneAlbumPath + priviewFileName.get(selected).getFileName()).
                                setTag(priviewFileName.get(selected)));
                    }
                    // If nothing was queued, the batch does not start and isDownloading stays
                    // false.
                    if (tasks.isEmpty()) break;
                    // The finish listener is added each time a batch starts, and the batch retries
                    // a failed task up to 2 times.
                    downloadSet.addTaskFinishListener(finishListener);
                    downloadSet.downloadTogether(tasks);
                    downloadSet.setAutoRetryTimes(2);
                    // Set before start() so that the listener's first progress callbacks already
                    // see the batch as running.
                    isDownloading = true;
                    Logger.e("Taro", "check point. suck");
                    downloadSet.start();
                    break;

                case R.id.new_album_all_pick://全選択 / 全放棄
                    if(isDownloading)return;
                    if (_mode == VIDEO_MODE) {
                        // Camera mode toggles between picking everything and picking nothing. With
                        // a count of 4 and picks [1], the picks become [0, 1, 2, 3]; when all 4
                        // are picked, they are cleared.
                        if (pickedList.size() != myGridViewAdapter.getCount()) {
                            pickedList.clear();
                            for (int i = 0; i < myGridViewAdapter.getCount(); i++) {
                                pickedList.add(i);
                            }
                            myGridViewAdapter.updataPickMark(true);
                        } else {
                            pickedList.clear();
                            myGridViewAdapter.updataPickMark(false);
                        }
                    } else {
                        // In phone mode, both branches clear the picks.
                        if (phoneFileList.size() != myGridViewAdapter.getCount()) {
                            pickedList.clear();
                        } else {
                            pickedList.clear();
                        }
                    }
                    break;

                case R.id.new_album_cancel://下載中のキャンセル
                    Logger.e("Taro", "do cancel");
                    try {
                        if(isDownloading){

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }
    };


    //gridView click
    public AdapterView.OnItemClickListener itemSelectListener = new AdapterView.OnItemClickListener() {
        // Phone mode with nothing picked opens the tapped file in another app. Otherwise, the tap
        // toggles the pick.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(isDownloading)return;
            if (_mode == PHONE_MODE && pickedList.size() == 0) {//直接从手机库打开文件.
                Intent t = new Intent();
                t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                t.setAction(Intent.ACTION_VIEW);
                String fileSuffix = phoneFileList.get(position);
                // The suffix is everything after the first dot. For example, CLIP.MP4 gives MP4,
                // which is treated as video; any other suffix is treated as an image.
                fileSuffix = fileSuffix.substring(fileSuffix.indexOf(".") + 1, fileSuffix.length());
                String test = "PHOTO";
                if (fileSuffix.equals("MOV") || fileSuffix.equals("MP4") || fileSuffix.equals("mp4")) {
                    test = "MOVIE";
                }
                File file = new File(phoneAlbumPath + phoneFileList.get(position));
                // The read grant lets the receiving app open the content URI from FileProvider.
                t.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (test.equals("MOVIE")) {
                    //android 7.0以上版本直接获取file路径会报错，必须使用FileProvider创建一个路径
                    if (Build.VERSION.SDK_INT >= 24) {
                        // The authority is the package name plus ".fileprovider". getUriForFile
                        // throws if no provider with that authority is declared for the app.
                        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                        t.setDataAndType(uri, "video/mp4");
                    } else {
                        t.setDataAndType(Uri.fromFile(file), "video/*");
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                        t.setDataAndType(uri, "image/*");
                    } else {
                        t.setDataAndType(Uri.fromFile(file), "image/*");
                    }
                }
                startActivity(t);
            } else {
                // The checkmark on the tapped cell is toggled directly, without redrawing the
                // grid.
                ImageView recognition = (ImageView) view.findViewById(R.id.new_grid_item_selected);
                if (pickedList.contains(position)) {
                    // The pick's slot in progressList is dropped by index; the (Integer) cast makes
                    // pickedList.remove() drop the value rather than treat position as an index.
                    int slot = pickedList.indexOf(position);
                    if (slot < progressList.size()) progressList.remove(slot);
                    pickedList.remove((Integer) position);
                    recognition.setVisibility(View.GONE);
                } else {
                    // A new pick appends a 0 progress slot, which keeps progressList aligned with
                    // pickedList.
                    pickedList.add(position);
                    progressList.add(0);
                    recognition.setVisibility(View.VISIBLE);
                }
                // The bottom action bar is shown only while at least one item is picked.
                if (pickedList.size() == 0) {
                    bottom_bar.setVisibility(View.GONE);
                } else {
                    if (!bottom_bar.isShown()) {
                        bottom_bar.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    };
    //gridView long click
    public AdapterView.OnItemLongClickListener itemLongSelectListener = new AdapterView.OnItemLongClickListener() {

        // Acts only when _mode is not DEVICE_MODE and nothing is picked yet, which means phone
        // mode. A long press there starts a selection.
        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id) {
            if (!(_mode == DEVICE_MODE || pickedList.size() != 0)) {
                ImageView recognition = (ImageView) view.findViewById(R.id.new_grid_item_selected);
                if (pickedList.contains(position)) {
                    pickedList.remove((Integer) position);
                    progressList.remove((Integer) position);
                    recognition.setVisibility(View.GONE);
                } else {
                    pickedList.add(position);
                    progressList.add(0);
                    recognition.setVisibility(View.VISIBLE);
                }
                if (pickedList.size() == 0) {
                    bottom_bar.setVisibility(View.GONE);
                } else {
                    if (!bottom_bar.isShown()) {
                        bottom_bar.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Returns true to consume the long press, so the short-click listener does not also
            // fire.
            return true;
        }
    };


    //list
    public AdapterView.OnItemClickListener listOnItemClickListener = new AdapterView.OnItemClickListener() {
        // Picks rows of the camera list view and swaps the row icon between select01 (picked) and
        // select00 (not picked).
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if(isDownloading)return;
            if (pickedList.contains(position)) {
                pickedList.remove((Integer) position);
                ((ImageView) view.findViewById(R.id.video_download)).setImageResource(R.drawable.select00);
            } else {
                pickedList.add(position);
                ((ImageView) view.findViewById(R.id.video_download)).setImageResource(R.drawable.select01);
            }

            // Applies the same bottom-bar rule as the grid.
            if (pickedList.size() == 0) {
                bottom_bar.setVisibility(View.GONE);
            } else {
                if (!bottom_bar.isShown()) {
                    bottom_bar.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    //手机上自己弄的相册
    private ArrayList<String> ListPhoneFileToArray() {
        // Returns an empty list when the folder is missing, unreadable or empty.
        ArrayList<String> files = new ArrayList<>();
        File file = new File(StorageUtil.STORAGE_PATH + "/elubao/");
        if (file.exists() && file.isDirectory()) {
            File[] list = file.listFiles();
            if (list != null && list.length > 0) {
                for (int i = 0; i < list.length; i++) {
                    // Subfolders are skipped, so only files directly inside the album folder are
                    // listed.
                    if (!list[i].isDirectory()) {
                        String filename = list[i].getName();
                        // Uses contains rather than a suffix test, so a listed extension can
                        // appear anywhere in the name, in either of the two letter cases listed.
                        if (filename.contains(".jpg") || filename.contains(".JPG") || filename.contains(".mp4") || filename.contains(".MP4") || filename.contains(".mov") || filename.contains(".MOV")) {
                            files.add(filename);
                        }
                    }
                }
                // The sort uses String order, which is case-sensitive, so the upper-case names
                // come before the lower-case ones.
                Collections.sort(files);
            }
        }
        return files;
    }

    //判断文件是否位于手机相册目录内
    private boolean isInsideAlbumFolder(String fileName) {
        // Both paths are resolved to canonical form before the prefix test, so ".." segments and
        // links cannot hide where the file really lands.
        if (fileName == null) return false;
        try {
            File base = new File(phoneAlbumPath).getCanonicalFile();
            File target = new File(phoneAlbumPath + fileName).getCanonicalFile();
            // Requires the base path plus a separator as a prefix. For example, "CLIP.MOV"
            // resolves to base/CLIP.MOV and passes, while "../x.jpg" resolves above the base and
            // fails.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the folder.
            return false;
        }
    }

    //切换模式(方案).
    public void changMode(int watchMode) {
        // Sends the mode command to the camera with watchMode as par. It runs on the caller's
        // thread: the worker or the Back thread.
        Logger.e("Taro", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0123\u02bd");
        explorer_define m = new explorer_define();
        m.sendCmd("http://192.168.1.254/?custom=1&cmd=3001&par=" + watchMode);
    }

    /**
     * The Back key follows the Back button's rules, but it starts PreviewActivity on the UI thread
     * and does not send the camera mode command.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true here keeps the activity open while the list is still loading.
            if (ablum_loading.isStart()) {//loading
                Toast.makeText(PlayBackFile_new.this, getString(R.string.request_data), Toast.LENGTH_SHORT).show();
                return true;
            }
            if (logMode == -1) {
                finish();
                return true;
            } else {
                try {
                    myLoadingDialog = MyLoadingDialog.createDialog(PlayBackFile_new.this);
                    myLoadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passes the mode under the "mode" key. logMode is reset so that the mode is used
                // only once.
                Intent intent = new Intent(PlayBackFile_new.this, PreviewActivity.class);
                intent.putExtra("mode", logMode);
                startActivity(intent);
                logMode = -1;
                finish();
                return true;
            }
        }
        // Keys other than Back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }


    //ListView
    public class MyListViewAdapter extends BaseAdapter {
        /**
         * The list adapter reads priviewFileName directly, so it shows whatever list the last
         * MAIN_SHOW_THUMB_SHOW_LAST message installed.
         */
        private LayoutInflater mInflater;

        public MyListViewAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Returns 0 for a null or empty list.
         */
        @Override
        public int getCount() {

            if (priviewFileName != null && !priviewFileName.isEmpty()) {
                return priviewFileName.size();
            } else {
                return 0;
            }
        }

        /**
         * Returns the position itself; callers work with positions, not row objects.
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
         * Reuses recycled rows through the ViewHolder stored in the row's tag, so the child views
         * are looked up only once per inflated row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            parent.setBackgroundColor(Color.WHITE);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_device_album_list, null);
                convertView.setTag(holder);
                holder.video_pre = (ImageView) convertView.findViewById(R.id.video_pre);

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.time = (TextView) convertView.findViewById(cn.jzvd.R.id.time);
                holder.size = (TextView) convertView.findViewById(R.id.size);
                holder.progress = (TextView) convertView.findViewById(R.id.progress);

                holder.mButton = (CircleProgressView) convertView.findViewById(R.id.delete_button);
                holder.video_download = (ImageView)convertView.findViewById(R.id.video_download);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The position is stored in the button tags so that handlers on them can tell which
            // row was tapped.
            holder.mButton.setTag(position);
            holder.video_download.setTag(position);

            //加载缩略图
            if (priviewFileName != null && priviewFileName.size() > position) {
                String date = priviewFileName.get(position).getFileName();
                // The icon is chosen by extension text: movie for MOV or MP4, picture for JPG or
                // JPEG, and voice for anything else.
                if (date.contains(".MOV") || date.contains(".MP4") || date.contains(".mp4")) {
                    holder.video_pre.setImageResource(R.drawable.movie_n);
                } else if (date.contains(".JPG") || date.contains(".JPEG") || date.contains(".jpg") || date.contains(".jpeg")) {
                    holder.video_pre.setImageResource(R.drawable.picture_n);
                } else {
                    holder.video_pre.setImageResource(R.drawable.voice_n);
                }
                holder.name.setText(priviewFileName.get(position).getFileName());
                holder.time.setText(priviewFileName.get(position).getFileTime());
                holder.size.setText(priviewFileName.get(position).getFileCatch());
                holder.mButton.setValue(30);

                // The pick icon is set again on every bind, so a recycled row cannot keep another
                // row's state.
                if(pickedList.contains(position)){
                    holder.video_download.setImageResource(R.drawable.select01);
                }else{
                    holder.video_download.setImageResource(R.drawable.select00);
                }

            }

            return convertView;
        }

        private class ViewHolder {
            ImageView video_pre;
            TextView name;
            TextView time;
            TextView size;
            CircleProgressView mButton;

            private TextView progress;

            ImageView video_download;

        }

        public void updataPickMark(boolean b) {
        }

        public void updataItem(CameraFile value, int progress) {
        }

        public void updataItem(CameraFile value,boolean show) {
        }
    }


    //设备相册 GridView更新用适配器
    public class MyGridViewAdapter extends BaseAdapter {
        /**
         * Serves the grid in both modes; _mode decides which list each call reads.
         */
        private LayoutInflater mInflater; // 视图容器

        public MyGridViewAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Returns the size of the list for the current mode, or 0 when that list is null or
            // empty.
            if (_mode == VIDEO_MODE) {//设备相册.
                return priviewFileName != null ? (priviewFileName.isEmpty() ? 0 : priviewFileName.size()) : 0;
            } else {//手机的相册
                return phoneFileList != null ? (phoneFileList.isEmpty() ? 0 : phoneFileList.size()) : 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds a cell: image, pick mark, downloaded badge and download overlay. Each of them is
         * set on every bind, so a recycled cell carries nothing over.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells keep their child views in a ViewHolder stored in the cell's tag.
            if (convertView == null) {// 若无处理过的
                convertView = mInflater.inflate(R.layout.new_album_grid_item, null);
                holder = new ViewHolder();
                holder.priview = (ImageView) convertView.findViewById(R.id.new_grid_item_photo);
                holder.selected = (ImageView) convertView.findViewById(R.id.new_grid_item_selected);
                holder.downed = (ImageView) convertView.findViewById(R.id.new_grid_item_downed);
                holder.downloadFront = (RelativeLayout) convertView.findViewById(R.id.new_grid_item_download_front);
                holder.progress = (CircleProgressView) convertView.findViewById(R.id.new_grid_item_download_progress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            if (_mode == VIDEO_MODE) {//设备相册
                imageLoader.displayImage(priviewFileName.get(position).getFilePath(), holder.priview);
            } else { //手机相册
                imageLoader.displayImage("file://" + phoneAlbumPath + phoneFileList.get(position), holder.priview);
            }
            //是否选中
            if (pickedList != null && pickedList.contains(position)) {
                // Shows the pick mark for any position found in pickedList.
                holder.selected.setVisibility(View.VISIBLE);
            } else {
                holder.selected.setVisibility(View.GONE);
            }
            //是否下载
            if (_mode == VIDEO_MODE && phoneFileList.contains(priviewFileName.get(position).getFileName())) {
                // A camera file whose name already appears in the local album list gets the
                // downloaded badge.
                holder.downed.setVisibility(View.VISIBLE);
            } else {
                holder.downed.setVisibility(View.GONE);
            }

            //是否需要蒙版
            if (isDownloading && pickedList != null && pickedList.contains(position) && progressList != null && !progressList.isEmpty()) {
                // The overlay shows only while a batch runs and the cell is picked. Its ring value
                // comes from the pick's slot: with picks [7, 3] and progress [40, 10], cell 3
                // shows 10.
                convertView.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                ((CircleProgressView) convertView.findViewById(R.id.new_grid_item_download_progress)).
                        setValue(progressList.get(pickedList.indexOf(position)));
            } else {
                convertView.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                ((CircleProgressView) convertView.findViewById(R.id.new_grid_item_download_progress)).
                        setValue(0);
            }

            return convertView;
        }

        //把可见的选中项显示为下载中
        public void updataItem() {
            // Converts adapter positions to child indexes by subtracting the first visible
            // position. For example, with first visible 12, pick 15 maps to child 3.
            if (mGridView != null) {
                int location;
                View item;
                for (Integer I : pickedList) {
                    location = I - mGridView.getFirstVisiblePosition();//获取当前的位置信息
                    // Picks above the screen give negative indexes and are skipped. getChildAt
                    // returns null for cells below the screen.
                    if (location < 0) continue;
                    item = mGridView.getChildAt(location);//直接更新
                    if (item != null) {
                        item.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                        ((CircleProgressView) item.findViewById(R.id.new_grid_item_download_progress)).setValue(0);
                    }
                }
            }
        }

        //更新文件下载进度
        public void updataItem(CameraFile value, int progress) {
            // Stores the progress even when the cell is off screen, so getView shows it after
            // scrolling. A visible cell is updated in place without notifyDataSetChanged.
            if (mGridView != null) {
                Logger.e("Taro", "yi: " + mGridView.getFirstVisiblePosition() + " ,er: " + mGridView.getLastVisiblePosition());
                // The file's row position, whose slot in progressList is found through its index
                // in pickedList.
                int resolve = priviewFileName.indexOf(value);
                progressList.set(pickedList.indexOf(resolve), progress);

                int vis = mGridView.getFirstVisiblePosition();
                int key;
                View downloadItem;
                if (isDownloading) {
                    // Maps the row to its on-screen child the same way as the no-argument
                    // updataItem, and returns early when the row lies above the first visible
                    // cell.
                    key = resolve - vis;
                    if (key < 0) return;
                    downloadItem = mGridView.getChildAt(key);
                    if (downloadItem != null) {
                        downloadItem.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                        ((CircleProgressView) downloadItem.findViewById(R.id.new_grid_item_download_progress)).setValue(progress);
                    }
                }
            }
        }

        //false : 取消 , true : 显示
        public void updataPickMark(boolean b) {
            // Changes the pick mark on every visible cell at once, whatever pickedList holds.
            // Off-screen cells follow pickedList when getView binds them.
            if (mGridView != null) {
                // The number of visible children. For example, first visible 4 and last visible 11
                // give 8.
                int exist = mGridView.getLastVisiblePosition() - mGridView.getFirstVisiblePosition() + 1;
                Logger.e("Taro", "P : " + exist);
                View index;
                for (int i = 0; i < exist; i++) {
                    index = mGridView.getChildAt(i);
                    if (index != null) {
                        if (b) {
                            index.findViewById(R.id.new_grid_item_selected).setVisibility(View.VISIBLE);
                        } else {
                            index.findViewById(R.id.new_grid_item_selected).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }


        /**
         * Ends the download display for one file: hides the overlay, resets the ring, and sets the
         * downloaded badge from the flag. It only acts while a batch is running and the cell is on
         * screen.
         */
        public void cleanItem(CameraFile value, boolean downed) {
            if (mGridView != null) {
                int resolve = priviewFileName.indexOf(value);
                int vis = mGridView.getFirstVisiblePosition();
                int key;
                View downloadItem;
                if (isDownloading) {
                    key = resolve - vis;
                    if (key < 0) return;
                    downloadItem = mGridView.getChildAt(key);
                    if (downloadItem != null) {
                        downloadItem.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                        ((CircleProgressView) downloadItem.findViewById(R.id.new_grid_item_download_progress)).setValue(0);
                        if (downed)
                            downloadItem.findViewById(R.id.new_grid_item_downed).setVisibility(View.VISIBLE);
                        else
                            downloadItem.findViewById(R.id.new_grid_item_downed).setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Child views of one grid cell, looked up once when the cell is inflated.
         */
        private class ViewHolder {
            ImageView downed; // 被下载的
            ImageView selected;//被选中的
            ImageView priview;//图片
            CircleProgressView progress;
            RelativeLayout downloadFront;
        }
    }
}
