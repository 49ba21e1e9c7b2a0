/*
 * Binds the new_album_grid_item layout, whose root is a MyItemRelativeLayout holding five required
 * children: three ImageViews, a RelativeLayout and a CircleProgressView. inflate creates the tree
 * from the layout and passes its root to bind. bind looks up the five ids in a fixed order and
 * builds the binding only if every one resolves; otherwise the first missing id is named in a
 * NullPointerException. getRoot returns the MyItemRelativeLayout type, so callers use the root
 * without casting.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.CircleProgressView;
import com.prirelio.widget.MyItemRelativeLayout;
import com.caltadex.philipscamera.R;

public final class NewAlbumGridItemBinding implements ViewBinding {
  @NonNull
  private final MyItemRelativeLayout rootView;

  @NonNull
  public final ImageView newGridItemDowned;

  @NonNull
  public final RelativeLayout newGridItemDownloadFront;

  @NonNull
  public final CircleProgressView newGridItemDownloadProgress;

  @NonNull
  public final ImageView newGridItemPhoto;

  @NonNull
  public final ImageView newGridItemSelected;

  private NewAlbumGridItemBinding(@NonNull MyItemRelativeLayout rootView,
      @NonNull ImageView newGridItemDowned, @NonNull RelativeLayout newGridItemDownloadFront,
      @NonNull CircleProgressView newGridItemDownloadProgress,
      @NonNull ImageView newGridItemPhoto, @NonNull ImageView newGridItemSelected) {
    this.rootView = rootView;
    this.newGridItemDowned = newGridItemDowned;
    this.newGridItemDownloadFront = newGridItemDownloadFront;
    this.newGridItemDownloadProgress = newGridItemDownloadProgress;
    this.newGridItemPhoto = newGridItemPhoto;
    this.newGridItemSelected = newGridItemSelected;
  }

  @Override
  @NonNull
  public MyItemRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAlbumGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAlbumGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the new root rather than the parent.
    View root = inflater.inflate(R.layout.new_album_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAlbumGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in the order new_grid_item_downed, download_front, download_progress, photo,
      // selected. For example, if only photo and selected are missing, the message names
      // new_grid_item_photo.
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
      // Assigned as CircleProgressView through the generic lookup. A view of another class under
      // this id raises ClassCastException here instead of the missing-view exception.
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

      // This cast needs the root to be a MyItemRelativeLayout or a subclass of it. A plain
      // RelativeLayout root fails here, after all five lookups have succeeded.
      return new NewAlbumGridItemBinding((MyItemRelativeLayout) rootView, newGridItemDowned,
          newGridItemDownloadFront, newGridItemDownloadProgress, newGridItemPhoto,
          newGridItemSelected);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
