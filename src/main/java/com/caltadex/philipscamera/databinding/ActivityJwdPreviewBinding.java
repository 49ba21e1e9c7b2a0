/*
 * Binds the views of the activity_jwd_preview layout to typed, final fields, so callers can reach
 * them without their own id lookups. Every instance comes from bind, which both inflate overloads
 * reach after inflating the layout. bind looks up each required id under the given root in a fixed
 * order, casts the root itself to RelativeLayout, and passes everything to the private
 * constructor. If any lookup returns null, no binding is made and a NullPointerException names the
 * first absent id. Once built, a binding keeps the same view objects for its whole life and never
 * looks them up again.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

import com.torvevia.player.IjkVideoView;
import com.caltadex.philipscamera.R;

/**
 * Holds one reference per required view. Every field is final and is set only by the private
 * constructor, so every instance has every view non-null and no view can be swapped later. The
 * binding only holds references: visibility, listeners and playback are left to the code that
 * holds it.
 */
public final class ActivityJwdPreviewBinding implements ViewBinding {
  /**
   * The inflated root. The same object is also stored in rlParent, because bind passes the root
   * for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so bind's lookup for this id succeeds only when the layout puts a TextView,
   * or a subclass of it, under that id.
   */
  @NonNull
  public final TextView biaoDing;

  @NonNull
  public final ImageButton btnAllscreen;

  @NonNull
  public final RelativeLayout firstClassTitle;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final FrameLayout flPlayer;

  /**
   * A SurfaceView separate from ijkPlayer. The two are looked up under different ids, so they are
   * always different view objects.
   */
  @NonNull
  public final SurfaceView ijkBack;

  /**
   * This is the player view from com.torvevia.player, held like any other view. Its playback
   * lifecycle is driven by whoever uses this binding.
   */
  @NonNull
  public final IjkVideoView ijkPlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackBtn;

  /**
   * This field and each field ending in Land have their own ids, so they are distinct views.
   * Updating one of a pair leaves its partner unchanged, and showing a value in both takes two
   * updates.
   */
  @NonNull
  public final ImageView ivBatteryInfo;

  @NonNull
  public final ImageView ivBatteryInfoLand;

  @NonNull
  public final ImageView ivChangeView;

  @NonNull
  public final ImageView ivFake;

  /**
   * Its type is TextView, so it takes text calls rather than image calls, whatever its prefix
   * suggests.
   */
  @NonNull
  public final TextView ivLogo;

  @NonNull
  public final ImageView ivPhotoLeapMode;

  @NonNull
  public final ImageView ivPhotoLeapModeLand;

  @NonNull
  public final ImageView ivPhotoMode;

  @NonNull
  public final ImageView ivPhotoModeLand;

  @NonNull
  public final ImageView ivPhotoPlayBack;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivRecordStatus;

  @NonNull
  public final ImageView ivSettingBtn;

  @NonNull
  public final ImageView ivSettingMode;

  @NonNull
  public final ImageView ivSettingModeLand;

  @NonNull
  public final ImageView ivStartRecord;

  @NonNull
  public final ImageView ivStartStop;

  @NonNull
  public final ImageView ivStartStopLand;

  @NonNull
  public final ImageView ivVideoLeapMode;

  @NonNull
  public final ImageView ivVideoLeapModeLand;

  @NonNull
  public final ImageView ivVideoMode;

  @NonNull
  public final ImageView ivVideoModeLand;

  @NonNull
  public final ImageView ivVideoPlayBack;

  @NonNull
  public final ImageView ivWifiInfo;

  @NonNull
  public final ImageView ivWifiInfoLand;

  /**
   * A RelativeLayout, as its lookup in bind requires, so casting it to LinearLayout would fail.
   */
  @NonNull
  public final RelativeLayout llAlbumPreview;

  @NonNull
  public final LinearLayout llBrightnessSeekbar;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlControler;

  @NonNull
  public final RelativeLayout rlControlerLand;

