/*
 * Gives typed access to the views of the item_local_file_type layout so callers need no repeated
 * lookups. inflate builds the view tree from the layout and hands its root to bind. bind finds
 * each required child by id and stores the root and the five children in a new binding whose
 * fields never change. Callers either inflate a fresh tree or call bind on a tree they already
 * have. In both cases a missing child, or a root that is not a RelativeLayout, ends the call with
 * an exception instead of returning a partial binding.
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

import com.caltadex.philipscamera.R;

public final class ItemLocalFileTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RelativeLayout rlItemInfo;

  @NonNull
  public final TextView tvFileNum;

  @NonNull
  public final TextView tvItemTypeName;

  private ItemLocalFileTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItem,
      @NonNull LinearLayout llAll, @NonNull RelativeLayout rlItemInfo,
      @NonNull TextView tvFileNum, @NonNull TextView tvItemTypeName) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.llAll = llAll;
    this.rlItemInfo = rlItemInfo;
    this.tvFileNum = tvFileNum;
    this.tvItemTypeName = tvItemTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's own
    // layout size attributes have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below, so inflate returns the new root rather than the parent, and
    // bind receives the layout's root view.
    View root = inflater.inflate(R.layout.item_local_file_type, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalFileTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent the error names the
      // earliest one. For example, with both iv_item and tv_file_num missing, the message reports
      // iv_item.
      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.rl_item_info;
      RelativeLayout rlItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlItemInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_num;
      TextView tvFileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNum == null) {
        break missingId;
      }

      id = R.id.tv_item_type_name;
      TextView tvItemTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTypeName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the given tree is not a RelativeLayout.
      return new ItemLocalFileTypeBinding((RelativeLayout) rootView, ivItem, llAll, rlItemInfo,
          tvFileNum, tvItemTypeName);
    }
    // Reached only through a break, while id still holds the value set just before the failed
    // lookup. getResourceName turns that number into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
