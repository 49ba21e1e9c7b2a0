/*
 * Holds typed references to the views of the play screen's top control bar, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload builds the view tree from
 * include_play_top_control and passes its root to bind. bind looks up three children by id in a
 * fixed order, reuses the root as topPlaycontroller, and stops at the first missing id with an
 * exception naming it. The fields are final, so a binding stays tied to the one tree it was built
 * from.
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

import com.caltadex.philipscamera.R;

public final class IncludePlayTopControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textViewPath;

  @NonNull
  public final RelativeLayout topLayou;

  /**
   * Not looked up by id: bind passes the root view here, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout topPlaycontroller;

  private IncludePlayTopControlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView textViewPath, @NonNull RelativeLayout topLayou,
      @NonNull LinearLayout topPlaycontroller) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.textViewPath = textViewPath;
    this.topLayou = topLayou;
    this.topPlaycontroller = topPlaycontroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayTopControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayTopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; attaching happens
    // below only on request, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_play_top_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayTopControlBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the message names the first missing
    // view; e.g. if iv_back is found but textViewPath is absent, id is R.id.textViewPath when the
    // block exits.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.textViewPath;
      TextView textViewPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPath == null) {
        break missingId;
      }

      id = R.id.topLayou;
      RelativeLayout topLayou = ViewBindings.findChildViewById(rootView, id);
      if (topLayou == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; the
      // constructor call below casts the same view again.
      LinearLayout topPlaycontroller = (LinearLayout) rootView;

      return new IncludePlayTopControlBinding((LinearLayout) rootView, ivBack, textViewPath,
          topLayou, topPlaycontroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
