/*
 * Drives one platform MediaPlayer for a Jzvd view and forwards each of its events to that view. A
 * new surface starts prepare, which tears down any old player and starts a fresh worker thread. It
 * then builds and wires the player and posts the source opening to that thread. Start, pause,
 * seek, volume, speed and surface changes are posted the same way, so they run in order behind the
 * opening, while position, duration and isPlaying read the player directly. While mediaPlayer is
 * null, each of those posted calls does nothing.
 */
package com.prirelio.play.CustomMedia;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import com.prirelio.util.Logger;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Jzvd's media engine for camera files: http URLs, local paths and .TS streams. It plays through
 * the platform MediaPlayer. The player is made on the UI thread, so its events arrive there (Jzvd's
 * own JZMediaSystem makes it on its worker thread, where its events race the UI); the calls that
 * may block (opening the source, release) run on a "JZVD" thread. Playback opens once the
 * player's TextureView has a surface.
 */
public class JZMediaAliyun extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = "JZMediaAliyun";
    /**
     * Set only after every listener is attached and cleared first thing in releasePlayer; its null
     * check is what makes calls before prepare or after release do nothing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Wraps the kept texture; held so releasePlayer can free it once the player has let go of it.
     */
    private Surface playerSurface;

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Without this, a second prepare would leave the old player and its thread running
        // alongside the new ones; a new thread is then needed because releasePlayer quits the old
        // one.
        releasePlayer();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Brings results back to the UI thread; the failed-open path below uses it so Jzvd hears
        // of the error there.
        handler = new Handler(Looper.getMainLooper());
        final MediaPlayer player = new MediaPlayer();
        player.setLooping(jzvd.jzDataSource.looping);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        mediaPlayer = player;
        // Read now, on the calling thread, so this opening uses the URL current at prepare time.
        final String url = jzvd.jzDataSource.getCurrentUrl().toString();
        final Surface surface = new Surface(SAVED_SURFACE);
        playerSurface = surface;
        // Opening an http source can block, hence the worker thread. The order data source,
        // surface, prepareAsync follows MediaPlayer's states; prepareAsync returns at once and
        // onPrepared follows later.
        mMediaHandler.post(() -> {
            try {
                player.setDataSource(url);
                player.setSurface(surface);
                player.prepareAsync();
            } catch (IOException | IllegalArgumentException e) {
                Logger.e(TAG, "prepare: cannot open " + url + ": " + e);
                handler.post(() -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
            }
        });
    }

    @Override
    public void start() {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            // Posted rather than called, so it queues behind the prepare work on the same thread
            // and never overtakes it.
            mMediaHandler.post(player::start);
        }
    }

    @Override
    public void pause() {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            mMediaHandler.post(player::pause);
        }
    }

    @Override
    public boolean isPlaying() {
        // Read on the calling thread, not posted, so it reflects the player's state at this
        // moment.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            // MediaPlayer takes int milliseconds; 90000L becomes 90000, and values up to
            // Integer.MAX_VALUE pass unchanged.
            mMediaHandler.post(() -> player.seekTo((int) time));
        }
    }

    /**
     * Frees the player and its thread; the saved surface goes too, so the next surface opens
     * playback anew.
     */
    @Override
    public void release() {
        releasePlayer();
        SAVED_SURFACE = null;
    }

    private void releasePlayer() {
        final MediaPlayer player = mediaPlayer;
        final HandlerThread thread = mMediaHandlerThread;
        final Surface surface = playerSurface;
        // Nothing was prepared, or it was already released; a second call ends here.
        if (player == null || thread == null) {
            return;
        }
        // Cleared at once so calls from now on find no player, while the captured objects are
        // freed on the worker.
        mediaPlayer = null;
        playerSurface = null;
        // Runs after every task already queued. The player drops the surface before it is
        // released, the Surface is released after the player lets go, and quit comes last so the
        // thread ends only once this teardown is done.
        mMediaHandler.post(() -> {
            player.setSurface(null);
            player.release();
            if (surface != null) {
                surface.release();
            }
            thread.quit();
        });
    }

    @Override
    public long getCurrentPosition() {
        // 0 when there is no player, before prepare or after release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            mMediaHandler.post(() -> player.setVolume(leftVolume, rightVolume));
        }
    }

    @Override
    public void setSpeed(float speed) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            mMediaHandler.post(() -> {
                // The current params are read and only the speed changed, so the player's other
                // playback settings are kept.
                PlaybackParams params = player.getPlaybackParams();
                params.setSpeed(speed);
                player.setPlaybackParams(params);
            });
        }
    }

    @Override
    public void setSurface(Surface surface) {
        final MediaPlayer player = mediaPlayer;
        if (player != null) {
            mMediaHandler.post(() -> player.setSurface(surface));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        jzvd.onCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        jzvd.setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        jzvd.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e(TAG, "onError: what " + what + " extra " + extra);
        jzvd.onError(what, extra);
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        jzvd.onInfo(what, extra);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        jzvd.onVideoSizeChanged(width, height);
    }

    /**
     * The first surface is kept and opens playback; a later TextureView (e.g. after going
     * fullscreen) is given the kept one, so the picture carries on.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // No texture is kept yet: this one becomes the shared texture and playback opens on it.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // The player keeps drawing into the kept texture, so handing it to this view continues
            // the picture.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // false stops TextureView from releasing the texture when the view goes, which the
        // handover above depends on.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
