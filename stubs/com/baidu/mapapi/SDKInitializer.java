// Stand-in for the Baidu map SDK's SDKInitializer (the SDK and its native map engine are not
// served). The real call loads the engine and checks the app's API key; the stand-in has neither,
// so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
