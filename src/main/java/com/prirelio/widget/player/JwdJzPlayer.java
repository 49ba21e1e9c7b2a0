package com.prirelio.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.prirelio.widget.callback.IJzVideoListener;

import cn.jzvd.JzvdStd;

/**
 * The standard Jzvd player that also reports progress, reset and the user's seeks to an
 * IJzVideoListener.
 */
public class JwdJzPlayer extends JzvdStd {
    private IJzVideoListener jzVideoListener;

    /** Jzvd makes a stand-in copy of the player through this constructor when going fullscreen. */
    public JwdJzPlayer(Context context) {
        super(context);
    }

    public JwdJzPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJzVideoListener(IJzVideoListener listener) {
        jzVideoListener = listener;
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (jzVideoListener != null) {
            jzVideoListener.onProgress(progress, position, duration);
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (jzVideoListener != null) {
            jzVideoListener.onReset();
        }
    }

    /**
     * A drag of the seek bar seeks, as in Jzvd, only while playing or paused.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        if (jzVideoListener != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            jzVideoListener.onSeekto(seekBar.getProgress() * getDuration() / 100);
        }
    }

    /**
     * A horizontal swipe over the video seeks to mSeekTimePosition when the finger lifts.
     */
    @Override
    protected void touchActionUp() {
        boolean seeked = mChangePosition;
        super.touchActionUp();
        if (seeked && jzVideoListener != null) {
            jzVideoListener.onSeekto(mSeekTimePosition);
        }
    }
}
