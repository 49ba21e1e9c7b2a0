/*
 * Builds and manages the app's storage paths. Relative folder constants for normal, event and
 * parking recordings, each split into front and rear, are joined under StateTag.LOGO_NAME.
 * initPath repoints STORAGE_PATH from the shared external root to the app-specific external files
 * folder and creates the six recording folders. getCacheDir and Tool.write_log build on
 * STORAGE_PATH, so calling initPath first decides which base they use. The remaining helpers
 * lazily choose a data folder, delete trees, sum sizes and format byte counts.
 */
package com.prirelio.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.prirelio.sjcam.FileUtils;

import iknow.android.utils.BaseUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class StorageUtil {
    private static final String TAG = "StorageUtil";
    private static String APP_DATA_PATH = "/Android/data/com.caltadex.npview";
    public static String SD_PATH ;
    /**
     * This chained assignment sets both fields to the external storage root when the class loads.
     * initPath later changes only STORAGE_PATH, so SD_PATH keeps the root.
     */
    public static String STORAGE_PATH = SD_PATH = Environment.getExternalStorageDirectory().toString();

    /**
     * The slashes at both ends let these join directly, so LOGO_NAME + FRONT_EVENT_PATH becomes
     * LOGO_NAME + "/Event/Front/".
     */
    public static String NORMAL_PATH = "/Normal/";
    public static String FRONT_NORMAL_PATH = NORMAL_PATH+"Front/";
    public static String REAR_NORMAL_PATH = NORMAL_PATH+"Rear/";

    public static String EVENT_PATH = "/Event/";
    public static String FRONT_EVENT_PATH = EVENT_PATH+"Front/";
    public static String REAR_EVENT_PATH = EVENT_PATH+"Rear/";

    public static String PARKING_PATH = "/PARKING/";
    public static String FRONT_PARKING_PATH = PARKING_PATH+"Front/";
    public static String REAR_PARKING_PATH = PARKING_PATH+"Rear/";

    public static void initPath(Context mContext){
        STORAGE_PATH = mContext.getExternalFilesDir(null).toString();
        Logger.i(TAG,"initPath: "+STORAGE_PATH);
        FileUtils.CreateDir(STORAGE_PATH,StateTag.LOGO_NAME+FRONT_EVENT_PATH);
        FileUtils.CreateDir(STORAGE_PATH,StateTag.LOGO_NAME+REAR_EVENT_PATH);
        FileUtils.CreateDir(STORAGE_PATH,StateTag.LOGO_NAME+FRONT_NORMAL_PATH);
        FileUtils.CreateDir(STORAGE_PATH,StateTag.LOGO_NAME+REAR_NORMAL_PATH);
        FileUtils.CreateDir(STORAGE_PATH,StateTag.LOGO_NAME+FRONT_PARKING_PATH);
        FileUtils.CreateDir(STORAGE_PATH,StateTag.LOGO_NAME+REAR_PARKING_PATH);
    }

    private static String sDataDir;
    /**
     * The result is computed once and then cached in sDataDir. It uses the root plus APP_DATA_PATH
     * when external storage is mounted. Otherwise, or if anything throws, it falls back to the
     * internal files folder of BaseUtils.getContext(). The folder is created if missing.
     */
    public static String getAppDataDir() {
        if(TextUtils.isEmpty(sDataDir)) {
            try {

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    sDataDir = Environment.getExternalStorageDirectory().getPath() + APP_DATA_PATH;
                }
                if (TextUtils.isEmpty(sDataDir)) {
                    sDataDir = BaseUtils.getContext().getFilesDir().getAbsolutePath();
                }
            }catch (Throwable e) {
                e.printStackTrace();
                sDataDir = BaseUtils.getContext().getFilesDir().getAbsolutePath();
            }
            File dir = new File(sDataDir);
            if(!dir.exists()) {
                dir.mkdirs();
            }
        }
        return sDataDir;
    }

    /**
     * Every call also clears the share folder, deleting its top-level regular files but keeping
     * subfolders. Any exception, including a null listing, is logged and "" is returned.
     */
    public static String getCacheDir() {
        try {
            String path = STORAGE_PATH + "/"+StateTag.LOGO_NAME+"/share";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }else {
                for (File item : file.listFiles()) {
                    Logger.e(TAG,"getCacheDir delete share file: "+item.getPath());
                    if (item.isFile()) {
                        item.delete();
                    }
                }
            }
            return file.getPath();
        } catch (Exception e) {
            Logger.e(TAG, "getCacheDir: "+e);
        }
        return "";
    }

    /**
     * Creates the external cache folder for this package. Returns null when mkdirs fails. A
     * .nomedia marker, which tells media scanners to skip the folder, is written only when the
     * folder is newly made.
     */
    private static File getExternalCacheDirManual(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Logger.w(TAG,"Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Logger.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    /**
     * This only builds the path; it neither checks nor creates the folder.
     */
    private static File getCacheDirManual(Context context){
        String cacheDir = "/data/data/"+context.getPackageName()+"/cache";
        File file = new File(cacheDir);
        return file;
    }

    /**
     * Removes everything inside the folder recursively but keeps the folder itself. It returns
     * false only for a missing path and true even when some deletions fail. The path must be a
     * folder, because listFiles on a regular file returns null and the loop would then throw.
     */
    public static boolean delFiles(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].exists() && files[i].isFile()) {
                files[i].delete();
            }else if (files[i].exists() && files[i].isDirectory()) {
                delFiles(files[i].getAbsolutePath());
                files[i].delete();
            }
        }
        return true;
    }

    /**
     * A missing folder counts as 0 bytes; subfolders are summed recursively.
     */
    public static long sizeOfDirectory(File dir) {
        long result = 0;
        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Recursive call if it's a directory
                if(fileList[i].isDirectory() ) {
                    result += sizeOfDirectory(fileList[i]);
                } else {
                    // Sum the file size in bytes
                    result += fileList[i].length();
                }
            }
        }
        return result;
    }

    /**
     * Below 1 MiB the value is shown in Kb, for example 1536 gives "1.5Kb", and 1048576 gives
     * "1.0Mb". The default locale may print a comma as the decimal point.
     */
    public static String getFileSize(long length) {
        if (length < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f", length * 1.0 / 1024) + "Kb";
        }else
        {
            return String.format(Locale.getDefault(), "%.1f", length * 1.0 / (1024 * 1024)) + "Mb";
        }
    }

    public static boolean isFileExist(String filePath){
        if(TextUtils.isEmpty(filePath)) return false;
        return new File(filePath).exists();
    }

    public static boolean deleteFile(String filePath) {
        // A null or empty path counts as already deleted.
        if(TextUtils.isEmpty(filePath)) return true;
        return deleteFile(new File(filePath));
    }

    /**
     * For a folder, children are removed recursively and their individual failures are ignored.
     * The returned value reflects only the final delete of the folder itself, which fails if
     * anything inside remains.
     */
    public static boolean deleteFile(File file) {
        if( null==file || !file.exists())return true;
        if(file.isFile()){
            return file.delete();
        }
        if(!file.isDirectory()){
            return false;
        }
        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteFile(f);
            }
        }
        return file.delete();
    }
}
