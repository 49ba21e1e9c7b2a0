package com.torvevia.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import java.io.IOException;

/**
 * The player module's video view: plays one path or URL (file, http or rtsp) through the platform
 * MediaPlayer onto a SurfaceView. In portrait the picture keeps the video's aspect ratio inside
 * the view; in landscape it fills the view. The player opens as soon as a path is set and shows
 * the picture once the surface exists.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    private static final String TAG = "IjkVideoView";

    /**
     * Controls shown over the video; they get the view to drive through setMediaPlayer.
     */
    public interface IMediaController {
        void setMediaPlayer(MediaController.MediaPlayerControl player);
    }

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private String uri;
    private boolean prepared;
    // Whether start() was asked for; playback then begins as soon as the player is prepared.
    private boolean startWhenPrepared;
    private boolean portrait = true;
    private int videoWidth;
    private int videoHeight;
    private int bufferPercentage;
    private IVideoSizeChangeCompleted videoSizeChangeCompleted;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setMediaController(IMediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void setVideoSizeChangeCompleted(IVideoSizeChangeCompleted listener) {
        videoSizeChangeCompleted = listener;
    }

    /**
     * true for portrait (keep the aspect ratio), false for landscape (fill the view).
     */
    public void setOrient(boolean portrait) {
        this.portrait = portrait;
        relayout();
    }

    /**
     * Opens path in a new player, dropping any earlier one; playback begins on start().
     */
    public void setVideoPath(String path) {
        uri = path;
        release(false);
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            if (startWhenPrepared) {
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> setVideoSize(width, height));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        player.setOnCompletionListener(mp -> startWhenPrepared = false);
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play " + uri + " error " + what + "/" + extra);
            startWhenPrepared = false;
            return true;
        });
        mediaPlayer = player;
        try {
            player.setDataSource(path);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "cannot open " + path + ": " + e);
            release(false);
        }
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
        startWhenPrepared = true;
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        startWhenPrepared = false;
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    /**
     * Stops playback and frees the player; a new setVideoPath is needed to play again.
     */
    public void stopPlayback() {
        if (prepared) {
            mediaPlayer.stop();
        }
        release(true);
    }

    /**
     * Frees the player. With clearTargetState a pending start() is forgotten too.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        bufferPercentage = 0;
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    /**
     * Playback is never handed to a background service here, so there is none to stop.
     */
    public void stopBackgroundPlay() {
    }

    private void setVideoSize(int width, int height) {
        if (width == 0 || height == 0 || (width == videoWidth && height == videoHeight)) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        relayout();
    }

    /**
     * Lays the picture out again and tells the listener after that layout pass.
     */
    private void relayout() {
        requestLayout();
        post(() -> {
            if (videoSizeChangeCompleted != null) {
                videoSizeChangeCompleted.onChangeCompleted();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LayoutParams lp = (LayoutParams) surfaceView.getLayoutParams();
        if (portrait && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            if (videoWidth * height > width * videoHeight) {
                lp.width = width;
                lp.height = width * videoHeight / videoWidth;
            } else {
                lp.width = height * videoWidth / videoHeight;
                lp.height = height;
            }
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
