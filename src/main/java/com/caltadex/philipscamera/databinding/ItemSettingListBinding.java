/*
 * Wraps the item_setting_list layout in a binding that holds its RelativeLayout root and three
 * required children found by id. inflate creates the tree and passes its root to bind. bind checks
 * each child in order and throws a NullPointerException naming the first one it cannot find.
 * rlItem is not a separate child: it is the root itself, exposed under a second name.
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

public final class ItemSettingListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView curContent;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView textView;

  private ItemSettingListBinding(@NonNull RelativeLayout rootView, @NonNull TextView curContent,
      @NonNull ImageView ivRightArrow, @NonNull RelativeLayout rlItem,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.curContent = curContent;
    this.ivRightArrow = ivRightArrow;
    this.rlItem = rlItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that inflate returns the new root and not the parent, which is the
    // view bind has to receive.
    View root = inflater.inflate(R.layout.item_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.curContent;
      TextView curContent = ViewBindings.findChildViewById(rootView, id);
      if (curContent == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // The root carries the rl_item id, so no lookup is made for it and it can never be reported
      // as missing. This cast and the one in the constructor call refer to the same view.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // Checked last, so if curContent and textView are both missing, the message names
      // curContent.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemSettingListBinding((RelativeLayout) rootView, curContent, ivRightArrow, rlItem,
          textView);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
