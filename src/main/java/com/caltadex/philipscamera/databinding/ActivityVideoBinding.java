/*
 * Holds typed references to nine child views of the activity_video layout, including a ViewPager
 * and a ViewPagerIndicator, under a RelativeLayout root. inflate builds the layout, using the
 * parent only for layout params, optionally attaches it, and hands the root to bind. bind looks up
 * the children in a fixed order from back_button to id_vp and stops at the first id it cannot
 * find, throwing a NullPointerException that names that resource. The binding is built only when
 * all nine are present, so every public field is non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.prirelio.fragment.ViewPagerIndicator;
import com.caltadex.philipscamera.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView btAll;

  @NonNull
  public final TextView btCancelDownload;

  @NonNull
  public final TextView btDelete;

  @NonNull
  public final TextView btDownload;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout firstClassTitle;

  @NonNull
  public final ViewPagerIndicator idIndicator;

  @NonNull
  public final ViewPager idVp;

  /**
   * The constructor is private, so instances come only from bind after each lookup has succeeded.
   */
  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView btAll, @NonNull TextView btCancelDownload, @NonNull TextView btDelete,
      @NonNull TextView btDownload, @NonNull LinearLayout controlLayout,
      @NonNull RelativeLayout firstClassTitle, @NonNull ViewPagerIndicator idIndicator,
      @NonNull ViewPager idVp) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btAll = btAll;
    this.btCancelDownload = btCancelDownload;
    this.btDelete = btDelete;
    this.btDownload = btDownload;
    this.controlLayout = controlLayout;
    this.firstClassTitle = firstClassTitle;
    this.idIndicator = idIndicator;
    this.idVp = idVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching, so the root is added at most once, by the addView below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.back_button;
      // Each lookup searches below the root for the id currently held in id. The order of these
      // steps decides which id is reported when several are missing.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bt_all;
      TextView btAll = ViewBindings.findChildViewById(rootView, id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.bt_cancel_download;
      TextView btCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btCancelDownload == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      TextView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_download;
      TextView btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.first_class_title;
      RelativeLayout firstClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstClassTitle == null) {
        break missingId;
      }

      id = R.id.id_indicator;
      // findChildViewById is generic, so the cast happens on assignment. A view with this id that
      // is not a ViewPagerIndicator throws ClassCastException, not the missing-view error.
      ViewPagerIndicator idIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idIndicator == null) {
        break missingId;
      }

      id = R.id.id_vp;
      ViewPager idVp = ViewBindings.findChildViewById(rootView, id);
      if (idVp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are found, so a root of
      // the wrong type fails at this point.
      return new ActivityVideoBinding((RelativeLayout) rootView, backButton, btAll,
          btCancelDownload, btDelete, btDownload, controlLayout, firstClassTitle, idIndicator,
          idVp);
    }
    // Example: if every view up to control_layout is found but first_class_title is absent, id
    // still holds R.id.first_class_title, and getResourceName turns it into a name of the form
    // package:id/first_class_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
