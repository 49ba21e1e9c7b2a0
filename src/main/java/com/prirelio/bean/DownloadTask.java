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
     * Same file and same save path, so one file saved to two places (MOV and NMEA) is two tasks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DownloadTask)) return false;
        DownloadTask other = (DownloadTask) o;
        return Objects.equals(file, other.file) && Objects.equals(savePath, other.savePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(file, savePath);
    }

    @Override
    public String toString() {
        return "DownloadTask{url=" + (file == null ? null : file.getFileDownloadPath())
                + ", savePath=" + savePath + "}";
    }
}
