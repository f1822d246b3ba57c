/*
 * Binds the color detail dialog layout, which holds a copy button, a close icon, code, hex and RGB
 * texts, and a swatch view. The inflate overloads produce the root and pass it to bind. bind
 * resolves the six children in declaration order and constructs the binding only when all of them
 * exist; otherwise it throws with the name of the first one missing.
 */
package com.obtevik.module_pantone.databinding;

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

import com.obtevik.module_pantone.R;

public final class DialogColorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvHex;

  @NonNull
  public final TextView tvRgb;

  /**
   * Held as a plain View, so bind accepts any view type under view_color_swatch and callers get
   * only View methods on it.
   */
  @NonNull
  public final View viewColorSwatch;

  private DialogColorDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopyCode,
      @NonNull ImageView ivClose, @NonNull TextView tvCode, @NonNull TextView tvHex,
      @NonNull TextView tvRgb, @NonNull View viewColorSwatch) {
    this.rootView = rootView;
    this.btnCopyCode = btnCopyCode;
    this.ivClose = ivClose;
    this.tvCode = tvCode;
    this.tvHex = tvHex;
    this.tvRgb = tvRgb;
    this.viewColorSwatch = viewColorSwatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a parent only supplies layout params; attachToParent set to
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_color_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order btn_copy_code, iv_close, tv_code, tv_hex, tv_rgb,
    // view_color_swatch; if both tv_hex and tv_rgb are absent, the exception names tv_hex, since
    // the break happens there first.
    missingId: {
      id = R.id.btn_copy_code;
      TextView btnCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_hex;
      TextView tvHex = ViewBindings.findChildViewById(rootView, id);
      if (tvHex == null) {
        break missingId;
      }

      id = R.id.tv_rgb;
      TextView tvRgb = ViewBindings.findChildViewById(rootView, id);
      if (tvRgb == null) {
        break missingId;
      }

      id = R.id.view_color_swatch;
      View viewColorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (viewColorSwatch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, which can only
      // happen after all six children were found.
      return new DialogColorDetailBinding((LinearLayout) rootView, btnCopyCode, ivClose, tvCode,
          tvHex, tvRgb, viewColorSwatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
