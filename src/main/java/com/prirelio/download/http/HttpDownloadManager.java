/*
 * Singleton that holds a short list of download tasks and fetches them one at a time through
 * OkHttpManager, streaming each response body to the task's save path. One shared callback does
 * the copying, while start, completion and error events are posted to a main-looper Handler that
 * notifies the listener. Finishing or failing a task removes it and starts the next, the last in
 * the list, until the list empties and onAllCompleted fires. init must run before getInstance, and
 * the volatile isDownloading flag lets stop() end a copy in progress.
 */
package com.prirelio.download.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.prirelio.bean.DownloadTask;
import com.prirelio.obj.CameraFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import okhttp3.Call;
import okhttp3.Response;

/**
 * http下载管理工具类
 */
public class HttpDownloadManager {


    private static final String TAG = "HttpDownloadManager";
    private DownloadTask curDownload = null;
    /**
     * Once four tasks are queued, putDownloadTask drops further ones without any signal.
     */
    private int MAX_DOWNLOAD = 4; // 任务队列中最多的下载任务数
    /**
     * Read by the copy loop in onResponse on every chunk, so clearing it in stop() ends the copy
     * after the current buffer.
     */
    private volatile boolean isDownloading = false; // 标记是否正在下载
    private final Semaphore downloadSemaphore = new Semaphore(1, true);

    private static HttpDownloadManager instance = null;
    /**
     * Set by init and only checked for null by getInstance.
     */
    private static Context appContext = null;

    private IHttpDownloadCallback listener;

