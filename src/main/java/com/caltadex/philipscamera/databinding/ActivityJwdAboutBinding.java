/*
 * Holds typed references to the about screen's root LinearLayout, its title bar and its version
 * TextView. inflate builds R.layout.activity_jwd_about and hands the tree to bind, or a caller
 * runs bind on a tree it already has. bind finds the title bar, wraps it in its own
 * LayoutTitleUsualBinding, then finds tv_version, and throws a NullPointerException naming the
 * first id that is absent.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

/**
 * Binding for R.layout.activity_jwd_about: the included title bar and the version text.
 */
public final class ActivityJwdAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleUsualBinding layoutTitle;

  @NonNull
  public final TextView tvVersion;

  private ActivityJwdAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleUsualBinding layoutTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwdAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below when
    // asked, after inflation has finished.
    View root = inflater.inflate(R.layout.activity_jwd_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwdAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      // The id sits on the included layout's root; its children come through the nested binding.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title bar is wrapped before tv_version is looked up, so this order decides which of
      // the two is checked first.
      LayoutTitleUsualBinding binding_layoutTitle = LayoutTitleUsualBinding.bind(layoutTitle);

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException.
      return new ActivityJwdAboutBinding((LinearLayout) rootView, binding_layoutTitle, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
