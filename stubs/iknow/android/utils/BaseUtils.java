/*
 * Stand-in for the iknow.android.utils library's BaseUtils (the library is not served): it keeps
 * the context given at start-up. Only the members the app calls.
 */
package iknow.android.utils;

import android.content.Context;

public class BaseUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
