/*
 * Binds the view_inputpassword layout, a LinearLayout root with a title, a password EditText, an
 * eye ImageView, an image line and positive and negative buttons. Both inflate overloads delegate
 * to bind, which resolves six children in order and fails with a NullPointerException that names
 * the first absent id. As in the alert dialog binding, lLayoutBg is the root view itself rather
 * than a separate child, so getRoot and lLayoutBg return the same object.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ViewInputpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final EditText etInputpassword;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView ivEyes;

  @NonNull
  public final LinearLayout lLayoutBg;

  @NonNull
  public final TextView txtTitle;

  private ViewInputpasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull EditText etInputpassword, @NonNull ImageView imgLine,
      @NonNull ImageView ivEyes, @NonNull LinearLayout lLayoutBg, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.etInputpassword = etInputpassword;
    this.imgLine = imgLine;
    this.ivEyes = ivEyes;
    this.lLayoutBg = lLayoutBg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by a separate addView rather than the inflater's own attach flag, so
    // bind always receives the layout's root view, which it casts to LinearLayout. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_inputpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputpasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The checks run btn_neg, btn_pos, et_inputpassword, img_line, iv_eyes, then txt_title. A
    // layout lacking both iv_eyes and txt_title reports only iv_eyes, because the block is left at
    // the first null.
    missingId: {
      id = R.id.btn_neg;
      Button btnNeg = ViewBindings.findChildViewById(rootView, id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btn_pos;
      Button btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.et_inputpassword;
      EditText etInputpassword = ViewBindings.findChildViewById(rootView, id);
      if (etInputpassword == null) {
        break missingId;
      }

      id = R.id.img_line;
      ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.iv_eyes;
      ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      // This value is taken from the root without a lookup, so it can never be reported missing.
      // The cast runs before txt_title is checked.
      LinearLayout lLayoutBg = (LinearLayout) rootView;

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ViewInputpasswordBinding((LinearLayout) rootView, btnNeg, btnPos, etInputpassword,
          imgLine, ivEyes, lLayoutBg, txtTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, which is
    // appended to the message. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
