/*
 * Gives typed, non-null access to the five views of the activity_jwd_player layout and its
 * LinearLayout root. Either inflate overload creates the view tree and passes it to bind, which
 * looks each child up by id in a fixed order and throws on the first one that is absent. An
 * instance only holds the references handed to its constructor and changes nothing on the views.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JzvdStd;

import com.caltadex.philipscamera.R;

public final class ActivityJwdPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivLast;

  @NonNull
  public final TextView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final RelativeLayout rlControl;

  /**
   * Private, so instances come only from bind, and only after every one of the five lookups has
   * returned a view.
   */
  private ActivityJwdPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView ivLast,
      @NonNull TextView ivNext, @NonNull ImageView ivPlayPause, @NonNull JzvdStd jzVideo,
      @NonNull RelativeLayout rlControl) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.jzVideo = jzVideo;
    this.rlControl = rlControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwdPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater build layout params that fit parent without
    // attaching the view; the attach, if wanted, happens just below.
    View root = inflater.inflate(R.layout.activity_jwd_player, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwdPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.iv_last;
      TextView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_next;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JzvdStd jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      return new ActivityJwdPlayerBinding((LinearLayout) rootView, ivLast, ivNext, ivPlayPause,
          jzVideo, rlControl);
    }
    // Example: iv_last is found but iv_next is not, so id still holds R.id.iv_next and the message
    // carries a full resource name ending in id/iv_next; the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
