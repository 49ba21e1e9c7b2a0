/*
 * Holds typed references to the main screen's root LinearLayout, its BottomNavigationView and the
 * FragmentContainerView above it. inflate builds R.layout.activity_jwd_main and passes the tree to
 * bind, which also works on a tree the caller already has. bind looks for bnv_main and then
 * fcv_main, and throws a NullPointerException naming the first id it cannot find.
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

import com.caltadex.philipscamera.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for R.layout.activity_jwd_main: the navigation host above the bottom bar.
 */
public final class ActivityJwdMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final FragmentContainerView fcvMain;

  private ActivityJwdMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bnvMain, @NonNull FragmentContainerView fcvMain) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.fcvMain = fcvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwdMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params; it is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_jwd_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwdMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return, and id still holds the id that failed,
    // so the message below can name it.
    missingId: {
      id = R.id.bnv_main;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain == null) {
        break missingId;
      }

      id = R.id.fcv_main;
      FragmentContainerView fcvMain = ViewBindings.findChildViewById(rootView, id);
      if (fcvMain == null) {
        break missingId;
      }

      // Both views must exist and the root must be a LinearLayout, or ClassCastException is thrown
      // here.
      return new ActivityJwdMainBinding((LinearLayout) rootView, bnvMain, fcvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
