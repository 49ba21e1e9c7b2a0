package com.prirelio.sjcam;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for the local storage folders and the local file list.
 */
public class FileUtils {

    /**
     * Creates base/rel with every missing parent folder.
     */
    public static void CreateDir(String base, String rel) {
        File dir = new File(base, rel);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * File size in MB with two decimals, e.g. "12.34M".
     */
    public static String getFileSizeM(String path) {
        return String.format(Locale.ENGLISH, "%.2fM", new File(path).length() / 1024.0 / 1024.0);
    }

    /**
     * Last-modified time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getFileModifiedTime(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(new File(path).lastModified()));
    }

    /**
     * Total bytes of the files under dir, subfolders included.
     */
    public static long getFolderSize(File dir) throws Exception {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.ENGLISH, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.ENGLISH, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