  @NonNull
  public final RelativeLayout rlInfo;

  /**
   * Never looked up by id. bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlTitleLand;

  /**
   * Only the reference is held here. The seek bar's range, progress and listener stay as the
   * layout and the caller set them.
   */
  @NonNull
  public final SeekBar sbPlayerBrightness;

  @NonNull
  public final TextView tvCameraId;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoLand;

  @NonNull
  public final TextView tvNewVideoTime;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvPlayerOverlayInfo2;

  @NonNull
  public final TextView tvPreviewHint;

  @NonNull
  public final TextView tvRecordding;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTimeLand;

  @NonNull
  public final TextView tvWifiSpeed;

  @NonNull
  public final TextView tvWifiSpeedLand;

  /**
   * Typed as a plain View, so only base View calls are available without a cast.
   */
  @NonNull
  public final View vBorder;

  @NonNull
  public final View vBorder2;

  /**
   * Private, so bind is the only source of instances. It stores each argument as given, with no
   * checks, and relies on bind having rejected nulls. The arguments are positional, so their order
   * here must match the order bind passes them in. Swapping two views of the same type would still
   * compile and would bind the wrong views.
   */
  private ActivityJwdPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView biaoDing,
      @NonNull ImageButton btnAllscreen, @NonNull RelativeLayout firstClassTitle,
      @NonNull FrameLayout flParent, @NonNull FrameLayout flPlayer, @NonNull SurfaceView ijkBack,
      @NonNull IjkVideoView ijkPlayer, @NonNull ImageView ivBack, @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivBatteryInfo, @NonNull ImageView ivBatteryInfoLand,
      @NonNull ImageView ivChangeView, @NonNull ImageView ivFake, @NonNull TextView ivLogo,
      @NonNull ImageView ivPhotoLeapMode, @NonNull ImageView ivPhotoLeapModeLand,
      @NonNull ImageView ivPhotoMode, @NonNull ImageView ivPhotoModeLand,
      @NonNull ImageView ivPhotoPlayBack, @NonNull ImageView ivPower,
      @NonNull ImageView ivRecordStatus, @NonNull ImageView ivSettingBtn,
      @NonNull ImageView ivSettingMode, @NonNull ImageView ivSettingModeLand,
      @NonNull ImageView ivStartRecord, @NonNull ImageView ivStartStop,
      @NonNull ImageView ivStartStopLand, @NonNull ImageView ivVideoLeapMode,
      @NonNull ImageView ivVideoLeapModeLand, @NonNull ImageView ivVideoMode,
      @NonNull ImageView ivVideoModeLand, @NonNull ImageView ivVideoPlayBack,
      @NonNull ImageView ivWifiInfo, @NonNull ImageView ivWifiInfoLand,
      @NonNull RelativeLayout llAlbumPreview, @NonNull LinearLayout llBrightnessSeekbar,
      @NonNull LinearLayout llMode, @NonNull LinearLayout llPhoto, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llVideo, @NonNull RelativeLayout rlControler,
      @NonNull RelativeLayout rlControlerLand, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlRecord,
      @NonNull RelativeLayout rlTitleLand, @NonNull SeekBar sbPlayerBrightness,
      @NonNull TextView tvCameraId, @NonNull TextView tvInfo, @NonNull TextView tvInfoLand,
      @NonNull TextView tvNewVideoTime, @NonNull TextView tvPicture,
      @NonNull TextView tvPlayerOverlayInfo2, @NonNull TextView tvPreviewHint,
      @NonNull TextView tvRecordding, @NonNull TextView tvStart, @NonNull TextView tvVideoTime,
      @NonNull TextView tvVideoTimeLand, @NonNull TextView tvWifiSpeed,
      @NonNull TextView tvWifiSpeedLand, @NonNull View vBorder, @NonNull View vBorder2) {
    // Plain reference assignments, one per field. The binding and the view hierarchy share the
    // same objects, so changes made through a field show on screen.
    this.rootView = rootView;
    this.biaoDing = biaoDing;
    this.btnAllscreen = btnAllscreen;
    this.firstClassTitle = firstClassTitle;
    this.flParent = flParent;
    this.flPlayer = flPlayer;
    this.ijkBack = ijkBack;
    this.ijkPlayer = ijkPlayer;
    this.ivBack = ivBack;
    this.ivBackBtn = ivBackBtn;
    this.ivBatteryInfo = ivBatteryInfo;
    this.ivBatteryInfoLand = ivBatteryInfoLand;
    this.ivChangeView = ivChangeView;
    this.ivFake = ivFake;
    this.ivLogo = ivLogo;
    this.ivPhotoLeapMode = ivPhotoLeapMode;
    this.ivPhotoLeapModeLand = ivPhotoLeapModeLand;
    this.ivPhotoMode = ivPhotoMode;
    this.ivPhotoModeLand = ivPhotoModeLand;
    this.ivPhotoPlayBack = ivPhotoPlayBack;
    this.ivPower = ivPower;
    this.ivRecordStatus = ivRecordStatus;
    this.ivSettingBtn = ivSettingBtn;
    this.ivSettingMode = ivSettingMode;
    this.ivSettingModeLand = ivSettingModeLand;
    this.ivStartRecord = ivStartRecord;
    this.ivStartStop = ivStartStop;
    this.ivStartStopLand = ivStartStopLand;
    this.ivVideoLeapMode = ivVideoLeapMode;
    this.ivVideoLeapModeLand = ivVideoLeapModeLand;
    this.ivVideoMode = ivVideoMode;
    this.ivVideoModeLand = ivVideoModeLand;
    this.ivVideoPlayBack = ivVideoPlayBack;
    this.ivWifiInfo = ivWifiInfo;
    this.ivWifiInfoLand = ivWifiInfoLand;
    this.llAlbumPreview = llAlbumPreview;
    this.llBrightnessSeekbar = llBrightnessSeekbar;
    this.llMode = llMode;
    this.llPhoto = llPhoto;
    this.llSetting = llSetting;
    this.llVideo = llVideo;
    this.rlControler = rlControler;
    this.rlControlerLand = rlControlerLand;
    this.rlInfo = rlInfo;
    this.rlParent = rlParent;
    this.rlRecord = rlRecord;
    this.rlTitleLand = rlTitleLand;
    this.sbPlayerBrightness = sbPlayerBrightness;
    this.tvCameraId = tvCameraId;
    this.tvInfo = tvInfo;
    this.tvInfoLand = tvInfoLand;
    this.tvNewVideoTime = tvNewVideoTime;
    this.tvPicture = tvPicture;
    this.tvPlayerOverlayInfo2 = tvPlayerOverlayInfo2;
    this.tvPreviewHint = tvPreviewHint;
    this.tvRecordding = tvRecordding;
    this.tvStart = tvStart;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTimeLand = tvVideoTimeLand;
    this.tvWifiSpeed = tvWifiSpeed;
    this.tvWifiSpeedLand = tvWifiSpeedLand;
    this.vBorder = vBorder;
    this.vBorder2 = vBorder2;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout. It returns the root given to bind;
   * after inflate, that is the newly inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build LayoutParams from and drops
   * the layout_ attributes of the root element. The caller places getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityJwdPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the adding branch in the other overload is never taken on
    // this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJwdPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root.
    // attachToRoot is always false here and adding is done by hand below, so bind always gets the
    // layout root; with attaching, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_jwd_preview, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so if a view is missing, the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any inflated root, not only one from inflate. rootView must be a RelativeLayout,
   * since it is cast twice, and must hold every required id beneath it. Lookups stop at the first
   * absent id, so a failing call never searches for the views after it.
   */
  @NonNull
  public static ActivityJwdPreviewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // A labeled block rather than a loop: each break jumps past the return straight to the throw
    // after the block. Control cannot fall out of the block without a break, because the block
    // ends in a return.
    missingId: {
      id = R.id.biao_ding;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // of another class under this id throws ClassCastException here instead of being reported as
      // missing.
      TextView biaoDing = ViewBindings.findChildViewById(rootView, id);
      if (biaoDing == null) {
        break missingId;
      }

      id = R.id.btn_allscreen;
      ImageButton btnAllscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnAllscreen == null) {
        break missingId;
      }

      id = R.id.first_class_title;
      RelativeLayout firstClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstClassTitle == null) {
        break missingId;
      }

      id = R.id.fl_parent;
      FrameLayout flParent = ViewBindings.findChildViewById(rootView, id);
      if (flParent == null) {
        break missingId;
      }

      id = R.id.fl_player;
      FrameLayout flPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayer == null) {
        break missingId;
      }

      id = R.id.ijk_back;
      // Any SurfaceView subclass under ijk_back also passes this cast.
      SurfaceView ijkBack = ViewBindings.findChildViewById(rootView, id);
      if (ijkBack == null) {
        break missingId;
      }

      id = R.id.ijk_player;
      // The same null rule applies to the player view: the binding fails without it, so holders of
      // a binding never need to null-check ijkPlayer.
      IjkVideoView ijkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ijkPlayer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.iv_battery_info;
      ImageView ivBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryInfo == null) {
        break missingId;
      }

      id = R.id.iv_battery_info_land;
      ImageView ivBatteryInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryInfoLand == null) {
        break missingId;
      }

      id = R.id.iv_changeView;
      ImageView ivChangeView = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeView == null) {
        break missingId;
      }

      id = R.id.iv_fake;
      ImageView ivFake = ViewBindings.findChildViewById(rootView, id);
      if (ivFake == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      TextView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_photo_leap_mode;
      ImageView ivPhotoLeapMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLeapMode == null) {
        break missingId;
      }

      id = R.id.iv_photo_leap_mode_land;
      ImageView ivPhotoLeapModeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoLeapModeLand == null) {
        break missingId;
      }

      id = R.id.iv_photo_mode;
      ImageView ivPhotoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoMode == null) {
        break missingId;
      }

      id = R.id.iv_photo_mode_land;
      ImageView ivPhotoModeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoModeLand == null) {
        break missingId;
      }

      id = R.id.iv_photo_play_back;
      ImageView ivPhotoPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_record_status;
      ImageView ivRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStatus == null) {
        break missingId;
      }

      id = R.id.iv_setting_btn;
      ImageView ivSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBtn == null) {
        break missingId;
      }

      id = R.id.iv_setting_mode;
      ImageView ivSettingMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingMode == null) {
        break missingId;
      }

      id = R.id.iv_setting_mode_land;
      ImageView ivSettingModeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingModeLand == null) {
        break missingId;
      }

      id = R.id.iv_start_record;
      ImageView ivStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRecord == null) {
        break missingId;
      }

      id = R.id.iv_start_stop;
      ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStop == null) {
        break missingId;
      }

      id = R.id.iv_start_stop_land;
      ImageView ivStartStopLand = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStopLand == null) {
        break missingId;
      }

      id = R.id.iv_video_leap_mode;
      ImageView ivVideoLeapMode = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLeapMode == null) {
        break missingId;
      }

      id = R.id.iv_video_leap_mode_land;
      ImageView ivVideoLeapModeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoLeapModeLand == null) {
        break missingId;
      }

      id = R.id.iv_video_mode;
      ImageView ivVideoMode = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMode == null) {
        break missingId;
      }

      id = R.id.iv_video_mode_land;
      ImageView ivVideoModeLand = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoModeLand == null) {
        break missingId;
      }

      id = R.id.iv_video_play_back;
      ImageView ivVideoPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_wifi_info;
      ImageView ivWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiInfo == null) {
        break missingId;
      }

      id = R.id.iv_wifi_info_land;
      ImageView ivWifiInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiInfoLand == null) {
        break missingId;
      }

      id = R.id.ll_album_preview;
      // RelativeLayout here, so the view under ll_album_preview must be one. A LinearLayout there
      // would throw ClassCastException at this assignment.
      RelativeLayout llAlbumPreview = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumPreview == null) {
        break missingId;
      }

      id = R.id.ll_brightness_seekbar;
      LinearLayout llBrightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llBrightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rl_controler;
      RelativeLayout rlControler = ViewBindings.findChildViewById(rootView, id);
      if (rlControler == null) {
        break missingId;
      }

      id = R.id.rl_controler_land;
      RelativeLayout rlControlerLand = ViewBindings.findChildViewById(rootView, id);
      if (rlControlerLand == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills rlParent, since findChildViewById
      // searches under the root. If rootView is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rl_title_land;
      RelativeLayout rlTitleLand = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLand == null) {
        break missingId;
      }

      id = R.id.sb_player_brightness;
      SeekBar sbPlayerBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayerBrightness == null) {
        break missingId;
      }

      id = R.id.tv_camera_id;
      TextView tvCameraId = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraId == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_land;
      TextView tvInfoLand = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLand == null) {
        break missingId;
      }

      id = R.id.tv_new_video_time;
      TextView tvNewVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_player_overlay_info2;
      TextView tvPlayerOverlayInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerOverlayInfo2 == null) {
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

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time_land;
      TextView tvVideoTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTimeLand == null) {
        break missingId;
      }

      id = R.id.tv_wifi_speed;
      TextView tvWifiSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSpeed == null) {
        break missingId;
      }

      id = R.id.tv_wifi_speed_land;
      TextView tvWifiSpeedLand = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSpeedLand == null) {
        break missingId;
      }

      // Plain View lookups accept any view class, so v_border and v_border2 can fail only by being
      // absent. v_border2 is the last lookup before the constructor call.
      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      id = R.id.v_border2;
      View vBorder2 = ViewBindings.findChildViewById(rootView, id);
      if (vBorder2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again and passed as rootView,
      // and also in rlParent's own position, so the arguments follow the constructor's order
      // exactly.
      return new ActivityJwdPreviewBinding((RelativeLayout) rootView, biaoDing, btnAllscreen,
          firstClassTitle, flParent, flPlayer, ijkBack, ijkPlayer, ivBack, ivBackBtn, ivBatteryInfo,
          ivBatteryInfoLand, ivChangeView, ivFake, ivLogo, ivPhotoLeapMode, ivPhotoLeapModeLand,
          ivPhotoMode, ivPhotoModeLand, ivPhotoPlayBack, ivPower, ivRecordStatus, ivSettingBtn,
          ivSettingMode, ivSettingModeLand, ivStartRecord, ivStartStop, ivStartStopLand,
          ivVideoLeapMode, ivVideoLeapModeLand, ivVideoMode, ivVideoModeLand, ivVideoPlayBack,
          ivWifiInfo, ivWifiInfoLand, llAlbumPreview, llBrightnessSeekbar, llMode, llPhoto,
          llSetting, llVideo, rlControler, rlControlerLand, rlInfo, rlParent, rlRecord,
          rlTitleLand, sbPlayerBrightness, tvCameraId, tvInfo, tvInfoLand, tvNewVideoTime,
          tvPicture, tvPlayerOverlayInfo2, tvPreviewHint, tvRecordding, tvStart, tvVideoTime,
          tvVideoTimeLand, tvWifiSpeed, tvWifiSpeedLand, vBorder, vBorder2);
    }
    // Only the first missing id in lookup order is reported, because the block is left at the
    // first null. getResourceName gives the full name, for example
    // "com.caltadex.philipscamera:id/biao_ding" when biao_ding is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller gets either a fully bound instance or an
    // exception. If only the last lookup fails, concat gives "Missing required view with ID:
    // com.caltadex.philipscamera:id/v_border2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
