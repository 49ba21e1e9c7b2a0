/*
 * Binds the activity_jz_play layout: a FragmentContainerView under fragment_map and a JwdJzPlayer
 * under jz_video, both beneath a LinearLayout root. inflate builds the tree, and bind checks
 * fragment_map first, then jz_video, throwing on the first one missing.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.player.JwdJzPlayer;
import com.caltadex.philipscamera.R;

public final class ActivityJzPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the container view only; no fragment it hosts is referenced by this class.
   */
  @NonNull
  public final FragmentContainerView fragmentMap;

  @NonNull
  public final JwdJzPlayer jzVideo;

  private ActivityJzPlayBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentMap, @NonNull JwdJzPlayer jzVideo) {
    this.rootView = rootView;
    this.fragmentMap = fragmentMap;
    this.jzVideo = jzVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJzPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJzPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params while
    // attaching stays the caller's choice.
    View root = inflater.inflate(R.layout.activity_jz_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJzPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      // Checked before jz_video, so when both are missing the exception names fragment_map.
      id = R.id.fragment_map;
      FragmentContainerView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.jz_video;
      JwdJzPlayer jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root cast still needs the layout's top view to
      // be a LinearLayout.
      return new ActivityJzPlayBinding((LinearLayout) rootView, fragmentMap, jzVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
