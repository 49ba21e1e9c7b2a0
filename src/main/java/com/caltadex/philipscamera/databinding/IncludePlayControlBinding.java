/*
 * Binds the include_play_control layout: two text views, three image views and a SeekBar, plus
 * llPlaycontroller, which is the root view itself rather than a child. inflate builds the tree and
 * hands the root to bind, which resolves six children by id, in order, and passes them to the
 * private constructor. Both getRoot and llPlaycontroller therefore return the same LinearLayout
 * instance.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class IncludePlayControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allProcess;

  @NonNull
  public final LinearLayout llPlaycontroller;

  @NonNull
  public final ImageView requestOrien;

  @NonNull
  public final ImageView stopPlay;

  @NonNull
  public final TextView timeProcess;

  @NonNull
  public final SeekBar timeline;

  @NonNull
  public final ImageView voice;

  private IncludePlayControlBinding(@NonNull LinearLayout rootView, @NonNull TextView allProcess,
      @NonNull LinearLayout llPlaycontroller, @NonNull ImageView requestOrien,
      @NonNull ImageView stopPlay, @NonNull TextView timeProcess, @NonNull SeekBar timeline,
      @NonNull ImageView voice) {
    this.rootView = rootView;
    this.allProcess = allProcess;
    this.llPlaycontroller = llPlaycontroller;
    this.requestOrien = requestOrien;
    this.stopPlay = stopPlay;
    this.timeProcess = timeProcess;
    this.timeline = timeline;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params, and attachment waits for
    // addView.
    View root = inflater.inflate(R.layout.include_play_control, parent, false);
    // Attaching calls addView on the parent, so the parent must be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // The lookups run from allProcess through voice, and the first id not found ends the block and
    // is the one reported.
    missingId: {
      id = R.id.allProcess;
      TextView allProcess = ViewBindings.findChildViewById(rootView, id);
      if (allProcess == null) {
        break missingId;
      }

      // The root itself serves as llPlaycontroller, since a lookup that searches the root's
      // children would not return the root. This step needs no id and cannot break out of the
      // block; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llPlaycontroller = (LinearLayout) rootView;

      id = R.id.request_orien;
      ImageView requestOrien = ViewBindings.findChildViewById(rootView, id);
      if (requestOrien == null) {
        break missingId;
      }

      id = R.id.stop_play;
      ImageView stopPlay = ViewBindings.findChildViewById(rootView, id);
      if (stopPlay == null) {
        break missingId;
      }

      id = R.id.timeProcess;
      TextView timeProcess = ViewBindings.findChildViewById(rootView, id);
      if (timeProcess == null) {
        break missingId;
      }

      id = R.id.timeline;
      // The generic lookup casts to SeekBar on assignment, so a same-id view of another class
      // throws ClassCastException.
      SeekBar timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as llPlaycontroller, so both
      // refer to the same object.
      return new IncludePlayControlBinding((LinearLayout) rootView, allProcess, llPlaycontroller,
          requestOrien, stopPlay, timeProcess, timeline, voice);
    }
    // id holds the last id tried; llPlaycontroller never sets it, so a failure always names one of
    // the six looked-up children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
