/*
 * Binds the view_wifi_connection layout, whose root is a RelativeLayout holding a title, three
 * hint texts, a cancel text and a LinearLayout content area inside a ScrollView. bind checks seven
 * child ids in the order written and returns a binding only when every one resolves. Otherwise the
 * id reached last is turned into a resource name for the exception. Both inflate overloads inflate
 * without attaching, optionally add the root to the parent, and then call bind.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ViewWifiConnectionBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, so bind requires that root type and getRoot returns it
   * with no further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lLayoutContent;

  @NonNull
  public final ScrollView sLayoutContent;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtHint1;

  @NonNull
  public final TextView txtHint2;

  @NonNull
  public final TextView txtHint3;

  @NonNull
  public final TextView txtTitle;

  private ViewWifiConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lLayoutContent, @NonNull ScrollView sLayoutContent,
      @NonNull TextView txtCancel, @NonNull TextView txtHint1, @NonNull TextView txtHint2,
      @NonNull TextView txtHint3, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lLayoutContent = lLayoutContent;
    this.sLayoutContent = sLayoutContent;
    this.txtCancel = txtCancel;
    this.txtHint1 = txtHint1;
    this.txtHint2 = txtHint2;
    this.txtHint3 = txtHint3;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWifiConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWifiConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated RelativeLayout rather than the parent,
    // which the cast in bind needs. Attaching, when requested, is done by addView afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wifi_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWifiConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Worked case: with txt_hint1 and txt_hint2 present but txt_hint3 absent, control leaves the
    // block with id equal to R.id.txt_hint3. txt_title is never searched, and the message names
    // txt_hint3.
    missingId: {
      id = R.id.lLayout_content;
      LinearLayout lLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (lLayoutContent == null) {
        break missingId;
      }

      id = R.id.sLayout_content;
      ScrollView sLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (sLayoutContent == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_hint1;
      TextView txtHint1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHint1 == null) {
        break missingId;
      }

      id = R.id.txt_hint2;
      TextView txtHint2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHint2 == null) {
        break missingId;
      }

      id = R.id.txt_hint3;
      TextView txtHint3 = ViewBindings.findChildViewById(rootView, id);
      if (txtHint3 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException,
      // even after all seven children were found.
      return new ViewWifiConnectionBinding((RelativeLayout) rootView, lLayoutContent, sLayoutContent,
          txtCancel, txtHint1, txtHint2, txtHint3, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the id left by the failed step, so the message always names a
    // view that was actually searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
