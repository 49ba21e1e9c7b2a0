/*
 * Binds the activity_jwd_wifi layout: inflate builds the tree, and bind looks up a Button, an
 * ImageView and a RelativeLayout by id beneath the LinearLayout root. The lookups run in a fixed
 * order, and the first missing view aborts binding with a NullPointerException naming its id.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ActivityJwdWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectWifi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout settingRelative;

  /**
   * Takes views that bind has already checked, and bind is its only caller, so no field is ever
   * null.
   */
  private ActivityJwdWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnectWifi,
      @NonNull ImageView ivBack, @NonNull RelativeLayout settingRelative) {
    this.rootView = rootView;
    this.btnConnectWifi = btnConnectWifi;
    this.ivBack = ivBack;
    this.settingRelative = settingRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJwdWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_jwd_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJwdWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.btn_connect_wifi;
      Button btnConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectWifi == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.setting_relative;
      RelativeLayout settingRelative = ViewBindings.findChildViewById(rootView, id);
      if (settingRelative == null) {
        break missingId;
      }

      // Casting the root requires activity_jwd_wifi to have a LinearLayout at its top; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new ActivityJwdWifiBinding((LinearLayout) rootView, btnConnectWifi, ivBack,
          settingRelative);
    }
    // If btn_connect_wifi is absent, id is R.id.btn_connect_wifi, and neither iv_back nor
    // setting_relative has been looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
