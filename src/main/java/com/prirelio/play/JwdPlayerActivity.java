/*
 * Plays a list of camera files one at a time in a Jzvd player backed by JZMediaAliyun.
 * startUpActivity packs the list and a start index into the intent. initViewData reads them
 * through getData and getFileInfo, which fill the shared url and name fields, then sets up and
 * starts the player. The previous and next buttons move curPos through getFileInfo and restart the
 * player on the new url, while the back key and the back button share one path that leaves
 * fullscreen for portrait. When the url contains http, a JzPlayerStatus event is posted as true on
 * start and as false in onDestroy.
 */
package com.prirelio.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.prirelio.base.BaseActivity;
import com.prirelio.event.EventBusMgr;
import com.prirelio.event.msg.JzPlayerStatus;
import com.prirelio.obj.CameraFile;
import com.prirelio.play.CustomMedia.JZMediaAliyun;
import com.prirelio.util.Logger;
import com.caltadex.philipscamera.databinding.ActivityJwdPlayerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class JwdPlayerActivity extends BaseActivity<ActivityJwdPlayerBinding> {

    private static final String TAG = "JwdPlayerActivity";

    /**
     * Filled from the intent in getData; if the list is null the activity finishes.
     */
    private ArrayList<CameraFile> fileList = null;
    //当前播放视频的位置
    private int curPos = -1;
    /**
     * Path of the file being played and its last path segment, always replaced together by
     * getFileInfo; getData and onDestroy test url for http, so it starts empty rather than null.
     */
    private String url = "";
    private String name = "";

    /**
     * The list travels as a Serializable extra under fileList and the index under pos, the same
     * keys getData reads back.
     */
    public static void startUpActivity(Context mcontext, ArrayList<CameraFile> fileList, int pos) {
        Intent intent = new Intent(mcontext, JwdPlayerActivity.class);
        intent.putExtra("fileList", fileList);
        intent.putExtra("pos", pos);
        mcontext.startActivity(intent);
    }

    @Override
    protected void initViewData() {
        // With false, this installs the insets listener below so the root layout keeps clear of
        // the system bars and the cutout.
        setAllScreen(false);

        // getData must run before setUp because it fills url and name; if it calls finish, the
        // rest of this method still runs.
        getData();
        binding.jzVideo.setUp(url, name, Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
        // NORMAL_ORIENTATION is a static shared by every Jzvd player, so it is reset to portrait
        // on each start. Leaving fullscreen turns the screen back to it.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        binding.jzVideo.startVideo();

        binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        binding.jzVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFinish();
            }
        });
        binding.jzVideo.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: screen " + binding.jzVideo.screen);
                // If fullscreen, rotate back to NORMAL_ORIENTATION, leave fullscreen and show the
                // back button again; otherwise rotate to FULLSCREEN_ORIENTATION and enter
                // fullscreen.
                if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                    Log.i(TAG, "onClick: normal " + binding.jzVideo.screen);
                    JZUtils.setRequestedOrientation(JwdPlayerActivity.this, Jzvd.NORMAL_ORIENTATION);
                    binding.jzVideo.setScreenNormal();
                    binding.jzVideo.backButton.setVisibility(View.VISIBLE);
                } else {
                    Log.i(TAG, "onClick: full " + binding.jzVideo.screen);
                    JZUtils.setRequestedOrientation(JwdPlayerActivity.this, Jzvd.FULLSCREEN_ORIENTATION);
                    binding.jzVideo.setScreenFullscreen();
                }
            }
        });

        binding.ivLast.setOnClickListener(view -> {
            binding.jzVideo.onStatePause();
            // getFileInfo changes url and name only for an index in range, so curPos moves only on
            // success; at the first file the same url is set up and started again.
            if (getFileInfo(curPos - 1)) {
                curPos--;
            }

            binding.jzVideo.setUp(url, name, Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
            binding.jzVideo.startVideo();
        });

        binding.ivNext.setOnClickListener(view -> {
            binding.jzVideo.goOnPlayOnPause();
            // At the last file getFileInfo returns false, so curPos stays put and the current file
            // is set up and started again.
            if (getFileInfo(curPos + 1)) {
                curPos++;
            }

            binding.jzVideo.setUp(url, name, Jzvd.SCREEN_NORMAL, JZMediaAliyun.class);
            binding.jzVideo.startVideo();
        });

        binding.ivPlayPause.setOnClickListener(view -> {
            // Only the playing and paused states are handled; in any other state a tap changes
            // neither the player nor the icon. Pausing sets the start icon and resuming sets the
            // stop icon.
            if (binding.jzVideo.state == Jzvd.STATE_PLAYING) {
                binding.ivPlayPause.setImageResource(com.caltadex.npview.R.drawable.ic_start_video);
                binding.jzVideo.goOnPlayOnPause();
            } else if (binding.jzVideo.state == Jzvd.STATE_PAUSE) {
                binding.ivPlayPause.setImageResource(com.caltadex.npview.R.drawable.ic_stop_video);
                binding.jzVideo.goOnPlayOnResume();
            }
        });
    }

    @Override
    protected ActivityJwdPlayerBinding getViewBinding() {
        return ActivityJwdPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes only through backFinish and super is skipped, so the key closes the activity
        // only when the player is not fullscreen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static call is not tied to binding.jzVideo; it pauses playback through Jzvd whenever
        // the activity is paused.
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
        // A current player in the auto-complete state is skipped; any other current player has its
        // media released before releaseAllVideos is called.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE) {
            Jzvd.CURRENT_JZVD.mediaInterface.release();
        }
        Jzvd.releaseAllVideos();
    }

    private void getData() {
        Intent intent = getIntent();
        // A missing extra gives null here, and the null check below then finishes the activity.
        fileList = (ArrayList<CameraFile>) intent.getSerializableExtra("fileList");
        curPos = intent.getIntExtra("pos", -1);
        Log.i(TAG, "getData: " + Arrays.toString(fileList != null ? fileList.toArray() : null).toString());
        Log.i(TAG, "getData: curPos " + curPos);

        // The -1 default from getIntExtra marks a missing pos. The result of getFileInfo is
        // ignored here, so a start index out of range leaves url empty and only shows a toast.
        if (fileList != null && curPos != -1) {
            getFileInfo(curPos);
            if (this.url.toLowerCase().contains("http")) {
                EventBusMgr.post(new JzPlayerStatus(true));
            }
        } else {
            finish();
        }
    }

    /**
     * Loads url and name for index pos and returns true, or shows a toast and returns false,
     * leaving both fields unchanged. With three files, pos -1 and pos 3 are rejected and pos 0 to
     * 2 are accepted.
     */
    private boolean getFileInfo(int pos) {
        if (pos < 0) {
            Toast.makeText(this, "已到最前", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pos > fileList.size() - 1) {
            Toast.makeText(this, "已到最后", Toast.LENGTH_SHORT).show();
            return false;
        }
        this.url = fileList.get(pos).getFileDownloadPath();
        Logger.i(TAG, "getFileInfo: " + this.url);
        // The name is the last path segment: a path ending in /video/a.mp4 gives a.mp4.
        this.name = new File(this.url).getName();
        return true;
    }

    /**
     * In fullscreen, back returns to the portrait normal screen instead of closing.
     */
    private void backFinish() {
        if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
            // The static is shared by every Jzvd player, so it is set to portrait again before
            // rotating and leaving fullscreen.
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            JZUtils.setRequestedOrientation(JwdPlayerActivity.this, Jzvd.NORMAL_ORIENTATION);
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
                // Each inset becomes a margin on the root view, so a 24 px status bar at the top
                // gives a 24 px top margin.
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