    /**
     * A single instance serves every download, which is what lets stop() cancel through
     * OkHttpManager.cancel(httpCallback).
     */
    private BaseHttpCallback httpCallback = new BaseHttpCallback() {
        @Override
        public void onSuccess(Response response) {
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            // Routed through uiHandler, so the listener hears the error on the main thread and the
            // current task is dropped.
            sendError(e.getMessage());

        }

        @Override
        public void onFailure(Exception e) {

        }

        @Override
        public void onResponse(Call call, Response response) {
            // A non-2xx status is reported as, for example, "Server error: 404", and nothing is
            // written to disk.
            if (!response.isSuccessful()) {
                sendError("Server error: " + response.code());
                return;
            }
            isDownloading = true;
            // START goes through uiHandler so notifyStart runs on the main thread.
            uiHandler.sendEmptyMessage(START);
            InputStream is = null;
            byte[] buffer = new byte[8192];
            int len;
            FileOutputStream fos = null;
            long total = 0;
            long current = 0;
            try {
                is = response.body().byteStream();
                total = response.body().contentLength();
                Log.i(TAG, "onSuccess: total " + total);
                // Any earlier file at the save path is deleted before writing begins.
                File file = new File(curDownload.getSavePath());
                if(file.exists()){
                    file.delete();
                }
                fos = new FileOutputStream(file);
                // Ends at end of stream or as soon as stop() has cleared isDownloading.
                while ((len = is.read(buffer)) != -1 && isDownloading) {
                    fos.write(buffer, 0, len);
                    current += len;
                    // Sent directly on this thread, not through uiHandler; for example, 4096 of
                    // 8192 bytes gives a percent of 50.
                    notifyProgress(curDownload.getFile(), current, total, (int) (current*1.0f/total*100));
                }
                fos.flush();
                // A file cut short by stop() is not reported. COMPLETED goes through uiHandler, so
                // the task is removed and the next one started on the main thread.
                if (isDownloading) uiHandler.sendEmptyMessage(COMPLETED);
            } catch (Exception e) {
                // Any failure while copying is reported like a network error, which also removes
                // the current task.
                sendError(e.getMessage());
            } finally {
                // Each stream is closed separately, and close errors are ignored so the other
                // still closes.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    };
    /**
     * Message codes for uiHandler; ERROR is 0.
     */
    private final int START = 1;
    private final int PROGRESS = 2;
    private final int COMPLETED = 3;
    private final int ERROR = 0;
    /**
     * On the main thread, whichever thread first calls getInstance(): the callbacks update the
     * album's views.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR:
                    String error = (String) msg.obj;
                    // The error code passed on is always 0; only the message text differs.
                    notifyError(0, error);
                    // Drops further queued ERROR messages, so a burst of failures gives a single
                    // report.
                    uiHandler.removeMessages(ERROR);
                    break;
                case START:// 开始下载
                    // Reads curDownload when the message is handled, not when it was sent.
                    notifyStart(curDownload.getFile());
                    uiHandler.removeMessages(START);
                    break;
                case PROGRESS:
                    // Only a Message carrying an Integer in obj arrives here.
                    int progress = (int) msg.obj;
                    notifyProgress(curDownload.getFile(), progress);
                    uiHandler.removeMessages(PROGRESS);
                    break;
                case COMPLETED:
                    // Duplicates are removed before notifyCompleted, because that call may start
                    // the next task.
                    uiHandler.removeMessages(COMPLETED);
                    notifyCompleted(curDownload);
                    break;
            }
        }
    };


    // 任务队列
    List<DownloadTask> downloadTasks = new ArrayList<>();

    /**
     * Must be called before getInstance, which only checks that the context is non-null.
     */
    public static void init(Context context) {
        appContext = context;
    }

    private HttpDownloadManager() {
    }

    /**
     * Created lazily under the class lock and throws if init has not run.
     */
    public static HttpDownloadManager getInstance() {
        synchronized (HttpDownloadManager.class) {
            if (appContext == null) {
                throw new RuntimeException("AppContext is null ,HttpDownloadManager must init in application");
            }
            if (instance == null) {
                instance = new HttpDownloadManager();
            }
            return instance;
        }
    }


    public void addDownloadFile(CameraFile cameraFile, String savePath) {
        // The new task becomes current even when the list is full and it is not added.
        curDownload = new DownloadTask(cameraFile, savePath);
        putDownloadTask(curDownload);
    }

    public void putDownloadTask(DownloadTask downloadTask) {
        if (downloadTasks.size() < MAX_DOWNLOAD) {
            // A task already in the list, by DownloadTask.equals, is not added again.
            if (!downloadTasks.contains(downloadTask)) {
                downloadTasks.add(downloadTask);
            }
        }
    }

    //下载单个文件
    public void startSingle() {
        // With an empty list the previous curDownload is downloaded again.
        if (downloadTasks.size() > 0) {
            curDownload = downloadTasks.get(downloadTasks.size() - 1);
        }
        OkHttpManager.getInstance().downLoadFile(curDownload.getFile().getFileDownloadPath(), httpCallback);
    }

    //下载多个文件
    public void startAll() {
        // Setting the flag here makes a second call return early while a queue is running.
        if (isDownloading) return;
        isDownloading = true;
        processQueue();
    }

    private void processQueue() {
        // 从队列中取出新的下载任务
        curDownload = downloadTasks.get(downloadTasks.size() - 1);
        Log.i(TAG, "processQueue: " + curDownload);
        startSingle();
    }


    private void executeDownload(DownloadTask task) {
        File tmpFile = new File(task.getSavePath());
        tmpFile.getParentFile().mkdirs();
        OkHttpManager.getInstance().downLoadFile(task.getFile().getFileDownloadPath(), httpCallback);
    }

    /**
     * Clears the flag, the queue and any pending START, then cancels the shared callback's
     * request.
     */
    public void stop() {
        isDownloading = false;
        // A START still queued for a call that has already ended would mark a download running.
        uiHandler.removeMessages(START);
        if (downloadTasks.size() > 0) {
            downloadTasks.clear();
        }
        if (httpCallback != null) {
            OkHttpManager.getInstance().cancel(httpCallback);
        }
    }

    public void cancel() {
        // Save files are deleted before stop() empties the list, including a partly written
        // current file.
        for (DownloadTask downloadTask : downloadTasks) {
            File file = new File(downloadTask.getSavePath());
            if (file.exists()) {
                file.delete();
            }
        }
        stop();
    }

    private void sendProgress(int progress) {
        Message message = new Message();
        message.what = PROGRESS;
        message.obj = progress;
        uiHandler.sendMessage(message);
    }

    private void sendError(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        msg.obj = message;
        uiHandler.sendMessage(msg);
    }

    private void notifyStart(CameraFile file) {
        // Set here as well, so the flag is true once the listener sees onStart.
        isDownloading = true;
        if (this.listener != null) {
            this.listener.onStart(file);
        }
    }

    private void notifyProgress(CameraFile file, int progress) {
        if (this.listener != null) {
            this.listener.onProgress(file, progress);
        }
    }

    private void notifyProgress(CameraFile file, long current, long total, int percent) {
        if (this.listener != null) {
            this.listener.onProgress(file, current, total, percent);
        }
    }

    private void notifyCompleted(DownloadTask task) {
        if (this.listener != null) {
            this.listener.onCompleted(task.getFile(), task.getSavePath());
        }
        // Removing the task chains into the next download or the all-completed event.
        removeDownloadFile(task);
    }

    private void notifyError(int code, String message) {
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
        // One failed file is dropped and the queue moves on instead of halting.
        if (curDownload != null)
            removeDownloadFile(curDownload);
    }

    /**
     * Clears the flag, tells the listener, then stops so the list and pending START are cleared.
     */
    private void notifyAllCompleted() {
        isDownloading = false;
        if (this.listener != null) {
            this.listener.onAllCompleted();
        }
        stop();
    }

    private void removeDownloadFile(DownloadTask task) {
        // 移除下载任务
        if (task != null)
            downloadTasks.remove(task);
        // For example, with tasks A and B, B runs first; finishing B leaves [A] and starts A, and
        // finishing A empties the list and reports all completed.
        if (downloadTasks.size() == 0) {
            stop();
            notifyAllCompleted();
        } else {
            startSingle();
        }
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setListener(IHttpDownloadCallback listener) {
        this.listener = listener;
    }
}
