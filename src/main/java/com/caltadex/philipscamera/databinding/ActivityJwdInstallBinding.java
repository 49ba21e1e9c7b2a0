/*
 * Holds typed references to the install screen's root LinearLayout, its next-step Button and its
 * back ImageView. inflate builds R.layout.activity_jwd_install and hands the tree to bind; bind
 * can also be called on an existing tree. bind looks for btn_next and then iv_back, and throws a
 * NullPointerException naming the first id that is absent.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

/**
 * Binding for R.layout.activity_jwd_install: a back arrow and the next-step button.
 */
public final class ActivityJwdInstallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  private ActivityJwdInstallBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwdInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params, and the root is added to
    // parent below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jwd_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwdInstallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view's id, which the
    // message below names.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ActivityJwdInstallBinding((LinearLayout) rootView, btnNext, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
