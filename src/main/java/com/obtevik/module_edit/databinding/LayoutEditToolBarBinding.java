/*
 * Binds the views of the layout_edit_tool_bar layout, whose root must be a LinearLayout, using the
 * same scheme. inflate builds the tree, bind finds seven children by id in a fixed order, and the
 * private constructor stores them as final fields. If any child is missing, bind throws an
 * exception that names its id, and no binding is created.
 */
package com.obtevik.module_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_edit.R;

/**
 * Implements ViewBinding, so generic callers receive the LinearLayout root through getRoot.
 */
public final class LayoutEditToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnToolBackground;

  /**
   * Typed as ImageView, unlike the other six controls, which are ImageButton, so bind requires an
   * ImageView or a subclass under this id.
   */
  @NonNull
  public final ImageView btnToolBgSettings;

  @NonNull
  public final ImageButton btnToolBrush;

  @NonNull
  public final ImageButton btnToolEraser;

  @NonNull
  public final ImageButton btnToolFlip;

  @NonNull
  public final ImageButton btnToolMove;

  @NonNull
  public final ImageButton btnToolRotate;

  /**
   * Private so that only bind can construct a binding, and only after all seven lookups have
   * succeeded.
   */
  private LayoutEditToolBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnToolBackground, @NonNull ImageView btnToolBgSettings,
      @NonNull ImageButton btnToolBrush, @NonNull ImageButton btnToolEraser,
      @NonNull ImageButton btnToolFlip, @NonNull ImageButton btnToolMove,
      @NonNull ImageButton btnToolRotate) {
    this.rootView = rootView;
    this.btnToolBackground = btnToolBackground;
    this.btnToolBgSettings = btnToolBgSettings;
    this.btnToolBrush = btnToolBrush;
    this.btnToolEraser = btnToolEraser;
    this.btnToolFlip = btnToolFlip;
    this.btnToolMove = btnToolMove;
    this.btnToolRotate = btnToolRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attach stays false so the root itself
    // comes back rather than the parent. Any attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_edit_tool_bar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditToolBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out of this block with id still set to that view. For example,
    // if btn_tool_flip is absent, the four earlier lookups succeed, the fifth breaks out, and
    // btn_tool_move and btn_tool_rotate are never looked up.
    missingId: {
      id = R.id.btn_tool_background;
      ImageButton btnToolBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnToolBackground == null) {
        break missingId;
      }

      id = R.id.btn_tool_bg_settings;
      ImageView btnToolBgSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnToolBgSettings == null) {
        break missingId;
      }

      id = R.id.btn_tool_brush;
      ImageButton btnToolBrush = ViewBindings.findChildViewById(rootView, id);
      if (btnToolBrush == null) {
        break missingId;
      }

      id = R.id.btn_tool_eraser;
      ImageButton btnToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnToolEraser == null) {
        break missingId;
      }

      id = R.id.btn_tool_flip;
      ImageButton btnToolFlip = ViewBindings.findChildViewById(rootView, id);
      if (btnToolFlip == null) {
        break missingId;
      }

      id = R.id.btn_tool_move;
      ImageButton btnToolMove = ViewBindings.findChildViewById(rootView, id);
      if (btnToolMove == null) {
        break missingId;
      }

      id = R.id.btn_tool_rotate;
      ImageButton btnToolRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnToolRotate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutEditToolBarBinding((LinearLayout) rootView, btnToolBackground,
          btnToolBgSettings, btnToolBrush, btnToolEraser, btnToolFlip, btnToolMove, btnToolRotate);
    }
    // Converts the failing numeric id to its resource name, so the exception message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
