/*
 * Lets the user pick a range of a video and writes that range to a new file. initVideoByPath
 * starts a worker thread that reads the duration and frames, then posts them through a main-looper
 * handler, so duration and the strip change only on the main thread. left and right are fractions
 * of the duration: RangeBar drags change them, and startMs and endMs turn them into milliseconds.
 * playOrPause and the polling watchEnd keep playback between them, and trim passes them to FFmpeg.
 * The listener must be set before cancel or finish is tapped, since those handlers call it
 * directly.
 */
package com.prirelio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltadex.philipscamera.R;
import com.prirelio.trim.interfaces.VideoTrimListener;
import com.prirelio.util.Logger;
import com.prirelio.util.StorageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

/**
 * Cuts a piece out of a video: the video with a play button, a strip of frames with a start and
 * an end handle over it, and cancel / finish buttons. Finish writes the piece with FFmpeg and
 * reports it through the VideoTrimListener.
 */
public class VideoTrimmerView extends FrameLayout {

    private static final String TAG = "VideoTrimmerView";
    /**
     * Both the number of frames sampled and the number of grid columns, so one row fills the
     * strip.
     */
    private static final int THUMB_COUNT = 10;
    /**
     * Thumbnail width in pixels; the height keeps the frame's aspect, so a 1920x1080 frame becomes
     * 120x67.
     */
    private static final int THUMB_WIDTH = 120;
    /** The shortest piece, as a share of the whole video. */
    private static final float MIN_RANGE = 0.05f;

    private final VideoView videoView;
    private final ImageView playView;
    private final ThumbAdapter thumbAdapter = new ThumbAdapter();
    /**
     * Main-thread queue: the worker posts its results here, and watchEnd polls here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    private boolean share;
    /**
     * Stays 0 until the worker posts it; trim does nothing while it is 0.
     */
    private long duration;
    /**
     * left and right are fractions of the duration in [0, 1]; dragging keeps right at least
     * MIN_RANGE above left.
     */
    private float left = 0f;
    private float right = 1f;
    private VideoTrimListener listener;

