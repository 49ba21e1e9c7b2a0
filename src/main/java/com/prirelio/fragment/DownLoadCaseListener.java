package com.prirelio.fragment;

import com.prirelio.obj.CameraFile;

/**
 * Download events an album screen reacts to.
 */
public interface DownLoadCaseListener {
    /** A download started (true) or ended (false). */
    void onDownLoadState(boolean isDownLoading);

    /** Show (true) or hide (false) the waiting dialog. */
    void onDownLoadDialogShow(boolean show);

    /** One file finished; state -1 means it failed. */
    void onDownLoading(CameraFile file, int state);
}
