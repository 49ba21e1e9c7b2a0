package com.prirelio.trim.interfaces;

/**
 * Reports the steps of a video trim.
 */
public interface VideoTrimListener {

    /** The trim has started. */
    void onStartTrim();

    /** The trimmed video was written to url. */
    void onFinishTrim(String url);

    /** The trim was left, or ended without a file. */
    void onCancel();

    /** The trimmed video was written to url, to be shared. */
    void onShareTrim(String url);
}
