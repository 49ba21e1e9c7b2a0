/*
 * Asks the media scanner to index one file so it shows up in the media library, and falls back to
 * the scan-file broadcast when the scanner call throws.
 */
package com.prirelio.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanUtil {

    public static void updateFileFromDatabase(Context context, String filepath) {
        try {
            // scanFile returns at once; the listener only logs the path once the scan has
            // finished.
            MediaScannerConnection.scanFile(context,
                    new String[]{filepath},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Logger.e("MediaScanUtil", "onScanCompleted: " + path);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // 扫描失败时改用广播通知媒体库
            if (context != null) {
                File file = new File(filepath);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        }
    }

}
