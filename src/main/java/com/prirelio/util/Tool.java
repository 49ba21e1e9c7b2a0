/*
 * Collects small app helpers. It appends timestamped lines to a log file under
 * StorageUtil.STORAGE_PATH and converts degree-minute coordinates to decimal degrees. It also
 * checks network and location providers and formats millisecond durations as clock text. Its share
 * helpers open a system chooser for a file, using a FileProvider URI on Android 7 and later.
 * getConnCvr reports whether the phone sits on a camera network by combining the SSID from
 * getConnWifiSSID with StateTag.CONN_WIFI and the StateTag name prefixes.
 */
package com.prirelio.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.caltadex.npview.R;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class Tool {
    /**
     * "HH" is the 24-hour field, so 01:00 and 13:00 produce distinct timestamps.
     */
    static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Appends one entry per call, wrapped in line breaks. The shared SimpleDateFormat keeps
     * internal state, so calls from several threads need outside synchronization. createNewFile
     * does not create parent folders, so if the log folder is missing the IOException is swallowed
     * and the entry is dropped.
     */
    public static void write_log(String content) {
        String date = sDateFormat.format(new Date());
        content = "\r\n" + date + "--->" + content + "\n\r";
        String fileName = StorageUtil.STORAGE_PATH + "/log/"
                + "PhilipsCamera" + ".txt";
        File file = new File(fileName);
        try {
            if (!file.exists()) {

                file.createNewFile();
            }
            // The true flag opens the file for appending, and the finally block closes it even
            // when the write fails.
            FileWriter fw = new FileWriter(fileName, true);
            try {
                fw.write(content);
            } finally {
                fw.close();
            }
        } catch (Exception e) {

        }
    }

    // 将度分格式(dddmm.mmmm)转换为度
    public static double changGps(double oldGpsMs){
        // Splits degrees from minutes. For 3114.5 this gives 31 plus 14.5/60, which is 31.241667
        // after rounding to six places. The US locale keeps a dot as the decimal point so
        // parseDouble accepts the text.
        int GpsHeard =(int) ( oldGpsMs / 100);
        double GpsMinute = oldGpsMs -GpsHeard*100;
        oldGpsMs = GpsHeard +GpsMinute/60.0;
        oldGpsMs=Double.parseDouble(new Formatter(Locale.US).format("%.6f", oldGpsMs).toString());
        return oldGpsMs;
    }

    public static double changGps(String oldGpsMsStr){
        // This uses the same arithmetic as the double overload. A non-numeric string throws
        // NumberFormatException to the caller, as in changBdGps.
        double oldGpsMs = Double.parseDouble(oldGpsMsStr);
        int GpsHeard =(int) ( oldGpsMs / 100);
        double GpsMinute = oldGpsMs -GpsHeard*100;
        oldGpsMs = GpsHeard +GpsMinute/60.0;
        oldGpsMs=Double.parseDouble(new Formatter(Locale.US).format("%.6f", oldGpsMs).toString());
        return oldGpsMs;
    }

    public static double changBdGps(String oldGpsMsStr){
        double oldGpsMs = Double.parseDouble(oldGpsMsStr);
        int GpsHeard =(int) ( oldGpsMs / 100);
        double GpsMinute = oldGpsMs -GpsHeard*100;
        oldGpsMs = GpsHeard +GpsMinute/60.0;
        oldGpsMs=Double.parseDouble(new Formatter(Locale.US).format("%.6f", oldGpsMs).toString());
        return oldGpsMs;
    }

    /**
     * 网络监测
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context returns false. The result is isAvailable of the active network, not
        // isConnected.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Milliseconds become HH:MM:SS and the hours do not wrap. For example, 3725000 ms is 3725 s,
     * which gives "01:02:05", and 90000000 ms gives "25:00:00".
     */
    public static String toTime(long time) {
        time /= 1000;
        long sec = time % 60;
        time /= 60;
        long min = time % 60;
        time /= 60;
        long hour = time;
        return String.format("%02d:%02d:%02d", hour, min, sec);
    }

    //分享视频
    public static void shareVideo(Context context,File file){
        //由文件得到uri
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // From Android 7, passing a file URI to another app throws FileUriExposedException, so a
        // content URI is used instead. Its authority, the package name plus ".fileprovider", must
        // match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider",file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, apkUri);
        }else
        {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // These flags pass the receiving app permission to open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent,
                context.getResources().getString(R.string.share)));
    }

    //所有类型分享视频
    public static void allShareVideo(Context context,File file){
        //由文件得到uri
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // allShareVideo differs from shareVideo only in this wildcard MIME type, so any receiving
        // app can be offered.
        shareIntent.setType("*/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider",file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, apkUri);
        }else
        {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent,
                context.getResources().getString(R.string.share)));
    }

    public static String getConnWifiSSID(Context mContext) {
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Android returns the SSID wrapped in double quotes when it decodes as text. That matters
        // for the exact equals in getConnCvr but not for its contains checks.
        String containSsid = wifiInfo.getSSID();
        return containSsid;
    }

    public static boolean isOpenGps(Context mContext){
        // 判断时候开启了GPS
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS or the network location provider counts as location being on.
        return gps || network;
    }

    public static boolean getConnCvr(Context mContext){
        String ssidString = getConnWifiSSID(mContext);

        // The exact match against CONN_WIFI comes first, and the name must then also contain one
        // of the listed prefixes. For example, a network named CVR800_12 passes through ore_ssid2
        // only when CONN_WIFI holds that identical string.
        if(ssidString.equals(StateTag.CONN_WIFI)){
            if(ssidString.contains(StateTag.ore_ssid)
                    ||ssidString.contains(StateTag.ore_ssid2)
                    ||ssidString.contains(StateTag.ore_ssid3)
                    ||ssidString.contains(StateTag.ore_ssid5)
                    ||ssidString.contains(StateTag.ore_ssid6)
                    ||ssidString.contains(StateTag.ore_ssid8)
                    ||ssidString.contains(StateTag.ore_ssid9)
                    ||ssidString.contains(StateTag.ore_ssid7)){
                return true;
            }
        }
        return false;
    }
}
