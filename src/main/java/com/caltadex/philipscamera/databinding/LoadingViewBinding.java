/*
 * Binds the loading_view layout. Its LinearLayout root is also exposed as dialogView, and it holds
 * one required ProgressBar. bind casts the root first, then looks up progress by id. The binding
 * is returned only when progress is found; otherwise a NullPointerException names the missing id.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final ProgressBar progress;

  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong class fails with ClassCastException
    // even when progress exists.
    LinearLayout dialogView = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.progress;
      // This is the only lookup, so when the block is left, id always holds R.id.progress.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LoadingViewBinding((LinearLayout) rootView, dialogView, progress);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
