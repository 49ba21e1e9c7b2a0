/*
 * Fills caller-supplied lists of CameraFile entries, either from the MediaStore video and image
 * tables filtered by a folder name or by listing a folder under StorageUtil.STORAGE_PATH directly.
 * Each method appends to the given list and returns whether anything was read, so any clearing
 * between calls is up to the caller.
 */
package com.prirelio.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.prirelio.obj.CameraFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SDAlbumSeeker {

    private static final String TAG = "SDAlbumSeeker";
    private ContentResolver contentResolver;

    public SDAlbumSeeker(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * 查询系统相册中的视频列表
     *
     * @param folder
     * @return
     */
    public boolean getSDAlbumVedioList(String folder, ArrayList<CameraFile> data) {
        // The LIKE pattern matches the folder name anywhere in the file path, including parent
        // folders: folder DCIM matches /storage/emulated/0/DCIM/Camera/a.mp4. A _ or % inside
        // folder acts as a wildcard.
        String folderName = "/" + folder + "/";
        CameraFile cameraFile;
        //查询文件
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA
                        + " like ?", new String[]{"%" + folderName + "%"}, MediaStore.Video.Media.TITLE);
        // A missing cursor or zero rows both return false and add nothing; rows come ordered by
        // title.
        if (cursor == null) {
            return false;
        }
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count <= 0) {
            cursor.close();
            return false;
        }
        // Walks exactly count rows, advancing with moveToNext after each one.
        for (int i = 0; i < count; i++) {
            cameraFile = new CameraFile();
            // 文件名称
            String Name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            cameraFile.setFileName(Name);

            //文件路径
            String Url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            cameraFile.setFilePath(Url);

            //文件播放时长
            String Time = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            // MediaStore gives duration in milliseconds and size in bytes; both are kept here as
            // strings.
            cameraFile.setFileDuration(Time);

            //文件大小
            String Size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
            cameraFile.setFileCatch(Size);

            data.add(cameraFile);
            cursor.moveToNext();
        }
        cursor.close();
        return true;
    }

    /**
     * Same query as the video list but on the image table, ordered by bucket name, and no duration
     * is read.
     */
    public boolean getSDAlbumImageList(String folder, ArrayList<CameraFile> data) {
        String folderName = "/" + folder + "/";
        CameraFile cameraFile;
        //查询文件
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA
                        + " like ?", new String[]{"%" + folderName + "%"}, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if (cursor == null) {
            return false;
        }
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count <= 0) {
            cursor.close();
            return false;
        }
        for (int i = 0; i < count; i++) {
            cameraFile = new CameraFile();
            // 文件名称
            String Name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            cameraFile.setFileName(Name);

            //文件路径
            String Url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cameraFile.setFilePath(Url);

            //文件大小
            String Size = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
            cameraFile.setFileCatch(Size);

            data.add(cameraFile);
            cursor.moveToNext();
        }
        cursor.close();
        return true;
    }


    public boolean ListLocalFileToArray(String folder, ArrayList<CameraFile> data) {

        // Only direct children of this folder are read; subfolders are skipped, not searched.
        String RecordFilePath = StorageUtil.STORAGE_PATH + "/" + folder + "/";
        Logger.e(TAG, "ListLocalFileToArray: " + RecordFilePath);
        File folderFile = new File(RecordFilePath);
        CameraFile cameraFile;
        if (folderFile.exists() && folderFile.isDirectory()) {
            if (folderFile.listFiles() != null && folderFile.listFiles().length > 0) {
                File[] files = folderFile.listFiles();
                File f;
                // 判断是否为文件夹
                for (int i = 0; i < files.length; i++) {
                    f = files[i];
                    if (f.isDirectory()) {
                        continue;
                    } else {
                        String fileName = f.getName();
                        // Extensions match only in all-lower or all-upper case, so photo.Jpg is
                        // left out.
                        if (fileName.endsWith(".jpg") || fileName.endsWith(".JPG") || fileName.endsWith(".mp4") || fileName.endsWith(".MP4") || fileName.endsWith(".mov") || fileName.endsWith(".MOV") || fileName.endsWith(".TS") || fileName.endsWith(".ts")) {
                            cameraFile = new CameraFile();
                            cameraFile.setFileName(fileName);
                            String filePath = RecordFilePath + fileName;
                            cameraFile.setFilePath(filePath);
                            data.add(cameraFile);
                        }
                    }
                }
                // The sort covers entries the caller already had in data as well as the new ones,
                // using CameraFile's natural order.
                ArrayList<CameraFile> newArryList = new ArrayList<>(data);
                Collections.sort(newArryList);
                data.clear();
                data.addAll(newArryList);
                Logger.e(TAG, "ListLocalFileToArray: " + data.size());
                // Returns true once the folder has any entry, even if none matched an extension; a
                // missing, non-directory or empty folder gives false.
                return true;
            }
        }
        return false;
    }

}
