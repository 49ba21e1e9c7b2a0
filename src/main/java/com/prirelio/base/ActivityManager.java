package com.prirelio.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the app's open activities: BaseActivity adds itself on create and removes itself on
 * destroy.
 */
public class ActivityManager {

    private static ActivityManager instance = null;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }
}
