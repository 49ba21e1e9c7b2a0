/*
 * Lists video files from local storage in a RecyclerView whose adapter holds a single
 * FileTypeInfo. Each onStart creates fresh result lists and calls getLocalFiles. Its background
 * thread scans the rear and front NORMAL paths, then the rear and front EVENT paths, into those
 * lists and bundles them into one FileTypeInfo stored in videoInfo. The thread then posts message
 * 0 to uiHandler with a 200 ms delay. On the main thread, the handler swaps videoInfo into
 * fileTypeInfos and refreshes the adapter.
 */
package com.prirelio.jwd.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirelio.base.BaseFragment;
import com.prirelio.base.MyApplication;
import com.prirelio.bean.FileTypeInfo;
import com.prirelio.jwd.adapter.LocalFilesAdapter;
import com.prirelio.obj.CameraFile;
import com.prirelio.util.Logger;
import com.prirelio.util.SDAlbumSeeker;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.caltadex.philipscamera.databinding.FragmentJwdLocalBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JwdLocalFragment extends BaseFragment<FragmentJwdLocalBinding> {
    private SDAlbumSeeker sdAlbumSeeker;
    /**
     * Recreated in each onStart. A scan thread keeps the lists it captured, so a scan still
     * running from an earlier start fills its own lists, not the new ones.
     */
    private ArrayList<CameraFile> localVideos;
    private ArrayList<CameraFile> loopVideos;
    private ArrayList<CameraFile> eventVideos;
    /**
     * Written by the scan thread and read by uiHandler on the main thread after the delayed post.
     */
    FileTypeInfo videoInfo;
    List<FileTypeInfo> fileTypeInfos;
    LocalFilesAdapter adapter;
    public static JwdLocalFragment newInstance() {
        return new JwdLocalFragment();
    }

    @Override
    protected FragmentJwdLocalBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentJwdLocalBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        setAllScreen(false);
        binding.rvLocal.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LocalFilesAdapter();
        // Kept when the view is recreated, so each new adapter is handed the same list object.
        if (null == fileTypeInfos){
            fileTypeInfos = new ArrayList<>();
        }
        binding.rvLocal.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sdAlbumSeeker == null) {
            sdAlbumSeeker = new SDAlbumSeeker(MyApplication.getAppContext());
        }
        localVideos = new ArrayList<>();
        loopVideos = new ArrayList<>();
        eventVideos = new ArrayList<>();
        getLocalFiles();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A scan still queued for the old view is dropped; the handler stays for the next view.
        uiHandler.removeMessages(0);

    }

    private void getLocalFiles() {
        Logger.i(TAG, "getLocalFiles: ");
        localVideos.clear();
        final ArrayList<CameraFile> scanLocal = localVideos;
        final ArrayList<CameraFile> scanLoop = loopVideos;
        final ArrayList<CameraFile> scanEvent = eventVideos;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final FileTypeInfo info = new FileTypeInfo(0);
                sdAlbumSeeker.ListLocalFileToArray(StateTag.LOGO_NAME +
                        StorageUtil.REAR_NORMAL_PATH, scanLoop);//录像---普通
                // At this point only the rear NORMAL path has been scanned into scanLoop, so
                // hasRear reflects rear files alone; the front scan is appended after this check.
                if (scanLoop.size() > 0){
                    info.setHasRear(true);
                }

                sdAlbumSeeker.ListLocalFileToArray(StateTag.LOGO_NAME + StorageUtil.FRONT_NORMAL_PATH, scanLoop);//录像---普通
                Log.i(TAG, "run: " + Arrays.toString(scanLoop.toArray()));
                sdAlbumSeeker.ListLocalFileToArray(StateTag.LOGO_NAME + StorageUtil.REAR_EVENT_PATH, scanEvent);//录像----事件
                // scanEvent starts empty after each onStart, so this check also sees only rear
                // EVENT files.
                if (scanEvent.size() > 0){
                    info.setHasRear(true);
                }

                sdAlbumSeeker.ListLocalFileToArray(StateTag.LOGO_NAME + StorageUtil.FRONT_EVENT_PATH, scanEvent);//录像----事件
                // scanLocal, cleared before the thread started, receives all loop entries before
                // the event entries.
                scanLocal.addAll(scanLoop);
                scanLocal.addAll(scanEvent);
                info.setFileInfos(scanLocal);
                videoInfo = info;

                // The 200 ms delay, together with removeMessages in handleMessage, lets posts from
                // overlapping scans that are queued at the same time collapse into one refresh.
                Handler handler = uiHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0,200);
                }
            }
        }).start();
    }

    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                removeMessages(0);
                // After each refresh, fileTypeInfos holds exactly one entry: the latest videoInfo,
                // and the adapter holds that one list as its only item.
                fileTypeInfos.clear();
                fileTypeInfos.add(videoInfo);
                // The adapter is given the list only once; later refreshes change fileTypeInfos in
                // place and rely on notifyDataSetChanged.
                if (adapter.getItems().isEmpty()) {
                    adapter.add(fileTypeInfos);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };


}
