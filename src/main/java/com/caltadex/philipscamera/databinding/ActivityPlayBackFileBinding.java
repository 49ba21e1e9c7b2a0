/*
 * Binds the views of the activity_play_back_file layout to final fields. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and constructs the binding only after all twelve lookups return a view; the first
 * lookup that fails ends the search with an exception naming that id. The root itself must be a
 * RelativeLayout because bind casts it, and getRoot returns that same instance.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.RotateLoading;
import com.caltadex.philipscamera.R;

public final class ActivityPlayBackFileBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, so getRoot and the child fields always come from the same
   * inflated tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RotateLoading ablumLoading;

  @NonNull
  public final ListView deviceAlbum;

  @NonNull
  public final GridView mainGridView;

  @NonNull
  public final TextView newAlbumAllPick;

  @NonNull
  public final TextView newAlbumBack;

  @NonNull
  public final LinearLayout newAlbumBottomBar;

  @NonNull
  public final TextView newAlbumCancel;

  @NonNull
  public final TextView newAlbumDeleted;

  @NonNull
  public final TextView newAlbumDownload;

  @NonNull
  public final TextView newAlbumMainTitle;

  @NonNull
  public final TextView newAlbumModeChange;

  @NonNull
  public final RelativeLayout newAlbumTopBar;

  private ActivityPlayBackFileBinding(@NonNull RelativeLayout rootView,
      @NonNull RotateLoading ablumLoading, @NonNull ListView deviceAlbum,
      @NonNull GridView mainGridView, @NonNull TextView newAlbumAllPick,
      @NonNull TextView newAlbumBack, @NonNull LinearLayout newAlbumBottomBar,
      @NonNull TextView newAlbumCancel, @NonNull TextView newAlbumDeleted,
      @NonNull TextView newAlbumDownload, @NonNull TextView newAlbumMainTitle,
      @NonNull TextView newAlbumModeChange, @NonNull RelativeLayout newAlbumTopBar) {
    this.rootView = rootView;
    this.ablumLoading = ablumLoading;
    this.deviceAlbum = deviceAlbum;
    this.mainGridView = mainGridView;
    this.newAlbumAllPick = newAlbumAllPick;
    this.newAlbumBack = newAlbumBack;
    this.newAlbumBottomBar = newAlbumBottomBar;
    this.newAlbumCancel = newAlbumCancel;
    this.newAlbumDeleted = newAlbumDeleted;
    this.newAlbumDownload = newAlbumDownload;
    this.newAlbumMainTitle = newAlbumMainTitle;
    this.newAlbumModeChange = newAlbumModeChange;
    this.newAlbumTopBar = newAlbumTopBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBackFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root is inflated detached, and its XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBackFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and attaching is done separately afterwards, so the returned
    // root is always the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_play_back_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBackFileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Any break leaves this block before the constructor is reached and falls through to the
    // exception below.
    missingId: {
      id = R.id.ablum_loading;
      // findChildViewById searches rootView's descendants and yields null when no view has this
      // id. The assignment also relies on the found view having the declared type.
      RotateLoading ablumLoading = ViewBindings.findChildViewById(rootView, id);
      if (ablumLoading == null) {
        break missingId;
      }

      id = R.id.device_album;
      ListView deviceAlbum = ViewBindings.findChildViewById(rootView, id);
      if (deviceAlbum == null) {
        break missingId;
      }

      id = R.id.main_gridView;
      GridView mainGridView = ViewBindings.findChildViewById(rootView, id);
      if (mainGridView == null) {
        break missingId;
      }

      id = R.id.new_album_all_pick;
      TextView newAlbumAllPick = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumAllPick == null) {
        break missingId;
      }

      id = R.id.new_album_back;
      TextView newAlbumBack = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumBack == null) {
        break missingId;
      }

      id = R.id.new_album_bottom_bar;
      LinearLayout newAlbumBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumBottomBar == null) {
        break missingId;
      }

      id = R.id.new_album_cancel;
      TextView newAlbumCancel = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumCancel == null) {
        break missingId;
      }

      id = R.id.new_album_deleted;
      TextView newAlbumDeleted = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumDeleted == null) {
        break missingId;
      }

      id = R.id.new_album_download;
      TextView newAlbumDownload = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumDownload == null) {
        break missingId;
      }

      id = R.id.new_album_main_title;
      TextView newAlbumMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumMainTitle == null) {
        break missingId;
      }

      id = R.id.new_album_mode_change;
      TextView newAlbumModeChange = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumModeChange == null) {
        break missingId;
      }

      id = R.id.new_album_top_bar;
      RelativeLayout newAlbumTopBar = ViewBindings.findChildViewById(rootView, id);
      if (newAlbumTopBar == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a RelativeLayout, even
      // when every child was found.
      return new ActivityPlayBackFileBinding((RelativeLayout) rootView, ablumLoading, deviceAlbum,
          mainGridView, newAlbumAllPick, newAlbumBack, newAlbumBottomBar, newAlbumCancel,
          newAlbumDeleted, newAlbumDownload, newAlbumMainTitle, newAlbumModeChange, newAlbumTopBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing device_album gives "Missing required view with ID: <package>:id/device_album".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
