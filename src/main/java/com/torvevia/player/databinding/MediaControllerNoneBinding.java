/*
 * Binds the media_controller_none layout to typed fields, with the same children as the other
 * controller layout: fullscreen and play images, a seek bar, and time and duration labels under a
 * RelativeLayout root. inflate produces the root view and bind resolves the children from it. bind
 * checks the children one at a time and stops at the first id it cannot find. It then throws a
 * NullPointerException carrying that id's resource name, so an instance only exists when the
 * layout contains every expected view.
 */
package com.torvevia.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevia.player.R;

public final class MediaControllerNoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView imgPlay;

  /**
   * This refers to the root view itself, not a separate child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout relativeVideo;

  @NonNull
  public final SeekBar seekVideo;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtDuration;

  private MediaControllerNoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullscreen, @NonNull ImageView imgPlay,
      @NonNull RelativeLayout relativeVideo, @NonNull SeekBar seekVideo,
      @NonNull TextView txtCurrentTime, @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.fullscreen = fullscreen;
    this.imgPlay = imgPlay;
    this.relativeVideo = relativeVideo;
    this.seekVideo = seekVideo;
    this.txtCurrentTime = txtCurrentTime;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaControllerNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attachment so that the view is added by this method only when
    // attachToParent is true; parent still lends its layout params, and a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.media_controller_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerNoneBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // Because id is updated just before each search, a missing txtDuration leaves id at
    // R.id.txtDuration after every earlier lookup has succeeded, and only that name appears in the
    // exception.
    missingId: {
      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      // There is no lookup for relativeVideo; the root is cast directly, which throws
      // ClassCastException when the inflated or supplied root is another view type.
      RelativeLayout relativeVideo = (RelativeLayout) rootView;

      id = R.id.seekVideo;
      SeekBar seekVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekVideo == null) {
        break missingId;
      }

      id = R.id.txtCurrentTime;
      TextView txtCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTime == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      return new MediaControllerNoneBinding((RelativeLayout) rootView, fullscreen, imgPlay,
          relativeVideo, seekVideo, txtCurrentTime, txtDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
