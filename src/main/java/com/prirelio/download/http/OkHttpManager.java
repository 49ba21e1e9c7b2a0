package com.prirelio.download.http;

import com.prirelio.util.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One OkHttp client for file downloads. Each call is kept under its callback so it can be
 * cancelled through that callback.
 */
public class OkHttpManager {

    private static final String TAG = "OkHttpManager";
    private static OkHttpManager instance = null;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<BaseHttpCallback, Call> calls = new HashMap<>();

    private OkHttpManager() {
    }

    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Starts an async GET; the callback gets the response on OkHttp's thread. A later call with the
     * same callback replaces the one kept for cancel.
     */
    public void downLoadFile(String url, BaseHttpCallback callback) {
        Logger.i(TAG, "downLoadFile: " + url);
        Call call = client.newCall(new Request.Builder().url(url).get().build());
        synchronized (calls) {
            calls.put(callback, call);
        }
        call.enqueue(callback);
    }

    /**
     * Cancels the last call started with this callback, if any.
     */
    public void cancel(BaseHttpCallback callback) {
        Call call;
        synchronized (calls) {
            call = calls.remove(callback);
        }
        if (call != null) {
            call.cancel();
        }
    }
}
