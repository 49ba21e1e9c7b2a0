/*
 * Receives per-file start, progress, completion and error events, plus one event once every queued
 * file has finished.
 */
package com.prirelio.download.http;

import com.prirelio.obj.CameraFile;

public interface IHttpDownloadCallback {
    void onStart(CameraFile file);

    void onProgress(CameraFile file, int progress);

    void onProgress(CameraFile file, long current, long total, int percent);

    void onCompleted(CameraFile file, String savePath);

    void onError(int code, String message);

    void onAllCompleted();
}
