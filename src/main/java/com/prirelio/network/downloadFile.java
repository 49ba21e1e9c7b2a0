/*
 * Copies a URL's content into a file through FileUtil, and lets other code poll progress or cancel
 * the current copy. Each downFile call creates a new FileUtil and stores it in the field, so
 * getCurLenght and stopDownLoad act on the most recent download only, and before the first call
 * they return 0 or do nothing. downFile returns 1 when the target already exists, 0 when FileUtil
 * wrote a file, and -1 for any failure.
 */
package com.prirelio.network;

import android.os.Handler;

import com.prirelio.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件
 */

public class downloadFile {

    /**
     * Set by each downFile call and read by stopDownLoad and getCurLenght, possibly from another
     * thread.
     */
    FileUtil fileUtil = null;

    public void stopDownLoad() {
        if (fileUtil != null)
            fileUtil.stopDownLoad();
    }

    // 得到当前下载长度
    public int getCurLenght() {
        try {
            if (fileUtil == null) {
                return 0;
            } else {
                // Exceptions from FileUtil are swallowed, so 0 also covers a failed read.
                return fileUtil.getCurReadLenght();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据URL得到输入流
     */
    public InputStream getInputStreamFromUrl(String urlStr) throws IOException {
        // No timeouts are set, and the caller owns the returned stream and must close it.
        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        InputStream inputStream = urlConn.getInputStream();
        return inputStream;
    }

    // <0 : 下载失败，0：成功 1：已经存在
    public int downFile(String url, String path, String fileName) {
        int ret = -1;
        InputStream inputStream = null;
        File f = null;
        try {
            fileUtil = new FileUtil();

            // path and fileName are joined directly, so path must end with a separator, e.g.
            // "/sdcard/a/" + "b.mp4".
            if (fileUtil.isFileExist(path + fileName)) {
                ret = 1;
            } else {
                // An existing file skips the network entirely, so it is never re-downloaded or
                // checked.
                inputStream = getInputStreamFromUrl(url);
                f = fileUtil.write2SDFromInput(path, fileName, inputStream);
                // A null from write2SDFromInput is treated as a failed write.
                if (f == null) {
                    ret = -1;
                } else {
                    ret = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A failing close turns even a completed download into -1.
                ret = -1;
            }
        }
        return ret;
    }

    // <0 : 下载失败，0：成功 1：已经存在
    public int downFile(String url, String path, String fileName, Handler h) {
        int ret = -1;
        InputStream inputStream = null;
        File f = null;
        try {
            fileUtil = new FileUtil();

            if (fileUtil.isFileExist(path + fileName)) {
                ret = 1;
            } else {
                inputStream = getInputStreamFromUrl(url);
                f = fileUtil.write2SDFromInput(path, fileName, inputStream);
                if (f == null) {
                    ret = -1;
                } else {
                    ret = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                ret = -1;
            }
        }
        return ret;
    }
}
