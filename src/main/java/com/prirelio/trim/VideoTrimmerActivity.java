/*
 * Starts the trim screen with a video path and a share flag as extras, then hands both to the
 * trimmer view and registers itself as its listener. The listener calls drive the screen: start
 * shows a progress dialog, and finish, share and cancel each dismiss it and close the activity.
 */
package com.prirelio.trim;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.caltadex.philipscamera.R;
import com.caltadex.philipscamera.databinding.ActivityVideoTrimBinding;
import com.prirelio.base.BaseActivity;
import com.prirelio.trim.interfaces.VideoTrimListener;
import com.prirelio.util.Logger;
import com.prirelio.util.MediaScanUtil;

import java.io.File;

/**
 * The trim screen: a VideoTrimmerView over one local video. A saved piece is added to the media
 * store and the screen closes; a piece made for sharing is handed to the share chooser.
 */
public class VideoTrimmerActivity extends BaseActivity<ActivityVideoTrimBinding> implements VideoTrimListener {

    private static final String VIDEO_PATH_KEY = "video_path";
    private static final String SHARE_KEY = "share";
    /**
     * Made in onStartTrim; null until a trim has started.
     */
    private ProgressDialog mProgressDialog;

    /** Opens the trim screen for the video at videoPath; share makes the piece for sharing. */
    public static void call(FragmentActivity from, String videoPath, boolean share) {
        Intent intent = new Intent(from, VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_PATH_KEY, videoPath);
        intent.putExtra(SHARE_KEY, share);
        from.startActivity(intent);
    }

    @Override
    protected ActivityVideoTrimBinding getViewBinding() {
        return ActivityVideoTrimBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        setAllScreen(false);
        binding.trimmerView.setOnTrimVideoListener(this);
        // A missing share extra means false, so the piece is saved rather than shared.
        binding.trimmerView.initVideoByPath(getIntent().getStringExtra(VIDEO_PATH_KEY),
                getIntent().getBooleanExtra(SHARE_KEY, false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview so it does not keep playing behind another screen.
        binding.trimmerView.onVideoPause();
    }

    private void dismissDialog() {
        // Covers a cancel before any trim started and a dialog already gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onStartTrim() {
        // Empty title; only the trimming message is shown.
        mProgressDialog = ProgressDialog.show(this, "", getString(R.string.trimming));
    }

    @Override
    public void onFinishTrim(String url) {
        Logger.i(TAG, "onFinishTrim: " + url);
        dismissDialog();
        MediaScanUtil.updateFileFromDatabase(this, url);
        Toast.makeText(this, R.string.trimmed_done, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCancel() {
        dismissDialog();
        finish();
    }

    @Override
    public void onShareTrim(String url) {
        Logger.i(TAG, "onShareTrim: " + url);
        dismissDialog();
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or this call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
        // The chooser is already started, so closing this screen does not cancel it.
        finish();
    }
}
