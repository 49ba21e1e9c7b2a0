/*
 * Binds the activity_learning layout, whose root is a RelativeLayout and whose only required child
 * is the ImageView under learning_pic. inflate builds the tree; bind wraps it or throws when that
 * image view is missing.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltadex.philipscamera.R;

public final class ActivityLearningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView learningPic;

  private ActivityLearningBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView learningPic) {
    this.rootView = rootView;
    this.learningPic = learningPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.

    int id;
    missingId: {
      id = R.id.learning_pic;
      ImageView learningPic = ViewBindings.findChildViewById(rootView, id);
      if (learningPic == null) {
        break missingId;
      }

      // The cast requires the top view of activity_learning to be a RelativeLayout; a different
      // root type throws ClassCastException.
      return new ActivityLearningBinding((RelativeLayout) rootView, learningPic);
    }
    // Reached only when learning_pic is absent, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
