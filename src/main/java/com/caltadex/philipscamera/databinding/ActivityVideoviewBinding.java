/*
 * Holds typed references to seven child views of the activity_videoview layout: text labels, a
 * back ImageButton, a ProgressBar and a VideoView, under a RelativeLayout root. inflate creates
 * the layout and passes its root to bind, which looks up each id in a fixed order. The first id
 * that is not found ends the lookup with a NullPointerException naming that resource, so a
 * returned binding has every field set.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ActivityVideoviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mediacontrollerFileName;

  @NonNull
  public final TextView mediacontrollerTime;

  @NonNull
  public final ImageButton mediacontrollerTopBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VideoView surfaceView;

  @NonNull
  public final TextView tvFenbianlv;

  @NonNull
  public final TextView tvWifispeed;

  /**
   * The constructor is private, so fields are set only from views that bind has already found.
   */
  private ActivityVideoviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mediacontrollerFileName, @NonNull TextView mediacontrollerTime,
      @NonNull ImageButton mediacontrollerTopBack, @NonNull ProgressBar progress,
      @NonNull VideoView surfaceView, @NonNull TextView tvFenbianlv,
      @NonNull TextView tvWifispeed) {
    this.rootView = rootView;
    this.mediacontrollerFileName = mediacontrollerFileName;
    this.mediacontrollerTime = mediacontrollerTime;
    this.mediacontrollerTopBack = mediacontrollerTopBack;
    this.progress = progress;
    this.surfaceView = surfaceView;
    this.tvFenbianlv = tvFenbianlv;
    this.tvWifispeed = tvWifispeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so the inflater can use parent for layout params only.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The lookup starts with mediacontroller_file_name. Because the checks run in this order, an
      // earlier missing id is the one reported even if later ones are also missing.
      id = R.id.mediacontroller_file_name;
      TextView mediacontrollerFileName = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerFileName == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time;
      TextView mediacontrollerTime = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTime == null) {
        break missingId;
      }

      id = R.id.mediacontroller_top_back;
      ImageButton mediacontrollerTopBack = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTopBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // The VideoView is found by the id surface_view. A view with that id of another class throws
      // ClassCastException on assignment.
      VideoView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_fenbianlv;
      TextView tvFenbianlv = ViewBindings.findChildViewById(rootView, id);
      if (tvFenbianlv == null) {
        break missingId;
      }

      id = R.id.tv_wifispeed;
      TextView tvWifispeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWifispeed == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, and throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityVideoviewBinding((RelativeLayout) rootView, mediacontrollerFileName,
          mediacontrollerTime, mediacontrollerTopBack, progress, surfaceView, tvFenbianlv,
          tvWifispeed);
    }
    // Example: if progress is found but surface_view is not, id holds R.id.surface_view, and the
    // message ends with a name of the form package:id/surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
