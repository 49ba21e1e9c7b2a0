package com.prirelio.obsolete;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking OkHttp GET used by explorer_define for camera commands.
 */
public class OkHttpClientManager {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns the body of any reply, whatever its status code. Throws on a network failure.
     */
    public static String getAsString(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
