/*
 * Holds typed references to the app-settings screen's root LinearLayout, its title bar binding and
 * the ll_main list. inflate builds R.layout.activity_jwd_app_setting and passes the tree to bind,
 * which a caller can also use on a tree it already has. bind wraps the title bar in a
 * LayoutTitleUsualBinding first, then finds ll_main, and throws a NullPointerException naming the
 * first id it cannot find.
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

import com.caltadex.philipscamera.R;

/**
 * Binding for R.layout.activity_jwd_app_setting: the included title bar and the list that the
 * screen fills with its rows.
 */
public final class ActivityJwdAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleUsualBinding layoutTitle;

  @NonNull
  public final LinearLayout llMain;

  private ActivityJwdAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleUsualBinding layoutTitle, @NonNull LinearLayout llMain) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.llMain = llMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwdAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params; the root is added to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jwd_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwdAppSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break the error message below reports
    // the id of the view that was missing.
    missingId: {
      id = R.id.layout_title;
      // The id sits on the included layout's root; its children come through the nested binding.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleUsualBinding binding_layoutTitle = LayoutTitleUsualBinding.bind(layoutTitle);

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // Only a LinearLayout root is accepted; another root type throws ClassCastException.
      return new ActivityJwdAppSettingBinding((LinearLayout) rootView, binding_layoutTitle,
          llMain);
    }
    // The id is resolved to its package:type/entry name only when a view is missing, so the normal
    // path does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
