/*
 * Gives typed access to the item_wifilist layout: a RelativeLayout root with an ImageView, a
 * TextView and a plain View child. bind looks up the three children by id in a fixed order and
 * builds the binding only when all are found. Otherwise it throws with the resource name of the
 * first missing one. inflate is the usual entry point and always ends in bind.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ItemWifilistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiDefault;

  @NonNull
  public final TextView tvWifilist;

  @NonNull
  public final View view;

  private ItemWifilistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifiDefault,
      @NonNull TextView tvWifilist, @NonNull View view) {
    this.rootView = rootView;
    this.ivWifiDefault = ivWifiDefault;
    this.tvWifilist = tvWifilist;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root. The parent is used only to build
    // layout params.
    View root = inflater.inflate(R.layout.item_wifilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifilistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_wifi_default;
      ImageView ivWifiDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiDefault == null) {
        break missingId;
      }

      id = R.id.tv_wifilist;
      TextView tvWifilist = ViewBindings.findChildViewById(rootView, id);
      if (tvWifilist == null) {
        break missingId;
      }

      id = R.id.view;
      // findChildViewById searches below rootView, so the view with this id must sit inside the
      // root rather than be the root.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // three lookups have succeeded.
      return new ItemWifilistBinding((RelativeLayout) rootView, ivWifiDefault, tvWifilist, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
