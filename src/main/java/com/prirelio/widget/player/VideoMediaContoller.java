/*
 * Builds a control bar for a MediaController.MediaPlayerControl: a play/pause toggle, a seek bar
 * in milliseconds, played and total time labels, and an orientation toggle. The constructor
 * inflates the bar into the container and wires its listeners, which all call through player, so
 * setMediaPlayer has to come before any tap. setMediaPlayer also starts the refresh runnable. The
 * runnable redraws every view from player and reposts itself every REFRESH_MS while the bar stays
 * attached to a window.
 */
package com.prirelio.widget.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.caltadex.npview.R;
import com.torvevia.player.IjkVideoView;
import com.torvevia.player.databinding.MediaControllerBinding;

import java.util.Locale;

/**
 * Play/pause, seek bar, played and total time, and a fullscreen (landscape) toggle for an
 * IjkVideoView. The bar is added to the given container and refreshed every second while it is on
 * screen.
 */
public class VideoMediaContoller implements IjkVideoView.IMediaController {
    private static final int REFRESH_MS = 1000;

    private final Activity activity;
    private final MediaControllerBinding binding;
    private MediaController.MediaPlayerControl player;
    /**
     * Reposting only while the root is attached lets the loop end once the bar leaves the screen;
     * a later setMediaPlayer starts it again.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updateViews();
            if (binding.getRoot().isAttachedToWindow()) {
                binding.getRoot().postDelayed(this, REFRESH_MS);
            }
        }
    };

    public VideoMediaContoller(Activity activity, RelativeLayout container) {
        this.activity = activity;
        // With attachToRoot true the inflated bar is added to container here, so no caller has to
        // add binding.getRoot() itself.
        binding = MediaControllerBinding.inflate(activity.getLayoutInflater(), container, true);
        binding.imgPlay.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updateViews();
        });
        binding.fullscreen.setOnClickListener(v -> {
            // Asks for the opposite of the current configuration: landscape asks for portrait, and
            // any other orientation, undefined included, asks for landscape.
            boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });
        binding.seekVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The refresh's own setProgress calls also land here
                // with fromUser false and must not seek. progress is in milliseconds because
                // updateViews sets max to the duration.
                if (fromUser) {
                    player.seekTo(progress);
                    binding.txtCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The video's name, shown as the screen's title.
     */
    public void setTitle(String title) {
        activity.setTitle(title);
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        // Removing before posting keeps a second setMediaPlayer from running two refresh loops at
        // once.
        binding.getRoot().removeCallbacks(refresh);
        binding.getRoot().post(refresh);
    }

    private void updateViews() {
        // getDuration can be negative (IjkVideoView returns -1 until prepared); the clamp keeps
        // the seek bar's max at zero or above.
        int duration = Math.max(player.getDuration(), 0);
        int position = player.getCurrentPosition();
        binding.seekVideo.setMax(duration);
        binding.seekVideo.setProgress(position);
        // The buffered part is the duration scaled by the buffer percent, e.g. 60000 ms at 25
        // gives 15000.
        binding.seekVideo.setSecondaryProgress(duration * player.getBufferPercentage() / 100);
        binding.txtCurrentTime.setText(formatTime(position));
        binding.txtDuration.setText(formatTime(duration));
        binding.imgPlay.setImageResource(player.isPlaying() ? R.drawable.mediacontroller_pause : R.drawable.mediacontroller_play);
    }

    /**
     * ms as m:ss, or h:mm:ss from one hour on.
     */
    private static String formatTime(int ms) {
        // Integer division drops the milliseconds: 3725000 ms is 3725 s, hours 1, minutes 3725 /
        // 60 % 60 = 2, seconds 5, so 1:02:05; 65000 ms gives 1:05. Locale.US keeps the digits
        // ASCII in any device locale.
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
