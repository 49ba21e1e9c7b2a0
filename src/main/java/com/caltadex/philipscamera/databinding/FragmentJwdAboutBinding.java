/*
 * Binds the fragment_jwd_about layout, exposing its top image and its main LinearLayout as final
 * fields. Inflation and binding follow the same path as the other bindings: inflate builds the
 * tree, and bind checks both ids and then builds the instance.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class FragmentJwdAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAboutTop;

  @NonNull
  public final LinearLayout llAboutMain;

  private FragmentJwdAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAboutTop,
      @NonNull LinearLayout llAboutMain) {
    this.rootView = rootView;
    this.ivAboutTop = ivAboutTop;
    this.llAboutMain = llAboutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJwdAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJwdAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of inflation. The parent only shapes layout params, and a
    // true flag requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_jwd_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJwdAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // iv_about_top is checked before ll_about_main, so if both are missing the error names
    // iv_about_top.
    missingId: {
      id = R.id.iv_about_top;
      ImageView ivAboutTop = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutTop == null) {
        break missingId;
      }

      id = R.id.ll_about_main;
      LinearLayout llAboutMain = ViewBindings.findChildViewById(rootView, id);
      if (llAboutMain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new FragmentJwdAboutBinding((LinearLayout) rootView, ivAboutTop, llAboutMain);
    }
    // The resource name of the id left by the failing lookup goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
