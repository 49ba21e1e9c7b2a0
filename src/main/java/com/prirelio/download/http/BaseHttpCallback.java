/*
 * OkHttp Callback extended with a success hook and a failure hook taking any Exception.
 */
package com.prirelio.download.http;

import okhttp3.Callback;
import okhttp3.Response;

public interface BaseHttpCallback extends Callback {
    void onSuccess(Response response);//成功回调
    void onFailure(Exception e);//请求失败回调
}
