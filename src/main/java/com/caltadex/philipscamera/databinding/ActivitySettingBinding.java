/*
 * Holds typed references to the views of the activity_setting layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up six required children by id in a fixed order and builds the holder only when all
 * six are found. The root must be a FrameLayout and is stored twice, as rootView and as
 * backgroundFrameLayout. If a child is absent, the lookup stops at that id and throws a
 * NullPointerException that names the resource.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.PinnedSectionListView;
import com.caltadex.philipscamera.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself and does no id lookup for it.
   */
  @NonNull
  public final FrameLayout backgroundFrameLayout;

  @NonNull
  public final PinnedSectionListView listView;

  @NonNull
  public final TextView loading;

  @NonNull
  public final LinearLayout radiobuttonLayout;

  @NonNull
  public final ImageView returnButton;

  @NonNull
  public final RelativeLayout settingRelative;

  @NonNull
  public final TextView settingText;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every argument is non-null.
   */
  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundFrameLayout, @NonNull PinnedSectionListView listView,
      @NonNull TextView loading, @NonNull LinearLayout radiobuttonLayout,
      @NonNull ImageView returnButton, @NonNull RelativeLayout settingRelative,
      @NonNull TextView settingText) {
    this.rootView = rootView;
    this.backgroundFrameLayout = backgroundFrameLayout;
    this.listView = listView;
    this.loading = loading;
    this.radiobuttonLayout = radiobuttonLayout;
    this.returnButton = returnButton;
    this.settingRelative = settingRelative;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and false stops
    // it from attaching here. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // This cast throws ClassCastException if the layout root is not a FrameLayout.
      FrameLayout backgroundFrameLayout = (FrameLayout) rootView;

      id = R.id.listView;
      // findChildViewById returns null when no view below the root has this id. That ends the
      // block with id still holding this value.
      PinnedSectionListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.radiobuttonLayout;
      LinearLayout radiobuttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonLayout == null) {
        break missingId;
      }

      id = R.id.return_button;
      ImageView returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.setting_relative;
      RelativeLayout settingRelative = ViewBindings.findChildViewById(rootView, id);
      if (settingRelative == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      return new ActivitySettingBinding((FrameLayout) rootView, backgroundFrameLayout, listView,
          loading, radiobuttonLayout, returnButton, settingRelative, settingText);
    }
    // Example: if listView is found but loading is not, id still holds R.id.loading, so the
    // message ends with a name of the form package:id/loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
