/*
 * Holds typed references to the views of the media_controller layout: a RelativeLayout root with
 * play and fullscreen images, a seek bar, and current-time and duration labels. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the instance only when every child is found. A layout that lacks one of
 * these ids therefore fails inside bind with a NullPointerException naming that id, instead of
 * failing later when a field is read.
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

public final class MediaControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView imgPlay;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout relativeVideo;

  @NonNull
  public final SeekBar seekVideo;

  @NonNull
  public final TextView txtCurrentTime;

  @NonNull
  public final TextView txtDuration;

  private MediaControllerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fullscreen,
      @NonNull ImageView imgPlay, @NonNull RelativeLayout relativeVideo,
      @NonNull SeekBar seekVideo, @NonNull TextView txtCurrentTime, @NonNull TextView txtDuration) {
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
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout params;
    // attachToParent alone decides whether addView runs, and attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaControllerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still names the missing view; if
    // fullscreen is found but imgPlay is not, id is R.id.imgPlay and the message ends with its
    // full resource name, such as package:id/imgPlay.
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

      // The root fills the relativeVideo slot, so this cast throws ClassCastException for a root
      // that is not a RelativeLayout, before seekVideo is searched.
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

      return new MediaControllerBinding((RelativeLayout) rootView, fullscreen, imgPlay,
          relativeVideo, seekVideo, txtCurrentTime, txtDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
