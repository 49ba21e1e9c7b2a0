/*
 * Binds one grid cell from item_fragment_grid, whose root is a MyItemRelativeLayout. The cell has
 * eight required children: four images, two RelativeLayout containers, a CircleProgressView and a
 * text view. Either inflate overload builds the tree and passes the root to bind. bind looks the
 * children up in declaration order and throws a NullPointerException naming the first id it cannot
 * find. getRoot returns the MyItemRelativeLayout type, so callers need no cast to reach that
 * class's members.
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

import com.prirelio.widget.CircleProgressView;
import com.prirelio.widget.MyItemRelativeLayout;
import com.caltadex.philipscamera.R;

public final class ItemFragmentGridBinding implements ViewBinding {
  /**
   * Typed as MyItemRelativeLayout rather than a plain layout, because bind casts the root to it
   * before construction.
   */
  @NonNull
  private final MyItemRelativeLayout rootView;

  @NonNull
  public final ImageView newGridItemDowned;

  @NonNull
  public final RelativeLayout newGridItemDownloadFront;

  /**
   * A view of another class under new_grid_item_download_progress makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final CircleProgressView newGridItemDownloadProgress;

  @NonNull
  public final ImageView newGridItemPhoto;

  @NonNull
  public final ImageView newGridItemSelected;

  @NonNull
  public final ImageView newGridItemVideoCut;

  @NonNull
  public final TextView newGridItemVideoTime;

  @NonNull
  public final RelativeLayout newGridItemVideoTimeLayout;

  private ItemFragmentGridBinding(@NonNull MyItemRelativeLayout rootView,
      @NonNull ImageView newGridItemDowned, @NonNull RelativeLayout newGridItemDownloadFront,
      @NonNull CircleProgressView newGridItemDownloadProgress, @NonNull ImageView newGridItemPhoto,
      @NonNull ImageView newGridItemSelected, @NonNull ImageView newGridItemVideoCut,
      @NonNull TextView newGridItemVideoTime, @NonNull RelativeLayout newGridItemVideoTimeLayout) {
    this.rootView = rootView;
    this.newGridItemDowned = newGridItemDowned;
    this.newGridItemDownloadFront = newGridItemDownloadFront;
    this.newGridItemDownloadProgress = newGridItemDownloadProgress;
    this.newGridItemPhoto = newGridItemPhoto;
    this.newGridItemSelected = newGridItemSelected;
    this.newGridItemVideoCut = newGridItemVideoCut;
    this.newGridItemVideoTime = newGridItemVideoTime;
    this.newGridItemVideoTimeLayout = newGridItemVideoTimeLayout;
  }

  @Override
  @NonNull
  public MyItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_fragment_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentGridBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the lookup in progress; e.g. if the first seven resolve and only
    // new_grid_item_video_time_layout is absent, id ends at that id and the message names it.
    missingId: {
      id = R.id.new_grid_item_downed;
      ImageView newGridItemDowned = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemDowned == null) {
        break missingId;
      }

      id = R.id.new_grid_item_download_front;
      RelativeLayout newGridItemDownloadFront = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemDownloadFront == null) {
        break missingId;
      }

      id = R.id.new_grid_item_download_progress;
      CircleProgressView newGridItemDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemDownloadProgress == null) {
        break missingId;
      }

      id = R.id.new_grid_item_photo;
      ImageView newGridItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemPhoto == null) {
        break missingId;
      }

      id = R.id.new_grid_item_selected;
      ImageView newGridItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemSelected == null) {
        break missingId;
      }

      id = R.id.new_grid_item_video_cut;
      ImageView newGridItemVideoCut = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemVideoCut == null) {
        break missingId;
      }

      id = R.id.new_grid_item_video_time;
      TextView newGridItemVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemVideoTime == null) {
        break missingId;
      }

      id = R.id.new_grid_item_video_time_layout;
      RelativeLayout newGridItemVideoTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemVideoTimeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a MyItemRelativeLayout or a
      // subclass; it runs only after all eight children were found.
      return new ItemFragmentGridBinding((MyItemRelativeLayout) rootView, newGridItemDowned,
          newGridItemDownloadFront, newGridItemDownloadProgress, newGridItemPhoto,
          newGridItemSelected, newGridItemVideoCut, newGridItemVideoTime,
          newGridItemVideoTimeLayout);
    }
    // getResourceName gives package:type/entry for the message and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
