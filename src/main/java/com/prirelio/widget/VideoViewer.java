/*
 * Plays a video stream or file through LibVLC onto this SurfaceView and resizes the view to fit
 * the screen at a 16:9 ratio. createPlayer builds the LibVLC instance, player and media, and
 * attaches this view as video output; releasePlayer tears them down in reverse. LibVLC reports the
 * decoded frame size through onNewLayout, which drives setSize. Player state, media, listener and
 * handler are static, so every instance shares them. Layout, stop and progress updates reach the
 * caller as Handler messages; playing and stop events go to a VlcPlayListener.
 */
package com.prirelio.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.prirelio.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VideoViewer extends SurfaceView implements IVLCVout.Callback {
    /**
     * Holds the view only through a WeakReference, so the registered player does not keep this
     * view reachable.
     */
    private final MediaPlayer.EventListener mPlayerListener = new MyPlayerListener(this);
    private static String TAG = "VideoViewer";
    private SurfaceHolder surfaceHolder;
    private Context mContext;
    /**
     * Static: a second VideoViewer that calls createPlayer releases nothing of the first but
     * overwrites this reference.
     */
    private static MediaPlayer mMediaPlayer;
    private static Media mMedia;
    /**
     * Static, so the listener set through any instance receives events from whichever player is
     * current.
     */
    public static VlcPlayListener mPlayListener;
    /**
     * Target for the MSG_VIDEOVIEWER_* messages; static like the player, and each send is skipped
     * while it is null.
     */
    private static Handler mHandler;

    private int mVideoHeight;
    private int mVideoWidth;
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    private int mSarNum;
    private int mSarDen;
    private LibVLC libvlc;

    public VideoViewer(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VideoViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public VideoViewer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Picks the surface pixel format from the "chroma_format" preference: "YV12" and "RV16" select
     * their formats, and anything else, including a missing key (default ""), falls back to
     * RGBX_8888.
     */
    private void init() {
        surfaceHolder = getHolder();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        String chroma = pref.getString("chroma_format", "");
        if(chroma.equals("YV12")) {
            surfaceHolder.setFormat(ImageFormat.YV12);
        } else if(chroma.equals("RV16")) {
            surfaceHolder.setFormat(PixelFormat.RGB_565);
            PixelFormat.getPixelFormatInfo(PixelFormat.RGB_565, new PixelFormat());
        } else {
            surfaceHolder.setFormat(PixelFormat.RGBX_8888);
            PixelFormat.getPixelFormatInfo(PixelFormat.RGBX_8888, new PixelFormat());
        }
    }

    public void setHandler(Handler handler){
        mHandler = handler;
    }

    @Override
    public void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        // A zero width or height means no usable frame yet, so the stored size is left unchanged.
        if (width * height == 0)
            return;
        // store video size
        mVideoWidth = width;
        mVideoHeight = height;
        mVideoVisibleWidth = visibleWidth;
        mVideoVisibleHeight = visibleHeight;
        mSarNum = sarNum;
        mSarDen = sarDen;
        Logger.e(TAG, "width= "+mVideoWidth+",height="+ mVideoHeight);
        setSize(mVideoWidth, mVideoHeight);
    }

    /**
     * Letterboxed 16:9 size from the last setSize, also sent to the handler as "w" and "h".
     */
    public int layoutW;
    public int layoutH;

    /**
     * Takes the screen size, swaps it to match the current orientation, shrinks one side so the
     * area is 16:9, then scales that by full-to-visible video size for the view's layout
     * parameters.
     */
    private void setSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        // surfaceHolder is null after releasePlayer, so no layout happens until createPlayer
        // fetches the holder again.
        if (mVideoWidth * mVideoHeight <= 1 || surfaceHolder == null)
            return;

        // get screen size
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int w = size.x;
        int h = size.y;
        // swap the values so they match the current orientation
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Display size can be reported in the other orientation, so width and height are swapped
        // when their order disagrees with the configuration.
        if (w > h && isPortrait || w < h && !isPortrait) {
            int i = w;
            w = h;
            h = i;
        }
        if (w * h == 0) {
            Logger.e(TAG, "Invalid surface size");
            return;
        }
// 宽高比
        final double videoRatio = 16/9.0;

        // Example: portrait 1080x1920 gives ratio 0.5625 < 1.778, so h becomes (int)(1080 / 1.778)
        // = 607 and the area is 1080x607.
        double screenRatio = w/(double)h;
        if (screenRatio < videoRatio)
        {
            int iw = (int)(w/videoRatio);
            h = iw;
        }
        else
        {
            int ih = (int)(h * videoRatio);
            w = ih;
        }

        int sw = w;
        int sh = h;
        // force surface buffer size
        surfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        // set display size
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Scaling by full/visible size enlarges the view so the visible crop fills the 16:9 area;
        // with visible equal to full, lp.width is 1080 in the example above.
        lp.width = ((mVideoWidth * sw) / mVideoVisibleWidth);
        lp.height = ((mVideoHeight * sh) / mVideoVisibleHeight);
        setLayoutParams(lp);
        layoutW = sw;
        layoutH = sh;
        invalidate();
        // Posts the 16:9 area, not the enlarged layout size, to the handler.
        if (mHandler!=null){
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_VIDEOVIEWER_NEWLAYOUT;
            Bundle bundle = new Bundle();
            bundle.putInt("h",layoutH);
            bundle.putInt("w",layoutW);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onSurfacesCreated(IVLCVout vlcVout) {

    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vlcVout) {
    }

    @Override
    public void onHardwareAccelerationError(IVLCVout vlcVout) {
    }

    public void toPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.play();
        }
    }

    public void stopPlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void pausePlay() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Forwards a playback position to LibVLC, which takes it as a fraction of the media length.
     */
    public void setPosition(float pos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setPosition(pos);
        }
    }

    /**
     * Played time in ms; 0 once the player is released (e.g. after EndReached).
     */
    public long getPTime() {
        return mMediaPlayer != null ? mMediaPlayer.getTime() : 0;
    }

    /**
     * Starts a background thread that posts MSG_VIDEOVIEWER_PRO with "playTime" and "maxTime"
     * every 200 ms while a player exists and is playing.
     */
    public void getPro() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaPlayer player;
                // The static field is read once per pass into a local, so the time and length in
                // one message come from the same player; if playback has not yet started, the loop
                // exits at once.
                while ((player = mMediaPlayer) != null && player.isPlaying()) {
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_VIDEOVIEWER_PRO;
                        Bundle bundle = new Bundle();
                        bundle.putLong("playTime", player.getTime());
                        bundle.putLong("maxTime", player.getLength());
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public static final int MSG_VIDEOVIEWER_STOP = 1001;
    public static final int MSG_VIDEOVIEWER_NEWLAYOUT = 1002;
    public static final int MSG_VIDEOVIEWER_PRO = 1003;

    /**
     * Releases any previous player first, then builds LibVLC with caching options, a player bound
     * to this view, and a Media from either a parsed Uri or a plain path, and starts playback.
     */
    public void createPlayer(String media,  boolean isUri, int network_caching) {
        releasePlayer();
        try {
            media.length();

            final ArrayList<String> args = new ArrayList<>();
            args.add("--aout=opensles");
            args.add("--audio-time-stretch"); // time stretching
            // The same network_caching value sets both the network cache and the clock jitter.
            args.add("--network-caching="+network_caching);
            args.add("--clock-jitter="+network_caching);
            args.add("--no-drop-late-frames");
            args.add("--no-skip-frames");
            args.add("-vvv"); // verbosity
            libvlc = new LibVLC(args);
            surfaceHolder = getHolder();
            surfaceHolder.setKeepScreenOn(true);
            // Create media player
            mMediaPlayer = new MediaPlayer(libvlc);
            // The listener is set before play so that Opening and Playing events are delivered.
            mMediaPlayer.setEventListener(mPlayerListener);
            // Set up video output
            final IVLCVout vout = mMediaPlayer.getVLCVout();
            vout.setVideoView(this);
            vout.addCallback(this);
            vout.attachViews();

            Media m = null;
            if (isUri) {
                Uri uri = Uri.parse(media);
                m = new Media(libvlc, uri);
            }else {
                m = new Media(libvlc, media);
            }
            // Hardware decoding is turned off for this media.
            m.setHWDecoderEnabled(false, false);
            mMediaPlayer.setMedia(m);
            mMediaPlayer.play();
            mMedia = m;
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless both LibVLC and the player exist; otherwise stops playback, detaches
     * output, then releases player, media and LibVLC in that order.
     */
    public void releasePlayer() {
        if (libvlc == null || mMediaPlayer == null)
            return;
        if (isPlaying()) {
            mMediaPlayer.stop();
        }
        final IVLCVout vout = mMediaPlayer.getVLCVout();
        vout.removeCallback(this);
        vout.detachViews();
        mMediaPlayer.release();
        mMediaPlayer = null;
        if (mMedia != null) {
            mMedia.release();
            mMedia = null;
        }
        surfaceHolder = null;
        libvlc.release();
        libvlc = null;

        // Clearing the size means a later onNewLayout starts from no stored frame size.
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    public boolean isPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    /**
     * Written through this but stored in the static field, so it replaces the listener for all
     * instances.
     */
    public void setPlayListener(VlcPlayListener playListener) {
        this.mPlayListener = playListener;
    }

    public void removePlayListener() {
        this.mPlayListener = null;
    }

    /**
     * Returns 0 unless media exists and is playing; otherwise the media's bitrate is multiplied by
     * 8 * 1000, e.g. 0.5 becomes 4000.
     */
    public int getBitrate() {
        if (mMedia != null && isPlaying()) {
            int bitrate = (int) (mMedia.getBitrate() * 8 * 1000f);
            return bitrate;
        }
        return 0;
    }


    /**
     * Returns the media's lost-picture count while playing, else 0.
     */
    public int getLostP() {
        if (mMedia != null && isPlaying()) {
            return mMedia.getLostPictures();
        }
        return 0;
    }

    /**
     * Translates player events into VlcPlayListener calls and a stop message, resolving the view
     * through its weak reference only for EndReached.
     */
    private static class MyPlayerListener implements MediaPlayer.EventListener {
        private WeakReference<VideoViewer> mOwner;

        public MyPlayerListener(VideoViewer owner) {
            mOwner = new WeakReference<VideoViewer>(owner);
        }

        @Override
        public void onEvent(MediaPlayer.Event event) {
            VideoViewer player = mOwner.get();
            switch (event.type) {
                case MediaPlayer.Event.Opening:
                    break;
                case MediaPlayer.Event.MediaChanged:
                    break;
                // At end of media the whole player is released before onStop is reported, so
                // getPTime and isPlaying return 0 and false afterwards.
                case MediaPlayer.Event.EndReached:
                    Logger.w(TAG, "MediaPlayer EndReached");
                    player.releasePlayer();
                    if (mPlayListener != null) {
                        mPlayListener.onStop();
                    }
                    break;
                case MediaPlayer.Event.TimeChanged:
                    break;
                // A pause is reported to the listener as onStop, same as a stop.
                case MediaPlayer.Event.Paused:
                    if (mPlayListener != null) {
                        mPlayListener.onStop();
                    }
                    break;
                // A stop notifies both the listener and the handler with MSG_VIDEOVIEWER_STOP.
                case MediaPlayer.Event.Stopped:
                    Logger.w(TAG, "MediaPlayer STOP");
                    if (mPlayListener != null) {
                        mPlayListener.onStop();
                    }
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_VIDEOVIEWER_STOP;
                        mHandler.sendMessage(msg);
                    }
                    break;
                case MediaPlayer.Event.Playing:
                    Logger.w(TAG, "MediaPlayer Playing");
                    if (mPlayListener != null) {
                        mPlayListener.onPlaying();
                    }
                    break;
            }
        }
    }

    /**
     * Receives playback start and stop; onStop covers pause, stop and end of media.
     */
    public interface VlcPlayListener {
        void onPlaying();

        void onStop();
    }

}
