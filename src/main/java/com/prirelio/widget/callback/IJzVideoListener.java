package com.prirelio.widget.callback;

/**
 * Playback events of a JwdJzPlayer, for screens that follow the video (e.g. a GPS track).
 */
public interface IJzVideoListener {

    /**
     * Called about once a second while playing: percent played, position and duration in ms.
     */
    void onProgress(int percent, long position, long duration);

    /**
     * The player was reset: playback ended or was released, and the position is back at 0.
     */
    void onReset();

    /**
     * The user moved playback to seekPosition (ms).
     */
    void onSeekto(Long seekPosition);
}
