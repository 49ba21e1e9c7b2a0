/*
 * Binds the fragment_jwd_local layout, whose root is a RelativeLayout holding a RecyclerView and a
 * title TextView. inflate builds the tree, and bind resolves both children by id before the
 * private constructor stores them.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class FragmentJwdLocalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvLocal;

  @NonNull
  public final TextView tvTitle;

  private FragmentJwdLocalBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvLocal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvLocal = rvLocal;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJwdLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJwdLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment happens afterwards and
    // requires that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_jwd_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJwdLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // The lookups run in order, rv_local first, and the first id that is not found ends the block,
    // so that id alone is reported.
    missingId: {
      id = R.id.rv_local;
      RecyclerView rvLocal = ViewBindings.findChildViewById(rootView, id);
      if (rvLocal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This binding expects a RelativeLayout root, unlike the LinearLayout-rooted fragment
      // bindings, and a mismatch throws ClassCastException.
      return new FragmentJwdLocalBinding((RelativeLayout) rootView, rvLocal, tvTitle);
    }
    // getResourceName converts the numeric id kept from the failed lookup into its resource name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
