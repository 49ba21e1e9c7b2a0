/*
 * Binds the activity_jz_local_play layout, whose LinearLayout root must hold one required child of
 * type JwdJzPlayer under jz_video. inflate creates the tree, and bind returns the wrapper or
 * throws when that child is absent.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.player.JwdJzPlayer;
import com.caltadex.philipscamera.R;

public final class ActivityJzLocalPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JwdJzPlayer jzVideo;

  private ActivityJzLocalPlayBinding(@NonNull LinearLayout rootView,
      @NonNull JwdJzPlayer jzVideo) {
    this.rootView = rootView;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJzLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJzLocalPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jz_local_play, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJzLocalPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.jz_video;
      // The generic lookup is assigned straight to JwdJzPlayer, so a view of another class under
      // jz_video fails here with ClassCastException rather than later at use.
      JwdJzPlayer jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      return new ActivityJzLocalPlayBinding((LinearLayout) rootView, jzVideo);
    }
    // There is a single lookup, so reaching here always means jz_video was not found beneath
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
