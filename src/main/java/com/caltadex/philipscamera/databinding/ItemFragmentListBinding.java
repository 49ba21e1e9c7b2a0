/*
 * Binds one list row from item_fragment_list under a RelativeLayout root: an info container, name,
 * size and time texts, a download-front container, photo and selected images, and a
 * CircleProgressView. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves the eight child ids in declaration order, and the first one missing ends the lookups
 * with a NullPointerException carrying its resource name. Several ids here share names with the
 * grid cell's new_grid_item_* views, but they resolve only within this row's own tree.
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

import com.prirelio.widget.CircleProgressView;
import com.caltadex.philipscamera.R;

public final class ItemFragmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoParent;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout newGridItemDownloadFront;

  @NonNull
  public final ImageView newGridItemPhoto;

  @NonNull
  public final ImageView newGridItemSelected;

  /**
   * Assigned from a generic lookup, so a view of another class under progress_download throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CircleProgressView progressDownload;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  /**
   * Private, so the only way to obtain a binding is bind, which supplies a non-null view for each
   * parameter.
   */
  private ItemFragmentListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout infoParent,
      @NonNull TextView name, @NonNull RelativeLayout newGridItemDownloadFront,
      @NonNull ImageView newGridItemPhoto, @NonNull ImageView newGridItemSelected,
      @NonNull CircleProgressView progressDownload, @NonNull TextView size, @NonNull TextView time) {
    this.rootView = rootView;
    this.infoParent = infoParent;
    this.name = name;
    this.newGridItemDownloadFront = newGridItemDownloadFront;
    this.newGridItemPhoto = newGridItemPhoto;
    this.newGridItemSelected = newGridItemSelected;
    this.progressDownload = progressDownload;
    this.size = size;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView; with false it only shapes
    // layout params.
    View root = inflater.inflate(R.layout.item_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentListBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the throw with id still set; e.g. if info_parent and
    // name resolve but new_grid_item_download_front does not, the message names
    // new_grid_item_download_front.
    missingId: {
      id = R.id.info_parent;
      LinearLayout infoParent = ViewBindings.findChildViewById(rootView, id);
      if (infoParent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_grid_item_download_front;
      RelativeLayout newGridItemDownloadFront = ViewBindings.findChildViewById(rootView, id);
      if (newGridItemDownloadFront == null) {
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

      id = R.id.progress_download;
      CircleProgressView progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if item_fragment_list's root is not a RelativeLayout; all eight
      // lookups succeeded to get here.
      return new ItemFragmentListBinding((RelativeLayout) rootView, infoParent, name,
          newGridItemDownloadFront, newGridItemPhoto, newGridItemSelected, progressDownload, size,
          time);
    }
    // getResourceName renders the id as package:type/entry and throws Resources.NotFoundException
    // for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
