/*
 * Plays one video file, whose path comes from the launching intent, in an ijkplayer view fitted
 * with a custom media controller. onCreate loads the native libraries and starts profiling, then
 * getData sets the controller title and starts playback. getData relies on videoMediaContoller
 * having been built by initViewData before it runs. onDestroy releases the player and ends the
 * profiling.
 */
package com.prirelio.play;

import android.content.Intent;
import android.os.Bundle;

import com.prirelio.base.BaseActivity;
import com.prirelio.util.Logger;
import com.prirelio.widget.player.VideoMediaContoller;
import com.caltadex.philipscamera.databinding.ActivityIjkPlayBinding;

import java.io.File;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayActivity extends BaseActivity<ActivityIjkPlayBinding> {
    private static final String TAG = "IjkPlayActivity";
    String name = "";
    String path = "";
    VideoMediaContoller videoMediaContoller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLibrary();
        getData();
    }

    /**
     * Reads the "path" extra, shows its file name as the controller title and starts playback;
     * with no intent the activity closes.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
            name = new File(path).getName();
            Logger.e(TAG, "getData: path " + path);
            Logger.e(TAG, "getData: name " + name);
            videoMediaContoller.setTitle(name);
            playVideo(path);
        } else {
            finish();
        }
    }

    @Override
    protected ActivityIjkPlayBinding getViewBinding() {
        return ActivityIjkPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        Logger.w(TAG, "initControl: ");
        // The controller is anchored to the rlPlayerBack layout and attached to the player view,
        // and getData later sets its title.
        videoMediaContoller = new VideoMediaContoller(this, binding.rlPlayerBack);
        binding.ijkPlayer.setMediaController(videoMediaContoller);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void playVideo(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.ijkPlayer.setVideoPath(path);
                binding.ijkPlayer.start();
            }
        });
    }

    private void initLibrary() {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player view, stops any background playback, and then ends the native
     * profiling started in initLibrary.
     */
    private void releasePlayer() {
        binding.ijkPlayer.stopPlayback();
        binding.ijkPlayer.release(true);
        binding.ijkPlayer.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
    }
}
