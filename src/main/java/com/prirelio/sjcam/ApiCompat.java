/*
 * Static one-line forwarders to Context.registerReceiver(receiver, filter, flags) and
 * Context.getColor(int), with one registerReceiver overload for each activity or application type
 * that registers receivers. Each returns exactly what the framework call returns: for
 * registerReceiver, the first matching sticky broadcast or null. MainActivity calls its overload
 * only behind an SDK_INT >= TIRAMISU check, passing RECEIVER_NOT_EXPORTED.
 */
package com.prirelio.sjcam;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.prirelio.base.JwdApplication;
import com.prirelio.fragment.FragmentAlbum;
import com.prirelio.jwd.activity.JwdFragmentAlbum;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.sjcam.ore.OreFragmentAlbum;
import com.prirelio.sjcam.ore.OreMainActivity;
import com.prirelio.sjcam.ore.OrePreviewActivity2;
import com.prirelio.sjcam.ore.OreSetting;
import com.prirelio.sjcam.ore.OreVideoActivity;

/**
 * Final, with only static members; the flags argument is passed through unchanged, so callers
 * choose the export flag and the API-level guard themselves.
 */
public final class ApiCompat {

    /**
     * Resolves a color resource through the activity's own Context.getColor, which uses that
     * context's theme and exists from API 23.
     */
    public static int getColor(PrivacyPolicyActivity activity, int id) {
        return activity.getColor(id);
    }

    /**
     * The overloads differ only in parameter type and behave identically. A receiver registered
     * here must be unregistered on the same context, as MainActivity.onDestroy does for its own.
     */
    public static Intent registerReceiver(JwdApplication context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(FragmentAlbum context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(JwdFragmentAlbum context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(JwdPreviewActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(MainActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(PreviewActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(OreFragmentAlbum context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(OreMainActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(OrePreviewActivity2 context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(OreSetting context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static Intent registerReceiver(OreVideoActivity context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
}
