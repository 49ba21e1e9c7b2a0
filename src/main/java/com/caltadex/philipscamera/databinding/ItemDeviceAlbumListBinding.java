/*
 * Binds one row of the device album list under a RelativeLayout root: a CircleProgressView, an
 * info container, a FrameLayout, four text views and two images. Either inflate overload inflates
 * item_device_album_list and passes the root to bind. bind resolves nine child ids in declaration
 * order, and the first miss ends the lookups with a NullPointerException naming that id. None of
 * the views is optional, so a layout lacking any of the nine ids cannot be bound here. Fields and
 * lookup order match ItemFileListBinding; only the inflated layout differs.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ItemDeviceAlbumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view carrying delete_button is of another class, the assignment in bind throws
   * ClassCastException, because the generic lookup's type is checked only when it is assigned.
   */
  @NonNull
  public final CircleProgressView deleteButton;

  @NonNull
  public final LinearLayout infoParent;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout pageDrawLayout;

  @NonNull
  public final TextView progress;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView videoDownload;

  @NonNull
  public final ImageView videoPre;

  private ItemDeviceAlbumListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView deleteButton, @NonNull LinearLayout infoParent,
      @NonNull TextView name, @NonNull FrameLayout pageDrawLayout, @NonNull TextView progress,
      @NonNull TextView size, @NonNull TextView time, @NonNull ImageView videoDownload,
      @NonNull ImageView videoPre) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.infoParent = infoParent;
    this.name = name;
    this.pageDrawLayout = pageDrawLayout;
    this.progress = progress;
    this.size = size;
    this.time = time;
    this.videoDownload = videoDownload;
    this.videoPre = videoPre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_device_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw; e.g. if name and everything before it resolve
    // but page_draw_layout does not, id is R.id.page_draw_layout and the message names it.
    missingId: {
      id = R.id.delete_button;
      CircleProgressView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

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

      id = R.id.page_draw_layout;
      FrameLayout pageDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageDrawLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.video_download;
      ImageView videoDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoDownload == null) {
        break missingId;
      }

      id = R.id.video_pre;
      ImageView videoPre = ViewBindings.findChildViewById(rootView, id);
      if (videoPre == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout; all nine children
      // were found by this point.
      return new ItemDeviceAlbumListBinding((RelativeLayout) rootView, deleteButton, infoParent,
          name, pageDrawLayout, progress, size, time, videoDownload, videoPre);
    }
    // getResourceName turns the numeric id into package:type/entry form for a readable message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
