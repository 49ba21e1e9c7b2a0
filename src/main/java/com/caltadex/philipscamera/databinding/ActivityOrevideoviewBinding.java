/*
 * Binds the activity_orevideoview layout, which puts a VideoViewer, a MapView, a SeekBar, a
 * ProgressBar and several TextViews, ImageButtons and layouts under one LinearLayout root. inflate
 * builds the tree and passes it to bind, which looks up seventeen child views by id in a fixed
 * order and stops at the first absent one, throwing a NullPointerException that names it.
 * VideoViewer and the Baidu map MapView are not platform widgets, so the layout must declare those
 * exact classes for the casts in bind to hold. An instance just keeps the references.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.prirelio.widget.VideoViewer;
import com.caltadex.philipscamera.R;

public final class ActivityOrevideoviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as VideoViewer, so bind throws ClassCastException if main_surface resolves to any other
   * view class.
   */
  @NonNull
  public final VideoViewer mainSurface;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final RelativeLayout mapTopLayout;

  @NonNull
  public final TextView mapTopTitle;

  /**
   * The binding only stores this reference; any lifecycle calls the map view needs are the
   * caller's to make.
   */
  @NonNull
  public final MapView mapView;

  /**
   * This and the following mediacontroller fields are each found by searching the whole tree under
   * rootView, not under rlMediaController, so a successful bind does not show that they sit inside
   * that layout.
   */
  @NonNull
  public final TextView mediacontrollerFileName;

  @NonNull
  public final ImageButton mediacontrollerPlayPause;

  @NonNull
  public final SeekBar mediacontrollerSeekbar;

  @NonNull
  public final TextView mediacontrollerTime;

  @NonNull
  public final TextView mediacontrollerTimeCurrent;

  @NonNull
  public final TextView mediacontrollerTimeTotal;

  @NonNull
  public final ImageButton mediacontrollerTopBack;

  /**
   * A ProgressBar looked up like the others; bind sets no visibility or progress on it.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlMediaController;

  @NonNull
  public final TextView tvFenbianlv;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWifispeed;

  /**
   * Eighteen parameters in the same order as bind's lookups, root first; since many share the
   * TextView type, a swapped argument would compile and silently bind the wrong view.
   */
  private ActivityOrevideoviewBinding(@NonNull LinearLayout rootView,
      @NonNull VideoViewer mainSurface, @NonNull FrameLayout mapLayout,
      @NonNull RelativeLayout mapTopLayout, @NonNull TextView mapTopTitle, @NonNull MapView mapView,
      @NonNull TextView mediacontrollerFileName, @NonNull ImageButton mediacontrollerPlayPause,
      @NonNull SeekBar mediacontrollerSeekbar, @NonNull TextView mediacontrollerTime,
      @NonNull TextView mediacontrollerTimeCurrent, @NonNull TextView mediacontrollerTimeTotal,
      @NonNull ImageButton mediacontrollerTopBack, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlMediaController, @NonNull TextView tvFenbianlv,
      @NonNull TextView tvTip, @NonNull TextView tvWifispeed) {
    this.rootView = rootView;
    this.mainSurface = mainSurface;
    this.mapLayout = mapLayout;
    this.mapTopLayout = mapTopLayout;
    this.mapTopTitle = mapTopTitle;
    this.mapView = mapView;
    this.mediacontrollerFileName = mediacontrollerFileName;
    this.mediacontrollerPlayPause = mediacontrollerPlayPause;
    this.mediacontrollerSeekbar = mediacontrollerSeekbar;
    this.mediacontrollerTime = mediacontrollerTime;
    this.mediacontrollerTimeCurrent = mediacontrollerTimeCurrent;
    this.mediacontrollerTimeTotal = mediacontrollerTimeTotal;
    this.mediacontrollerTopBack = mediacontrollerTopBack;
    this.progress = progress;
    this.rlMediaController = rlMediaController;
    this.tvFenbianlv = tvFenbianlv;
    this.tvTip = tvTip;
    this.tvWifispeed = tvWifispeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrevideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrevideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent is used here only to build the root's layout params; the root is attached
    // below only if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_orevideoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrevideoviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.main_surface;
      VideoViewer mainSurface = ViewBindings.findChildViewById(rootView, id);
      if (mainSurface == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id and R.id.mapView are written in camel case,
      // so the layout must use exactly those spellings.
      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.map_top_layout;
      RelativeLayout mapTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapTopLayout == null) {
        break missingId;
      }

      id = R.id.map_top_title;
      TextView mapTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTopTitle == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The generic lookup is assigned to the map SDK's MapView; a plain View or any other class
      // under mapView fails here with ClassCastException.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mediacontroller_file_name;
      TextView mediacontrollerFileName = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerFileName == null) {
        break missingId;
      }

      id = R.id.mediacontroller_play_pause;
      ImageButton mediacontrollerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerPlayPause == null) {
        break missingId;
      }

      id = R.id.mediacontroller_seekbar;
      // SeekBar is assigned directly, so the view under mediacontroller_seekbar must be a SeekBar
      // or a subclass of it.
      SeekBar mediacontrollerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerSeekbar == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time;
      TextView mediacontrollerTime = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTime == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time_current;
      TextView mediacontrollerTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTimeCurrent == null) {
        break missingId;
      }

      id = R.id.mediacontroller_time_total;
      TextView mediacontrollerTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerTimeTotal == null) {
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

      id = R.id.rl_media_controller;
      RelativeLayout rlMediaController = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaController == null) {
        break missingId;
      }

      id = R.id.tv_fenbianlv;
      TextView tvFenbianlv = ViewBindings.findChildViewById(rootView, id);
      if (tvFenbianlv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_wifispeed;
      TextView tvWifispeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWifispeed == null) {
        break missingId;
      }

      // All seventeen lookups have passed; the only failure left is the root cast, which needs a
      // LinearLayout at the top of activity_orevideoview.
      return new ActivityOrevideoviewBinding((LinearLayout) rootView, mainSurface, mapLayout,
          mapTopLayout, mapTopTitle, mapView, mediacontrollerFileName, mediacontrollerPlayPause,
          mediacontrollerSeekbar, mediacontrollerTime, mediacontrollerTimeCurrent,
          mediacontrollerTimeTotal, mediacontrollerTopBack, progress, rlMediaController, tvFenbianlv,
          tvTip, tvWifispeed);
    }
    // Example: with main_surface through progress present but rl_media_controller absent, id holds
    // R.id.rl_media_controller, and the last three text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
