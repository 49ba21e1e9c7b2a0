/*
 * A serializable record of one file's name, paths, time, duration, thumbnail path and download
 * progress, filled in through setters; compareTo is its only logic.
 */
package com.prirelio.obj;

import java.io.Serializable;

/**
 * A file on the camera or on the phone. Lists are sorted by name, which is the recording time.
 */
public class CameraFile implements Serializable, Comparable<CameraFile> {

    private String fileName;
    private String filePath;
    private String fileDownloadPath;
    private String fileCatch;
    private String fileTime;
    private String fileDuration;
    private String fileThumPath;
    private int downloadProgress;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileDownloadPath() {
        return fileDownloadPath;
    }

    public void setFileDownloadPath(String fileDownloadPath) {
        this.fileDownloadPath = fileDownloadPath;
    }

    public String getFileCatch() {
        return fileCatch;
    }

    public void setFileCatch(String fileCatch) {
        this.fileCatch = fileCatch;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileThumPath(String fileThumPath) {
        this.fileThumPath = fileThumPath;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Compares fileName with String.compareTo, by UTF-16 code units, so names such as
     * 2024_0731_172704_001.MOV and 2024_0801_090000_001.MOV fall in date order only because every
     * field is zero-padded, from the year down.
     */
    @Override
    public int compareTo(CameraFile other) {
        // A null name compares as the empty string, so it sorts before every named file, and two
        // null names compare equal instead of throwing.
        String mine = fileName == null ? "" : fileName;
        String theirs = other.fileName == null ? "" : other.fileName;
        return mine.compareTo(theirs);
    }
}
