/*
 * Binds one row of the about list: two images, two texts and the row layout rlItem, which is the
 * root itself. Either inflate overload inflates item_app_about_list and passes the root to bind.
 * bind resolves iv_about_item, iv_right_arrow, tv_about_item and tv_explain in that order, casting
 * the root in between. The first absent id ends the lookups with a NullPointerException carrying
 * its resource name.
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

public final class ItemAppAboutListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAboutItem;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Same object as rootView, because bind assigns the cast root to it rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvAboutItem;

  @NonNull
  public final TextView tvExplain;

  private ItemAppAboutListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAboutItem,
      @NonNull ImageView ivRightArrow, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvAboutItem, @NonNull TextView tvExplain) {
    this.rootView = rootView;
    this.ivAboutItem = ivAboutItem;
    this.ivRightArrow = ivRightArrow;
    this.rlItem = rlItem;
    this.tvAboutItem = tvAboutItem;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppAboutListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppAboutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView to succeed; with false it
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_app_about_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppAboutListBinding bind(@NonNull View rootView) {
    int id;
    // The id left in id at a break picks the name in the message; e.g. with both images present
    // but tv_explain absent, id has advanced to R.id.tv_explain.
    missingId: {
      id = R.id.iv_about_item;
      ImageView ivAboutItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutItem == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The root cast comes before the text lookups, so a root that is not a RelativeLayout raises
      // ClassCastException before any missing text id is reported.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_about_item;
      TextView tvAboutItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutItem == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      return new ItemAppAboutListBinding((RelativeLayout) rootView, ivAboutItem, ivRightArrow,
          rlItem, tvAboutItem, tvExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
