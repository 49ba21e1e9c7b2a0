/*
 * Plays videos from a list of CameraFile entries passed in the intent, starting at a given index,
 * in a JZ video view backed by JZMediaAliyun. getData and getFileInfo fill the url and name
 * fields, which every setUp call reads. The previous and next buttons therefore move the index
 * first, then set up and start the player again. Both the back key and the back button leave
 * fullscreen before the activity finishes. A JzPlayerStatus event is posted with true when the
 * first url contains "http", and with false in onDestroy when the current url does.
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
import cn.jzvd.JzvdStd;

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

public class JwdLocalPlayerActivity extends BaseActivity<ActivityJwdPlayerBinding> {
    private static final String TAG = "JwdPlayerActivity";
    private ArrayList<CameraFile> fileList = null;
    private int curPos = -1;
    private String url = "";
    private String name = "";

    /**
     * Starts the player on the given list and index. The list travels as a Serializable extra, so
     * CameraFile must be serializable for the cast in getData to succeed.
     */
    public static void startUpActivity(Context context, ArrayList<CameraFile> fileList, int pos) {
        Intent activity = new Intent(context, JwdLocalPlayerActivity.class);
        activity.putExtra("fileList", fileList);
        activity.putExtra("pos", pos);
        context.startActivity(activity);
    }

    @Override
    protected void initViewData() {
        setAllScreen(false);
        // getData must run before setUp so that url and name hold the starting file. If getData
        // calls finish, setUp still runs, with empty strings.
        getData();
        binding.jzVideo.setUp(url, name, JzvdStd.SCREEN_NORMAL, JZMediaAliyun.class);
        // Portrait, which leaving fullscreen turns the screen back to.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        binding.jzVideo.startVideo();
        binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        binding.jzVideo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFinish();
            }
        });
        //播放器中的横竖屏切换功能
        binding.jzVideo.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: screen " + binding.jzVideo.screen);
                if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
                    //竖屏
                    Log.i(TAG, "onClick: normal " + binding.jzVideo.screen);
                    JZUtils.setRequestedOrientation(JwdLocalPlayerActivity.this, Jzvd.NORMAL_ORIENTATION);
                    binding.jzVideo.setScreenNormal();
                    binding.jzVideo.backButton.setVisibility(View.VISIBLE);

                } else {
                    //横屏
                    Log.i(TAG, "onClick: full " + binding.jzVideo.screen);
                    JZUtils.setRequestedOrientation(JwdLocalPlayerActivity.this, Jzvd.FULLSCREEN_ORIENTATION);
                    binding.jzVideo.setScreenFullscreen();
                }
            }
        });

        // At the first file, getFileInfo only shows a toast and leaves url and curPos as they
        // were, so the same file is set up and started again.
        binding.ivLast.setOnClickListener(view -> {
            binding.jzVideo.onStatePause();
            if (getFileInfo(curPos - 1)) {
                curPos--;
            }
            binding.jzVideo.setUp(url, name, JzvdStd.SCREEN_NORMAL, JZMediaAliyun.class);
            binding.jzVideo.startVideo();
        });

        binding.ivNext.setOnClickListener(view -> {
            JzvdStd.goOnPlayOnPause();
            if (getFileInfo(curPos + 1)) {
                curPos++;
            }
            binding.jzVideo.setUp(url, name, JzvdStd.SCREEN_NORMAL, JZMediaAliyun.class);
            binding.jzVideo.startVideo();
        });

        // Toggles only between playing and paused, and swaps the icon to match; a tap in any other
        // state does nothing.
        binding.ivPlayPause.setOnClickListener(view -> {
            if (binding.jzVideo.state == JzvdStd.STATE_PLAYING) {
                binding.ivPlayPause.setImageResource(com.caltadex.npview.R.drawable.ic_start_video);
                JzvdStd.goOnPlayOnPause();
            } else if (binding.jzVideo.state == JzvdStd.STATE_PAUSE) {
                binding.ivPlayPause.setImageResource(com.caltadex.npview.R.drawable.ic_stop_video);
                JzvdStd.goOnPlayOnResume();
            }
        });
    }

    @Override
    protected ActivityJwdPlayerBinding getViewBinding() {
        return ActivityJwdPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to backFinish, so the key first leaves fullscreen and only finishes the
        // activity from normal screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e(TAG, "onDestroy: ");
        if (url.toLowerCase().contains("http")) {
            EventBusMgr.post(new JzPlayerStatus(false));
        }
        // The current engine is released directly unless playback has already completed, and then
        // all players are reset.
        if (JzvdStd.CURRENT_JZVD != null && JzvdStd.CURRENT_JZVD.state != Jzvd.STATE_AUTO_COMPLETE) {
            JzvdStd.CURRENT_JZVD.mediaInterface.release();
        }
        Jzvd.releaseAllVideos();
    }

    /**
     * Reads the list and the start index. A missing list or a pos of -1 closes the activity, and
     * an out-of-range pos only shows a toast and leaves url empty.
     */
    private void getData() {
        Intent intent = getIntent();
        fileList = (ArrayList<CameraFile>) intent.getSerializableExtra("fileList");
        curPos = intent.getIntExtra("pos", -1);
        Log.i(TAG, "getData: " + (fileList == null ? "null" : Arrays.toString(fileList.toArray())));
        Log.i(TAG, "getData: curPos " + curPos);
        if (intent == null || fileList == null || curPos == -1) {
            finish();
        } else {
            getFileInfo(curPos);

            if (url.toLowerCase().contains("http")) {
                EventBusMgr.post(new JzPlayerStatus(true));
            }

        }
    }

    /**
     * 获取视频信息
     */
    private boolean getFileInfo(int pos) {
        // Bounds are checked before any field changes, so on false url, name and the caller's
        // curPos all stay as they were. For example, with three files, pos 3 gives the end-of-list
        // toast.
        if (pos < 0) {
            Toast.makeText(this, "已到最前", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pos > fileList.size() - 1) {
            Toast.makeText(this, "已到最后", Toast.LENGTH_SHORT).show();
            return false;
        }

        url = fileList.get(pos).getFilePath();
        Logger.i(TAG, "getFileInfo: " + url);
        // The title is the last path segment; for example, a path ending in /DCIM/a.MP4 gives
        // a.MP4.
        name = new File(url).getName();
        return true;
    }

    private void backFinish() {
        //如果是竖屏时，直接返回finish
        if (binding.jzVideo.screen == Jzvd.SCREEN_FULLSCREEN) {
            //设置竖屏
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            JZUtils.setRequestedOrientation(JwdLocalPlayerActivity.this, Jzvd.NORMAL_ORIENTATION);
            binding.jzVideo.setScreenNormal();
            binding.jzVideo.backButton.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    protected void setAllScreen(boolean is) {
        // Only the false case installs the insets listener. With true nothing is done, because
        // this override does not call super.
        if (!is) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                // Apply the insets as margins to the view.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                marginLayoutParams.setMargins(insets.left, insets.top, insets.right, insets.bottom);
                v.setLayoutParams(marginLayoutParams);
                // Return CONSUMED so the window insets don't keep passing
                // down to descendant views.
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }
}
