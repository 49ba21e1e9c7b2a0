/*
 * Plays a single file whose path comes from the intent extra path, in a Jzvd player backed by
 * JZMediaAliyun. initViewData first binds the network through NetworkManager. getData then fills
 * url and name, and initViews sets up and starts the player with the same fullscreen and back
 * handling as the list player. onDestroy posts the false JzPlayerStatus for http urls, releases
 * the player and finally calls bindWifi, which pairs with the earlier bindNetwork.
 */
package com.prirelio.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.prirelio.base.BaseActivity;
import com.prirelio.event.EventBusMgr;
import com.prirelio.event.msg.JzPlayerStatus;
import com.prirelio.play.CustomMedia.JZMediaAliyun;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkManager;
import com.caltadex.philipscamera.databinding.ActivityJzLocalPlayBinding;

import java.io.File;

public class JzLocalPlayActivity extends BaseActivity<ActivityJzLocalPlayBinding> {

    private static final String TAG = "JzLocalPlayActivity";
    private String url;
    private String name;
    private long lastPosition = 0;

    @Override
    protected ActivityJzLocalPlayBinding getViewBinding() {
        return ActivityJzLocalPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        // Runs before getData and initViews; bindWifi at the end of onDestroy pairs with it.
        NetworkManager.getInstance().bindNetwork();

        getData();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes only through backFinish and super is skipped, so the key closes the
            // activity only outside fullscreen.
            backFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static Jzvd call pauses playback whenever the activity is paused, not just for this
        // binding's player.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.e(TAG, "onDestroy: ");
        // Uses the same http test as getData, so this false status pairs with the true one posted
        // at start.
        if (this.url.toLowerCase().contains("http")) {
            EventBusMgr.post(new JzPlayerStatus(false));
        }
        // A player in the auto-complete state is skipped; any other current player has its media
        // released before releaseAllVideos and the network switch back.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE) {
            Jzvd.CURRENT_JZVD.mediaInterface.release();
        }
        Jzvd.releaseAllVideos();

        NetworkManager.getInstance().bindWifi();
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("path");
            // The name is the last segment of the path extra: /video/a.mp4 gives a.mp4.
            name = new File(url).getName();
        } else {
            finish();
        }
        Logger.e(TAG, "onCreate: " + url);
        if (this.url.toLowerCase().contains("http")) {
            EventBusMgr.post(new JzPlayerStatus(true));
        }
    }

    private void initViews() {
        // The player is set up in normal screen before the shared static orientation is reset and
        // playback starts.
        binding.jzVideo.setUp(url, name, Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
        // NORMAL_ORIENTATION is static across all Jzvd players, so portrait is restored for this
        // activity; leaving fullscreen turns the screen back to it.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        binding.jzVideo.startVideo();

        binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        binding.jzVideo.backButton.setOnClickListener(view -> backFinish());
        binding.jzVideo.fullscreenButton.setOnClickListener(view -> {
            // If fullscreen, rotate back to NORMAL_ORIENTATION, leave fullscreen and show the back
            // button; otherwise rotate to FULLSCREEN_ORIENTATION and enter fullscreen.
            if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                Log.i(TAG, "onClick: normal " + binding.jzVideo.screen);
                JZUtils.setRequestedOrientation(JzLocalPlayActivity.this, Jzvd.NORMAL_ORIENTATION);
                binding.jzVideo.setScreenNormal();
                binding.jzVideo.backButton.setVisibility(View.VISIBLE);
            } else {
                Log.i(TAG, "onClick: full " + binding.jzVideo.screen);
                JZUtils.setRequestedOrientation(JzLocalPlayActivity.this, Jzvd.FULLSCREEN_ORIENTATION);
                binding.jzVideo.setScreenFullscreen();
            }
        });
    }

    /**
     * In fullscreen, back returns to the portrait normal screen instead of closing.
     */
    private void backFinish() {
        if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
            // Every Jzvd player shares this static, so it is set to portrait again before rotating
            // back.
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            JZUtils.setRequestedOrientation(JzLocalPlayActivity.this, Jzvd.NORMAL_ORIENTATION);
            binding.jzVideo.setScreenNormal();//这块是切换为正常屏幕的回调
            binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    protected void setAllScreen(boolean fullscreen) {
        // Only the false case installs a listener; true leaves insets handling as it was.
        if (!fullscreen) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                // 获取系统栏和刘海屏区域的内边距（状态栏、导航栏、刘海区域）
                Insets systemBarsInsets = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() |
                                WindowInsetsCompat.Type.displayCutout() // 包括刘海屏区域
                );

                // 根据实际的 insets 值给根布局设置 margin，避免内容被状态栏或刘海遮挡
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // Each inset of the system bars and the cutout becomes a margin on the root view.
                params.setMargins(
                        systemBarsInsets.left,
                        systemBarsInsets.top,
                        systemBarsInsets.right,
                        systemBarsInsets.bottom
                );
                v.setLayoutParams(params);

                // Returning CONSUMED stops these insets from being passed on to child views.
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }
}