    /** Stops the playback at the end handle. */
    private final Runnable watchEnd = new Runnable() {
        @Override
        public void run() {
            // Checked every 100 ms, so playback can run slightly past the end handle before the
            // pause. Seeking back means the next play starts at the start handle.
            if (videoView.getCurrentPosition() >= endMs()) {
                pause();
                videoView.seekTo((int) startMs());
            } else {
                // Reposts itself; pause removes it with removeCallbacks.
                handler.postDelayed(this, 100);
            }
        }
    };

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true);
        videoView = findViewById(R.id.video_loader);
        playView = findViewById(R.id.icon_video_play);
        RecyclerView frames = findViewById(R.id.video_frames_recyclerView);
        // One row of THUMB_COUNT equal columns across the strip.
        frames.setLayoutManager(new GridLayoutManager(context, THUMB_COUNT));
        // RangeBar is added over the strip below, filling seekBarLayout, and reads left and right
        // from this view.
        frames.setAdapter(thumbAdapter);
        ((ViewGroup) findViewById(R.id.seekBarLayout)).addView(new RangeBar(context),
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        playView.setOnClickListener(v -> playOrPause());
        // The listener is called directly, so it must be set before this button is tapped.
        findViewById(R.id.cancelBtn).setOnClickListener(v -> listener.onCancel());
        findViewById(R.id.finishBtn).setOnClickListener(v -> trim());
    }

    public void setOnTrimVideoListener(VideoTrimListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the video at path and reads its frames on a worker thread. With share set, the piece
     * goes to the share folder and is reported by onShareTrim; otherwise it is saved beside the
     * video and reported by onFinishTrim.
     */
    public void initVideoByPath(final String path, boolean share) {
        videoPath = path;
        this.share = share;
        videoView.setVideoPath(path);
        // Each call starts a new thread; decoding frames would block the UI if done on the main
        // thread.
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String text = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing duration gives 0, which skips the frame loop and leaves trim disabled;
                // a non-numeric value ends in the catch.
                final long ms = text == null ? 0 : Long.parseLong(text);
                handler.post(() -> duration = ms);
                for (int i = 0; ms > 0 && i < THUMB_COUNT; i++) {
                    // Times are in microseconds and spaced evenly: for 60000 ms and i = 3,
                    // 18,000,000 µs, i.e. 18 s, snapped to the nearest sync frame.
                    Bitmap frame = retriever.getFrameAtTime(ms * 1000 * i / THUMB_COUNT,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // A frame that could not be read is added as null, so later frames keep their
                    // positions and that cell shows no image.
                    final Bitmap thumb = frame == null ? null : Bitmap.createScaledBitmap(frame,
                            THUMB_WIDTH, THUMB_WIDTH * frame.getHeight() / frame.getWidth(), true);
                    // The adapter is changed on the main thread, where its notify calls must run.
                    handler.post(() -> thumbAdapter.add(thumb));
                }
            } catch (Exception e) {
                Logger.e(TAG, "initVideoByPath: " + e);
                handler.post(() -> Toast.makeText(getContext(), R.string.failure,
                        Toast.LENGTH_SHORT).show());
            } finally {
                // release runs in finally so the retriever is freed after a failure too; its own
                // errors are only logged.
                try {
                    retriever.release();
                } catch (Exception e) {
                    Logger.e(TAG, "initVideoByPath release: " + e);
                }
            }
        }).start();
    }

    /** Pauses the video (the screen is left). */
    public void onVideoPause() {
        if (videoView.isPlaying()) {
            pause();
        }
    }

    private long startMs() {
        // For example, left 0.25 of a 60000 ms video gives 15000 ms.
        return (long) (left * duration);
    }

    private long endMs() {
        return (long) (right * duration);
    }

    private void pause() {
        videoView.pause();
        playView.setImageResource(R.drawable.ic_video_play_black);
        // Also stops the end-of-range polling.
        handler.removeCallbacks(watchEnd);
    }

    private void playOrPause() {
        if (videoView.isPlaying()) {
            pause();
            return;
        }
        int position = videoView.getCurrentPosition();
        // Starting outside the range, for example after watchEnd stopped at the end, jumps back to
        // the start handle.
        if (position < startMs() || position >= endMs()) {
            videoView.seekTo((int) startMs());
        }
        videoView.start();
        playView.setImageResource(R.drawable.ic_video_pause_black);
        // Begins polling so that playback stops at the end handle.
        handler.post(watchEnd);
    }

    /** Writes the piece between the handles with FFmpeg (video copied, audio as AAC). */
    private void trim() {
        // Nothing is trimmed until the worker has posted a duration above 0.
        if (duration <= 0) {
            return;
        }
        // Stops playback and polling before the file is written.
        onVideoPause();
        long start = startMs();
        // Share output goes to the cache directory; otherwise the output is written next to the
        // source file.
        String dir = share ? StorageUtil.getCacheDir() : new File(videoPath).getParent();
        final String output = dir + "/TrimmedVideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date()) + ".mp4";
        // -ss and -t take seconds: with left 0.25, right 0.5 and 60000 ms this gives -ss 15.000 -t
        // 15.000. -vcodec copy keeps the video stream unencoded, and -avoid_negative_ts 1 shifts
        // timestamps so they do not start below zero.
        String[] cmd = {"-ss", seconds(start), "-t", seconds(endMs() - start), "-i", videoPath,
                "-vcodec", "copy", "-avoid_negative_ts", "1", output};
        Logger.i(TAG, "trim: " + String.join(" ", cmd));
        FFmpeg.getInstance(getContext()).execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {
                listener.onStartTrim();
            }

            @Override
            public void onSuccess(String message) {
                // The share flag from initVideoByPath picks which callback gets the output path.
                if (share) {
                    listener.onShareTrim(output);
                } else {
                    listener.onFinishTrim(output);
                }
            }

            @Override
            public void onFailure(String message) {
                Logger.e(TAG, "trim failed: " + message);
                // A failure shows a toast and then reports onCancel, so the caller leaves the
                // trimming state.
                Toast.makeText(getContext(), R.string.failure, Toast.LENGTH_SHORT).show();
                listener.onCancel();
            }
        });
    }

    private static String seconds(long ms) {
        // Locale.US forces a decimal point whatever the device locale: 1500 ms becomes "1.500".
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    /** The start and end handles over the frame strip; outside them is shaded. */
    private class RangeBar extends View {

        private final Paint paint = new Paint();
        private final float handleWidth;
        private final int shade;
        private boolean movingLeft;

        RangeBar(Context context) {
            super(context);
            // Handles are 10 dp wide; the top and bottom bars are a third of that.
            handleWidth = 10 * getResources().getDisplayMetrics().density;
            shade = ContextCompat.getColor(context, R.color.shadow_color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // Converts fractions to pixels: on a 1000 px bar, left 0.1 gives l = 100.
            float l = left * w;
            float r = right * w;
            paint.setColor(shade);
            canvas.drawRect(0, 0, l, h, paint);
            canvas.drawRect(r, 0, w, h, paint);
            paint.setColor(Color.WHITE);
            // Each handle is drawn inside the range, left of r and right of l, so the handles
            // never cover the shaded parts.
            canvas.drawRect(l, 0, l + handleWidth, h, paint);
            canvas.drawRect(r - handleWidth, 0, r, h, paint);
            canvas.drawRect(l, 0, r, handleWidth / 3, paint);
            canvas.drawRect(l, h - handleWidth / 3, r, h, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Position as a fraction of the bar's width; it can fall outside [0, 1] when the
            // finger leaves the bar, so MOVE clamps it.
            float x = event.getX() / getWidth();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The nearer handle is chosen; an exact tie picks the right one, since the
                    // comparison is strict.
                    movingLeft = Math.abs(x - left) < Math.abs(x - right);
                    onVideoPause();
                    // Returning true on DOWN is what makes the MOVE events of this gesture arrive.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (movingLeft) {
                        // Clamps to [0, right - MIN_RANGE]: with right at 0.5 and x at 0.48, left
                        // becomes 0.45.
                        left = Math.max(0f, Math.min(x, right - MIN_RANGE));
                    } else {
                        right = Math.min(1f, Math.max(x, left + MIN_RANGE));
                    }
                    // Seeks to the handle being dragged, so the video shows that frame while the
                    // handle moves.
                    videoView.seekTo((int) (movingLeft ? startMs() : endMs()));
                    invalidate();
                    return true;
                default:
                    // UP, CANCEL and other actions go to the default handling.
                    return super.onTouchEvent(event);
            }
        }
    }

    /** The frames of the strip, THUMB_COUNT of them across its width. */
    private class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Filled in posting order, which matches frame order because one worker posts them in
         * sequence.
         */
        private final List<Bitmap> frames = new ArrayList<>();

        void add(Bitmap frame) {
            frames.add(frame);
            notifyItemInserted(frames.size() - 1);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_thumb_item_layout, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView.findViewById(R.id.thumb)).setImageBitmap(frames.get(position));
        }

        @Override
        public int getItemCount() {
            return frames.size();
        }
    }
}
