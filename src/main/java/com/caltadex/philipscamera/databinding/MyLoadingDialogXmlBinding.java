/*
 * Binds the my_loading_dialog_xml layout: a LinearLayout root with three TextViews and a
 * RotateLoading view, all required. inflate creates the tree, and bind fills the binding by
 * looking up for_cancel, loading, loading_text and show_info in that order. The first one not
 * found stops the lookups, and its resource name goes into a NullPointerException. The fields are
 * final and set once in the private constructor, so a binding always refers to one tree.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.RotateLoading;
import com.caltadex.philipscamera.R;

public final class MyLoadingDialogXmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forCancel;

  @NonNull
  public final RotateLoading loading;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView showInfo;

  private MyLoadingDialogXmlBinding(@NonNull LinearLayout rootView, @NonNull TextView forCancel,
      @NonNull RotateLoading loading, @NonNull TextView loadingText, @NonNull TextView showInfo) {
    this.rootView = rootView;
    this.forCancel = forCancel;
    this.loading = loading;
    this.loadingText = loadingText;
    this.showInfo = showInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLoadingDialogXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLoadingDialogXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so inflate returns the layout root that bind has
    // to receive.
    View root = inflater.inflate(R.layout.my_loading_dialog_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLoadingDialogXmlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.for_cancel;
      TextView forCancel = ViewBindings.findChildViewById(rootView, id);
      if (forCancel == null) {
        break missingId;
      }

      id = R.id.loading;
      // findChildViewById is generic, so the result is assigned to RotateLoading without an
      // explicit cast. A view of another class under this id fails here with ClassCastException
      // rather than the missing-view exception.
      RotateLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.show_info;
      TextView showInfo = ViewBindings.findChildViewById(rootView, id);
      if (showInfo == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout.
      return new MyLoadingDialogXmlBinding((LinearLayout) rootView, forCancel, loading, loadingText,
          showInfo);
    }
    // id still holds the value from the failed lookup. For example, if only loading_text is
    // absent, the message names loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
