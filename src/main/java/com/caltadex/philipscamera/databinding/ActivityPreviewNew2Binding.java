/*
 * Wraps the views of the activity_preview_new2 layout so callers get typed references instead of
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by its R.id. It stops at the first one that is absent and otherwise hands them
 * all to the private constructor. The resulting object holds only final references set once, so a
 * binding stays tied to the one view tree it was built from, and getRoot returns that tree's
 * RelativeLayout root.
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

public final class ActivityPreviewNew2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts its argument
   * to RelativeLayout before storing it here, so the layout's root element must be of that type or
   * a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Typed as the VideoViewer class from com.prirelio.widget rather than a platform widget. The
   * view under main_surface must be of that class or a subclass, or bind fails with a cast error
   * instead of a missing-view error.
   */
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
   * Declared as plain View, so any widget placed under view_border is accepted without a narrower
   * type check; viewBorder2 below works the same way.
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

  @NonNull
  public final TextView wifiSpeedLand;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Parameters follow
   * the same order as the field declarations. Because many of them share a type such as ImageView
   * or TextView, swapping two arguments at the call in bind would still compile but would wire the
   * wrong view to a field.
   */
  private ActivityPreviewNew2Binding(@NonNull RelativeLayout rootView,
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
    // Each assignment copies a reference, not the view. The binding and the view tree point at the
    // same objects, so changes made through a field act directly on the on-screen view.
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

  /**
   * Returns the stored root with its concrete RelativeLayout type, narrower than the View return
   * type that ViewBinding declares, so callers need no cast to use RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no container from which to
   * build layout params for the root; use the three-argument form when those params matter.
   */
  @NonNull
  public static ActivityPreviewNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with a null parent; since attachToParent is false, the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout's own root, and bind needs that root to find the
    // children and to cast it to RelativeLayout. Passing parent still lets the inflater build
    // layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_preview_new2, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach. parent
    // is dereferenced here, so any caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so a layout lacking any required view fails here exactly
    // as a direct bind call would, with the same exception and message.
    return bind(root);
  }

  /**
   * Accepts a root produced by inflate or inflated elsewhere from the same layout. It does no
   * inflating itself and keeps the view only through the returned binding.
   */
  @NonNull
  public static ActivityPreviewNew2Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is assigned before each lookup so that, when a
    // lookup breaks out of the block, it still names the view that was missing.
    int id;
    // Labeled block used as the single exit for every failed lookup. Each null check breaks to the
    // code after the block, which builds the error, while the success path returns from inside the
    // block and never reaches that code.
    missingId: {
      id = R.id.album_preview_layout;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. Its generic result is assigned to a typed local, so a view found under the
      // right id but of an incompatible class raises ClassCastException rather than taking the
      // missing path.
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

      // Views with and without the Land suffix are looked up separately, and both are required. A
      // single layout must therefore contain both variants at once, or binding fails at whichever
      // comes first.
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

      // mainSurface gets the same null check as the platform widgets. The typed assignment here is
      // where a wrong class under main_surface would surface as a cast failure.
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

      // Last lookup in the chain; getting past this check means every required view was found.
      id = R.id.wifi_speed_land;
      TextView wifiSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (wifiSpeedLand == null) {
        break missingId;
      }

      // rootView is cast only after all lookups pass, so a root that is not a RelativeLayout fails
      // with ClassCastException, not with the missing-view error. Arguments must stay in
      // constructor order, since many share a type and a swap would still compile.
      return new ActivityPreviewNew2Binding((RelativeLayout) rootView, albumPreviewLayout,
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
    // Converts the numeric id left by the failing lookup into its resource name in
    // package:type/entry form. For example, if wifi_speed were absent, the message would end with
    // the id entry wifi_speed instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If several are absent, adding one to
    // the layout reveals the next on the following run. The thrown type is NullPointerException,
    // so handlers written for other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
