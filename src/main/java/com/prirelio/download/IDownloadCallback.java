/*
 * Receives per-file download events forwarded by DownloadManager; completion passes the whole
 * BaseDownloadTask instead of its CameraFile tag.
 */
package com.prirelio.download;

import com.prirelio.obj.CameraFile;
import com.liulishuo.filedownloader.BaseDownloadTask;

public interface IDownloadCallback {

    void onStart(CameraFile info);

    void onProgress(CameraFile info, long so, long total);

    void onComplete(BaseDownloadTask task);

    void onError(CameraFile info, String error);

    void onWarn(CameraFile info);
}
