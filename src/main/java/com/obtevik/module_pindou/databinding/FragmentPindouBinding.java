/*
 * Holds typed references to the views of the fragment_pindou layout, so callers reach them without
 * repeated findViewById calls and casts. A caller gets an instance from one of the inflate
 * overloads, which build the view tree from the layout resource, or from bind when the tree
 * already exists. Both paths end in bind, which looks up each required child by id and passes them
 * to the private constructor. The instance keeps no state beyond these final references, and
 * getRoot hands back the ConstraintLayout at the top of the tree.
 */
package com.obtevik.module_pindou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pindou.R;

public final class FragmentPindouBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and reached through getRoot, while the child views are
   * public fields read directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnStartGenerate;

  @NonNull
  public final FrameLayout flImageSelect;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivSelectedImage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final ImageView toggleColorCode;

  @NonNull
  public final ImageView toggleColorStats;

  @NonNull
  public final ImageView toggleGrid;

  /**
   * The brand text views and the grid text views below are plain references; no selection or
   * highlight state is kept in this class.
   */
  @NonNull
  public final TextView tvBrandCoco;

  @NonNull
  public final TextView tvBrandManman;

  @NonNull
  public final TextView tvBrandMard;

  @NonNull
  public final TextView tvBrandMixiaowo;

  @NonNull
  public final TextView tvBrandPanpan;

  @NonNull
  public final TextView tvGrid16;

  @NonNull
  public final TextView tvGrid24;

  @NonNull
  public final TextView tvGrid32;

  @NonNull
  public final TextView tvGrid48;

  @NonNull
  public final TextView tvGrid64;

  @NonNull
  public final TextView tvGrid96;

  @NonNull
  public final TextView tvHistoryCount;

  /**
   * Private, so every instance comes out of bind, which has already checked each argument for
   * null; the constructor only stores the references.
   */
  private FragmentPindouBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnStartGenerate, @NonNull FrameLayout flImageSelect,
      @NonNull ImageView ivCamera, @NonNull ImageView ivGallery, @NonNull ImageView ivSelectedImage,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llPlaceholder, @NonNull ImageView toggleColorCode,
      @NonNull ImageView toggleColorStats, @NonNull ImageView toggleGrid,
      @NonNull TextView tvBrandCoco, @NonNull TextView tvBrandManman, @NonNull TextView tvBrandMard,
      @NonNull TextView tvBrandMixiaowo, @NonNull TextView tvBrandPanpan,
      @NonNull TextView tvGrid16, @NonNull TextView tvGrid24, @NonNull TextView tvGrid32,
      @NonNull TextView tvGrid48, @NonNull TextView tvGrid64, @NonNull TextView tvGrid96,
      @NonNull TextView tvHistoryCount) {
    this.rootView = rootView;
    this.btnStartGenerate = btnStartGenerate;
    this.flImageSelect = flImageSelect;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivSelectedImage = ivSelectedImage;
    this.ivTitle = ivTitle;
    this.llHistory = llHistory;
    this.llPlaceholder = llPlaceholder;
    this.toggleColorCode = toggleColorCode;
    this.toggleColorStats = toggleColorStats;
    this.toggleGrid = toggleGrid;
    this.tvBrandCoco = tvBrandCoco;
    this.tvBrandManman = tvBrandManman;
    this.tvBrandMard = tvBrandMard;
    this.tvBrandMixiaowo = tvBrandMixiaowo;
    this.tvBrandPanpan = tvBrandPanpan;
    this.tvGrid16 = tvGrid16;
    this.tvGrid24 = tvGrid24;
    this.tvGrid32 = tvGrid32;
    this.tvGrid48 = tvGrid48;
    this.tvGrid64 = tvGrid64;
    this.tvGrid96 = tvGrid96;
    this.tvHistoryCount = tvHistoryCount;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes have nothing to
   * build LayoutParams from; the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentPindouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPindouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. The parent, if given, still supplies LayoutParams for the
    // root, and the call returns the inflated root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_pindou, parent, false);
    // Attaching happens only after inflation, so the view added to parent is the same root that
    // bind receives; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, such as one built by the inflate overloads; rootView must
   * be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentPindouBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips the remaining
    // lookups, while full success returns from inside the block.
    missingId: {
      // Example: if btn_start_generate and fl_image_select are found but iv_camera is absent, id
      // is R.id.iv_camera at the break, and only that name is reported even if later views are
      // also missing.
      id = R.id.btn_start_generate;
      // Returns null when no view below rootView has this id; the generic result takes the local's
      // type, so a view of another class under this id fails with ClassCastException.
      ImageView btnStartGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGenerate == null) {
        break missingId;
      }

      id = R.id.fl_image_select;
      FrameLayout flImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (flImageSelect == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.iv_selected_image;
      ImageView ivSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedImage == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.toggle_color_code;
      ImageView toggleColorCode = ViewBindings.findChildViewById(rootView, id);
      if (toggleColorCode == null) {
        break missingId;
      }

      id = R.id.toggle_color_stats;
      ImageView toggleColorStats = ViewBindings.findChildViewById(rootView, id);
      if (toggleColorStats == null) {
        break missingId;
      }

      id = R.id.toggle_grid;
      ImageView toggleGrid = ViewBindings.findChildViewById(rootView, id);
      if (toggleGrid == null) {
        break missingId;
      }

      id = R.id.tv_brand_coco;
      TextView tvBrandCoco = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandCoco == null) {
        break missingId;
      }

      id = R.id.tv_brand_manman;
      TextView tvBrandManman = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandManman == null) {
        break missingId;
      }

      id = R.id.tv_brand_mard;
      TextView tvBrandMard = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandMard == null) {
        break missingId;
      }

      id = R.id.tv_brand_mixiaowo;
      TextView tvBrandMixiaowo = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandMixiaowo == null) {
        break missingId;
      }

      id = R.id.tv_brand_panpan;
      TextView tvBrandPanpan = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandPanpan == null) {
        break missingId;
      }

      id = R.id.tv_grid_16;
      TextView tvGrid16 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid16 == null) {
        break missingId;
      }

      id = R.id.tv_grid_24;
      TextView tvGrid24 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid24 == null) {
        break missingId;
      }

      id = R.id.tv_grid_32;
      TextView tvGrid32 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid32 == null) {
        break missingId;
      }

      id = R.id.tv_grid_48;
      TextView tvGrid48 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid48 == null) {
        break missingId;
      }

      id = R.id.tv_grid_64;
      TextView tvGrid64 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid64 == null) {
        break missingId;
      }

      id = R.id.tv_grid_96;
      TextView tvGrid96 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrid96 == null) {
        break missingId;
      }

      id = R.id.tv_history_count;
      TextView tvHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCount == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. Argument order must match the constructor
      // exactly, since many neighbours share a type and a swap would still compile.
      return new FragmentPindouBinding((ConstraintLayout) rootView, btnStartGenerate, flImageSelect,
          ivCamera, ivGallery, ivSelectedImage, ivTitle, llHistory, llPlaceholder, toggleColorCode,
          toggleColorStats, toggleGrid, tvBrandCoco, tvBrandManman, tvBrandMard, tvBrandMixiaowo,
          tvBrandPanpan, tvGrid16, tvGrid24, tvGrid32, tvGrid48, tvGrid64, tvGrid96,
          tvHistoryCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
