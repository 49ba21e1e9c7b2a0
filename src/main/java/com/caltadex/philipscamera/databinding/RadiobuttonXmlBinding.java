/*
 * Binds the radiobutton_xml layout, whose only view is a RadioButton root. inflate creates that
 * button and passes it to bind. bind rejects null and casts the view, with no child lookups.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltadex.philipscamera.R;

public final class RadiobuttonXmlBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private RadiobuttonXmlBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiobuttonXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiobuttonXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so inflate returns the button itself, which is
    // what bind casts.
    View root = inflater.inflate(R.layout.radiobutton_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiobuttonXmlBinding bind(@NonNull View rootView) {
    // Because casting null would succeed, this check is what stops a binding from holding a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view is not a RadioButton.
    return new RadiobuttonXmlBinding((RadioButton) rootView);
  }
}
