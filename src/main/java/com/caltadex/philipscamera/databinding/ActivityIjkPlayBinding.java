/*
 * Holds typed references to the root RelativeLayout, the IjkVideoView and the controller frame of
 * R.layout.activity_ijk_play. An instance comes either from inflate, which builds the view tree
 * and passes it to bind, or from bind on a tree that already exists. bind looks up each required
 * id in turn and throws a NullPointerException naming the first one it cannot find.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;
import com.torvevia.player.IjkVideoView;

/**
 * Binding for R.layout.activity_ijk_play: the player and the frame its media controller sits in.
 */
public final class ActivityIjkPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IjkVideoView ijkPlayer;

  @NonNull
  public final RelativeLayout rlPlayerBack;

  private ActivityIjkPlayBinding(@NonNull RelativeLayout rootView, @NonNull IjkVideoView ijkPlayer,
      @NonNull RelativeLayout rlPlayerBack) {
    this.rootView = rootView;
    this.ijkPlayer = ijkPlayer;
    this.rlPlayerBack = rlPlayerBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIjkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIjkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; the view is added
    // by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ijk_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIjkPlayBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of this block lets the message below
    // name exactly the view that was missing; ijk_player is checked before rl_player_back.
    missingId: {
      id = R.id.ijk_player;
      IjkVideoView ijkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ijkPlayer == null) {
        break missingId;
      }

      id = R.id.rl_player_back;
      RelativeLayout rlPlayerBack = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerBack == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree whose root is another type throws
      // ClassCastException here.
      return new ActivityIjkPlayBinding((RelativeLayout) rootView, ijkPlayer, rlPlayerBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
