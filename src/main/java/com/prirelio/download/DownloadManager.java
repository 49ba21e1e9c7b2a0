/*
 * Wraps the FileDownloader library in one shared instance. init(context) must run before
 * getInstance, which otherwise throws. addFile collects normal tasks into a queue set, and start()
 * launches them along with any large-file set. addLargeFile instead starts its task at once. The
 * normal set's listener turns each task's CameraFile tag back into the event passed to the single
 * IDownloadCallback. The isDownloading flag is set by start() and cleared by pause, stop and
 * realease, and it gates completion handling: media-scan broadcasts and onComplete happen only
 * while it is true.
 */
package com.prirelio.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prirelio.obj.CameraFile;
import com.prirelio.util.Logger;
import com.prirelio.util.StateTag;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private static DownloadManager instance;

    /**
     * Set once by init from the Application. getInstance checks it, and the completed callback
     * uses it to send the media-scan broadcast.
     */
    private static Context mContext;

    private FileDownloadQueueSet downloadSet;
    /**
     * Normal tasks added since the last start(). startNormal clears it after launching them.
     */
    private List<BaseDownloadTask> tasks;

    private FileDownloadQueueSet downloadLargeSet;
    /**
     * Large-file tasks. addLargeFile clears it right after each start.
     */
    private List<BaseDownloadTask> taskLarges;

    private BaseDownloadTask.FinishListener finishListener;
    private FileDownloadLargeFileListener queueListener;
    private FileDownloadLargeFileListener queueLargeListener;

    private IDownloadCallback listener;
    /**
     * Read by the completed callback: completions that arrive after pause, stop or realease are
     * neither scanned nor reported.
     */
    private boolean isDownloading = false;

    private DownloadManager() {
        if (queueListener == null) {
            queueListener = new FileDownloadLargeFileListener() {
                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    Logger.i(TAG, "----pending----");
                    // The cast relies on every task having a CameraFile tag, which addFile and
                    // addLargeFile set.
                    notifyStart((CameraFile) task.getTag());

                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    Logger.i(TAG, "download progress: curBytes" + soFarBytes + " totalBytes "+totalBytes);
                    notifyProgress((CameraFile) task.getTag(), soFarBytes, totalBytes);
                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    Logger.i(TAG, "----paused----");

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    Logger.i(TAG, task.getFilename() + " completed callback. "
                            + task.getLargeFileSoFarBytes() + " : " + task.getLargeFileTotalBytes());
                    Logger.e(TAG, "completed: 下载完成");
                    // While paused or stopped, completions are dropped, not deferred.
                    if (isDownloading) {
                        // Only a file whose received bytes equal the total is sent to the media
                        // scanner. A short file is just logged. notifyComplete runs in both cases.
                        if (task.getLargeFileSoFarBytes() == task.getLargeFileTotalBytes()) {
                            Logger.i(TAG, task.getPath());
                            try {
                                File file = new File(task.getPath());
                                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                final Uri contentUri = Uri.fromFile(file);
                                intent.setData(contentUri);
                                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system media scanner to
                                // index the file. Any exception is logged and swallowed, so
                                // notifyComplete still follows.
                                mContext.sendBroadcast(intent);
                                Logger.e(TAG, "--------------0");
                            }catch (Exception e){
                                Logger.e(TAG, e.getMessage());
                            }
                        } else {
                            Logger.i(TAG, task.getFilename() + "------------------1");
                        }
                        notifyComplete(task);
                    }
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // The listener receives the error only as e.toString(), not the Throwable.
                    notifyError((CameraFile) task.getTag(), e.toString());
                    Logger.e(TAG, task.getFilename() + " error callback. : " + e.getMessage());
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    Logger.e(TAG, task.getFilename() + " warn callback.");

                }
            };
            downloadSet = new FileDownloadQueueSet(queueListener);
        }


        if (finishListener == null) {
            finishListener = new BaseDownloadTask.FinishListener() {
                @Override
                public void over(BaseDownloadTask task) {

                }
            };
        }

        // The large-file set exists only if StateTag.WIFIname contains StateTag.ore_ssid4 when
        // getInstance first constructs the manager. Otherwise downloadLargeSet stays null,
        // addLargeFile only collects tasks, and startLarge just logs. Its listener is empty, so
        // large downloads never reach IDownloadCallback.
        if(StateTag.WIFIname.contains(StateTag.ore_ssid4)){
            if (queueLargeListener == null) {
                queueLargeListener = new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long curBytes, long totalBytes) {

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long curBytes, long totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                };
                downloadLargeSet = new FileDownloadQueueSet(queueLargeListener);
            }
        }



    }

    public static DownloadManager getInstance() {
        // The context check runs before the lock. The first successful call decides which
        // large-file branch the instance gets.
        if (mContext == null) {
            throw new RuntimeException("context is null, you should invoke DownloadManager.init() in Application");
        }
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * The list grows until start(), and each call hands every task added since to downloadTogether.
     * Nothing runs until start(). Normal tasks retry up to 10 times.
     */
    public void addFile(String path, String filePath, CameraFile file) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        // Each call hands the whole list to downloadTogether again. After three addFile calls, for
        // example, the set holds all three tasks, ready for start().
        tasks.add(FileDownloader.getImpl().create(path)
                .setPath(filePath)
                .setTag(file));
        downloadSet.addTaskFinishListener(finishListener);
        downloadSet.downloadTogether(tasks);
        downloadSet.setAutoRetryTimes(10);
    }


    /**
     * Unlike addFile, this starts downloading immediately with 2 retries. It then clears the list
     * and passes the empty list back, so the startLarge() inside start() has no task to launch
     * again.
     */
    public void addLargeFile(String path, String filePath, CameraFile file) {
        if (taskLarges == null) {
            taskLarges = new ArrayList<>();
        }
        taskLarges.add(FileDownloader.getImpl().create(path)
                .setPath(filePath)
                .setTag(file));
        if (downloadLargeSet != null) {
            downloadLargeSet.addTaskFinishListener(finishListener);
            downloadLargeSet.downloadTogether(taskLarges);
            downloadLargeSet.setAutoRetryTimes(2);
            downloadLargeSet.start();
            taskLarges.clear();
            downloadLargeSet.downloadTogether(taskLarges);
        }
    }

    public void setListener(IDownloadCallback listener) {
        this.listener = listener;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    /**
     * The large set starts first, then the normal set. The flag is set afterwards, and the
     * asynchronous completed callback checks it.
     */
    public void start() {
        startLarge();
        startNormal();
        isDownloading = true;
    }


    public void pause() {
        // pauseAll pauses every FileDownloader task in the process, not only the ones queued here.
        // stop() does the same.
        FileDownloader.getImpl().pauseAll();
        isDownloading = false;
    }

    public void stop() {
        FileDownloader.getImpl().pauseAll();
        isDownloading = false;
    }

    /**
     * Besides stopping, this unbinds the downloader service when it is idle and releases the
     * global monitor. JwdApplication.onTerminate calls it.
     */
    public void realease() {
        isDownloading = false;
        stop();
        FileDownloader.getImpl().unBindServiceIfIdle();
        FileDownloadMonitor.releaseGlobalMonitor();
    }

    private void startLarge() {
        if (downloadLargeSet != null) {
            downloadLargeSet.start();
        } else {
            Logger.i(TAG,"startLarge failure , downloadLargeSet null ");
        }
    }

    private void startNormal() {
        if (downloadSet != null) {
            downloadSet.start();
            // Clearing the list means the next addFile starts a fresh batch instead of
            // resubmitting tasks that already ran.
            if (tasks != null) {
                tasks.clear();
            }
        } else {
            Logger.i(TAG,"startNormal failure , downloadSet null ");
        }
    }

    /**
     * Each notify helper forwards to the single listener installed by setListener, which replaces
     * any earlier listener. With no listener set, the event is silently dropped.
     */
    private void notifyStart(CameraFile cameraFile) {
        if (listener != null) {
            listener.onStart(cameraFile);
        }
    }

    private void notifyProgress(CameraFile cameraFile, long so, long total) {
        if (listener != null) {
            listener.onProgress(cameraFile, so, total);
        }
    }

    private void notifyComplete(BaseDownloadTask task) {
        if (listener != null) {
            listener.onComplete(task);
        }
    }

    private void notifyError(CameraFile cameraFile, String e) {
        if (listener != null) {
            listener.onError(cameraFile, e);
        }
    }

    private void notifyWarn(CameraFile cameraFile) {
        if (listener != null) {
            listener.onWarn(cameraFile);
        }
    }
}
