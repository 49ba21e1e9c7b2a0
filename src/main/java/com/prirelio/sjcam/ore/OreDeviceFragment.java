/*
 * Lists the files on a connected camera, lets the user pick items, and then deletes them on the
 * camera, downloads them to phone storage, or opens them in a player or image viewer. fileList
 * holds the rows the ListView adapter shows, and pickedList holds the adapter positions the user
 * has selected; both are read by the adapter, the click listeners, the delete worker and the
 * download code. Camera deletion runs on a HandlerThread through MyWorkHandler, and every UI
 * update goes back through MyMainHandler on the main looper. Download progress arrives through the
 * callback registered in onCreate and is shown in progressDialog, which a self-reposting
 * UPDATE_WIFISPEED message refreshes with a receive-rate estimate. The bottom bar learns of
 * selection changes only through the static PickListener.
 */
package com.prirelio.sjcam.ore;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.prirelio.base.MyApplication;
import com.prirelio.download.http.HttpDownloadManager;
import com.prirelio.download.http.IHttpDownloadCallback;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.obj.CameraFile;
import com.prirelio.obsolete.explorer_define;
import com.prirelio.play.JwdPlayerActivity;
import com.prirelio.play.JzPlayActivity;
import com.prirelio.sjcam.ImageViewActivity;
import com.prirelio.util.Logger;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.widget.AlertDialog;
import com.prirelio.widget.CircleProgressView;
import com.prirelio.widget.RotateLoading;
import com.caltadex.npview.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

public class OreDeviceFragment extends Fragment {
    public static final String BUNDLE_TITLE = "title";
    private static final String TAG = OreDeviceFragment.class.getSimpleName();
    /**
     * The main-handler message codes are only compared within MyMainHandler, so
     * MAIN_NOTIFY_ADAPTER and WORK_DELETE_PICK_FILE can share the value 65537 without clashing:
     * the second goes only to MyWorkHandler.
     */
    private static final int MAIN_DISMISS_DIALOG = 65541;
    private static final int UPDATE_WIFISPEED = 65542;
    private static final int MAIN_SHOW_DIALOG = 65540;
    private static final int MAIN_UPDATA_PICK_MARK = 65539;
    private static final int MAIN_NOTIFY_ADAPTER = 65537;
    private static final int MAIN_NOTIFY_DATA = 65536;
    private static final int MAIN_UPDATA_ITEM = 65538;
    private static final int WORK_DELETE_PICK_FILE = 65537;
    /**
     * Static, so the one listener registered last is shared by every instance of this fragment;
     * the code checks it for null in most places before calling it.
     */
    private static PickListener pickListener;
    /**
     * Download progress dialog; it is rebuilt by createHintDialog on each download start, so the
     * callbacks and the speed loop always update the dialog of the current run.
     */
    ProgressDialog progressDialog;
    /**
     * Root of every download destination; files go under the "/PhilipsCamera" subfolders built in
     * doDownloadClick, except track files, which go directly here.
     */
    public String sdPath = StorageUtil.STORAGE_PATH;
    private Context mContext;
    private TextView noViewFile;
    private OreFragmentAlbum fragmentAlbum;
    private ImageLoader imageLoader;
    //GridView 视图
    private ListView mGridView;
    public FragmentGridAdapter myGridAdapter;
    public MyWorkHandler myWorkHandler;
    private MyMainHandler myMainHandler;
    private HandlerThread wThread;
    private AlertDialog mDialog;//删除确认
    private ProgressDialog mProgressDialog ;//删除等待
    /**
     * Static and only dismissed in the shown code, by MAIN_NOTIFY_ADAPTER and MAIN_DISMISS_DIALOG;
     * MAIN_SHOW_DIALOG creates it.
     */
    private static ProgressDialog dialog;//删除等待
    private Toast deleteFailToast;//删除失败
    private Toast deleteProtectToast;//删除保护
    private Toast deleteSuccessToast;//删除成功
    private AlertDialog deleteDialog;//删除结果弹窗
    /**
     * Result of the last camera delete as set by the worker: 0 success, -1 failure, 1 protected;
     * MAIN_NOTIFY_ADAPTER reads it to choose the dialog or toast.
     */
    private static int deleteFlag;
    private TextView tvEvent,tvParking,tvLoop;
    private RotateLoading ablum_loading;
    /**
     * Rows shown by the adapter; positions in pickedList index into this list, so any change to
     * its order or size must also clear or remap pickedList.
     */
    private ArrayList<CameraFile> fileList = new ArrayList<>();
    private LinearLayout videoTopLayout;
    /**
     * Progress text "current/total" in megabytes, written by onProgress and read by the speed loop
     * so both parts of the dialog message stay together.
     */
    public String showMessage = "0.0M/0.0M";
    public String showSpeed = "200Kb/s";
    /**
     * Camera-side paths to delete, rebuilt for each delete request on the worker thread and nulled
     * afterwards.
     */
    static ArrayList<String> tempLogList;
    public int VIDEO_MODE = 0;
    // 0：loop; 1 event; 2 parking
    public static int lastDataSizeLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
    private ReflashListListener reflashListener;

