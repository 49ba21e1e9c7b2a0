/*
 * Adds download start, integer progress and completion hooks to BaseHttpCallback.
 */
package com.prirelio.download.http;

public interface DownloadHttpCallback extends BaseHttpCallback {

    void onStart();

    void onProgress(int progress);

    void onCompleted();
}
