package com.torvevia.player;

/**
 * Told by IjkVideoView once the picture has been laid out at a new video size or orientation.
 */
public interface IVideoSizeChangeCompleted {
    void onChangeCompleted();
}