    /**
     * Factory that stores the title under BUNDLE_TITLE in the arguments so it survives fragment
     * recreation.
     */
    public static OreDeviceFragment newInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, content);
        OreDeviceFragment fragment = new OreDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static boolean isDownloading() {
        return HttpDownloadManager.getInstance().isDownloading();
    }

    @SuppressLint("LongLogTag")
    public void setAlbumData(ArrayList<CameraFile> list) {
        Logger.e(TAG, "Device Fragment - setAlbumData : " + list.size());
        // Copying here means later changes to the caller's list, such as the clear in
        // updateVideoUi, cannot change what the adapter shows.
        final ArrayList<CameraFile> copy = new ArrayList<>(list);
        myMainHandler.post(() -> {
            fileList.clear();
            fileList.addAll(copy);
            // Old picks are positions into the previous list and would point at the wrong files,
            // so they are dropped with it.
            pickedList.clear();
            // dispatchMessage handles the message immediately on this already-main thread instead
            // of queuing it, so the spinner stops and the list redraws in the same step.
            myMainHandler.dispatchMessage(myMainHandler.obtainMessage(MAIN_NOTIFY_DATA));
        });
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "Device Fragement - onCreate");

        mContext = getContext();
        imageLoader = ImageLoader.getInstance();
        // The hosting activity must be an OreFragmentAlbum; it supplies the camera file lists and
        // is told when downloads start and stop.
        fragmentAlbum = (OreFragmentAlbum) getActivity();

        // The no-argument Handler constructor binds to the looper of the calling thread, which is
        // the main thread during onCreate.
        myMainHandler = new MyMainHandler(this);

        // Background thread for camera deletion, kept off the main thread; it is stopped in
        // onDestroy.
        wThread = new HandlerThread("devicefragment");
        wThread.start();
        myWorkHandler = new MyWorkHandler(wThread.getLooper(), this);


        createDialog();
        createProgressDialog();
        createFailToast();
        createProtectToast();
        createSuccessToast();


        // Registers this fragment's callback with the shared download manager; the callbacks below
        // may arrive off the main thread, so UI work is moved with runOnUiThread.
        HttpDownloadManager.getInstance().setListener(new IHttpDownloadCallback() {

            @Override
            public void onStart(CameraFile file) {
                Logger.i(TAG, "download onStart: ");
                getActivity().runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.setTitle(file.getFileName());
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(CameraFile file, long currentSize, long fileSize, int progress) {
                // Converts bytes to megabytes with one decimal, e.g. 5,242,880 bytes becomes
                // "5.0", giving a message like "5.0M/20.0M".
                String currentSizeStr = String.format("%.1f", (float) currentSize / 1024f / 1024f);
                String fileSizeStr = String.format("%.1f", (float) fileSize / 1024f / 1024f);
                // Storing the percent on the CameraFile keeps it with the item the adapter draws.
                file.setDownloadProgress(progress);
                showMessage = currentSizeStr + "M/" + fileSizeStr + "M";
                getActivity().runOnUiThread(() -> {
                    // The dialog is indeterminate until the first progress report, which switches
                    // it to the 0–100 bar set up in createHintDialog.
                    progressDialog.setIndeterminate(false);
                    progressDialog.setMessage(showMessage + "              " + showSpeed);
                    progressDialog.setProgress(progress);
                });


            }

            @Override
            public void onCompleted(CameraFile file, String path) {

                //交给图库扫描
                try {
                    File f = new File(path);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(f));
                    getContext().sendBroadcast(intent);
                    Logger.e(TAG, "--------------0");
                } catch (Exception e) {
                    Logger.e(TAG,e.getMessage());
                }

                // Forces the bar to 100 even when the last progress report was below it.
                progressDialog.setProgress(100);
                if (file != null) {
                    file.setDownloadProgress(100);
                }
            }

            @Override
            public void onAllCompleted() {
                // After every queued file is done the selection is cleared and
                // MAIN_UPDATA_PICK_MARK with arg1 0 removes the marks from visible rows.
                progressDialog.dismiss();
                fragmentAlbum.onDownloading(false);
                pickedList.clear();
                Message msg = myMainHandler.obtainMessage();
                msg.what = MAIN_UPDATA_PICK_MARK;
                msg.arg1 = 0;
                myMainHandler.sendMessage(msg);
                Logger.e("alen", "更新标记--");
                getActivity().runOnUiThread(() -> {
                    if (reflashListener != null) {
                        // Lets the owner reload its view of the files, e.g. the local album, now
                        // that new files exist.
                        reflashListener.Reflash();
                    }
                    if (pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                });


            }

            @Override
            public void onError(int errcode, String errmsg) {

            }

            @Override
            public void onProgress(CameraFile file, int progress) {

            }
        });


    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_device, container, false);
        // Placeholder title; the view is inflated before any listener or spinner is set up so that
        // every findViewById below resolves.
        TextView tvTitle = (TextView) view.findViewById(R.id.fragment_hello_text);
        tvTitle.setText("hei hei.");


        ablum_loading = (RotateLoading) view.findViewById(R.id.ablum_loading);
        noViewFile = view.findViewById(R.id.no_file);


        tvLoop = view.findViewById(R.id.tv_loop);
        // Each of the three tabs reloads only when it changes VIDEO_MODE, so tapping the current
        // tab does not trigger another camera listing.
        tvLoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VIDEO_MODE != 0) {
                    VIDEO_MODE = 0;
                    updateVideoUi();
                }
            }
        });

        tvEvent = view.findViewById(R.id.tv_event);
        tvEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VIDEO_MODE != 1) {
                    VIDEO_MODE = 1;
                    updateVideoUi();
                }
            }
        });

        tvParking = view.findViewById(R.id.tv_parking);
        tvParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VIDEO_MODE != 2) {
                    VIDEO_MODE = 2;
                    updateVideoUi();
                }
            }
        });

        // The spinner runs until MAIN_NOTIFY_DATA stops it, i.e. until setAlbumData delivers the
        // first list.
        if (OreFragmentAlbum.logMode != -1) {
            ablum_loading.start();

        }

        videoTopLayout = view.findViewById(R.id.videoTopLayout);
        View fg = view.findViewById(R.id.top_view);
        view.findViewById(R.id.left_view);
        // For logMode 2 or 4 the mode tabs and top bar are hidden; every other value shows them.
        if (OreFragmentAlbum.logMode == 2 || OreFragmentAlbum.logMode == 4) {
            fg.setVisibility(View.GONE);
            videoTopLayout.setVisibility(View.GONE);
        } else {
            fg.setVisibility(View.VISIBLE);
            videoTopLayout.setVisibility(View.VISIBLE);
        }

        //gridview初始化和设置
        myGridAdapter = new FragmentGridAdapter();
        mGridView = (ListView) view.findViewById(R.id.main_listView);
        mGridView.setAdapter(myGridAdapter);
        MyOnItemClickListener listener = new MyOnItemClickListener();
        mGridView.setOnItemClickListener(listener);
        MyOnItemLongClickListener longListener = new MyOnItemLongClickListener();
        mGridView.setOnItemLongClickListener(longListener);

        return view;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        Logger.i(TAG, "Device Fragement - onResume");

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "Device Fragement - onPause");
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onDestroyView() {
        // Leaving the view stops an active download and the speed loop, since both write into
        // dialogs owned by this view.
        Logger.i(TAG, "Device Fragement - onDestroyView");

        if (HttpDownloadManager.getInstance().isDownloading()) {
            HttpDownloadManager.getInstance().stop();

        }
        if (myMainHandler != null) {
            myMainHandler.removeMessages(UPDATE_WIFISPEED);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages already due, such as a delete in progress, finish before the
        // worker thread ends.
        wThread.quitSafely();
        super.onDestroy();
    }




    /**
     * Highlights the chosen tab, empties the list, then asks the camera for that mode's files on
     * the worker thread.
     */
    private void updateVideoUi() {
        tvLoop.setTextColor(VIDEO_MODE == 0 ? getResources().getColor(R.color.light_green) : getResources().getColor(R.color.black));
        tvEvent.setTextColor(VIDEO_MODE == 1 ? getResources().getColor(R.color.light_green) : getResources().getColor(R.color.black));
        tvParking.setTextColor(VIDEO_MODE == 2 ? getResources().getColor(R.color.light_green) : getResources().getColor(R.color.black));
        // The shared list is cleared before the worker refills it, so an old mode's entries cannot
        // mix with the new ones.
        fragmentAlbum.deviceFileList.clear();
        fileList.clear();
        pickedList.clear();
        myGridAdapter.notifyDataSetChanged();
        ablum_loading.start();

        // The listing call blocks on the camera, so it runs on the worker thread and hands its
        // result back through setAlbumData.
        myWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                // VIDEO_MODE is read when the task runs, so a tab change while it waits in the
                // queue lists the newest mode.
                if (VIDEO_MODE == 1) {
                    fragmentAlbum.getPriviewFileName("MOVIE", "Event");

                } else if (VIDEO_MODE == 2) {

                    fragmentAlbum.getPriviewFileName("MOVIE", "Parking");

                } else {
                    fragmentAlbum.getPriviewFileName("MOVIE", null);

                }

                // Sorting then reversing puts the list in descending CameraFile order, so the
                // entry that sorts last is shown first.
                Collections.sort(fragmentAlbum.deviceFileList);
                Collections.reverse(fragmentAlbum.deviceFileList);
                setAlbumData(fragmentAlbum.deviceFileList);
            }
        });
    }


    /**
     * Modal "deleting" dialog shown when the user confirms; only MAIN_NOTIFY_ADAPTER dismisses it.
     */
    private void createProgressDialog() {
        mProgressDialog =new ProgressDialog(getContext());
        mProgressDialog.setMessage(getString(R.string.deleting));
        mProgressDialog.setCancelable(false);
    }
    /**
     * The toasts are built once and reused, so repeated results reuse the same Toast objects.
     */
    private void createFailToast() {
        deleteFailToast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.hint20),
                Toast.LENGTH_SHORT);
    }

    private void createProtectToast() {
        deleteProtectToast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.hint15),
                Toast.LENGTH_SHORT);
    }

    private void createSuccessToast() {
        deleteSuccessToast = Toast.makeText(getContext(), getContext().getResources().getString(R.string.hint18),
                Toast.LENGTH_SHORT);
    }

    /**
     * Builds the success or failure dialog with no buttons and schedules MAIN_DISMISS_DIALOG after
     * 1500 ms, so it closes itself; the caller shows it.
     */
    private void createDeleteDialog(boolean isSuccess) {
        if (isSuccess) {

            deleteDialog = new AlertDialog(getContext()).builder().showTitle(true)
                    .setMsg(getContext().getString(R.string.hint18)).setCancelable(false)
                    .setBtnVisible(false);
        } else {
            deleteDialog = new AlertDialog(getContext()).builder().showTitle(true)
                    .setMsg(getContext().getString(R.string.hint20)).setCancelable(false)
                    .setBtnVisible(false);
        }

        myMainHandler.sendEmptyMessageDelayed(MAIN_DISMISS_DIALOG, 1500);
    }

    /**
     * Confirmation for deleting the picked files; the "yes" label sits on the negative button and
     * is the only one that acts.
     */
    private void createDialog() {
        mDialog = new AlertDialog(getContext()).builder()
                .showTitle(true).setMsg(getContext().getString(R.string.delete_dialog)).setCancelable(false)
                .setNegativeButton(getContext().getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressDialog.show();
                        // Deletion happens on the worker thread; the handler there reads
                        // pickedList and fileList, and the reply comes back as
                        // MAIN_NOTIFY_ADAPTER.
                        myWorkHandler.sendEmptyMessage(WORK_DELETE_PICK_FILE);
                    }
                }).setPositiveButton(getContext().getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    /**
     * Adapter over fileList; getItem and getItemId both return the position, so callers work with
     * positions, matching pickedList.
     */
    public class FragmentGridAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public FragmentGridAdapter() {
            // The inflater is only set when the fragment is attached; it is created in
            // onCreateView, where the activity exists.
            if (getActivity() != null) {
                mInflater = LayoutInflater.from(getActivity());
            }
        }

        @SuppressLint("LongLogTag")
        public void updataPickMark(boolean isPick) {
            if (mGridView != null) {
                //刷新底部的选项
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
                // getChildAt counts from the first visible row, so for rows 5 to 9 on screen count
                // is 5 and children 0 to 4 are updated; off-screen rows get the right state from
                // getView when scrolled in.
                int count = mGridView.getLastVisiblePosition() - mGridView.getFirstVisiblePosition() + 1;
                for (int i = 0; i < count; i++) {
                    View listItem = mGridView.getChildAt(i);
                    if (listItem != null) {
                        if (isPick) {
                            listItem.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                            listItem.findViewById(R.id.new_grid_item_selected).setBackgroundResource(R.drawable.select01);

                        } else {
                            listItem.findViewById(R.id.new_grid_item_selected).setBackgroundResource(R.drawable.select00);
                            listItem.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                            listItem.findViewById(R.id.progress_download).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Resets the mark and progress ring of one file's row if it is on screen.
         */
        public void cleanItem(CameraFile file, boolean isPick) {
            if (mGridView != null) {
                int index = fileList.indexOf(file);
                // Converts the adapter position to a child index, e.g. file at 7 with first
                // visible 5 is child 2; a negative result, including a file not in the list, means
                // no visible row.
                index = index - mGridView.getFirstVisiblePosition();
                if (index < 0) {
                    return;
                }
                View listItem = mGridView.getChildAt(index);
                if (listItem != null) {
                    listItem.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                    ((CircleProgressView) listItem.findViewById(R.id.progress_download)).setValue(0);
                    ((CircleProgressView) listItem.findViewById(R.id.progress_download)).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getCount() {

            // An empty list shows no rows; fileList is never reassigned in the shown code.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("LongLogTag")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_fragment_list, null);
                holder = new ViewHolder();
                holder.priview = (ImageView) convertView.findViewById(R.id.new_grid_item_photo);
                holder.selected = (ImageView) convertView.findViewById(R.id.new_grid_item_selected);
                holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.new_grid_item_download_front);
                holder.tx_name = (TextView) convertView.findViewById(R.id.name);
                holder.tx_time = (TextView) convertView.findViewById(cn.jzvd.R.id.time);
                holder.tx_size = (TextView) convertView.findViewById(R.id.size);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tx_name.setText(fileList.get(position).getFileName());
            holder.tx_time.setText(fileList.get(position).getFileTime());
            holder.tx_size.setText(fileList.get(position).getFileCatch());

            // Non-video files load their full image from their own path; video names get a
            // thumbnail address instead.
            String path = fileList.get(position).getFilePath();
            if (fileList.get(position).getFileName().contains(".MOV") ||
                    fileList.get(position).getFileName().contains(".mov") ||
                    fileList.get(position).getFileName().contains(".MP4") ||
                    fileList.get(position).getFileName().contains(".mp4") ||
                    fileList.get(position).getFileName().contains(".ts") ||
                    fileList.get(position).getFileName().contains(".TS")
            ) {
                // Two address layouts for thumbnails: without "SD/" the camera address is followed
                // by "/thumb"; with it, "host/SD/Normal/a.MP4" becomes "host/thumb/Normal/a.MP4".
                if (!fileList.get(position).getFilePath().contains("SD/")) {
                    path = fileList.get(position).getFilePath().replaceAll(OreCameraCommand.getCameraIp(), OreCameraCommand.getCameraIp() + "/thumb");
                } else {
                    path = fileList.get(position).getFilePath().replaceAll("SD/", "thumb/");
                }
            }

            Logger.e("OreDeviceFragment", "getView: " + path);
            // Glide gives up on a thumbnail after 6000 ms.
            Glide.with(getActivity())
                    .load(path)
                    .timeout(6000)
                    .into(holder.priview);

            //如果被选中,则显示选中图标
            if (pickedList != null && pickedList.contains(position)) {
                Logger.i(TAG, "pickList.size=====" + position + "  " + pickedList.size());
                holder.selectLayout.setVisibility(View.VISIBLE);

                if (HttpDownloadManager.getInstance().isDownloading()) {

                    Logger.i(TAG, "" + fileList.get(position));
                }
            } else {
                holder.selectLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView priview;
            ImageView selected;
            RelativeLayout selectLayout;
            TextView tx_name, tx_time, tx_size;
        }

    }

    /**
     * Runs camera deletions on the worker looper; the weak reference lets a message outlive the
     * fragment without keeping it alive.
     */
    public class MyWorkHandler extends Handler {
        private WeakReference<OreDeviceFragment> mOwner;

        public MyWorkHandler(Looper looper, OreDeviceFragment owner) {
            super(looper);
            mOwner = new WeakReference<>(owner);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            OreDeviceFragment fr = mOwner.get();
            if (fr == null) return;
            // Messages are dropped once the fragment is gone or detached, because the work touches
            // its lists and dialogs.
            if (fr.getActivity() == null) return;
            switch (msg.what) {
                case WORK_DELETE_PICK_FILE: {
                    Logger.i(TAG, "删除记录仪上文件");
                    int result = 0;
                    try {
                        explorer_define eLog;
                        eLog = new explorer_define();
                        tempLogList = new ArrayList<>();
                        // Builds the camera paths of every picked file; a path with "/SD" keeps
                        // the part from "/SD" on, and a path with neither "/SD" nor "/mnt/mmc" is
                        // not sent for deletion.
                        for (Integer integer : pickedList) {
                            int index = integer;
                            String fparh = fileList.get(index).getFileDownloadPath();
                            Logger.e(TAG, "handleMessage: ====" + fparh);

                            if (fparh.contains("/SD")) {
                                tempLogList.add(fparh.substring(fparh.indexOf("/SD")));

                            } else if (fparh.contains("/mnt/mmc")) {
                                String fpath = fparh.substring(fparh.indexOf("/mnt/mmc"));
                                tempLogList.add(fpath);
                                // With a rear camera the paired recording is deleted too:
                                // "/mnt/mmc/Normal/F/a.MP4" also adds "/mnt/mmc/Normal/R/a.MP4",
                                // and an "/R/" path adds its "/F/" pair.
                                if (StateTag.haveBackCamera) {
                                    if (fpath.contains("/F/")) {
                                        tempLogList.add(fpath.replace("/F/", "/R/"));
                                    } else {
                                        tempLogList.add(fpath.replace("/R/", "/F/"));

                                    }

                                }
                            }


                        }
                        Logger.e(TAG, "---tempLogList---"+tempLogList.size());
                        // The camera returns 0 for success, -1 for failure and 1 for protected
                        // files; any other code is treated as failure.
                        result = eLog.ore_delete(tempLogList);
                        if (result == 0) {
                            //删除所有选中的文件
                            final ArrayList<Integer> removeList = new ArrayList<>(pickedList);
                            Collections.sort(removeList);
                            Collections.reverse(removeList);
                            // fileList is only changed on the main looper; this post is queued
                            // before MAIN_NOTIFY_ADAPTER, so the rows are gone before the result
                            // is shown.
                            myMainHandler.post(() -> {
                                for (Integer i : removeList) {
                                    Logger.e(TAG, "remove log list : " + i);
                                    fileList.remove(i.intValue());
                                }
                                myGridAdapter.notifyDataSetChanged();
                            });
                            Logger.e(TAG, "DV delete part success.");
                            deleteFlag = 0;
                        } else if (result == -1) {
                            deleteFlag = -1;
                            Logger.e(TAG, "DV delete part fail.");
                        } else if (result == 1) {
                            deleteFlag = 1;
                            Logger.e(TAG, "DV delete part protect.");
                        } else {
                            deleteFlag = -1;
                            Logger.e(TAG, "DV delete part fail.");
                        }
                        tempLogList.clear();
                        tempLogList = null;
                        // Picks are cleared for every result, so after a failed or protected
                        // delete the user selects again.
                        pickedList.clear();
                        myMainHandler.sendEmptyMessage(MAIN_NOTIFY_ADAPTER);

                    } catch (Exception e) {
                        Logger.e(TAG, "------Exception--------"+e.getMessage());
                        e.printStackTrace();
                        // Any exception counts as failure and still sends MAIN_NOTIFY_ADAPTER, so
                        // the "deleting" dialog is always dismissed.
                        deleteFlag = -1;
                        myMainHandler.sendEmptyMessage(MAIN_NOTIFY_ADAPTER);
                    }
                }
                break;
            }
        }
    }

    /**
     * A tap opens the file when nothing is selected; once a selection exists, taps toggle
     * selection instead.
     */
    public class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Taps are ignored during a download, which keeps the queued positions and rows
            // unchanged.
            if (HttpDownloadManager.getInstance().isDownloading()) {
                return;
            }

            if (pickedList == null || pickedList.isEmpty()) {

                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(android.content.Intent.ACTION_VIEW);
                String type1 = fileList.get(position).getFileName();
                // MOV and MP4 open in JwdPlayerActivity with the whole list and position; TS opens
                // in JzPlayActivity from its download path; other files open in ImageViewActivity.
                if (type1.contains(".MOV") || type1.contains(".mov") ||
                        type1.contains(".MP4") || type1.contains(".mp4")) {
                    JwdPlayerActivity.startUpActivity(mContext, fileList, position);
                    return;
                } else if (type1.contains(".TS") || type1.contains(".ts")) {
                    Intent intent1 = new Intent(MyApplication.getAppContext(), JzPlayActivity.class);
                    intent1.putExtra("path", fileList.get(position).getFileDownloadPath());
                    startActivity(intent1);
                    return;
                } else {
                    fileList.get(position).getFilePath();
                    fileList.get(position).getFileDownloadPath();

                    Logger.i(TAG, "fileList.get(position).getFilePath()" + fileList.get(position).getFilePath());

                    intent.setDataAndType(Uri.parse(fileList.get(position).getFileDownloadPath()), "image/*");
                }

                Intent intent1 = new Intent(getContext(), ImageViewActivity.class);
                intent1.putExtra("current", position);
                // The viewer gets every file's path, not only images, with current set to the
                // tapped position so it starts on that file.
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    paths.add(fileList.get(i).getFilePath());
                }
                intent1.putExtra("paths", paths);
                startActivity(intent1);
                return;
            }
            RelativeLayout layoutMark = (RelativeLayout) view.findViewById(R.id.new_grid_item_download_front);
            if (pickedList.contains(position)) {
                pickedList.remove(Integer.valueOf(position));
                layoutMark.setVisibility(View.GONE);
                // The download button is active only when exactly one file is picked, so removing
                // down to one re-enables it and emptying the selection greys the bar.
                if (pickedList.size() == 0) {

                    if (pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                }
                if (pickedList.size() == 1) {
                    pickListener.setDownloadBlue();
                }
            } else {
                pickedList.add(position);
                layoutMark.setVisibility(View.VISIBLE);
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


    /**
     * A long press toggles selection like a tap in selection mode, and is the only way to start a
     * selection with nothing picked; returning true stops the tap from also firing.
     */
    public class MyOnItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (HttpDownloadManager.getInstance().isDownloading()) {
                return true;
            }
            RelativeLayout layoutMark = (RelativeLayout) view.findViewById(R.id.new_grid_item_download_front);
            if (pickedList.contains(position)) {

                //取消选中的条目
                pickedList.remove(Integer.valueOf(position));
                layoutMark.setVisibility(View.GONE);
                if (pickListener != null) {
                    if (pickedList.size() == 0) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                    if (pickedList.size() == 1) {
                        pickListener.setDownloadBlue();
                    }
                }
            } else {

                //选中该条目
                pickedList.add(position);
                layoutMark.setVisibility(View.VISIBLE);
                if (pickListener != null) {
                    pickListener.setIconBlue();
                }
                // Two or more picks disable the single-file download button.
                if (pickedList.size() > 1) {
                    pickListener.setDownloadGray();
                }
            }
            return true;
        }
    }


    /**
     * Runs all UI updates on the main looper; every message first checks the fragment still exists
     * and is attached.
     */
    public class MyMainHandler extends Handler {
        private WeakReference<OreDeviceFragment> mOwner;

        @SuppressLint("LongLogTag")
        public MyMainHandler(OreDeviceFragment owner) {
            mOwner = new WeakReference<OreDeviceFragment>(owner);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            OreDeviceFragment fr = mOwner.get();
            if (fr == null) return;
            if (fr.getActivity() == null) return;
            switch (msg.what) {
                case MAIN_NOTIFY_DATA: { //更新列表数据

                    if (ablum_loading != null && ablum_loading.isStart()) {
                        ablum_loading.stop();
                    }
                    fr.myGridAdapter.notifyDataSetChanged();//这条指令代表：不知道哪些条目需要更新，只能所有条目都更新了
                    // The "no files" hint appears only when the list is empty after the refresh.
                    noViewFile.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);

                }
                break;
                // Final step of a delete: closes the "deleting" dialog, greys the bottom bar
                // because picks were cleared, and reports the result.
                case MAIN_NOTIFY_ADAPTER: { //删除文件/更新列表数据（手机）

                    mProgressDialog.dismiss();
                    if (pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                    if (deleteFlag == -1) {
                        // Failure and success both use a self-closing dialog built by
                        // createDeleteDialog; protected files use a toast instead.
                        createDeleteDialog(false);
                        if (deleteDialog != null) {
                            deleteDialog.show();
                        }
                    } else if (deleteFlag == 0) {
                        createDeleteDialog(true);
                        if (deleteDialog != null) {
                            deleteDialog.show();
                        }
                    } else if (deleteFlag == 1) {
                        deleteProtectToast.show();
                    } else {
                        deleteFailToast.show();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    fr.myGridAdapter.notifyDataSetChanged();  //这条指令代表：不知道哪些条目需要更新，只能所有条目都更新了
                    noViewFile.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);

                }
                break;
                case MAIN_UPDATA_PICK_MARK: {
                    if (msg.arg1 == 0) {
                        fr.myGridAdapter.updataPickMark(false);
                    } else {
                        fr.myGridAdapter.updataPickMark(true);
                    }
                }
                break;
                // Sent 1500 ms after a result dialog is built, closing it and the static loading
                // dialog.
                case MAIN_DISMISS_DIALOG: {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                }
                break;
                case MAIN_SHOW_DIALOG: {
                    dialog = ProgressDialog.show(MyApplication.getAppContext(), "", getString(R.string.file_loading), false, true);
                }
                break;
                case UPDATE_WIFISPEED:
                    // Samples total received kilobytes; the loop runs every 3 s, so the difference
                    // divided by 3 is KB/s, e.g. 4608 KB more gives 1536, shown as "1.50Mb/s".
                    int nowDataSiseLog = (int) (TrafficStats.getTotalRxBytes() / 1024);
                    int CurrentNetWordSpeed = (nowDataSiseLog - lastDataSizeLog) / 3;
                    // A negative rate, e.g. after a counter reset, or one above 10 MB/s is not
                    // shown; the text falls back to "200Kb/s".
                    if (CurrentNetWordSpeed < 0 || CurrentNetWordSpeed > 10 * 1024) {
                        showSpeed = "200Kb/s";
                    } else {
                        if (CurrentNetWordSpeed > 1024) {
                            String currentNetWorkSpeedStr = String.format("%.2f", (float) CurrentNetWordSpeed / 1024f);
                            showSpeed = currentNetWorkSpeedStr + "Mb/s";
                        } else {
                            showSpeed = CurrentNetWordSpeed + "Kb/s";
                        }
                    }
                    getActivity().runOnUiThread(() -> {
                        progressDialog.setMessage(showMessage + "              " + showSpeed);

                    });
                    // The message reposts itself for as long as this handler lives. Only
                    // onDestroyView stops it; each download restarts it, so one loop runs at a
                    // time, and cancelling or finishing a download leaves it running. lastDataSizeLog is updated after reposting, ready for the next
                    // delta.
                    sendEmptyMessageDelayed(UPDATE_WIFISPEED, 3000);
                    lastDataSizeLog = nowDataSiseLog;
                    break;
            }

        }
    }

    /**
     * Selected adapter positions in the order picked; filled by clicks and doAllClick, cleared on
     * list reload, delete, download end and cancel.
     */
    private ArrayList<Integer> pickedList = new ArrayList<>();

    /**
     * Select-all toggle: anything short of all picked selects every row, e.g. 2 of 3 becomes [0,
     * 1, 2]; a full selection is cleared.
     */
    public void doAllClick() {
        Logger.e(TAG, "Device Fragment - doAllClick");
        // Selection may not change during a download, since the queued files were taken from
        // positions at download start.
        if (HttpDownloadManager.getInstance().isDownloading()) {
            Toast.makeText(MyApplication.getAppContext(), getResources().getString(R.string.downing_forbi), Toast.LENGTH_SHORT).show();
            return;
        }
        if (myGridAdapter == null || fileList == null || fileList.size() == 0) {
            return;
        }
        //当之前选中数量没有全选时
        if (pickedList.size() != fileList.size()) {
            pickedList.clear();
            for (int i = 0; i < fileList.size(); i++) {
                pickedList.add(i);
            }

            myGridAdapter.updataPickMark(true);

            if (pickListener != null) {
                pickListener.setChooseAllBlue();
                // Select-all picks more than one file, so the single-file download button is
                // greyed.
                pickListener.setDownloadGray();
            }
        } else {
            //当之前已经全选
            pickedList.clear();
            myGridAdapter.updataPickMark(false);
            if (pickListener != null) {
                pickListener.setChooseAllGray();
            }
        }
    }


    /**
     * Only asks for confirmation here; the delete itself starts from the dialog's "yes" button.
     */
    public void doDeleteClick() {
        Logger.e(TAG, "Device Fragment - doDeleteClick");
        if (HttpDownloadManager.getInstance().isDownloading()) { //下载中
            Toast.makeText(MyApplication.getAppContext(), getResources().getString(R.string.downing_forbi), Toast.LENGTH_SHORT).show();
            return;
        }
        if (pickedList == null || pickedList.size() == 0) {
            return;
        }
        mDialog.show();
    }


    /**
     * 下载所有选中的文件
     */
    public void doDownloadClick() {
        // Queues every picked file with a destination chosen by folder type and camera side, then
        // starts all downloads.
        Logger.e(TAG, "Device Fragment - doDownloadClick 开始下载文件");

        // A new progress dialog is built first because the download callbacks and the speed loop
        // both write to it.
        createHintDialog();

        // Removing pending speed messages before sending one keeps a single 3-second loop even
        // when downloads start again.
        myMainHandler.removeMessages(UPDATE_WIFISPEED);
        myMainHandler.sendEmptyMessage(UPDATE_WIFISPEED);

        //根据下载目的地进行区分存储位置
        for (int index : pickedList) {
            CameraFile file = fileList.get(index);
            Logger.i(TAG, "doDownloadClick:getFilePath  " + file.getFilePath());
            Logger.i(TAG, "doDownloadClick:getFileDownloadPath " + file.getFileDownloadPath());

            String path = file.getFileDownloadPath();

            // Names that are not a bare file name are skipped so the name cannot point outside the
            // destination folder when appended.
            if (!isPlainFileName(file.getFileName())) {
                Logger.e(TAG, "doDownloadClick: skip file name " + file.getFileName());
                continue;
            }

            // The download path picks Event, Parking or normal folders, and a file path with "/F/"
            // goes to the front folder, any other to the rear one.
            if (path.contains("Event")) {
                Logger.e(TAG, "doDownloadClick: 下载Event文件");
                if (file.getFilePath().contains("/F/")) {
                    HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + "/PhilipsCamera" + StorageUtil.FRONT_EVENT_PATH + file.getFileName());

                } else {
                    HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + "/PhilipsCamera" + StorageUtil.REAR_EVENT_PATH + file.getFileName());

                }

            } else if (path.contains("Parking")) {
                Logger.e(TAG, "doDownloadClick: 下载Parking文件");
                if (file.getFilePath().contains("/F/")) {
                    HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + "/PhilipsCamera" + StorageUtil.FRONT_PARKING_PATH + file.getFileName());

                } else {
                    HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + "/PhilipsCamera" + StorageUtil.REAR_PARKING_PATH + file.getFileName());

                }

            } else {
                if (file.getFilePath().contains("/F/")) {
                    HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + "/PhilipsCamera" + StorageUtil.FRONT_NORMAL_PATH + file.getFileName());

                } else {
                    HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + "/PhilipsCamera" + StorageUtil.REAR_NORMAL_PATH + file.getFileName());

                }

            }
            // Each MOV also queues its track file, named by replacing "MOV" with "NMEA" in the
            // name, e.g. "A.MOV" to "A.NMEA", saved directly under sdPath.
            if (file.getFileName().toUpperCase().endsWith(".MOV")) {//下载轨迹
                String trackNmea = path.replace("MOV", "NMEA");
                String trackNmeaPath = file.getFileName().replace("MOV", "NMEA");
                HttpDownloadManager.getInstance().addDownloadFile(file, sdPath + trackNmeaPath);
                Logger.e("alen", "doDownloadClick: 轨迹" + trackNmea + "==" + trackNmeaPath);
            }

            Logger.e(TAG, "path : " + file.getFileDownloadPath() + "==" + file.getFileName());

        }

        // The activity is told a download is running before startAll; onAllCompleted and
        // doCancelClick tell it the download ended.
        fragmentAlbum.onDownloading(true);
        HttpDownloadManager.getInstance().startAll();
    }

    /**
     * True only for a non-empty name that is not "." or ".." and has no path part: File.getName
     * returns the last segment, so "a/b.MP4" gives "b.MP4", which differs from the name.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    /**
     * Stops downloads and resets the selection; a failure from cancel is logged so the UI still
     * resets.
     */
    public void doCancelClick() {

        try {
            HttpDownloadManager.getInstance().cancel();
        } catch (Exception e) {
            Logger.i("--<>---", "--doCancelClick--" + e.getMessage());
        }
        pickedList.clear();
        myGridAdapter.updataPickMark(false);
        fragmentAlbum.onDownloading(false);
    }

    /**
     * Used by the owner to decide what the bottom bar allows; a null list counts as no selection.
     */
    public int getPickedListSize() {
        if (pickedList != null) {
            return pickedList.size();
        }
        return 0;
    }

    /**
     * Horizontal bar with max 100, matching the percent from onProgress; it cannot be dismissed by
     * back or an outside touch, only by the cancel button or onAllCompleted.
     */
    private void createHintDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(showMessage + "              " + showSpeed);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.download_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                progressDialog.dismiss();
                doCancelClick();
            }
        });
    }

    /**
     * Callback to refresh the owner's lists after all downloads finish.
     */
    public interface ReflashListListener {
        void Reflash();
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void addReflashListener(ReflashListListener reflashListListener) {
        reflashListener = reflashListListener;
    }

    /**
     * Assigns the static listener, so the last registered listener receives selection updates from
     * every instance.
     */
    public void addPickListener(PickListener listener) {
        pickListener = listener;
    }

    /**
     * Bottom-bar state hooks: Icon methods enable or grey the actions for any selection, ChooseAll
     * shows select-all, and Download marks whether exactly one file is picked.
     */
    public interface PickListener {
        void setIconBlue();

        void setChooseAllBlue();

        void setChooseAllGray();

        void setDownloadBlue();

        void setDownloadGray();

        void setIconGray();

    }


}
