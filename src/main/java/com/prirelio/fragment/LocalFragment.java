/*
 * Lists dash camera videos saved on the phone, split into loop, event and parking recordings and
 * into front and rear camera, and lets the user play, select, delete, share or trim them.
 * updateVideoUi builds curPath from VIDEO_MODE and isFront, fills fileList through SDAlbumSeeker
 * and passes a filtered copy to setAlbumData, which FragmentGridAdapter renders. Picked rows are
 * kept as positions in pickedList, and the do*Click methods turn them into CameraFile lists that
 * they post to MyWorkHandler on the wThread background looper. Deletion results come back through
 * MyMainHandler on the main looper, which updates fileList and the list view, and pickListener
 * reports the selection state to the host.
 */
package com.prirelio.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirelio.base.MyApplication;
import com.prirelio.jwd.activity.JwdFragmentAlbum;
import com.prirelio.obj.CameraFile;
import com.prirelio.play.JzLocalPlayActivity;
import com.prirelio.play.JzPlayActivity;
import com.prirelio.sjcam.FileUtils;
import com.prirelio.sjcam.ore.OreFragmentAlbum;
import com.prirelio.trim.VideoTrimmerActivity;
import com.prirelio.trim.interfaces.VideoTrimListener;
import com.prirelio.util.Logger;
import com.prirelio.util.MediaScanUtil;
import com.prirelio.util.SDAlbumSeeker;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.widget.AlertDialog;
import com.prirelio.widget.RotateLoading;
import com.caltadex.npview.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class LocalFragment extends Fragment {


    /**
     * Argument key under which newInstance stores the title; nothing in this class reads it back.
     */
    public static final String BUNDLE_TITLE = "title";
    private static final String TAG = "LocalFragment";
    /**
     * MAIN_NOTIFY_ADAPTER and WORK_DELETE_PICK_FILE have the same value without clashing, because
     * the first is only sent to myMainHandler and the second only to myWorkHandler.
     */
    private static final int MAIN_NOTIFY_ADAPTER = 65537;
    private static final int WORK_DELETE_PICK_FILE = 65537;
    private static final int WORK_SHARE_PICK_FILE = 65538;
    private static final int WORK_CUT_PICK_FILE = 65539;
    private MyMainHandler myMainHandler;
    /**
     * Bound to wThread's looper in onCreate, so file deletion and the share and trim setup run off
     * the UI thread.
     */
    private MyWorkHandler myWorkHandler;
    private RotateLoading ablum_loading;
    private HandlerThread wThread;
    private ListView localFilesListView;
    /**
     * Starts as the activity and is replaced by the context passed to doDeleteClick, doShareClick
     * or doCutClick; both handlers use it for toasts and sharing.
     */
    private Context mContext;
    /**
     * One progress dialog, created lazily by buildDialog and reused for every trim.
     */
    private ProgressDialog mProgressDialog;
    private String phoneAlbumPath = StorageUtil.STORAGE_PATH + "/PhilipsCamera/";
    /**
     * Files currently listed; adapter positions and the integers in pickedList are indexes into
     * this list.
     */
    private ArrayList<CameraFile> fileList = new ArrayList<>();
    private FragmentGridAdapter myGridAdapter;
    private ImageLoader imageLoader;
    private TextView noViewFile;
    /**
     * True while at least one row is picked; a row click then toggles the selection instead of
     * opening the file.
     */
    public boolean selectMode = false;
    private SDAlbumSeeker sdAlbumSeeker;
    private AlertDialog mDialog;
    private TextView tvLoop, tvEvent, tvParking;
    private boolean isFront = true;                //是否前后路
    /**
     * Relative album path last chosen by updateVideoUi; the loop and event tab handlers test it
     * for Parking or Event to decide whether to switch back to the front camera.
     */
    private String curPath = "";
    private int VIDEO_MODE = 0;                     //0 循环  1 事件  2停车

    /**
     * Puts the title into the fragment's arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static LocalFragment newInstance(String title) {

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        LocalFragment fragment = new LocalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Replaces the list contents with the elements of data and refreshes any views that exist;
     * each view is null-checked because this can run before onCreateView. With zero items the
     * empty-list text is shown, and the loading spinner is stopped if it is running. pickedList is
     * left unchanged.
     */
    public void setAlbumData(ArrayList<CameraFile> data) {

        Logger.e(TAG, "Local Fragment - setAlbumData : " + data.size());
        fileList.clear();
        fileList.addAll(data);

        if (myGridAdapter != null)
            myGridAdapter.notifyDataSetChanged();
        if (noViewFile != null) {
            noViewFile.setVisibility(fileList.size() == 0 ? View.VISIBLE : View.GONE);
        }
        if (ablum_loading != null && ablum_loading.isStart()) {
            Logger.e(TAG, "setAlbumData: 停止");
            ablum_loading.stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
        isFront = true;
        myMainHandler = new MyMainHandler(this);
        mContext = getActivity();
        wThread = new HandlerThread("localfragment");
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not alive.
        wThread.start();
        myWorkHandler = new MyWorkHandler(wThread.getLooper(), this);
        createDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localFragment = inflater.inflate(R.layout.fragment_local, container, false);
        Logger.e(TAG, "onCreateView: ");
        final TextView textView = localFragment.findViewById(R.id.fragment_hello_text);
        textView.setText("hei hei.");


        ablum_loading = localFragment.findViewById(R.id.ablum_loading);
        // The spinner keeps running until setAlbumData receives a list.
        ablum_loading.start();

        noViewFile = (TextView) localFragment.findViewById(R.id.no_file);

        tvLoop = localFragment.findViewById(R.id.tv_loop);
        // Switching to loop mode resets to the front camera only when the last path was a parking
        // folder; tapping the mode already shown reloads nothing.
        tvLoop.setOnClickListener(v -> {
            if (curPath.contains("Parking")) {
                isFront = true;
            }
            if (VIDEO_MODE != 0) {
                VIDEO_MODE = 0;
                updateVideoUi();
            }
        });

        tvEvent = localFragment.findViewById(R.id.tv_event);
        // Same pattern for event mode: the front camera is restored when the last path was an
        // event folder.
        tvEvent.setOnClickListener(v -> {
            if (curPath.contains("Event")) {
                isFront = true;
            }
            if (VIDEO_MODE != 1) {
                VIDEO_MODE = 1;
                updateVideoUi();
            }
        });

        tvParking = localFragment.findViewById(R.id.tv_parking);
        // Parking mode keeps whichever camera side is current.
        tvParking.setOnClickListener(v -> {
            if (VIDEO_MODE != 2) {
                VIDEO_MODE = 2;
                updateVideoUi();
            }
        });
        LinearLayout llTab = localFragment.findViewById(R.id.videoTopLayout);
        View topView = localFragment.findViewById(R.id.top_view);
        localFragment.findViewById(R.id.left_view);
        // The mode tabs and the top bar are shown only when OreFragmentAlbum.logMode is neither 2
        // nor 4 and FragmentAlbum.logMode is -1.
        if (OreFragmentAlbum.logMode != 2 && OreFragmentAlbum.logMode != 4 && FragmentAlbum.logMode == -1) {
            topView.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
            llTab.setVisibility(View.GONE);

        }

        // The adapter reads the activity in its constructor, and the activity is attached by the
        // time onCreateView runs, so getView has an inflater.
        myGridAdapter = new FragmentGridAdapter();
        localFilesListView = (ListView) localFragment.findViewById(R.id.lv_local_file);
        localFilesListView.setAdapter(myGridAdapter);
        MyOnItemClickListener itemClick = new MyOnItemClickListener();
        localFilesListView.setOnItemClickListener(itemClick);
        MyOnItemLongClickListener itemLongClick = new MyOnItemLongClickListener();
        localFilesListView.setOnItemLongClickListener(itemLongClick);
        sdAlbumSeeker = new SDAlbumSeeker(getActivity());
        return localFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.i(TAG, "Local Fragement - onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "Local Fragement - onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the background looper, and messages still queued on myWorkHandler are discarded.
        wThread.quit();
    }

    /**
     * Reloads the list for the current VIDEO_MODE and isFront. fileList and pickedList are cleared
     * together, so no old position can point into the new list. The selected tab gets light green
     * text and the other two get black.
     */
    private void updateVideoUi() {
        fileList.clear();
        pickedList.clear();
        ablum_loading.start();
        tvLoop.setTextColor(VIDEO_MODE == 0 ? getResources().getColor(R.color.light_green) : getResources().getColor(R.color.black));
        tvEvent.setTextColor(VIDEO_MODE == 1 ? getResources().getColor(R.color.light_green) : getResources().getColor(R.color.black));
        tvParking.setTextColor(VIDEO_MODE == 2 ? getResources().getColor(R.color.light_green) : getResources().getColor(R.color.black));
        Logger.i(TAG, "VIDEO_MODE: " + VIDEO_MODE);

        //判断视频存放的路径
        if (VIDEO_MODE == 1) {// 事件视频
            if (isFront) { //前路
                curPath = "PhilipsCamera" + StorageUtil.FRONT_EVENT_PATH;
            } else {  //后路
                curPath = "PhilipsCamera" + StorageUtil.REAR_EVENT_PATH;
            }
            // ListLocalFileToArray fills fileList from curPath, which is PhilipsCamera plus the
            // StorageUtil folder for the mode and side. For example, event mode with isFront false
            // uses REAR_EVENT_PATH.
            sdAlbumSeeker.ListLocalFileToArray(curPath, fileList);
        } else if (VIDEO_MODE == 2) {  //停车监控视频
            if (isFront) { //前路
                curPath = "PhilipsCamera" + StorageUtil.FRONT_PARKING_PATH;
            } else {  //后路
                curPath = "PhilipsCamera" + StorageUtil.REAR_PARKING_PATH;
            }
            sdAlbumSeeker.ListLocalFileToArray(curPath, fileList);
        } else { //循环视频
            if (isFront) { //前路
                curPath = "PhilipsCamera" + StorageUtil.FRONT_NORMAL_PATH;
            } else {  //后路
                curPath = "PhilipsCamera" + StorageUtil.REAR_NORMAL_PATH;
            }
            sdAlbumSeeker.ListLocalFileToArray(curPath, fileList);
        }

        Logger.e(TAG, "updateVideoUi: " + fileList.size());
        // Only names ending in .MOV, .mov, .MP4, .mp4, .ts or .TS are kept, and only when one of
        // the three album classes has logMode 1 or 3. In any other mode localFileList stays empty
        // and the list is shown empty.
        ArrayList<CameraFile> localFileList = new ArrayList<>();
        if (OreFragmentAlbum.logMode == 1 || OreFragmentAlbum.logMode == 3 || FragmentAlbum.logMode == 1 || FragmentAlbum.logMode == 3 || JwdFragmentAlbum.logMode == 1 || JwdFragmentAlbum.logMode == 3) {
            for (int i = 0; i < fileList.size(); i++) {
                CameraFile file = fileList.get(i);
                if (file.getFileName().endsWith(".MOV") || file.getFileName().endsWith(".mov") || file.getFileName().endsWith(".MP4") || file.getFileName().endsWith(".mp4") || file.getFileName().endsWith(".ts") || file.getFileName().endsWith(".TS")) {
                    localFileList.add(fileList.get(i));
                }
            }
        }
        // setAlbumData clears fileList before it copies, which is why the filtered files are
        // gathered in a separate list instead of in fileList itself.
        setAlbumData(localFileList);
    }


    /**
     * The dialog is created and shown only on first use; later calls only change its message, and
     * the caller shows it again.
     */
    private ProgressDialog buildDialog(String messageStr) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", messageStr);
        }
        mProgressDialog.setMessage(messageStr);
        return mProgressDialog;
    }

    /**
     * Prepares a MediaPlayer synchronously to read the duration in milliseconds. An IOException is
     * rethrown as a RuntimeException, and the player is released in every case.
     */
    private long getVideoLength(String url) {
        MediaPlayer mp = new MediaPlayer();
        File file = new File(url);
        long duration;
        try {
            mp.setDataSource(file.getPath());
            mp.prepare();
            duration = mp.getDuration();
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        } finally {
            mp.release();
        }
        return duration;
    }

    /**
     * Converts by trimming from 0 to the full duration, so the whole video is copied into an .mp4
     * in the cache directory and then offered through toShareFile. The progress dialog is shown
     * from onStartTrim on the UI thread and dismissed on finish or in trim's failure handler.
     */
    private void convertMOV2Mp4(String videoPath) {
        trim(getActivity(), videoPath, StorageUtil.getCacheDir(), 0, getVideoLength(videoPath), new VideoTrimListener() {

            @Override
            public void onStartTrim() {
                Logger.e(TAG, ">>>>>>>onStartTrim: ");

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buildDialog(getResources().getString(R.string.trimming2)).show();
                    }
                });
            }

            @Override
            public void onFinishTrim(String url) {
                Logger.e(TAG, ">>>>>>>onFinishTrim: " + url);

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                toShareFile(url);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShareTrim(String url) {

            }
        });
    }


    //根据起时间和结束时间裁剪视频
    public void trim(Context context, final String inputFile, String rootPath, long startMs, long endMs, final VideoTrimListener callback) {
        // The output goes into rootPath under a TrimmedVideo_ name built from the current date and
        // time with an .mp4 extension. Streams are copied rather than re-encoded.
        final String outputFile;
        final String outputName = "TrimmedVideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date())
                + ".mp4";
        outputFile = rootPath + "/" + outputName;
        // Milliseconds are cut down to whole seconds, so fractions are dropped: 90500 ms becomes
        // 90 s, which is written 00:01:30.
        String start = convertSecondsToTime(startMs / 1000);
        String end = convertSecondsToTime(endMs / 1000);
        String duration = convertSecondsToTime((endMs - startMs) / 1000);
        Logger.e("trim", "trim: " + start + " = " + end + " = " + duration + "|" + outputFile + "\n" + inputFile);
        String cmd;
        // A .mov input is seeked both before and after opening and only its video codec is copied.
        // Any other input uses one input seek with -accurate_seek, copies all streams and shifts
        // timestamps with -avoid_negative_ts 1.
        if (inputFile.toLowerCase().endsWith(".mov")) {
            Logger.e(TAG, "trim: MOV文件");
            cmd = "-ss " + start + " -i " + inputFile + " -ss " + start + " -t " + duration + " -vcodec copy " + outputFile;
        } else {
            Logger.e(TAG, "trim: MP4文件");
            cmd = "-ss " + start + " -t " + duration + " -accurate_seek -i " + inputFile + " -codec copy -avoid_negative_ts 1 " + outputFile;
        }
        // FFmpeg takes separate arguments, so the command string is split at single spaces.
        String[] command = cmd.split(" ");
        try {
            FFmpeg ffmpeg = FFmpeg.getInstance(context);
            // FFmpeg's start event maps to onStartTrim and success maps to onFinishTrim with the
            // output path. Failure only logs and closes the progress dialog, so the listener is
            // not told.
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    callback.onFinishTrim(outputFile);
                }

                @Override
                public void onStart() {
                    callback.onStartTrim();
                }

                @Override
                public void onFailure(String message) {
                    Logger.e(TAG, "trim onFailure: " + message);
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a count of seconds as HH:MM:SS with two-digit fields. 42 gives 00:00:42 and 75 gives
     * 00:01:15. For 3725, minute is 62, so hour is 1, minute is 2 and seconds are 3725 - 3600 -
     * 120 = 5, giving 01:02:05. More than 99 hours is capped at 99:59:59, and zero or less gives
     * 00:00.
     */
    public String convertSecondsToTime(long seconds) {
        String timeStr, strZ;
        if (seconds <= 0) {
            strZ = "00:00";
        } else {

            int hour = 0, minute = 0, secondInt = (int) seconds;
            if (secondInt >= 60) {
                minute = secondInt / 60;
                if (minute < 60) {
                    secondInt = secondInt % 60;
                    strZ = "00:" + unitFormat(minute) + ":" + unitFormat(secondInt);
                } else {
                    hour = minute / 60;
                    if (hour > 99) {
                        strZ = "99:59:59";
                        return strZ;
                    }
                    minute = minute % 60;
                    secondInt = (int) (seconds - hour * 3600 - minute * 60);
                    timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(secondInt);
                    strZ = timeStr;
                }
            } else {
                strZ = "00:00:" + unitFormat(secondInt);
            }

        }
        return strZ;

    }

    /**
     * Pads 0 to 9 with a leading zero; every other value, negatives included, is written as is.
     */
    private String unitFormat(int i) {
        String retStr = "";
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;

        return retStr;
    }

    /**
     * Registers the file with the media store, then opens a share chooser for it as video. A toast
     * is shown instead when there is no network, or when StateTag.CONN_WIFI is non-empty and
     * Tool.getConnCvr returns true.
     */
    private void toShareFile(String realpath) {
        MediaScanUtil.updateFileFromDatabase(getActivity(), realpath);
        if (Tool.isNetworkConnected(getActivity())) {
            if (!TextUtils.isEmpty(StateTag.CONN_WIFI) && Tool.getConnCvr(getActivity())) {
                Toast.makeText(getActivity(), getString(R.string.tv_share_error_msg), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".fileprovider", new File(realpath));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } else {
                    uri = Uri.fromFile(new File(realpath));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Request code 100 comes back to onActivityResult, which only logs it.
                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.share)), 100);
            }

        } else {
            Toast.makeText(getActivity(), getString(R.string.tv_no_network), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the delete confirmation once. The button labelled yes is the negative button and
     * posts the picked files to the work thread for deletion. The button labelled no does nothing
     * beyond the dialog closing.
     */
    private void createDialog() {
        mDialog = new AlertDialog(this.getContext()).builder().showTitle(true)
                .setMsg(this.getContext().getString(R.string.delete_dialog)).setCancelable(false)
                .setNegativeButton(this.getContext().getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPickFileList runs here on the UI thread, so positions are resolved
                        // into files before the background thread gets the list.
                        myWorkHandler.obtainMessage(WORK_DELETE_PICK_FILE, getPickFileList()).sendToTarget();
                    }
                }).setPositiveButton(this.getContext().getString(R.string.no), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * Positions of picked rows in fileList, in the order they were picked. A position is never
     * added twice, because each add follows either a contains check, an empty-list check or a
     * clear.
     */
    private ArrayList<Integer> pickedList = new ArrayList<Integer>();

    /**
     * Resolves each picked position to its CameraFile in pick order, into a new list, so later
     * changes to pickedList do not affect a message already posted.
     */
    public ArrayList<CameraFile> getPickFileList() {
        ArrayList<CameraFile> list = new ArrayList<CameraFile>();
        Iterator iter = pickedList.iterator();

        while (iter.hasNext()) {
            int f = (Integer) iter.next();
            list.add(fileList.get(f));
        }
        return list;
    }

    /**
     * Runs the file work posted by the delete dialog and the do*Click methods on wThread. It holds
     * the fragment weakly and ignores messages once the fragment is gone or no longer has an
     * activity.
     */
    public class MyWorkHandler extends Handler {

        public WeakReference<LocalFragment> mOwner;

        public MyWorkHandler(Looper looper, LocalFragment owner) {
            super(looper);
            mOwner = new WeakReference<LocalFragment>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalFragment owner = mOwner.get();
            if (owner == null || owner.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Deletes each picked file that still exists and collects only the files that were
                // actually deleted. deleteFlag is set to 1 when a delete returns false or throws.
                case WORK_DELETE_PICK_FILE:
                    ArrayList<CameraFile> list = (ArrayList<CameraFile>) msg.obj;
                    ArrayList<CameraFile> deleted = new ArrayList<>();
                    Iterator iter = list.iterator();
                    while (iter.hasNext()) {
                        try {
                            CameraFile c = (CameraFile) iter.next();
                            File f = new File(c.getFilePath());
                            deleteFlag = 0;
                            if (f.exists()) {
                                if (f.delete())
                                    deleted.add(c);
                                else
                                    deleteFlag = 1;
                            }
                        } catch (Exception e) {
                            deleteFlag = 1;
                            e.printStackTrace();
                        }
                    }
                    // UI work, and taking the deleted files out of the adapter's list, go back to
                    // the main looper, because this handler runs on wThread.
                    owner.myMainHandler.obtainMessage(MAIN_NOTIFY_ADAPTER, deleted).sendToTarget();
                    break;

                // Checks the network for each existing file in the same way as toShareFile. Names
                // ending in uppercase MOV are converted first with convertMOV2Mp4, and all others
                // go straight to Tool.shareVideo.
                case WORK_SHARE_PICK_FILE:
                    ArrayList<CameraFile> list2 = (ArrayList<CameraFile>) msg.obj;
                    ArrayList<Uri> uriList = new ArrayList<>();
                    Iterator iter2 = list2.iterator();
                    while (iter2.hasNext()) {
                        try {
                            CameraFile c = (CameraFile) iter2.next();
                            File f = new File(c.getFilePath());
                            if (f.exists()) {
                                if (Tool.isNetworkConnected(mContext)) {
                                    if (!TextUtils.isEmpty(StateTag.CONN_WIFI) && Tool.getConnCvr(mContext)) {
                                        Toast.makeText(mContext, mContext.getString(R.string.tv_share_error_msg), Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (f.getPath().endsWith("MOV")) {
                                            convertMOV2Mp4(f.getAbsolutePath());
                                        } else {
                                            Tool.shareVideo(mContext, f);
                                        }

                                    }

                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.tv_no_network), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case WORK_CUT_PICK_FILE:
                    ArrayList<CameraFile> list3 = (ArrayList<CameraFile>) msg.obj;
                    // Trimming takes one video at a time; with more than one picked, a toast is
                    // shown and nothing is opened.
                    if (list3.size() > 1) {
                        Toast.makeText(mContext, mContext.getString(R.string.tip_video_share), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<Uri> uriList2 = new ArrayList<>();
                    Iterator iter3 = list3.iterator();
                    while (iter3.hasNext()) {
                        try {
                            CameraFile c = (CameraFile) iter3.next();
                            File f = new File(c.getFilePath());
                            if (f.exists()) {
                                Logger.e(TAG, "handleMessage: " + f.getAbsolutePath());
                                // VideoTrimmerActivity.call opens the trimmer for the file's
                                // absolute path, started from the owner's activity.
                                VideoTrimmerActivity.call(owner.getActivity(), f.getAbsolutePath(), false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
            }

        }

    }

    /**
     * Applies deletion results on the main looper, where views and fileList are changed, and does
     * nothing once the fragment is gone or detached.
     */
    public class MyMainHandler extends Handler {

        private WeakReference<LocalFragment> mOwner;

        public MyMainHandler(LocalFragment owner) {
            mOwner = new WeakReference<LocalFragment>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            LocalFragment owner = mOwner.get();
            if (owner == null || owner.getActivity() == null)
                return;
            switch (msg.what) {
                case MAIN_NOTIFY_ADAPTER:
                    // Greys the host's icons, because the selection is about to be emptied.
                    if (pickListener != null) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                    // deleteFlag, written by the work thread, chooses the toast: hint18 when it is
                    // 0, otherwise hint15.
                    if (deleteFlag == 0) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.hint18),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.hint15),
                                Toast.LENGTH_SHORT).show();
                    }
                    // Picked positions are dropped before the removal, because removing files
                    // shifts every later position.
                    owner.pickedList.clear();
                    owner.selectMode = false;
                    // Only the objects sent back as deleted are removed, so files that could not
                    // be deleted stay in the list.
                    owner.fileList.removeAll((ArrayList<?>) msg.obj);
                    owner.myGridAdapter.notifyDataSetChanged();
                    owner.noViewFile.setVisibility(owner.fileList.size() != 0 ? View.GONE : View.VISIBLE);
                    break;
                default:
            }

        }
    }

    /**
     * Renders fileList as list rows and redraws the selection marks on rows already on screen.
     */
    public class FragmentGridAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public FragmentGridAdapter() {
            if (getActivity() != null)
                mInflater = LayoutInflater.from(getActivity());
        }

        /**
         * Shows or hides the mark on every visible row without rebinding, and sets the host icons
         * from whether pickedList is empty. The loop runs over child indexes 0 to last minus first
         * visible position: with rows 3 to 7 on screen that difference is 4, so children 0 to 4
         * are visited.
         */
        public void updataPickMark(boolean flag) {
            if (localFilesListView == null)
                return;
            if (pickedList.size() == 0) {
                if (pickListener != null) {
                    pickListener.setIconGray();
                    pickListener.setChooseAllGray();
                }
            } else {
                if (pickListener != null)
                    pickListener.setIconBlue();
            }

            int first = localFilesListView.getLastVisiblePosition() - localFilesListView.getFirstVisiblePosition();
            for (int i = 0; i < first + 1; i++) {
                View item = localFilesListView.getChildAt(i);
                if (item != null) {
                    if (flag) {
                        item.findViewById(R.id.new_grid_item_download_front).setVisibility(View.VISIBLE);
                        item.findViewById(R.id.new_grid_item_selected).setBackgroundResource(R.drawable.select01);
                    } else {
                        item.findViewById(R.id.new_grid_item_selected).setBackgroundResource(R.drawable.select00);
                        item.findViewById(R.id.new_grid_item_download_front).setVisibility(View.GONE);
                    }

                }

            }


        }

        @Override
        public int getCount() {
            if (fileList == null)
                return 0;
            else
                return fileList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (mInflater == null) {
                return null;
            }

            ViewHolder h;
            String dispalyerImage = "file://" + fileList.get(position).getFilePath();
            Logger.i(TAG, "getView: dispalyerImage " + dispalyerImage);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_fragment_list, null);
                h = new ViewHolder();
                h.priview = (ImageView) convertView.findViewById(R.id.new_grid_item_photo);
                h.selected = (ImageView) convertView.findViewById(R.id.new_grid_item_selected);
                h.selectLayout = (RelativeLayout) convertView.findViewById(R.id.new_grid_item_download_front);

                h.tx_name = convertView.findViewById(R.id.name);
                h.tx_time = convertView.findViewById(cn.jzvd.R.id.time);
                h.tx_size = convertView.findViewById(R.id.size);
                convertView.setTag(h);
            } else {
                h = (ViewHolder) convertView.getTag();
            }
            h.tx_name.setText(fileList.get(position).getFileName());

            CameraFile camerFile = fileList.get(position);
            if (camerFile.getFilePath() != null) {
                String size = FileUtils.getFileSizeM(camerFile.getFilePath());
                String time = FileUtils.getFileModifiedTime(camerFile.getFilePath());
                h.tx_time.setText(time);
                h.tx_size.setText(size);
            }
            Log.i(TAG, "getView: camerafile " + camerFile.toString());
            // Memory and disk caching are both turned off, so each bind loads the 200 by 200
            // thumbnail again from the file and a file replaced at the same path shows its new
            // content.
            Glide.with(getActivity())
                    .load(dispalyerImage)
                    .placeholder(R.drawable.picture_n)
                    .error(R.drawable.picture_n)
                    .override(200, 200)
                    .fitCenter()
                    .skipMemoryCache(true)//禁用掉Glide的内存缓存功能
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(h.priview);
            // Recycled rows get the mark set both ways, or a picked row's mark would show on an
            // unrelated row.
            if (pickedList != null && pickedList.contains(position)) {
                h.selectLayout.setVisibility(View.VISIBLE);
            } else {
                h.selectLayout.setVisibility(View.GONE);
            }
            if (fileList.get(position).getFileName().contains(".MOV") ||
                    fileList.get(position).getFileName().contains(".mov") ||
                    fileList.get(position).getFileName().contains(".MP4") ||
                    fileList.get(position).getFileName().contains(".mp4")) {

            } else if (fileList.get(position).getFileName().contains(".ts") ||
                    fileList.get(position).getFileName().contains(".TS")) {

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
     * A row click opens the file when selectMode is off, and otherwise toggles that row's
     * selection.
     */
    public class MyOnItemClickListener implements ListView.OnItemClickListener {

        public MyOnItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            if (!selectMode) {

                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 执行动作
                intent.setAction(Intent.ACTION_VIEW);
                String fileName = fileList.get(position).getFileName();
                // The type is everything after the first dot, so VID_0001.MP4 gives MP4. MOV or
                // MP4 in any case opens JzLocalPlayActivity, TS opens JzPlayActivity, and anything
                // else is sent to a viewer app as an image.
                String type = fileName.substring(fileName.indexOf(".") + 1, fileName.length());
                String fileTemp;
                if (type.equalsIgnoreCase("MOV") || type.equalsIgnoreCase("MP4")) {
                    fileTemp = "MOVIE";
                } else if (type.equalsIgnoreCase("TS")) {
                    fileTemp = "TS";
                } else {
                    fileTemp = "PHOTO";
                }

                // 文件路径

                String phoneLocalPicPath2 = fileList.get(position).getFilePath();
                File phoneLocalPic = new File(phoneLocalPicPath2);
                if (fileTemp.equals("MOVIE")) {
                    Log.i(TAG, "onItemClick: Movie");
                    intent = new Intent(MyApplication.getAppContext(), JzLocalPlayActivity.class);
                    intent.putExtra("path", fileList.get(position).getFilePath());
                    startActivity(intent);
                } else if (fileTemp.equals("TS")) {
                    intent = new Intent(MyApplication.getAppContext(), JzPlayActivity.class);
                    intent.putExtra("path", fileList.get(position).getFilePath());
                    startActivity(intent);
                } else {

                    Logger.e("=====", "onItemClick: " + phoneLocalPic.getAbsolutePath() + "=" + phoneLocalPic.exists());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", phoneLocalPic);
                        intent.setDataAndType(contentUri, "image/*");
                    } else {
                        intent.setDataAndType(Uri.fromFile(phoneLocalPic), "image/*");
                    }
                    startActivity(intent);

                }
            } else {
                // Toggles the row in pickedList and its mark, then sets selectMode from whether
                // any row is still picked, so removing the last pick leaves select mode.
                RelativeLayout selectLayout = (RelativeLayout) arg1
                        .findViewById(R.id.new_grid_item_download_front);
                if (pickedList.contains(position)) {
                    pickedList.remove(Integer.valueOf(position));
                    selectLayout.setVisibility(View.GONE);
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
                } else {
                    pickedList.add(position);
                    selectLayout.setVisibility(View.VISIBLE);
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

                }
                if (pickedList.size() == 0) {
                    selectMode = false;
                } else {
                    selectMode = true;
                }

            }
        }

    }

    /**
     * Static result of the last delete run: the work thread writes it and the main handler reads
     * it.
     */
    static int deleteFlag = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG, "LocalFragment onActivityResult(). " + requestCode + "," + resultCode);
    }

    /**
     * A long click starts selection: with nothing picked it picks the row, otherwise it toggles
     * the row the same way as a click in select mode. Returning true consumes the event, so no
     * normal click follows.
     */
    public class MyOnItemLongClickListener implements ListView.OnItemLongClickListener {


        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

            RelativeLayout selectLayout = (RelativeLayout) arg1.findViewById(R.id.new_grid_item_download_front);
            if (pickedList != null && pickedList.size() == 0) {
                pickedList.add(position);
                selectLayout.setVisibility(View.VISIBLE);
                if (pickedList.size() == 0) {
                    selectMode = false;
                } else {
                    selectMode = true;
                }
                if (pickListener != null) {
                    if (pickedList.size() == 0) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    } else {
                        pickListener.setIconBlue();
                    }
                }
            } else {
                if (pickedList != null) {
                    pickedList.contains(position);
                }
                if (pickedList.contains(position)) {
                    pickedList.remove(Integer.valueOf(position));
                    selectLayout.setVisibility(View.GONE);
                    if (pickedList.size() == 0) {
                        pickListener.setIconGray();
                        pickListener.setChooseAllGray();
                    }
                } else {
                    pickedList.add(position);
                    selectLayout.setVisibility(View.VISIBLE);
                    if (pickListener != null) {
                        pickListener.setIconBlue();
                    }
                }
            }
            if (pickedList.size() == 0) {
                selectMode = false;
            } else {
                selectMode = true;
            }
            return true;
        }
    }

   /**
    * Resets to the front camera and reloads the list for the current mode.
    */
   public void initCamera(){
        isFront=true;
        updateVideoUi();
   }
    /**
     * Switches between the front and rear folders for the current mode and reloads.
     */
    public void changeCamera() {
        isFront = !isFront;
        Logger.i(TAG, " change Camera " + isFront);
            updateVideoUi();
    }

    /**
     * Host callbacks: IconBlue and IconGray report whether anything is picked, and ChooseAllBlue
     * and ChooseAllGray report whether select-all is on.
     */
    public interface PickedListener {
        void setIconBlue();

        void setIconGray();

        void setChooseAllBlue();

        void setChooseAllGray();
    }

    /**
     * Static, so one listener is shared by every instance of the fragment.
     */
    private static PickedListener pickListener;

    /**
     * Select-all toggle. If not every row is picked, positions 0 to size minus 1 are picked; if
     * all are picked, the selection is cleared. Nothing happens for an empty list or before the
     * adapter exists.
     */
    public void doAllClick() {
        Logger.e(TAG, "doAllClick");
        if (myGridAdapter == null || fileList == null || fileList.size() == 0)
            return;
        if (pickedList.size() != fileList.size()) {
            pickedList.clear();
            for (int i = 0; i < fileList.size(); i++) {
                pickedList.add(i);
            }
            myGridAdapter.updataPickMark(true);
            selectMode = true;
            if (pickListener != null)
                pickListener.setChooseAllBlue();
        } else {
            pickedList.clear();
            myGridAdapter.updataPickMark(false);
            selectMode = false;
            if (pickListener != null)
                pickListener.setChooseAllGray();
        }
    }

    /**
     * Stores the caller's context for the handlers' toasts and shows the confirmation only when
     * something is picked; the deletion itself is started from the dialog.
     */
    public void doDeleteClick(Context context) {
        Logger.e(TAG, "Local Fragment - doDeleteClick");
        mContext = context;
        if (pickedList == null || pickedList.size() == 0)
            return;
        mDialog.show();
    }

    /**
     * Posts the picked files to the work thread, which checks the network and shares or converts
     * each file.
     */
    public void doShareClick(Context context) {
        mContext = context;
        Logger.e(TAG, "Local Fragment - doShareClick ");
        if (pickedList == null || pickedList.size() == 0) {
            return;
        }
        myWorkHandler.obtainMessage(WORK_SHARE_PICK_FILE, getPickFileList()).sendToTarget();
    }

    /**
     * Posts the picked files for trimming; the work handler opens the trimmer only when exactly
     * one file is picked.
     */
    public void doCutClick(Context context) {
        mContext = context;
        Logger.e(TAG, "doCutClick: 裁剪视频");
        if (pickedList == null || pickedList.size() == 0) {
            return;
        }
        myWorkHandler.obtainMessage(WORK_CUT_PICK_FILE, getPickFileList()).sendToTarget();
    }

    public int getPickedListSize() {
        if (pickedList != null) {
            return pickedList.size();
        } else {
            return 0;
        }
    }

    /**
     * Reads a media file's duration in milliseconds as a string. The file is opened as a stream so
     * the retriever can read from its descriptor, and the stream is closed right after
     * setDataSource. Any exception is logged and leaves the result null, and the retriever is
     * released in every case.
     */
    public static String getRingDuring(String mUri) {
        //duration单位是ms
        String duration = null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;
                headers = new HashMap<String, String>();
                FileInputStream inputStream = new FileInputStream(mUri);
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                try {
                    mmr.setDataSource(inputStream.getFD());
                } finally {
                    inputStream.close();
                }
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception e) {
            Logger.e(TAG, "getRingDuring: " + e.getLocalizedMessage());
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.e(TAG, "duration " + duration);
        return duration;
    }


    /**
     * Stores the listener in the static field, replacing the previous one for every instance.
     */
    public void addPickedListener(PickedListener listener) {
        pickListener = listener;
    }

}
