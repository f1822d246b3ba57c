/*
 * Ties the history detail dialog layout to typed view fields. inflate builds the tree from
 * dialog_pindou_history_detail, and bind then looks up seven required children beneath the root.
 * The constructor runs only when all seven are found. Otherwise the id of the first missing one is
 * turned into its resource name and reported in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pindou.R;

/** {@link androidx.viewbinding.ViewBinding} 绑定。 */
public final class DialogPindouHistoryDetailBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the dialog layout's top element must be that class.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Both buttons here are TextViews, while btn_save_album binds as an ImageView in the preview
   * screen; each layout fixes the type behind a shared id.
   */
  @NonNull public final TextView btnPreview;

  @NonNull public final TextView btnSaveAlbum;

  @NonNull public final FrameLayout framePattern;

  @NonNull public final ImageView ivClose;

  @NonNull public final ImageView ivPattern;

  @NonNull public final LinearLayout layoutButtons;

  @NonNull public final TextView tvTitle;

  private DialogPindouHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPreview, @NonNull TextView btnSaveAlbum,
      @NonNull FrameLayout framePattern, @NonNull ImageView ivClose,
      @NonNull ImageView ivPattern, @NonNull LinearLayout layoutButtons,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.btnSaveAlbum = btnSaveAlbum;
    this.framePattern = framePattern;
    this.ivClose = ivClose;
    this.ivPattern = ivPattern;
    this.layoutButtons = layoutButtons;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPindouHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPindouHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pindou_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPindouHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, skipping the constructor call. The lookups run
    // in id-name order, so when several views are absent, the one earliest in that order is the
    // one reported.
    missingId: {
      id = R.id.btn_preview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_save_album;
      TextView btnSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAlbum == null) {
        break missingId;
      }

      id = R.id.frame_pattern;
      FrameLayout framePattern = ViewBindings.findChildViewById(rootView, id);
      if (framePattern == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pattern;
      ImageView ivPattern = ViewBindings.findChildViewById(rootView, id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPindouHistoryDetailBinding((LinearLayout) rootView, btnPreview,
          btnSaveAlbum, framePattern, ivClose, ivPattern, layoutButtons, tvTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed. That name is
    // appended to the message, so the error points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
