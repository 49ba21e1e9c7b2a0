/*
 * Binds the activity_main layout: eleven child views found by id beneath a LinearLayout root, plus
 * the root itself exposed a second time as mainLayout. inflate builds the tree and passes it to
 * bind, which runs the lookups in a fixed order and throws a NullPointerException naming the first
 * id that is absent. connectBt is typed as CircularProgressButton, so the layout must declare that
 * class under its id. The object holds these references only and changes nothing on the views.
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

import com.prirelio.widget.CircularProgressButton;
import com.caltadex.philipscamera.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btLocalImage;

  @NonNull
  public final ImageView btLocalVideo;

  /**
   * Found by the generic lookup and assigned to CircularProgressButton, so a view of another class
   * under connect_bt throws ClassCastException in bind.
   */
  @NonNull
  public final CircularProgressButton connectBt;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSettingInput;

  @NonNull
  public final ImageView ivTitle;

  /**
   * The same object as rootView and getRoot(); bind gets it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout rlMainBg;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvPrivacePolicy;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btLocalImage,
      @NonNull ImageView btLocalVideo, @NonNull CircularProgressButton connectBt,
      @NonNull ImageView connectIv, @NonNull ImageView ivBackground, @NonNull ImageView ivHelp,
      @NonNull ImageView ivSettingInput, @NonNull ImageView ivTitle,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout rlMainBg,
      @NonNull TextView tvConnect, @NonNull TextView tvPrivacePolicy) {
    this.rootView = rootView;
    this.btLocalImage = btLocalImage;
    this.btLocalVideo = btLocalVideo;
    this.connectBt = connectBt;
    this.connectIv = connectIv;
    this.ivBackground = ivBackground;
    this.ivHelp = ivHelp;
    this.ivSettingInput = ivSettingInput;
    this.ivTitle = ivTitle;
    this.mainLayout = mainLayout;
    this.rlMainBg = rlMainBg;
    this.tvConnect = tvConnect;
    this.tvPrivacePolicy = tvPrivacePolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.bt_localImage;
      ImageView btLocalImage = ViewBindings.findChildViewById(rootView, id);
      if (btLocalImage == null) {
        break missingId;
      }

      id = R.id.bt_localVideo;
      ImageView btLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (btLocalVideo == null) {
        break missingId;
      }

      id = R.id.connect_bt;
      CircularProgressButton connectBt = ViewBindings.findChildViewById(rootView, id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.connect_iv;
      ImageView connectIv = ViewBindings.findChildViewById(rootView, id);
      if (connectIv == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_setting_input;
      ImageView ivSettingInput = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingInput == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused as mainLayout, so this step can never
      // reach the missing-view path, and id keeps R.id.iv_title until the next assignment.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.rl_main_bg;
      RelativeLayout rlMainBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMainBg == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_privace_policy;
      TextView tvPrivacePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacePolicy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; because seven of them are ImageViews,
      // swapping two would still compile and wire fields to the wrong views.
      return new ActivityMainBinding((LinearLayout) rootView, btLocalImage, btLocalVideo, connectBt,
          connectIv, ivBackground, ivHelp, ivSettingInput, ivTitle, mainLayout, rlMainBg, tvConnect,
          tvPrivacePolicy);
    }
    // Example: if every view through iv_title is found but rl_main_bg is not, id holds
    // R.id.rl_main_bg, and tv_connect and tv_privace_policy are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
