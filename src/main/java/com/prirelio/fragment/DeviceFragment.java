/*
 * Shows the files listed from the camera in a list, lets the user pick rows, and then downloads
 * one picked file or deletes all picked files. Picked rows are kept as positions into fileList in
 * pickedList, and the host activity's PickListener is told which toolbar icons to turn blue or
 * gray. Downloads go through a FileDownloader queue whose listener updates a horizontal
 * ProgressDialog. A main-thread handler refreshes the download speed every three seconds. Deletion
 * runs on a background HandlerThread, which asks the camera to delete and then posts back to the
 * main handler to remove the rows, refresh the list and show a result toast. The static
 * isDownLoading flag blocks picking, previewing, select-all and delete while a download is running.
 */
package com.prirelio.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.prirelio.base.MyApplication;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.sjcam.ore.OreVideoActivity;
import com.prirelio.util.Logger;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.widget.AlertDialog;
import com.prirelio.widget.CircleProgressView;
import com.prirelio.widget.RotateLoading;
import com.caltadex.npview.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The host activity must be a FragmentAlbum, because onCreate casts getActivity() to it and later
 * calls its onDownloading method.
 */
public class DeviceFragment extends Fragment {

    public static final String BUNDLE_TITLE = "title";

    /**
     * MAIN_NOTIFY_ADAPTER and WORK_DELETE_PICK_FILE share one value, but each is only sent to its
     * own handler, so the two codes never meet in one switch.
     */
    private static final int MAIN_NOTIFY_ADAPTER = 0x10001;
    private static final int WORK_DELETE_PICK_FILE = 0x10001;
    private static final int MAIN_UPDATA_ITEM = 0x10002;
    private static final int MAIN_UPDATA_PICK_MARK = 0x10003;
    private static final int MAIN_SHOW_DIALOG = 0x10004;
    private static final int MAIN_DISMISS_DIALOG = 0x10005;
    /**
     * The main handler handles this message and sends it to itself again three seconds later, so
     * it keeps running until onDestroyView removes it.
     */
    private static final int UPDATE_WIFISPEED = 0x10006;
    public String sdPath = StorageUtil.STORAGE_PATH + "/" + StateTag.LOGO_NAME + "/";
    /**
     * The adapter reads this list directly, and both pickedList and ListView positions are indexes
     * into it, so any change to its order also changes which rows count as picked.
     */
    private ArrayList<CameraFile> fileList = new ArrayList<CameraFile>();
    private ImageLoader imageLoader;
    private ListView mGridView;
    public FragmentGridAdapter myGridAdapter;
    private MyMainHandler myMainHandler;
    /**
     * Set by the worker thread after a delete and read by the main handler: 0 means success, 1
     * means the protect result, and -1 means failure.
     */
    private static int deleteFlag = 0;
    private FragmentAlbum fragmentAlbum;
    private AlertDialog mDialog;
    private ProgressDialog mProgressDialog;
    private static ProgressDialog dialog;
    private Toast deleteFailToast;
    private Toast deleteProtectToast;
    private Toast deleteSuccessToast;
    private RotateLoading ablum_loading;
    /**
     * Holds Integer positions rather than files, and they stay in the order they were picked.
     * Removal uses Integer.valueOf so a value is removed, not an index.
     */
    private ArrayList<Integer> pickedList = new ArrayList<Integer>();
    private ReflashListListener reflashListener;
    /**
     * Static, so the listener registered by the newest instance is the one every instance calls.
     */
    private static PickListener pickListener;
    static ArrayList<String> tempLogList; // 用于删除文件，保存需要删除的文件名
    /**
     * Holds a KB count of total received bytes. Between speed updates it briefly holds the
     * computed per-second rate, and then it is set back to the raw count.
     */
    public static int lastDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
    /**
     * Downloaded/total text in MB. It is shown together with showSpeed as the progress dialog
     * message.
     */
    public String showMessage = "0.0M/0.0M";
    public String showSpeed = "200Kb/s";

    /**
     * Collects the tasks for the next queued download. completed(), error() and a cancel empty it,
     * so a later download does not start the old tasks again.
     */
    private List<BaseDownloadTask> tasks;
    private FileDownloadQueueSet downloadSet;
    private FileDownloadLargeFileListener queueListener;
    private BaseDownloadTask.FinishListener finishListener;
    /**
     * Static so that code outside the instance can reach the background handler. The newest
     * onCreate replaces it.
     */
    public static MyWorkHandler myWorkHandler;
    private HandlerThread wThread;
    ProgressDialog progressDialog;
    /**
     * Static and shared. The download click sets it, and it is cleared on completion or cancel.
     * Click handlers and the progress and completed callbacks check it.
     */
    public static boolean isDownLoading = false;


    public interface ReflashListListener {
        void Reflash();
    }

