/*
 * Holds typed references for the activity_privacy_policy layout: a WebView and a nested binding
 * wrapping an included title layout. inflate builds the tree and passes its root to bind. bind
 * finds the title's root view, wraps it with LayoutTitleUsualBinding.bind, then finds the WebView,
 * throwing a NullPointerException that names the first ID it cannot find.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view found under layout_title, rather than a view itself.
   */
  @NonNull
  public final LayoutTitleUsualBinding layoutTitle;

  @NonNull
  public final WebView wvPrivacyPolicy;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutTitleUsualBinding layoutTitle, @NonNull WebView wvPrivacyPolicy) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.wvPrivacyPolicy = wvPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same order as the preview binding: parent supplies layout parameters only, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title is bound before the WebView lookup, so any exception raised inside
      // LayoutTitleUsualBinding.bind surfaces first, from that method rather than from this
      // method's missing-ID path.
      LayoutTitleUsualBinding binding_layoutTitle = LayoutTitleUsualBinding.bind(layoutTitle);

      id = R.id.wv_privacy_policy;
      WebView wvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (wvPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, binding_layoutTitle,
          wvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
