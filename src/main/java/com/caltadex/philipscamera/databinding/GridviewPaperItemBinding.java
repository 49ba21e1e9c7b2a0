/*
 * Binds one gridview_paper_item cell: a RelativeLayout root with three ImageViews. inflate builds
 * the cell and bind resolves the three images by id, in the order content, type, then select tag,
 * before constructing the binding.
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

import com.caltadex.philipscamera.R;

public final class GridviewPaperItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIconContent;

  @NonNull
  public final ImageView itemIconType;

  @NonNull
  public final ImageView itemSelectTag;

  private GridviewPaperItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemIconContent, @NonNull ImageView itemIconType,
      @NonNull ImageView itemSelectTag) {
    this.rootView = rootView;
    this.itemIconContent = itemIconContent;
    this.itemIconType = itemIconType;
    this.itemSelectTag = itemSelectTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridviewPaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the cell has no container-derived layout params. Grid adapters that pass
    // their parent should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridviewPaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only sizes the params. When attachToParent is true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.gridview_paper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridviewPaperItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // The first unresolved id breaks out of the block; if itemIconType is missing, itemSelectTag
    // is never searched and the error names itemIconType.
    missingId: {
      id = R.id.itemIconContent;
      ImageView itemIconContent = ViewBindings.findChildViewById(rootView, id);
      if (itemIconContent == null) {
        break missingId;
      }

      id = R.id.itemIconType;
      ImageView itemIconType = ViewBindings.findChildViewById(rootView, id);
      if (itemIconType == null) {
        break missingId;
      }

      id = R.id.itemSelectTag;
      ImageView itemSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectTag == null) {
        break missingId;
      }

      // The cell root must be a RelativeLayout, or the cast throws ClassCastException.
      return new GridviewPaperItemBinding((RelativeLayout) rootView, itemIconContent, itemIconType,
          itemSelectTag);
    }
    // The failing id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
