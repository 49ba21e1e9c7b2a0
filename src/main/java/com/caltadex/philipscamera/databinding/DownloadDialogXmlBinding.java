/*
 * Binds the download_dialog_xml layout: a RelativeLayout root with one required TextView,
 * tv_wifispeed. inflate builds the layout and hands the root to bind, which returns the binding or
 * throws a NullPointerException naming tv_wifispeed when it is missing.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class DownloadDialogXmlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvWifispeed;

  private DownloadDialogXmlBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvWifispeed) {
    this.rootView = rootView;
    this.tvWifispeed = tvWifispeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadDialogXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the step below, so the root is added at most once. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.download_dialog_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogXmlBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tv_wifispeed;
      // The search runs below the root. A missing tv_wifispeed gives null and ends the block.
      TextView tvWifispeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWifispeed == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a RelativeLayout.
      return new DownloadDialogXmlBinding((RelativeLayout) rootView, tvWifispeed);
    }
    // Reached only by the break above, so the message always names tv_wifispeed, in the form
    // package:id/tv_wifispeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