    /**
     * Stores the title in the arguments Bundle so the framework can build the fragment again with
     * the same value.
     */
    public static DeviceFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        DeviceFragment deviceFragment = new DeviceFragment();
        deviceFragment.setArguments(bundle);
        return deviceFragment;
    }

    /**
     * Takes over the caller's list as the data source, refreshes the adapter if the view exists,
     * and stops the loading spinner once data has arrived.
     */
    public void setAlbumData(ArrayList<CameraFile> mfileList) {
        Logger.e("Taro", "Device Fragment - setAlbumData : " + mfileList.size());
        fileList.clear();
        // The adapter holds no list of its own. It reads fileList on each call, so after swapping
        // the reference one notifyDataSetChanged is enough.
        fileList = mfileList;
        try {
            if (myGridAdapter != null) {
                myGridAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // ablum_loading is null until onCreateView has run, so data that arrives before the view
        // exists skips the spinner.
        if (ablum_loading != null) {
            if (ablum_loading.isStart()) {
                ablum_loading.stop();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("Taro", "Device Fragement - onCreateeeeeeeeeeeeeee");

        imageLoader = ImageLoader.getInstance();

        // Throws ClassCastException if the host is not a FragmentAlbum.
        fragmentAlbum = (FragmentAlbum) getActivity();
        myMainHandler = new MyMainHandler(this);

        // Gives deletions their own looper so the delete call never blocks the UI thread.
        wThread = new HandlerThread("devicefragment");
        wThread.start();
        myWorkHandler = new MyWorkHandler(wThread.getLooper(), this);

        // Dialogs and toasts are built once here and reused. They need a Context, which the
        // fragment has by onCreate.
        createDialog();
        createProgressDialog();
        createFailToast();
        createProtectToast();
        createSuccessToast();

        // One listener serves every task in the queue set. Each task's tag holds its CameraFile,
        // so the callbacks can write progress back to that file.
        queueListener = new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Logger.i("kai", "----pending----");
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // Switches the dialog from its indeterminate start (set in createHintDialog) to a
                // real percentage once bytes arrive.
                progressDialog.setIndeterminate(false);
                // Percent from a float ratio: 5,242,880 of 10,485,760 bytes gives 0.5 × 100 = 50.
                int progress = (int) ((float) soFarBytes / (float) totalBytes * 100);
                Logger.i("kai", "-----sofarbyte-----" + soFarBytes + "----totalByte---" + totalBytes);
                float f = (float) soFarBytes / 1048576;
                Logger.i("kai", "-----downloadByte-----" + f);
                // Bytes divided by 1,048,576 and shown with one decimal, so 5,242,880 of
                // 10,485,760 appears as "5.0M/10.0M".
                String download = String.format("%.1f", (float) soFarBytes / 1048576);
                String total = String.format("%.1f", (float) totalBytes / 1048576);
                Logger.i("kai", "-----total-----" + total);
                ((CameraFile) task.getTag()).setDownloadProgress(progress);
                Logger.i("--<>--", "----download-----" + download + "---total--" + total);
                // 设置浮框提示文字
                if (isDownLoading) {
                    Logger.i("kai", "---soFarBytes---" + soFarBytes + "----totalBytes----" + totalBytes);
                    // The dialog text is only updated while a download is marked active, so a
                    // callback that arrives after cancel does not write to it.
                    showMessage = download + "M/" + total + "M";
                    progressDialog.setMessage(showMessage + "              " + showSpeed);
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                Logger.i("kai", "----paused----");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Logger.i("kai", task.getFilename() + " completed callback. " + task.getLargeFileSoFarBytes() + " : " + task.getLargeFileTotalBytes());
                if (isDownLoading) {
                    // Counts as fully downloaded only when the byte counts are equal. Only then is
                    // the file set to 100% and the media scanner asked to index it.
                    if (task.getLargeFileSoFarBytes() == task.getLargeFileTotalBytes()) {
                        //下载完成，通知媒体中心
                        Logger.i("kai",task.getPath());
                        progressDialog.setProgress(100);
                        ((CameraFile) task.getTag()).setDownloadProgress(100);
                        try {
                            // Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the
                            // saved file shows up in the gallery. Any failure, such as a null
                            // context after detach, is caught and logged.
                            File file = new File(task.getPath());
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            scanIntent.setData(uri);
                            getContext().sendBroadcast(scanIntent);
                            Logger.e("kai","--------------0");
                        }catch (Exception e){
                            Logger.e("kai",e.getMessage());
                        }

                    } else {
                        Logger.i("kai", task.getFilename() + "------------------1");
                    }
                }
                Logger.i("kai", "download over desu.");
                // Runs after every completion, full or not. It closes the dialog, clears the picks
                // and the task list, and lowers the download flag before the row marks are
                // refreshed.
                progressDialog.dismiss();
                fragmentAlbum.onDownloading(false);
                pickedList.clear();
                tasks.clear();
                isDownLoading = false;
                //刷新界面
                Message message = myMainHandler.obtainMessage();
                // With arg1 = 0 the main handler calls updataPickMark(false), which clears the
                // pick overlays of the visible rows.
                message.what = MAIN_UPDATA_PICK_MARK;
                message.arg1 = 0;
                myMainHandler.sendMessage(message);
                Logger.e("kai", "更新标记--");
                // 通知刷新列表
                if (reflashListener != null) {
                    reflashListener.Reflash();
                }
                // After a download nothing is picked, so delete and select-all go gray.
                if (pickListener != null) {
                    pickListener.setIconGray();
                    pickListener.setChooseAllGray();
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Logger.e("kai", task.getFilename() + " error callback. : " + e.getMessage());
                progressDialog.dismiss();
                fragmentAlbum.onDownloading(false);
                tasks.clear();
                isDownLoading = false;
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Logger.e("kai", task.getFilename() + " warn callback.");
            }
        };
        // This is registered as the finish listener of every task, but its callback does nothing.
        finishListener = new BaseDownloadTask.FinishListener() {
            @Override
            public void over(BaseDownloadTask task) {

            }
        };

        // The queue set is built once per fragment with the shared listener. doDownloadClick adds
        // tasks and settings to it before each start.
        downloadSet = new FileDownloadQueueSet(queueListener);
        tasks = new ArrayList<BaseDownloadTask>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device, container, false);

        TextView textView = (TextView) view.findViewById(R.id.fragment_hello_text);
        textView.setText("hei hei.");
        ablum_loading = (RotateLoading) view.findViewById(R.id.ablum_loading);
        LinearLayout videoTopLayout = (LinearLayout) view.findViewById(R.id.videoTopLayout);
        videoTopLayout.setVisibility(View.GONE);
        view.findViewById(R.id.top_view).setVisibility(View.GONE);
        // Any logMode other than -1 shows the spinner until setAlbumData stops it.
        if (FragmentAlbum.logMode != -1) {
            ablum_loading.start();
        }
        // The adapter's inflater comes from getActivity() when it is built, so the adapter is
        // created here, where the activity is attached.
        myGridAdapter = new FragmentGridAdapter();
        mGridView = (ListView) view.findViewById(R.id.main_listView);
        mGridView.setAdapter(myGridAdapter);
        // Tap either previews a file or toggles its pick, depending on whether anything is already
        // picked. Long-press always toggles the pick.
        mGridView.setOnItemClickListener(new MyOnItemClickListener());
        mGridView.setOnItemLongClickListener(new MyOnItemLongClickListener());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("Taro", "Device Fragement - onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("Taro", "Device Fragement - onPause");
    }

    @Override
    public void onDestroyView() {
        Logger.i("Taro", "Device Fragement - onDestroyView");
        // Pauses every FileDownloader task, not only this fragment's, so no download runs on after
        // its views are gone.
        if (isDownLoading) {
            FileDownloader.getImpl().pauseAll();
        }
        // Stops the self-repeating speed update, which would otherwise touch progressDialog and
        // getActivity() after the view is destroyed.
        if (myMainHandler != null) {
            myMainHandler.removeMessages(UPDATE_WIFISPEED);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (wThread != null) {
            wThread.quit();
        }
        super.onDestroy();
    }


    //创建dialog
    private void createProgressDialog() {
        // Non-cancelable wait dialog shown during deletion. The main handler dismisses it when the
        // MAIN_NOTIFY_ADAPTER message arrives.
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage(getString(R.string.deleting));
        mProgressDialog.setCancelable(false);
    }


    private void createFailToast() {
        deleteFailToast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.hint20), Toast.LENGTH_SHORT);
    }

    private void createProtectToast() {
        deleteProtectToast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.hint15), Toast.LENGTH_SHORT);
    }

    private void createSuccessToast() {
        deleteSuccessToast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.hint18), Toast.LENGTH_SHORT);
    }

    private void createDialog() {
        // Confirm dialog for deletion. The button given the "yes" string is passed to
        // setNegativeButton and starts the delete, while the "no" button does nothing but close
        // the dialog.
        mDialog = new AlertDialog(getContext()).builder().showTitle(true).setMsg(getContext().getString(R.string.delete_dialog)).setCancelable(false)
                .setNegativeButton(getContext().getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the wait dialog first, then hands the delete to the worker thread
                        // so the network or file call stays off the UI thread.
                        mProgressDialog.show();
                        myWorkHandler.sendEmptyMessage(WORK_DELETE_PICK_FILE);
                    }
                }).setPositiveButton(getContext().getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }


    /**
     * Toggles select-all. If not every row is picked, it picks positions 0 to size-1. If every row
     * is already picked, it clears them all. Example: with 5 files and 2 picked, pickedList
     * becomes [0,1,2,3,4].
     */
    public void doAllClick() {
        Logger.e("Taro", "Device Fragment - doAllClick");

        if (isDownLoading) {
            Toast.makeText(MyApplication.getAppContext(), getResources().getString(R.string.downing_forbi), Toast.LENGTH_SHORT).show();
            return;
        }

        if (myGridAdapter == null) {
            return;
        } else if (fileList == null || fileList.size() == 0) {
            return;
        } else if (pickedList.size() != fileList.size()) {
            // Clears first so that a position picked earlier is not added a second time.
            pickedList.clear();
            for (int i = 0; i < fileList.size(); i++) {
                pickedList.add(i);
            }
            // Download goes gray because only a single pick is downloaded, even though delete can
            // act on all of them.
            myGridAdapter.updataPickMark(true);
            if (pickListener != null) {
                pickListener.setChooseAllBlue();
                pickListener.setDownloadGray();
            }
        } else {
            // Reached when every row is already picked, so a second press deselects them all.
            pickedList.clear();
            myGridAdapter.updataPickMark(false);
            if (pickListener != null) {
                pickListener.setChooseAllGray();
            }
        }
    }

    /**
     * Only shows the confirm dialog. The real work starts from the dialog's yes button, and
     * nothing happens when no row is picked.
     */
    public void doDeleteClick() {
        Logger.e("Taro", "Device Fragment - doDeleteClick");

        if (isDownLoading) {
            Toast.makeText(MyApplication.getAppContext(), getResources().getString(R.string.downing_forbi), Toast.LENGTH_SHORT).show();
            return;
        } else if (pickedList == null || pickedList.size() == 0) {
            return;
        }
        mDialog.show();

    }

    /**
     * Downloads only the first picked file, to sdPath plus its file name. pickedList must not be
     * empty, or get(0) throws.
     */
    public void doDownloadClick() {

        Logger.e("Taro", "Device Fragment - doDownloadClick");
        Logger.i("--<>--", "----pickedList----" + pickedList.size());
        // Builds a new progress dialog each time, so progressDialog is set before any queue
        // callback or speed update reads it.
        createHintDialog();

        CameraFile file = fileList.get(pickedList.get(0));
        progressDialog.setTitle(file.getFileName());
        progressDialog.show();

        // Starts the three-second speed loop right away. The first tick measures from the last
        // stored byte count.
        myMainHandler.removeMessages(UPDATE_WIFISPEED);
        myMainHandler.sendEmptyMessage(UPDATE_WIFISPEED);

        Logger.e("kai","path : " + file.getFileDownloadPath());

        // The task tag holds the CameraFile, so the listener can update its progress from the task
        // alone.
        tasks.add(FileDownloader.getImpl().create(file.getFileDownloadPath())
                .setPath(sdPath + file.getFileName())
                .setTag(file));
        Logger.e("kai", "doDownloadClick - " + file.getFileName());
        Logger.e("kai", "connect ? - " + FileDownloader.getImpl().isServiceConnected());

        // Finish listener, parallel mode, and two automatic retries are all set on the queue set
        // before start() begins the tasks.
        downloadSet.addTaskFinishListener(finishListener);
        downloadSet.downloadTogether(tasks);
        downloadSet.setAutoRetryTimes(2);

        // The flag is raised before start so that clicks made during the download are refused from
        // the first callback on.
        isDownLoading = true;
        fragmentAlbum.onDownloading(true);
        downloadSet.start();

    }

    /**
     * Pauses every running task and resets the pick state and the host's downloading indicator. A
     * failure from pauseAll is only logged, so the reset still happens.
     */
    public void doCancelClick() {
        //取消下载
        try {
            FileDownloader.getImpl().pauseAll();
        }catch (Exception e){
            Logger.i("--<>---","--doCancelClick--"+e.getMessage());
        }
        pickedList.clear();
        myGridAdapter.updataPickMark(false);
        tasks.clear();
        isDownLoading = false;
        fragmentAlbum.onDownloading(false);

    }

    /**
     * Gives the host the current pick count, with 0 if the list is null.
     */
    public int getPickedListSize() {
        if (pickedList != null) return pickedList.size();
        return 0;
    }

    /**
     * Horizontal 0–100 dialog that the user cannot dismiss by back or outside touch. It starts
     * indeterminate until the first progress callback arrives.
     */
    private void createHintDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(showMessage + "              " + showSpeed);
        // The cancel button both closes the dialog and pauses the downloads through doCancelClick.
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.dismiss();
                        doCancelClick();
                    }
                });
    }

    public void addReflashListener(ReflashListListener listener) {
        reflashListener = listener;
    }

    /**
     * Adapter over fileList. Besides the normal getView binding, it has helpers that reach visible
     * row views directly to change overlays without a full refresh.
     */
    public class FragmentGridAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        /**
         * Stays without an inflater if there is no activity yet. In that case getView returns
         * null.
         */
        public FragmentGridAdapter() {
            if (getActivity() != null)
                this.mInflater = LayoutInflater.from(getActivity());
        }

        /**
         * Maps a file to its on-screen child by list index minus first visible position. Example:
         * index 12 with first visible 10 gives child 2. A file not in the list gives -1 and is
         * skipped.
         */
        public void updataItem(CameraFile file, boolean isDownLoading) {
            try {
                if (file instanceof CameraFile) { // 更新子项状态
                    if (mGridView != null) {
                        if (file instanceof CameraFile) { // 刷新图标状态
                            int position = fileList.indexOf(file);
                            // 得到第一个可见item
                            int first = mGridView.getFirstVisiblePosition();
                            // 得到该item在可见区域中的位置
                            int index = position - first;

                            // Rows above the visible window give a negative index. Rows below it
                            // give a null child, and both are skipped.
                            if (index >= 0) {
                                // 取得该item的view
                                View view = mGridView.getChildAt(index);
                                if (view != null) {
                                    view.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.new_grid_item_download_progress).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same position-to-child mapping as updataItem, but it only runs while a download is
         * active, and it also sets the circular progress value.
         */
        public void updataItemProgress(CameraFile file, int progress) {
            try {
                if (mGridView != null) {
                    if (file instanceof CameraFile) { // 刷新图标状态
                        int position = fileList.indexOf(file);
                        // 得到第一个可见item
                        int first = mGridView.getFirstVisiblePosition();
                        if (isDownLoading) {
                            // 得到该item在可见区域中的位置
                            int index = position - first;

                            // Off-screen rows are left alone. Their state is not kept in the view,
                            // so they are not redrawn with progress later.
                            if (index < 0 || index < 0) {
                            } else {
                                // 取得该item的view
                                View view = mGridView.getChildAt(index);
                                Logger.i("--<>---", "--position--" + position);
                                Logger.i("--<>---", "--visiblePosition--" + first);
                                if (view != null) {
                                    view.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.progress_download).setVisibility(View.VISIBLE);
                                    ((CircleProgressView) view.findViewById(R.id.progress_download)).setValue(progress);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * First sets the toolbar icons from the pick count, then redraws only the visible
         * children. Rows scrolled into view later get their state from getView through pickedList.
         */
        public void updataPickMark(boolean isPick) { // 更新勾选状态
            if (mGridView != null) {

                if (pickedList.size() == 0) {
                    if (pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();

                    }
                } else {
                    if (pickListener != null) {
                        pickListener.setIconBlue();
                    }
                }
                // Visible child count from the first and last visible positions. Example: rows 10
                // to 15 give 6 children, indexed 0 to 5.
                int visibleCount = mGridView.getLastVisiblePosition() - mGridView.getFirstVisiblePosition() + 1;

                // Setting true marks every visible row as picked, and false clears the mark, the
                // overlay, and the progress ring.
                for (int i = 0; i < visibleCount; i++) {
                    View view = mGridView.getChildAt(i);
                    if (view != null) {
                        if (isPick) {
                            view.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                            view.findViewById(R.id.new_grid_item_selected).setBackgroundResource(R.drawable.select01);
                        } else {
                            view.findViewById(R.id.new_grid_item_selected).setBackgroundResource(R.drawable.select00);
                            view.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                            view.findViewById(R.id.progress_download).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Hides the overlay and sets the progress ring of one visible row back to zero, using the
         * same index mapping as updataItem.
         */
        public void cleanItem(CameraFile file, boolean isDownLoading) {
            if (mGridView != null) {
                int position = fileList.indexOf(file);
                // 得到第一个可见item
                int first = mGridView.getFirstVisiblePosition();
                // 得到该item在可见区域中的位置
                int index = position - first;
                if (index >= 0) {
                    // 取得该item的view
                    View view = mGridView.getChildAt(index);
                    if (view != null) {
                        view.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                        ((CircleProgressView) view.findViewById(R.id.progress_download)).setValue(0);
                        ((CircleProgressView) view.findViewById(R.id.progress_download)).setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Row count follows fileList. A null list shows as empty.
         */
        @Override
        public int getCount() {
            if (fileList == null) {
                return 0;
            } else {
                return fileList.size();
            }
        }

        /**
         * Returns the position itself, not the CameraFile. Callers read fileList by position.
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
         * Reuses convertView through a ViewHolder tag so findViewById runs only once per inflated
         * row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.i("--<>--", "----getView---");
            // Returning null here would break the ListView. It only happens when the adapter was
            // built without an activity.
            if (mInflater == null) {
                return null;
            }

            ViewHolder viewHolder;
            // A new row is inflated only when there is no view to recycle. Its child views are
            // cached in the holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_fragment_list, null);

                viewHolder = new ViewHolder();
                viewHolder.priview = (ImageView) convertView.findViewById(R.id.new_grid_item_photo);
                viewHolder.selected = (ImageView) convertView.findViewById(R.id.new_grid_item_selected);
                viewHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.new_grid_item_download_front);
                viewHolder.tx_name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.tx_time = (TextView) convertView.findViewById(cn.jzvd.R.id.time);
                viewHolder.tx_size = (TextView) convertView.findViewById(R.id.size);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Text and thumbnail are set again on every bind, because recycled rows still hold the
            // values of another position.
            viewHolder.tx_name.setText(fileList.get(position).getFileName());
            viewHolder.tx_time.setText(fileList.get(position).getFileTime());
            viewHolder.tx_size.setText(fileList.get(position).getFileCatch());
            imageLoader.displayImage(fileList.get(position).getFilePath(), viewHolder.priview);

            if (fileList.get(position).getFileName().contains(".MOV") || fileList.get(position).getFileName().contains(".mov") || fileList.get(position).getFileName().contains(".MP4") || fileList.get(position).getFileName().contains(".mp4")) {
            }
            // The pick overlay is set in both branches so that a recycled row never carries over
            // another row's selection.
            if (pickedList != null && pickedList.contains(position)) {
                Logger.i("--<>---", "pickList.size=====" + position + "  " + pickedList.size());
                viewHolder.selectLayout.setVisibility(View.VISIBLE);
                if (isDownLoading) {
                    Logger.i("--<>---", "" + fileList.get(position));
                }
            } else {
                viewHolder.selectLayout.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView priview;
            ImageView selected;
            TextView tx_name;
            TextView tx_time;
            TextView tx_size;
            RelativeLayout selectLayout;
        }
    }

    /**
     * Handles taps. A tap does nothing while downloading, previews a file when nothing is picked,
     * and toggles the pick otherwise.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored during a download so the picks and the list stay fixed while tasks
            // reference them.
            if (isDownLoading) return;
            // With no picks a tap opens the file. Once at least one row is picked, taps switch to
            // pick mode.
            if (pickedList == null || pickedList.isEmpty()) {//进入预览--
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);

                // 获取文件名
                String name = fileList.get(position).getFileName();
                String imgPath;

                // 判断后缀名
                if (name.contains("MOV") || name.contains("mov") || name.contains("MP4") || name.contains("mp4")) { // 播放视频文件

                    Logger.i("------", "---path1---" + fileList.get(position).getFileDownloadPath());

                    // When the Wi-Fi name contains CVR308S, the download path goes to
                    // OreVideoActivity unchanged. All other cases rewrite the path first.
                    if (StateTag.WIFIname.contains("CVR308S") || StateTag.WIFIname.contains("CVR308s")) { // CVR308S机型直接使用原路径
                        String path = fileList.get(position).getFileDownloadPath();
                        Intent intent3 = new Intent(MyApplication.getAppContext(), OreVideoActivity.class);
                        intent3.putExtra("path", path);

                        Logger.i("------", "---path2---" + fileList.get(position).getFileDownloadPath());
                        startActivity(intent3);
                    } else {
                        // Builds the play path from the download path. For example
                        // ".../MOVIE/A.MP4" becomes ".../App_Share/A_s.MP4".
                        String path = fileList.get(position).getFileDownloadPath();

                        // Reads the stored version string, with a default of "unKown". Only the
                        // two exact versions below also remove "_EV".
                        String version = (String) SharedPreferencesUtils.getParam(getContext(), "version", "unKown");
                        Logger.i("------", "-version-" + version);


                        // Replaces every "MOVIE" in the path with "App_Share" before the suffix is
                        // added.
                        StringBuilder sb = new StringBuilder(path.replace("MOVIE", "App_Share"));
                        // For those versions with "_EV" in the path, "_s" is put before the
                        // extension and the first "_EV" is removed. ".../App_Share/A_EV.MOV"
                        // becomes ".../App_Share/A_s.MOV".
                        if ((version.equals("V2.0.08") && sb.toString().contains("_EV")) || (version.equals("V2.0.11") && sb.toString().contains("_EV"))) { // 有EV,去除并且添加s
                            Logger.i("kai", "文件名带EV");
                            if (sb.toString().contains(".MOV")) {
                                sb.insert(sb.toString().indexOf(".MOV"), "_s");
                            } else if (sb.toString().contains(".mov")) {
                                sb.insert(sb.toString().indexOf(".mov"), "_s");
                            } else if (sb.toString().contains(".MP4")) {
                                sb.insert(sb.toString().indexOf(".MP4"), "_s");
                            } else if (sb.toString().contains(".mp4")) {
                                sb.insert(sb.toString().indexOf(".mp4"), "_s");
                            }
                            // Removal comes after insertion, and indexOf is taken again, so the
                            // "_s" added earlier does not upset the positions.
                            sb.replace(sb.toString().indexOf("_EV"), sb.toString().indexOf("_EV") + 3, "");

                        } else {
                            if (sb.toString().contains(".MOV")) {
                                sb.insert(sb.toString().indexOf(".MOV"), "_s");
                            } else if (sb.toString().contains(".mov")) {
                                sb.insert(sb.toString().indexOf(".mov"), "_s");
                            } else if (sb.toString().contains(".MP4")) {
                                sb.insert(sb.toString().indexOf(".MP4"), "_s");
                            } else if (sb.toString().contains(".mp4")) {
                                sb.insert(sb.toString().indexOf(".mp4"), "_s");
                            }
                        }


                        // If no known extension matched, no "_s" is added and only the folder
                        // replacement applies.
                        path = sb.toString();

                        Toast.makeText(MyApplication.getAppContext(), R.string.hint32, Toast.LENGTH_LONG).show();
                        Intent intent3 = new Intent(MyApplication.getAppContext(), OreVideoActivity.class);
                        intent3.putExtra("path", path);

                        Logger.i("kai", "---path2---" + path);
                        startActivity(intent3);
                    }
                } else { // 显示图片
                    String path1 = fileList.get(position).getFilePath();
                    imgPath = fileList.get(position).getFileDownloadPath();
                    Logger.i("--<>--", "fileList.get(position).getFilePath()" + fileList.get(position).getFilePath());
                    intent.setDataAndType(Uri.parse(fileList.get(position).getFileDownloadPath()), "image/*");
                    intent.putExtra("pictureUrl", fileList.get(position).getFilePath());
                    startActivity(intent);
                }

            } else {//进行选取操作
                //子项图标
                RelativeLayout layout = view.findViewById(R.id.new_grid_item_download_front);
                // Toggles the tapped position and sets the row overlay at once, without a
                // notifyDataSetChanged.
                if (pickedList.contains(position)) {
                    pickedList.remove(Integer.valueOf(position));
                    layout.setVisibility(View.GONE);
                    if (pickedList.size() == 0 && pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }

                    // When removal leaves exactly one pick, download turns blue again, since only
                    // single picks can be downloaded.
                    if (pickedList.size() == 1) {
                        pickListener.setDownloadBlue();
                    }
                } else {
                    // Adding a pick turns delete blue. Download is blue only while exactly one row
                    // is picked.
                    pickedList.add(position);
                    layout.setVisibility(View.VISIBLE);
                    if (pickListener != null) {

                        pickListener.setIconBlue();

                        if (pickedList.size() > 1) {
                            pickListener.setDownloadGray();

                        }
                        if (pickedList.size() == 1) {
                            pickListener.setDownloadBlue();
                        }
                    }
                }
            }
        }
    }

    /**
     * Callbacks the host uses to color the download, delete and select-all toolbar icons to match
     * the pick state.
     */
    public interface PickListener {

        /**
         * 下载图标变成蓝色
         */
        void setDownloadBlue();

        /**
         * 下载图标变成灰色
         */
        void setDownloadGray();

        /**
         * 删除图标变成蓝色
         */
        void setIconBlue();

        /**
         * 删除图标变成灰色
         */
        void setIconGray();

        /**
         * 全选图标变成蓝色
         */
        void setChooseAllBlue();

        /**
         * 全选图标变成灰色
         */
        void setChooseAllGray();
    }

    /**
     * Stored in the static field, so it replaces the listener for every instance.
     */
    public void addPickListener(PickListener listener) {
        pickListener = listener;
    }

    /**
     * Long-press toggles the pick even when nothing is picked yet, which is how pick mode begins.
     */
    public class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Returns true even when blocked, so the long-press is consumed and no tap is fired as
            // well.
            if (isDownLoading) return true;
            RelativeLayout layout = view.findViewById(R.id.new_grid_item_download_front);
            // Same toggle as the tap handler. Removal goes by value with Integer.valueOf so the
            // position is not treated as an index.
            if (pickedList.contains(position)) {
                pickedList.remove(Integer.valueOf(position));

                layout.setVisibility(View.GONE);
                if (pickListener != null) {
                    if (pickedList.size() == 0 && pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                    if (pickedList.size() == 1) {
                        pickListener.setDownloadBlue();
                    }
                }
            } else {
                // A second pick grays the download icon, so download is only offered for one
                // picked row.
                pickedList.add(position);
                layout.setVisibility(View.VISIBLE);
                if (pickListener != null) {
                    pickListener.setIconBlue();
                }
                if (pickedList.size() > 1) {
                    pickListener.setDownloadGray();
                }
            }
            if (pickedList.size() == 1) {
            }
            // Returning true consumes the event, so onItemClick does not run as well and undo this
            // toggle.
            return true;
        }
    }

    /*
     *   Handler
     * */
    public class MyMainHandler extends Handler {
        /**
         * Holds the fragment weakly so queued messages do not keep a destroyed fragment in memory.
         */
        private WeakReference<DeviceFragment> mOwner;

        /**
         * Built in onCreate with no looper given, so it is bound to the main thread's looper and
         * can touch views.
         */
        public MyMainHandler(DeviceFragment fragment) {
            mOwner = new WeakReference<DeviceFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is read once. The cases below use outer without a null check.
            final DeviceFragment outer = mOwner.get();

            switch (msg.what) {
                // Runs after the worker's delete. It closes the wait dialog, grays the icons,
                // shows the toast chosen by deleteFlag, and refreshes the list.
                case MAIN_NOTIFY_ADAPTER:
                    mProgressDialog.dismiss();
                    if (pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                    // 删除文件结果提示
                    if (DeviceFragment.deleteFlag == -1) {
                        // -1, 0 and 1 each have their own toast. Any other value falls back to the
                        // failure toast.
                        DeviceFragment.this.deleteFailToast.show();
                    } else if (DeviceFragment.deleteFlag == 0) {
                        DeviceFragment.this.deleteSuccessToast.show();
                    } else if (DeviceFragment.deleteFlag == 1) {
                        DeviceFragment.this.deleteProtectToast.show();
                    } else {
                        DeviceFragment.this.deleteFailToast.show();
                    }
                    // Also closes the file-loading dialog if the MAIN_SHOW_DIALOG case had opened
                    // one.
                    if (dialog != null) dialog.dismiss();
                    outer.myGridAdapter.notifyDataSetChanged();
                    break;
                case MAIN_UPDATA_PICK_MARK:
                    // arg1 0 clears the visible pick marks, and any other value sets them.
                    if (msg.arg1 == 0) {
                        outer.myGridAdapter.updataPickMark(false);
                    } else {
                        outer.myGridAdapter.updataPickMark(true);
                    }

                    break;
                case MAIN_SHOW_DIALOG:

                    // Keeps the shown dialog in the static dialog field so the dismiss case and
                    // the delete case can close it.
                    dialog = ProgressDialog.show(MyApplication.getAppContext(), "", (String) getString(R.string.file_loading), false, true);
                    break;
                case MAIN_DISMISS_DIALOG:
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                case UPDATE_WIFISPEED:
                    // Total received bytes across the device, in KB. The rate counts all traffic,
                    // not only this download.
                    int nowData = (int) (TrafficStats.getTotalRxBytes() / 1024);
                    // Rate per second over the three-second tick. Example: from 30,000 KB to
                    // 33,000 KB gives 3,000 / 3 = 1,000, shown as "1000Kb/s".
                    lastDataSizeLog = (nowData - lastDataSizeLog) / 3;   // 每秒下载大小
                    showSpeed = "200Kb/s";
                    // Only values from 0 to 10,240 KB/s are shown. Above 1,024 the value is shown
                    // in MB with two decimals, so 3,072 becomes "3.00Mb/s". Values outside the
                    // range keep the "200Kb/s" default.
                    if (lastDataSizeLog >= 0 && lastDataSizeLog <= 1024 * 10) { // 上限10M
                        if (lastDataSizeLog > 1024) {
                            String sizeStr = String.format("%.2f", (float) lastDataSizeLog / 1024);// 保留两位小数
                            showSpeed = sizeStr + "Mb/s";
                        } else {
                            showSpeed = lastDataSizeLog + "Kb/s";
                        }
                    }
                    Logger.i("kai", "----set-wifispeed----" + showSpeed);
                    // Rewrites the dialog text with the latest MB counts and speed.
                    getActivity().runOnUiThread(() -> progressDialog.setMessage(showMessage + "              " + showSpeed));
                    // Sends the next tick; onDestroyView removes it.
                    sendEmptyMessageDelayed(UPDATE_WIFISPEED, 3000);
                    // Stores the raw count so the next tick's difference covers exactly the last
                    // interval.
                    lastDataSizeLog = nowData;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the wThread looper, so deletion work here is off the UI thread. It reaches the
     * fragment's lists through a weak reference.
     */
    public class MyWorkHandler extends Handler {
        private WeakReference<DeviceFragment> mOwner;

        /**
         * The looper is passed in, so this handler runs on the background thread and not on its
         * creator's thread.
         */
        public MyWorkHandler(Looper looper, DeviceFragment deviceFragment) {
            super(looper);
            mOwner = new WeakReference<DeviceFragment>(deviceFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is read once. The delete case uses outer without a null check.
            final DeviceFragment outer = mOwner.get();
            switch (msg.what) {
                // Collects the picked file names, calls makoto_delete on them, and removes the
                // rows only when it returns 0. After that it clears the picks and posts
                // MAIN_NOTIFY_ADAPTER to the main thread.
                case WORK_DELETE_PICK_FILE: {
                    Logger.i("--<>--", "\u05b4\ufffd\ufffddelete\ufffd\ufffd\ufffd\ufffd");
                    try {
                        explorer_define explorer = new explorer_define();

                        // 记录要删除的文件列表
                        tempLogList = new ArrayList<String>();
                        // Names are collected in pick order. Only makoto_delete sees this order,
                        // not the row removal.
                        Iterator<Integer> it = outer.pickedList.iterator();
                        while (it.hasNext()) {
                            int index = it.next();
                            tempLogList.add(outer.fileList.get(index).getFileName());
                        }
                        Logger.e("Taro", "---tempLogList---" + tempLogList.size());
                        // The return value picks the path: 0 removes the rows, 1 and -1 keep them,
                        // and any other value counts as failure.
                        int tempDeleteFlag = explorer.makoto_delete(tempLogList);
                        if (0 == tempDeleteFlag) { // 删除成功
                            // Sorting descending makes each removal leave the lower indexes still
                            // to remove in place. Picks [1,4,2] become [4,2,1], so removing 4
                            // first does not shift 2 or 1.
                            final ArrayList<Integer> removeList = new ArrayList<Integer>(outer.pickedList);
                            Collections.sort(removeList);
                            Collections.reverse(removeList); // 反向，从后往前删除
                            outer.myMainHandler.post(() -> {
                                Iterator<Integer> rit = removeList.iterator();
                                while (rit.hasNext()) {
                                    int index = rit.next();
                                    Logger.e("Taro", "remove log list : " + index);
                                    // index is an unboxed int, so this removes by position and not by
                                    // object.
                                    outer.fileList.remove(index);
                                }
                                outer.myGridAdapter.notifyDataSetChanged();
                            });
                            Logger.e("Taro", "DV delete part success.");
                            deleteFlag = 0;
                        } else if (-1 == tempDeleteFlag) {
                            deleteFlag = -1;
                            Logger.e("Taro", "DV delete part fail.");
                        } else if (1 == tempDeleteFlag) {
                            deleteFlag = 1;
                            Logger.e("Taro", "DV delete part protect.");
                        } else { // 默认值处理
                            deleteFlag = -1;
                            Logger.e("Taro", "DV delete part fail.");
                        }

                        //清空临时列表
                        tempLogList.clear();
                        // Cleared and set to null so the static list does not keep names after the
                        // delete.
                        tempLogList = null;

                        // 还原记录列表
                        outer.pickedList.clear();
                        //通知主线程刷新数据
                        outer.myMainHandler.sendEmptyMessage(MAIN_NOTIFY_ADAPTER);


                    } catch (Exception e) {
                        // Any exception is logged and reported as a failure through
                        // MAIN_NOTIFY_ADAPTER, which closes the wait dialog opened by the confirm button.
                        Logger.e("Taro", "------Exception--------" + e.getMessage());
                        e.printStackTrace();
                        deleteFlag = -1;
                        myMainHandler.sendEmptyMessage(MAIN_NOTIFY_ADAPTER);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
