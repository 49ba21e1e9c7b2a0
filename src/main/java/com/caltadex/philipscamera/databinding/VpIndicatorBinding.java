/*
 * Binds the vp_indicator layout: a LinearLayout root holding a ViewPager, a ViewPagerIndicator,
 * seven LinearLayouts with bt_ ids, eight ImageViews with iv_ ids, two more LinearLayouts and a
 * TextView. bind resolves these twenty children by id in a fixed order, and the private
 * constructor receives them all at once, so a binding exists only with every reference set.
 * Nothing here links the indicator to the pager or sets listeners; the binding only holds the
 * views. Both inflate overloads end in bind, and a missing child ends in a NullPointerException
 * that names the first id not found.
 */
package com.caltadex.philipscamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prirelio.fragment.ViewPagerIndicator;
import com.caltadex.philipscamera.R;

public final class VpIndicatorBinding implements ViewBinding {
  /**
   * This is the view passed to bind. layoutMain, by contrast, is found by an id lookup, so the two
   * fields are filled by different means.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btAll;

  @NonNull
  public final LinearLayout btCancel;

  @NonNull
  public final LinearLayout btChange;

  @NonNull
  public final LinearLayout btCut;

  @NonNull
  public final LinearLayout btDelete;

  @NonNull
  public final LinearLayout btDownload;

  @NonNull
  public final LinearLayout btShare;

  @NonNull
  public final LinearLayout controlLayout;

  /**
   * ViewPagerIndicator is a class from com.prirelio.fragment, so the layout must declare that exact
   * type under id_indicator.
   */
  @NonNull
  public final ViewPagerIndicator idIndicator;

  /**
   * findChildViewById is generic, so the view under id_vp must be a ViewPager from androidx; a
   * view of another class throws ClassCastException in bind.
   */
  @NonNull
  public final ViewPager idVp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivChooseall;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvChange;

  /**
   * The parameter order must match the argument order at the return in bind. Many parameters share
   * a type, so swapping two LinearLayouts or two ImageViews still compiles but binds the wrong
   * views.
   */
  private VpIndicatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btAll,
      @NonNull LinearLayout btCancel, @NonNull LinearLayout btChange, @NonNull LinearLayout btCut,
      @NonNull LinearLayout btDelete, @NonNull LinearLayout btDownload,
      @NonNull LinearLayout btShare, @NonNull LinearLayout controlLayout,
      @NonNull ViewPagerIndicator idIndicator, @NonNull ViewPager idVp, @NonNull ImageView ivBack,
      @NonNull ImageView ivCancel, @NonNull ImageView ivChange, @NonNull ImageView ivChooseall,
      @NonNull ImageView ivCut, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivShare, @NonNull LinearLayout layoutMain, @NonNull TextView tvChange) {
    this.rootView = rootView;
    this.btAll = btAll;
    this.btCancel = btCancel;
    this.btChange = btChange;
    this.btCut = btCut;
    this.btDelete = btDelete;
    this.btDownload = btDownload;
    this.btShare = btShare;
    this.controlLayout = controlLayout;
    this.idIndicator = idIndicator;
    this.idVp = idVp;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivChange = ivChange;
    this.ivChooseall = ivChooseall;
    this.ivCut = ivCut;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.layoutMain = layoutMain;
    this.tvChange = tvChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast, not layoutMain.
    return rootView;
  }

  @NonNull
  public static VpIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind casts to
    // LinearLayout. Attaching happens afterwards through addView, so attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.vp_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Worked case: if id_vp is absent, the nine lookups from bt_all through id_indicator succeed,
    // id is set to R.id.id_vp and the block is left. The ten lookups after it are never made, and
    // the message names id_vp.
    missingId: {
      id = R.id.bt_all;
      LinearLayout btAll = ViewBindings.findChildViewById(rootView, id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      LinearLayout btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_change;
      LinearLayout btChange = ViewBindings.findChildViewById(rootView, id);
      if (btChange == null) {
        break missingId;
      }

      id = R.id.bt_cut;
      LinearLayout btCut = ViewBindings.findChildViewById(rootView, id);
      if (btCut == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      LinearLayout btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_download;
      LinearLayout btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.bt_share;
      LinearLayout btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.id_indicator;
      // Because findChildViewById is generic, the cast to ViewPagerIndicator happens at this
      // assignment. A view of another class under id_indicator throws ClassCastException here
      // instead of being reported as missing.
      ViewPagerIndicator idIndicator = ViewBindings.findChildViewById(rootView, id);
      if (idIndicator == null) {
        break missingId;
      }

      id = R.id.id_vp;
      ViewPager idVp = ViewBindings.findChildViewById(rootView, id);
      if (idVp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_chooseall;
      ImageView ivChooseall = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseall == null) {
        break missingId;
      }

      id = R.id.iv_cut;
      ImageView ivCut = ViewBindings.findChildViewById(rootView, id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // layoutMain must be a descendant found by id; the root itself is handled separately through
      // the cast at the return.
      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after all twenty
      // children resolved, so a wrong root type is detected last.
      return new VpIndicatorBinding((LinearLayout) rootView, btAll, btCancel, btChange, btCut,
          btDelete, btDownload, btShare, controlLayout, idIndicator, idVp, ivBack, ivCancel,
          ivChange, ivChooseall, ivCut, ivDelete, ivDownload, ivShare, layoutMain, tvChange);
    }
    // The name of the id left by the failed step is appended to the message; getResourceName
    // throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
