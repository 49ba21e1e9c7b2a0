/*
 * Binds the hint_delete layout, which exposes no child views, so the binding only carries its
 * LinearLayout root.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltadex.philipscamera.R;

public final class HintDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HintDeleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only provides layout params here, and attaching needs
    // it to be non-null.
    View root = inflater.inflate(R.layout.hint_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDeleteBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only check, and it throws an exception named after
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-LinearLayout root throws ClassCastException.
    return new HintDeleteBinding((LinearLayout) rootView);
  }
}
