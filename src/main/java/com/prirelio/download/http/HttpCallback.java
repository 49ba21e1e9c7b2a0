/*
 * Adds a success hook that also receives a TextView alongside the response.
 */
package com.prirelio.download.http;

import android.widget.TextView;

import okhttp3.Response;

public interface HttpCallback extends BaseHttpCallback {
    void onSuccess(Response response, TextView textView);//成功回调
}
