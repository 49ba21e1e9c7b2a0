/*
 * Holds typed references to the views of the activity_preview_new layout, so callers can reach
 * them without doing their own lookups. Either inflate method builds the view tree and hands its
 * root to bind, or a caller with an existing tree calls bind directly. bind looks up each required
 * ID beneath the root in a fixed order, and creates an instance only when all of them are found.
 * The first ID it cannot find stops the search and is reported by name in a NullPointerException.
 * Once an instance exists it never changes, because every field is final and is set once by the
 * private constructor.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirelio.widget.VideoViewer;
import com.caltadex.philipscamera.R;

/**
 * Every view field is public, final and non-null, so code holding an instance can use any of them
 * directly. The names ending in Land are separate views from the same layout, and bind requires
 * both members of each pair to be present.
 */
public final class ActivityPreviewNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts whatever root it is given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First ID checked by bind, so a tree that lacks every view reports album_preview_layout in its
   * exception message.
   */
  @NonNull
  public final LinearLayout albumPreviewLayout;

  @NonNull
  public final ImageButton allscreenBt;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView batteryInfo;

  @NonNull
  public final ImageView batteryInfoLand;

  @NonNull
  public final TextView biaoDing;

  @NonNull
  public final LinearLayout brightnessSeekbarLayout;

  @NonNull
  public final ImageView btStartRecord;

  @NonNull
  public final ImageView btStartStop;

  @NonNull
  public final ImageView btStartStopLand;

  @NonNull
  public final RelativeLayout controlerLayout;

  @NonNull
  public final RelativeLayout controlerLayoutLand;

  @NonNull
  public final ImageView fakeImage;

  @NonNull
  public final RelativeLayout firstClassTitle;

  @NonNull
  public final FrameLayout framePreview;

  @NonNull
  public final ImageView imagePlayBackBt;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTextLand;

  @NonNull
  public final ImageView ivChangeView;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final VideoViewer mainSurface;

  @NonNull
  public final LinearLayout modeLinear;

  @NonNull
  public final TextView newVideoTime;

  @NonNull
  public final ImageView photoLeapMode;

  @NonNull
  public final ImageView photoLeapModeLand;

  @NonNull
  public final ImageView photoMode;

  @NonNull
  public final ImageView photoModeLand;

  @NonNull
  public final SeekBar playerBrightnessSeekbar;

  @NonNull
  public final TextView playerOverlayInfo2;

  @NonNull
  public final ImageView powerButton;

  @NonNull
  public final ImageView recordStatus;

  @NonNull
  public final RelativeLayout secondClassTitle;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView settingMode;

  @NonNull
  public final ImageView settingModeLand;

  @NonNull
  public final RelativeLayout topTitleLand;

  @NonNull
  public final ImageView tvLogo;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvPreviewHint;

  @NonNull
  public final TextView tvRecordding;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ImageView videoLeapMode;

  @NonNull
  public final ImageView videoLeapModeLand;

  @NonNull
  public final ImageView videoMode;

  @NonNull
  public final ImageView videoModeLand;

  @NonNull
  public final ImageView videoPlayBackBt;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTimeLand;

  /**
   * Declared as plain View, so a widget of any type carrying view_border satisfies bind; only its
   * absence can fail that step.
   */
  @NonNull
  public final View viewBorder;

  @NonNull
  public final View viewBorder2;

  @NonNull
  public final ImageView wifiInfo;

  @NonNull
  public final ImageView wifiInfoLand;

  @NonNull
  public final TextView wifiSpeed;

  /**
   * Last ID checked by bind; if this is the only missing view, every earlier lookup has already
   * run before the exception is thrown.
   */
  @NonNull
  public final TextView wifiSpeedLand;

  /**
   * Private, so bind is the only way to create an instance. The argument order must match the call
   * at the end of bind exactly. Many neighbouring parameters share a type, such as the run of
   * ImageView pairs, so a swap would still compile but would wire views to the wrong fields.
   */
  private ActivityPreviewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout albumPreviewLayout, @NonNull ImageButton allscreenBt,
      @NonNull ImageView backButton, @NonNull ImageView backIv, @NonNull ImageView batteryInfo,
      @NonNull ImageView batteryInfoLand, @NonNull TextView biaoDing,
      @NonNull LinearLayout brightnessSeekbarLayout, @NonNull ImageView btStartRecord,
      @NonNull ImageView btStartStop, @NonNull ImageView btStartStopLand,
      @NonNull RelativeLayout controlerLayout, @NonNull RelativeLayout controlerLayoutLand,
      @NonNull ImageView fakeImage, @NonNull RelativeLayout firstClassTitle,
      @NonNull FrameLayout framePreview, @NonNull ImageView imagePlayBackBt,
      @NonNull TextView infoText, @NonNull TextView infoTextLand, @NonNull ImageView ivChangeView,
      @NonNull LinearLayout layoutPhoto, @NonNull LinearLayout layoutSetting,
      @NonNull LinearLayout layoutVideo, @NonNull VideoViewer mainSurface,
      @NonNull LinearLayout modeLinear, @NonNull TextView newVideoTime,
      @NonNull ImageView photoLeapMode, @NonNull ImageView photoLeapModeLand,
      @NonNull ImageView photoMode, @NonNull ImageView photoModeLand,
      @NonNull SeekBar playerBrightnessSeekbar, @NonNull TextView playerOverlayInfo2,
      @NonNull ImageView powerButton, @NonNull ImageView recordStatus,
      @NonNull RelativeLayout secondClassTitle, @NonNull ImageView settingButton,
      @NonNull ImageView settingMode, @NonNull ImageView settingModeLand,
      @NonNull RelativeLayout topTitleLand, @NonNull ImageView tvLogo, @NonNull TextView tvPicture,
      @NonNull TextView tvPreviewHint, @NonNull TextView tvRecordding, @NonNull TextView tvStart,
      @NonNull ImageView videoLeapMode, @NonNull ImageView videoLeapModeLand,
      @NonNull ImageView videoMode, @NonNull ImageView videoModeLand,
      @NonNull ImageView videoPlayBackBt, @NonNull TextView videoTime,
      @NonNull TextView videoTimeLand, @NonNull View viewBorder, @NonNull View viewBorder2,
      @NonNull ImageView wifiInfo, @NonNull ImageView wifiInfoLand, @NonNull TextView wifiSpeed,
      @NonNull TextView wifiSpeedLand) {
    // No null checks are needed here because bind has already stopped on any lookup that returned
    // null.
    this.rootView = rootView;
    this.albumPreviewLayout = albumPreviewLayout;
    this.allscreenBt = allscreenBt;
    this.backButton = backButton;
    this.backIv = backIv;
    this.batteryInfo = batteryInfo;
    this.batteryInfoLand = batteryInfoLand;
    this.biaoDing = biaoDing;
    this.brightnessSeekbarLayout = brightnessSeekbarLayout;
    this.btStartRecord = btStartRecord;
    this.btStartStop = btStartStop;
    this.btStartStopLand = btStartStopLand;
    this.controlerLayout = controlerLayout;
    this.controlerLayoutLand = controlerLayoutLand;
    this.fakeImage = fakeImage;
    this.firstClassTitle = firstClassTitle;
    this.framePreview = framePreview;
    this.imagePlayBackBt = imagePlayBackBt;
    this.infoText = infoText;
    this.infoTextLand = infoTextLand;
    this.ivChangeView = ivChangeView;
    this.layoutPhoto = layoutPhoto;
    this.layoutSetting = layoutSetting;
    this.layoutVideo = layoutVideo;
    this.mainSurface = mainSurface;
    this.modeLinear = modeLinear;
    this.newVideoTime = newVideoTime;
    this.photoLeapMode = photoLeapMode;
    this.photoLeapModeLand = photoLeapModeLand;
    this.photoMode = photoMode;
    this.photoModeLand = photoModeLand;
    this.playerBrightnessSeekbar = playerBrightnessSeekbar;
    this.playerOverlayInfo2 = playerOverlayInfo2;
    this.powerButton = powerButton;
    this.recordStatus = recordStatus;
    this.secondClassTitle = secondClassTitle;
    this.settingButton = settingButton;
    this.settingMode = settingMode;
    this.settingModeLand = settingModeLand;
    this.topTitleLand = topTitleLand;
    this.tvLogo = tvLogo;
    this.tvPicture = tvPicture;
    this.tvPreviewHint = tvPreviewHint;
    this.tvRecordding = tvRecordding;
    this.tvStart = tvStart;
    this.videoLeapMode = videoLeapMode;
    this.videoLeapModeLand = videoLeapModeLand;
    this.videoMode = videoMode;
    this.videoModeLand = videoModeLand;
    this.videoPlayBackBt = videoPlayBackBt;
    this.videoTime = videoTime;
    this.videoTimeLand = videoTimeLand;
    this.viewBorder = viewBorder;
    this.viewBorder2 = viewBorder2;
    this.wifiInfo = wifiInfo;
    this.wifiInfoLand = wifiInfoLand;
    this.wifiSpeed = wifiSpeed;
    this.wifiSpeedLand = wifiSpeedLand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind; this is the one view a caller
    // attaches to show the whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to place getRoot into
    // a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to the inflater but always with attach set to false, so the parent is used
    // only for the root's layout parameters; attaching, when requested, is done separately by
    // addView below. Example: inflate(inflater, container, true) inflates using container's
    // parameters, adds the root to container, then binds.
    View root = inflater.inflate(R.layout.activity_preview_new, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; inflate(inflater, null, true) fails here before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if an ID is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Inflates nothing itself, so rootView must already hold the full view tree of this layout, for
   * example one produced by inflating activity_preview_new elsewhere.
   */
  @NonNull
  public static ActivityPreviewNewBinding bind(@NonNull View rootView) {
    // Set before every lookup and left unchanged when that lookup fails, so after a break it holds
    // exactly the ID that could not be found.
    int id;
    // A lookup that returns null breaks out of this labelled block and skips the rest. The code
    // after the block therefore runs only on failure, and only the first missing ID in the order
    // below is reported even when several are absent. Example: if both back_button and wifi_speed
    // are missing, the message names back_button because it is checked earlier.
    missingId: {
      id = R.id.album_preview_layout;
      // findChildViewById searches among the descendants of rootView. Assigning the result to
      // LinearLayout casts it, so a view with this ID but of another type throws
      // ClassCastException here rather than reaching the missing-ID path.
      LinearLayout albumPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumPreviewLayout == null) {
        break missingId;
      }

      id = R.id.allscreen_bt;
      ImageButton allscreenBt = ViewBindings.findChildViewById(rootView, id);
      if (allscreenBt == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.battery_info;
      ImageView batteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfo == null) {
        break missingId;
      }

      // Each Land-suffixed ID is checked right after its unsuffixed partner, so both must exist in
      // the same tree; bind has no path that accepts one without the other.
      id = R.id.battery_info_land;
      ImageView batteryInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfoLand == null) {
        break missingId;
      }

      id = R.id.biao_ding;
      TextView biaoDing = ViewBindings.findChildViewById(rootView, id);
      if (biaoDing == null) {
        break missingId;
      }

      id = R.id.brightness_seekbar_layout;
      LinearLayout brightnessSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.bt_start_record;
      ImageView btStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btStartRecord == null) {
        break missingId;
      }

      id = R.id.bt_start_stop;
      ImageView btStartStop = ViewBindings.findChildViewById(rootView, id);
      if (btStartStop == null) {
        break missingId;
      }

      id = R.id.bt_start_stop_land;
      ImageView btStartStopLand = ViewBindings.findChildViewById(rootView, id);
      if (btStartStopLand == null) {
        break missingId;
      }

      id = R.id.controler_layout;
      RelativeLayout controlerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlerLayout == null) {
        break missingId;
      }

      id = R.id.controler_layout_land;
      RelativeLayout controlerLayoutLand = ViewBindings.findChildViewById(rootView, id);
      if (controlerLayoutLand == null) {
        break missingId;
      }

      id = R.id.fake_image;
      ImageView fakeImage = ViewBindings.findChildViewById(rootView, id);
      if (fakeImage == null) {
        break missingId;
      }

      id = R.id.first_class_title;
      RelativeLayout firstClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstClassTitle == null) {
        break missingId;
      }

      id = R.id.frame_preview;
      FrameLayout framePreview = ViewBindings.findChildViewById(rootView, id);
      if (framePreview == null) {
        break missingId;
      }

      id = R.id.image_play_back_bt;
      ImageView imagePlayBackBt = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayBackBt == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_text_land;
      TextView infoTextLand = ViewBindings.findChildViewById(rootView, id);
      if (infoTextLand == null) {
        break missingId;
      }

      id = R.id.iv_changeView;
      ImageView ivChangeView = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeView == null) {
        break missingId;
      }

      id = R.id.layout_photo;
      LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // The result is assigned to VideoViewer, a type from outside the Android framework, so a
      // view with this ID of any other type fails the cast on this line.
      id = R.id.main_surface;
      VideoViewer mainSurface = ViewBindings.findChildViewById(rootView, id);
      if (mainSurface == null) {
        break missingId;
      }

      id = R.id.mode_linear;
      LinearLayout modeLinear = ViewBindings.findChildViewById(rootView, id);
      if (modeLinear == null) {
        break missingId;
      }

      id = R.id.new_video_time;
      TextView newVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (newVideoTime == null) {
        break missingId;
      }

      id = R.id.photo_leap_mode;
      ImageView photoLeapMode = ViewBindings.findChildViewById(rootView, id);
      if (photoLeapMode == null) {
        break missingId;
      }

      id = R.id.photo_leap_mode_land;
      ImageView photoLeapModeLand = ViewBindings.findChildViewById(rootView, id);
      if (photoLeapModeLand == null) {
        break missingId;
      }

      id = R.id.photo_mode;
      ImageView photoMode = ViewBindings.findChildViewById(rootView, id);
      if (photoMode == null) {
        break missingId;
      }

      id = R.id.photo_mode_land;
      ImageView photoModeLand = ViewBindings.findChildViewById(rootView, id);
      if (photoModeLand == null) {
        break missingId;
      }

      // Looked up directly from the root by its own ID, not through brightnessSeekbarLayout, so
      // this ID must be present independently of the enclosing layout's ID.
      id = R.id.player_brightness_seekbar;
      SeekBar playerBrightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerBrightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.player_overlay_info2;
      TextView playerOverlayInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayInfo2 == null) {
        break missingId;
      }

      id = R.id.power_button;
      ImageView powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.record_status;
      ImageView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.second_class_title;
      RelativeLayout secondClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondClassTitle == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.setting_mode;
      ImageView settingMode = ViewBindings.findChildViewById(rootView, id);
      if (settingMode == null) {
        break missingId;
      }

      id = R.id.setting_mode_land;
      ImageView settingModeLand = ViewBindings.findChildViewById(rootView, id);
      if (settingModeLand == null) {
        break missingId;
      }

      id = R.id.top_title_land;
      RelativeLayout topTitleLand = ViewBindings.findChildViewById(rootView, id);
      if (topTitleLand == null) {
        break missingId;
      }

      id = R.id.tv_logo;
      ImageView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_preview_hint;
      TextView tvPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHint == null) {
        break missingId;
      }

      id = R.id.tv_recordding;
      TextView tvRecordding = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordding == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.video_leap_mode;
      ImageView videoLeapMode = ViewBindings.findChildViewById(rootView, id);
      if (videoLeapMode == null) {
        break missingId;
      }

      id = R.id.video_leap_mode_land;
      ImageView videoLeapModeLand = ViewBindings.findChildViewById(rootView, id);
      if (videoLeapModeLand == null) {
        break missingId;
      }

      id = R.id.video_mode;
      ImageView videoMode = ViewBindings.findChildViewById(rootView, id);
      if (videoMode == null) {
        break missingId;
      }

      id = R.id.video_mode_land;
      ImageView videoModeLand = ViewBindings.findChildViewById(rootView, id);
      if (videoModeLand == null) {
        break missingId;
      }

      id = R.id.video_play_back_bt;
      ImageView videoPlayBackBt = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBackBt == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.video_time_land;
      TextView videoTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeLand == null) {
        break missingId;
      }

      // Both border lookups use plain View, so for these two IDs only a missing view can fail,
      // never a type mismatch.
      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      id = R.id.view_border2;
      View viewBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder2 == null) {
        break missingId;
      }

      id = R.id.wifi_info;
      ImageView wifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfo == null) {
        break missingId;
      }

      id = R.id.wifi_info_land;
      ImageView wifiInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoLand == null) {
        break missingId;
      }

      id = R.id.wifi_speed;
      TextView wifiSpeed = ViewBindings.findChildViewById(rootView, id);
      if (wifiSpeed == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required ID was found.
      id = R.id.wifi_speed_land;
      TextView wifiSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (wifiSpeedLand == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a layout whose top view is not a
      // RelativeLayout passes every ID check and then fails here with ClassCastException. The
      // arguments follow the constructor's parameter order one for one.
      return new ActivityPreviewNewBinding((RelativeLayout) rootView, albumPreviewLayout,
          allscreenBt, backButton, backIv, batteryInfo, batteryInfoLand, biaoDing,
          brightnessSeekbarLayout, btStartRecord, btStartStop, btStartStopLand, controlerLayout,
          controlerLayoutLand, fakeImage, firstClassTitle, framePreview, imagePlayBackBt, infoText,
          infoTextLand, ivChangeView, layoutPhoto, layoutSetting, layoutVideo, mainSurface,
          modeLinear, newVideoTime, photoLeapMode, photoLeapModeLand, photoMode, photoModeLand,
          playerBrightnessSeekbar, playerOverlayInfo2, powerButton, recordStatus, secondClassTitle,
          settingButton, settingMode, settingModeLand, topTitleLand, tvLogo, tvPicture,
          tvPreviewHint, tvRecordding, tvStart, videoLeapMode, videoLeapModeLand, videoMode,
          videoModeLand, videoPlayBackBt, videoTime, videoTimeLand, viewBorder, viewBorder2,
          wifiInfo, wifiInfoLand, wifiSpeed, wifiSpeedLand);
    }
    // The name is resolved only on failure, giving a string such as
    // "com.caltadex.philipscamera:id/back_button".
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns. The message is the fixed prefix followed by the resolved name, so
    // callers see which view was absent rather than a bare numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
