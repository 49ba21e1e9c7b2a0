/*
 * Gives typed, non-null access to the views of the fragment_device layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up ten child views by id in a
 * fixed order and hands them, with the root, to the private constructor. bind can also wrap a tree
 * that was inflated elsewhere. Every field is final and set once, so a binding keeps pointing at
 * the tree it was built from.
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
 * The constructor is private, so instances come only from bind, and the root must be a
 * LinearLayout because bind casts it to one.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RotateLoading ablumLoading;

  @NonNull
  public final TextView fragmentHelloText;

  @NonNull
  public final View leftView;

  @NonNull
  public final ListView mainListView;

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

  private FragmentDeviceBinding(@NonNull LinearLayout rootView, @NonNull RotateLoading ablumLoading,
      @NonNull TextView fragmentHelloText, @NonNull View leftView, @NonNull ListView mainListView,
      @NonNull TextView noFile, @NonNull View topView, @NonNull TextView tvEvent,
      @NonNull TextView tvLoop, @NonNull TextView tvParking, @NonNull LinearLayout videoTopLayout) {
    this.rootView = rootView;
    this.ablumLoading = ablumLoading;
    this.fragmentHelloText = fragmentHelloText;
    this.leftView = leftView;
    this.mainListView = mainListView;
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
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Attaching is done here instead, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure reports the missing view.
    int id;
    // Any failed lookup jumps out of this labelled block to the error path, so reaching the return
    // means all ten views were found. Lookups stop at the first miss: if ablum_loading is found
    // but fragment_hello_text is not, the message names fragment_hello_text and the later ids are
    // never searched.
    missingId: {
      id = R.id.ablum_loading;
      // The lookup is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment rather than reaching the missing-view error.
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

      id = R.id.main_listView;
      ListView mainListView = ViewBindings.findChildViewById(rootView, id);
      if (mainListView == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups have
      // passed.
      return new FragmentDeviceBinding((LinearLayout) rootView, ablumLoading, fragmentHelloText,
          leftView, mainListView, noFile, topView, tvEvent, tvLoop, tvParking, videoTopLayout);
    }
    // id still holds the value assigned just before the break, so getResourceName turns exactly
    // the missing id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
