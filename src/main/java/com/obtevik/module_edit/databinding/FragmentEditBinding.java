/*
 * Ties the views of the fragment_edit layout to typed, final fields so callers can reach each view
 * without doing their own lookups. The static inflate methods build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and hands every view it finds to
 * the private constructor. A binding exists only when all twenty-two children were found and the
 * root is a FrameLayout; otherwise bind throws before any instance is made. The fields never
 * change after construction, so one binding can be kept for as long as its view tree lives.
 */
package com.obtevik.module_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_edit.R;

/**
 * Implements ViewBinding, so generic code can fetch the root through getRoot without knowing this
 * concrete type.
 */
public final class FragmentEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot, which keeps
   * its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCanvasSize;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageButton btnToolDropdown;

  /**
   * Hosts Jetpack Compose content inside this otherwise View-based hierarchy.
   */
  @NonNull
  public final ComposeView composeCanvas;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout layoutCanvasSizeSelection;

  @NonNull
  public final LinearLayout layoutCanvasSizes;

  @NonNull
  public final LinearLayout layoutColorSelection;

  @NonNull
  public final LinearLayout layoutColors;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView tvCanvasSizeCurrent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSize16;

  @NonNull
  public final TextView tvSize24;

  @NonNull
  public final TextView tvSize32;

  @NonNull
  public final TextView tvSize48;

  @NonNull
  public final TextView tvSize64;

  @NonNull
  public final TextView tvSize96;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewCurrentColor;

  /**
   * Private so that bind is the only way to build a binding, which means every argument has
   * already been checked for null.
   */
  private FragmentEditBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCanvasSize,
      @NonNull ImageView btnClear, @NonNull ImageView btnRedo, @NonNull ImageView btnShare,
      @NonNull ImageButton btnToolDropdown, @NonNull ComposeView composeCanvas,
      @NonNull ImageView ivTitle, @NonNull ImageView ivUndo,
      @NonNull LinearLayout layoutCanvasSizeSelection, @NonNull LinearLayout layoutCanvasSizes,
      @NonNull LinearLayout layoutColorSelection, @NonNull LinearLayout layoutColors,
      @NonNull LinearLayout layoutHeader, @NonNull TextView tvCanvasSizeCurrent,
      @NonNull TextView tvHint, @NonNull TextView tvSize16, @NonNull TextView tvSize24,
      @NonNull TextView tvSize32, @NonNull TextView tvSize48, @NonNull TextView tvSize64,
      @NonNull TextView tvSize96, @NonNull View viewCurrentColor) {
    this.rootView = rootView;
    this.btnCanvasSize = btnCanvasSize;
    this.btnClear = btnClear;
    this.btnRedo = btnRedo;
    this.btnShare = btnShare;
    this.btnToolDropdown = btnToolDropdown;
    this.composeCanvas = composeCanvas;
    this.ivTitle = ivTitle;
    this.ivUndo = ivUndo;
    this.layoutCanvasSizeSelection = layoutCanvasSizeSelection;
    this.layoutCanvasSizes = layoutCanvasSizes;
    this.layoutColorSelection = layoutColorSelection;
    this.layoutColors = layoutColors;
    this.layoutHeader = layoutHeader;
    this.tvCanvasSizeCurrent = tvCanvasSizeCurrent;
    this.tvHint = tvHint;
    this.tvSize16 = tvSize16;
    this.tvSize24 = tvSize24;
    this.tvSize32 = tvSize32;
    this.tvSize48 = tvSize48;
    this.tvSize64 = tvSize64;
    this.tvSize96 = tvSize96;
    this.viewCurrentColor = viewCurrentColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent LayoutParams are generated, so layout_ attributes on the root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because LayoutInflater would otherwise return the parent instead
    // of the inflated root. The parent is still passed so the root gets LayoutParams of the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so an attached root stays in the parent even if bind then throws.
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed. For example, if btn_redo is absent, the first two
    // lookups succeed, the third breaks out, the message names btn_redo, and the later ids are
    // never checked.
    missingId: {
      id = R.id.btn_canvas_size;
      // The result is cast to the declared local type, so a view of an unrelated class under this
      // id fails with ClassCastException here rather than reading as missing.
      TextView btnCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (btnCanvasSize == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_tool_dropdown;
      ImageButton btnToolDropdown = ViewBindings.findChildViewById(rootView, id);
      if (btnToolDropdown == null) {
        break missingId;
      }

      id = R.id.compose_canvas;
      ComposeView composeCanvas = ViewBindings.findChildViewById(rootView, id);
      if (composeCanvas == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.layout_canvas_size_selection;
      LinearLayout layoutCanvasSizeSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanvasSizeSelection == null) {
        break missingId;
      }

      id = R.id.layout_canvas_sizes;
      LinearLayout layoutCanvasSizes = ViewBindings.findChildViewById(rootView, id);
      if (layoutCanvasSizes == null) {
        break missingId;
      }

      id = R.id.layout_color_selection;
      LinearLayout layoutColorSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorSelection == null) {
        break missingId;
      }

      id = R.id.layout_colors;
      LinearLayout layoutColors = ViewBindings.findChildViewById(rootView, id);
      if (layoutColors == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tv_canvas_size_current;
      TextView tvCanvasSizeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCanvasSizeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_size_16;
      TextView tvSize16 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize16 == null) {
        break missingId;
      }

      id = R.id.tv_size_24;
      TextView tvSize24 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize24 == null) {
        break missingId;
      }

      id = R.id.tv_size_32;
      TextView tvSize32 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize32 == null) {
        break missingId;
      }

      id = R.id.tv_size_48;
      TextView tvSize48 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize48 == null) {
        break missingId;
      }

      id = R.id.tv_size_64;
      TextView tvSize64 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize64 == null) {
        break missingId;
      }

      id = R.id.tv_size_96;
      TextView tvSize96 = ViewBindings.findChildViewById(rootView, id);
      if (tvSize96 == null) {
        break missingId;
      }

      id = R.id.view_current_color;
      View viewCurrentColor = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentColor == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a root of another class throws
      // ClassCastException even when every child was found.
      return new FragmentEditBinding((FrameLayout) rootView, btnCanvasSize, btnClear, btnRedo,
          btnShare, btnToolDropdown, composeCanvas, ivTitle, ivUndo, layoutCanvasSizeSelection,
          layoutCanvasSizes, layoutColorSelection, layoutColors, layoutHeader, tvCanvasSizeCurrent,
          tvHint, tvSize16, tvSize24, tvSize32, tvSize48, tvSize64, tvSize96, viewCurrentColor);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
