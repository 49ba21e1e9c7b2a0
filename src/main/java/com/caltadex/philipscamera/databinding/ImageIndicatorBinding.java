/*
 * Binds the image_indicator layout: four buttons, a control LinearLayout, a ViewPagerIndicator, a
 * ViewPager and a main LinearLayout under a LinearLayout root. inflate builds the tree and hands
 * its root to bind, which resolves all eight children by id before the private constructor stores
 * them in final fields. bind reports only the first view it fails to find, and it reaches the
 * constructor only after all eight are found.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prirelio.fragment.ViewPagerIndicator;
import com.caltadex.philipscamera.R;

/**
 * Instances come only from bind, which requires a LinearLayout root.
 */
public final class ImageIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAll;

  @NonNull
  public final Button btCancelDownload;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ViewPagerIndicator idIndicator;

  @NonNull
  public final ViewPager idVp;

  @NonNull
  public final LinearLayout layoutMain;

  private ImageIndicatorBinding(@NonNull LinearLayout rootView, @NonNull Button btAll,
      @NonNull Button btCancelDownload, @NonNull Button btDelete, @NonNull Button btDownload,
      @NonNull LinearLayout controlLayout, @NonNull ViewPagerIndicator idIndicator,
      @NonNull ViewPager idVp, @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.btAll = btAll;
    this.btCancelDownload = btCancelDownload;
    this.btDelete = btDelete;
    this.btDownload = btDownload;
    this.controlLayout = controlLayout;
    this.idIndicator = idIndicator;
    this.idVp = idVp;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, because attachToRoot is false. Attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.image_indicator, parent, false);
    // A true flag calls addView on the parent, so a null parent would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // The buttons are looked up first, then the layouts and pager widgets, and the first miss ends
    // the block. For example, if bt_delete is absent, the error names bt_delete and bt_download
    // onward are never checked.
    missingId: {
      id = R.id.bt_all;
      Button btAll = ViewBindings.findChildViewById(rootView, id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.bt_cancel_download;
      Button btCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btCancelDownload == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_download;
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.id_indicator;
      // The generic lookup casts to ViewPagerIndicator on assignment, so a view with this id of
      // another class throws ClassCastException.
      ViewPagerIndicator idIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idIndicator == null) {
        break missingId;
      }

      id = R.id.id_vp;
      // The same applies to ViewPager: a mismatched class fails here rather than as a missing
      // view.
      ViewPager idVp = ViewBindings.findChildViewById(rootView, id);
      if (idVp == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type throws ClassCastException.
      return new ImageIndicatorBinding((LinearLayout) rootView, btAll, btCancelDownload, btDelete,
          btDownload, controlLayout, idIndicator, idVp, layoutMain);
    }
    // The id kept from the failing lookup is turned into a resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
