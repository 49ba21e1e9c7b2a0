/*
 * Binds the dialog_wifilist layout: a LinearLayout root holding one required ListView with the id
 * lv_wifilist. inflate passes its root to bind, which builds the binding or throws a
 * NullPointerException naming lv_wifilist when the list is absent.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class DialogWifilistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvWifilist;

  private DialogWifilistBinding(@NonNull LinearLayout rootView, @NonNull ListView lvWifilist) {
    this.rootView = rootView;
    this.lvWifilist = lvWifilist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_wifilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifilistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.lv_wifilist;
      // This returns null if no view below the root carries lv_wifilist. A non-ListView with that
      // id throws ClassCastException instead.
      ListView lvWifilist = ViewBindings.findChildViewById(rootView, id);
      if (lvWifilist == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogWifilistBinding((LinearLayout) rootView, lvWifilist);
    }
    // Only the single lookup above can break out, so id is always R.id.lv_wifilist here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
