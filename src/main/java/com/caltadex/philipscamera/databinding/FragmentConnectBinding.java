/*
 * Holds typed references to seven child views of the fragment_connect layout, under a LinearLayout
 * root: two Buttons, a CardView, an ImageView, a RelativeLayout and two TextViews. inflate creates
 * the layout and passes its root to bind. bind looks up each id in a fixed order from
 * btn_connect_guide to tv_wifi_name and builds the binding only when all are found. The first
 * absent id is turned into its resource name and thrown in a NullPointerException.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class FragmentConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnectGuide;

  @NonNull
  public final CardView cvConnect;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final RelativeLayout rlConnectGuide;

  /**
   * This field is typed Button, so the view with the id tv_connect must be a Button, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button tvConnect;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWifiName;

  /**
   * The constructor is private, so every instance comes from bind with all seven children already
   * found.
   */
  private FragmentConnectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConnectGuide, @NonNull CardView cvConnect,
      @NonNull ImageView ivConnect, @NonNull RelativeLayout rlConnectGuide,
      @NonNull Button tvConnect, @NonNull TextView tvTip, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btnConnectGuide = btnConnectGuide;
    this.cvConnect = cvConnect;
    this.ivConnect = ivConnect;
    this.rlConnectGuide = rlConnectGuide;
    this.tvConnect = tvConnect;
    this.tvTip = tvTip;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_connect_guide;
      // The lookups run in this order, so the first missing id is the one reported. A view of the
      // wrong class with a matching id throws ClassCastException, not the missing-view error.
      Button btnConnectGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectGuide == null) {
        break missingId;
      }

      id = R.id.cv_connect;
      CardView cvConnect = ViewBindings.findChildViewById(rootView, id);
      if (cvConnect == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.rl_connect_guide;
      RelativeLayout rlConnectGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectGuide == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      Button tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentConnectBinding((LinearLayout) rootView, btnConnectGuide, cvConnect,
          ivConnect, rlConnectGuide, tvConnect, tvTip, tvWifiName);
    }
    // Example: if cv_connect and iv_connect are found but rl_connect_guide is not, id holds
    // R.id.rl_connect_guide, and the message ends with a name of the form
    // package:id/rl_connect_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
