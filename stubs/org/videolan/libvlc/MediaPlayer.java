// Stand-in for libvlc's MediaPlayer (see LibVLC). It plays nothing, but it moves through the
// states the real player reports and sends the same events on the main thread: MediaChanged when
// a media is set, Opening then Playing on the first play, Playing on resume, Paused and Stopped.
// Nothing is decoded, so time and length stay 0 and no TimeChanged or EndReached is sent.
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {

    public static class Event {
        public static final int MediaChanged = 0x100;
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int TimeChanged = 0x10b;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VideoOutput mVout = new VideoOutput();
    private EventListener mListener;
    private Media mMedia;
    private boolean mPlaying;
    private boolean mPaused;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        mListener = listener;
    }

    public IVLCVout getVLCVout() {
        return mVout;
    }

    public void setMedia(Media media) {
        mMedia = media;
        post(Event.MediaChanged);
    }

    /**
     * Starts the media, or resumes it after a pause. Without a media there is nothing to play.
     */
    public void play() {
        if (mMedia == null || mPlaying) {
            return;
        }
        if (!mPaused) {
            post(Event.Opening);
        }
        mPlaying = true;
        mPaused = false;
        post(Event.Playing);
    }

    public void pause() {
        if (mPlaying) {
            mPlaying = false;
            mPaused = true;
            post(Event.Paused);
        }
    }

    public void stop() {
        if (mPlaying || mPaused) {
            mPlaying = false;
            mPaused = false;
            post(Event.Stopped);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Seeks to a fraction of the length. Nothing is decoded, so there is no position to move.
     */
    public void setPosition(float pos) {
    }

    /**
     * Played time in ms; nothing is decoded, so no time passes.
     */
    public long getTime() {
        return 0;
    }

    /**
     * Length in ms, known only once a decoder has read the media; 0 means unknown.
     */
    public long getLength() {
        return 0;
    }

    /**
     * Frees the player. It stops, and no event reaches the listener after this.
     */
    public void release() {
        stop();
        mListener = null;
    }

    /**
     * Events reach the listener on the main thread, after the call that caused them returns.
     */
    private void post(final int type) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onEvent(new Event(type));
                }
            }
        });
    }

    /**
     * The player's video output: attaching the views creates the surfaces, detaching destroys
     * them, and the callbacks hear of both on the main thread.
     */
    private class VideoOutput implements IVLCVout {
        private final List<Callback> mCallbacks = new ArrayList<>();
        private SurfaceView mVideoView;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            mVideoView = videoSurfaceView;
        }

        @Override
        public void addCallback(Callback callback) {
            mCallbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            mCallbacks.remove(callback);
        }

        @Override
        public void attachViews() {
            if (mVideoView == null) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Callback callback : new ArrayList<>(mCallbacks)) {
                        callback.onSurfacesCreated(VideoOutput.this);
                    }
                }
            });
        }

        @Override
        public void detachViews() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Callback callback : new ArrayList<>(mCallbacks)) {
                        callback.onSurfacesDestroyed(VideoOutput.this);
                    }
                }
            });
        }
    }
}
