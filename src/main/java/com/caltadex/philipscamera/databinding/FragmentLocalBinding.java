/*
 * Gives typed access to the views of the fragment_local layout, which has the same ids as
 * fragment_device except that its list is lv_local_file. inflate creates the tree, and bind finds
 * ten children by id in declaration order and passes them with the LinearLayout root to the
 * private constructor. Fields are final and assigned once, and no field can be null because bind
 * throws before construction if any view is absent.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.RotateLoading;
import com.caltadex.philipscamera.R;

/**
 * Built only through bind, and only for a LinearLayout root.
 */
public final class FragmentLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RotateLoading ablumLoading;

  @NonNull
  public final TextView fragmentHelloText;

  @NonNull
  public final View leftView;

  @NonNull
  public final ListView lvLocalFile;

  @NonNull
  public final TextView noFile;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvLoop;

  @NonNull
  public final TextView tvParking;

  @NonNull
  public final LinearLayout videoTopLayout;

  private FragmentLocalBinding(@NonNull LinearLayout rootView, @NonNull RotateLoading ablumLoading,
      @NonNull TextView fragmentHelloText, @NonNull View leftView, @NonNull ListView lvLocalFile,
      @NonNull TextView noFile, @NonNull View topView, @NonNull TextView tvEvent,
      @NonNull TextView tvLoop, @NonNull TextView tvParking, @NonNull LinearLayout videoTopLayout) {
    this.rootView = rootView;
    this.ablumLoading = ablumLoading;
    this.fragmentHelloText = fragmentHelloText;
    this.leftView = leftView;
    this.lvLocalFile = lvLocalFile;
    this.noFile = noFile;
    this.topView = topView;
    this.tvEvent = tvEvent;
    this.tvLoop = tvLoop;
    this.tvParking = tvParking;
    this.videoTopLayout = videoTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a parent supply layout params without adding the
    // view; adding is the separate step below.
    View root = inflater.inflate(R.layout.fragment_local, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // A missing view breaks out of this block; only completing every lookup reaches the return.
    // For example, if the first nine views exist but videoTopLayout does not, id is left as
    // videoTopLayout's id and that name is reported.
    missingId: {
      id = R.id.ablum_loading;
      RotateLoading ablumLoading = ViewBindings.findChildViewById(rootView, id);
      if (ablumLoading == null) {
        break missingId;
      }

      id = R.id.fragment_hello_text;
      TextView fragmentHelloText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHelloText == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lv_local_file;
      // The generic lookup casts to ListView on assignment, so a view with this id but of another
      // class throws ClassCastException instead.
      ListView lvLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (lvLocalFile == null) {
        break missingId;
      }

      id = R.id.no_file;
      TextView noFile = ViewBindings.findChildViewById(rootView, id);
      if (noFile == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_loop;
      TextView tvLoop = ViewBindings.findChildViewById(rootView, id);
      if (tvLoop == null) {
        break missingId;
      }

      id = R.id.tv_parking;
      TextView tvParking = ViewBindings.findChildViewById(rootView, id);
      if (tvParking == null) {
        break missingId;
      }

      id = R.id.videoTopLayout;
      LinearLayout videoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTopLayout == null) {
        break missingId;
      }

      // The final cast requires a LinearLayout root and throws ClassCastException otherwise, even
      // though every child was found.
      return new FragmentLocalBinding((LinearLayout) rootView, ablumLoading, fragmentHelloText,
          leftView, lvLocalFile, noFile, topView, tvEvent, tvLoop, tvParking, videoTopLayout);
    }
    // id identifies the first view not found, and its resource name is placed in the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
