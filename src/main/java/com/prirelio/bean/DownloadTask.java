package com.prirelio.bean;

import com.prirelio.obj.CameraFile;

import java.util.Objects;

/**
 * One queued HTTP download: the camera file (its download URL) and where to save it.
 */
public class DownloadTask {

    private final CameraFile file;
    private final String savePath;

    public DownloadTask(CameraFile file, String savePath) {
        this.file = file;
        this.savePath = savePath;
    }

    public CameraFile getFile() {
        return file;
    }

    public String getSavePath() {
        return savePath;
    }

    /**
     * Same file: a file is queued once, so the album's second task for a MOV (its track, saved
     * under another name but from the same file) is dropped, and three picked MOVs fit the queue.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadTask)) return false;
        return Objects.equals(file, ((DownloadTask) o).file);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(file);
    }

    @Override
    public String toString() {
        return "DownloadTask{url=" + (file == null ? null : file.getFileDownloadPath())
                + ", savePath=" + savePath + "}";
    }
}
