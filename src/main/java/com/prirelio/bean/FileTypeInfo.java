/*
 * Groups the CameraFile entries of one integer type, with a flag set through setHasRear. The count
 * is taken from the list's size each time it is asked for, so it follows any change made to the
 * shared list, and it is 0 while no list has been set.
 */
package com.prirelio.bean;

import android.util.Log;

import com.prirelio.obj.CameraFile;

import java.util.List;

public class FileTypeInfo {
    private int type;
    private int count = -1;
    List<CameraFile> fileInfos = null;
    private boolean hasRear = false;

    public FileTypeInfo(int type) {
        this.type = type;
    }

    public FileTypeInfo(int type, List<CameraFile> fileInfos) {
        this.type = type;
        // The caller's list is stored by reference, not copied.
        setFileInfos(fileInfos);
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        if (fileInfos != null) {
            return fileInfos.size();
        }else{
            return 0;
        }

    }

    public void setFileInfos(List<CameraFile> fileInfos) {
        this.fileInfos = fileInfos;
    }

    public List<CameraFile> getFileInfos() {
        return fileInfos;
    }

    public boolean isHasRear() {
        return hasRear;
    }

    public void setHasRear(boolean hasRear) {
        // Each change is logged under the literal tag "TAG".
        Log.i("TAG", "setHasRear: "+hasRear);
        this.hasRear = hasRear;
    }
}
