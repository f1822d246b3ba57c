/*
 * Gives typed access to the views of the inspiration detail dialog layout, whose root is a
 * LinearLayout. Inflating goes through bind, which checks eleven required children by id in order
 * and stops at the first one missing by throwing a NullPointerException with its resource name.
 * Instances come only from bind through the private constructor, so the button TextViews, the
 * image views, the frame and the text fields are all non-null on any returned binding.
 */
package com.obtevik.module_inspiration.databinding;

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

import com.obtevik.module_inspiration.R;

public final class DialogInspirationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after a cast to LinearLayout, which
   * fails with a ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final TextView btnLike;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout framePattern;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView tvDifficulty;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which has already checked each argument, is the only way to create a
   * binding.
   */
  private DialogInspirationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCollect, @NonNull TextView btnLike, @NonNull TextView btnSave,
      @NonNull FrameLayout framePattern, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose,
      @NonNull ImageView ivPattern, @NonNull LinearLayout layoutButtons,
      @NonNull TextView tvDifficulty, @NonNull TextView tvLikes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.btnLike = btnLike;
    this.btnSave = btnSave;
    this.framePattern = framePattern;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivPattern = ivPattern;
    this.layoutButtons = layoutButtons;
    this.tvDifficulty = tvDifficulty;
    this.tvLikes = tvLikes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInspirationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInspirationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the parent only shapes the root's layout
    // params; the explicit addView after it requires parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_inspiration_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInspirationDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_collect;
      TextView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_like;
      TextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.frame_pattern;
      FrameLayout framePattern = ViewBindings.findChildViewById(rootView, id);
      if (framePattern == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor's parameters; that order decides
      // which id is reported when several views are missing.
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

      id = R.id.tv_difficulty;
      TextView tvDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogInspirationDetailBinding((LinearLayout) rootView, btnCollect, btnLike,
          btnSave, framePattern, ivAvatar, ivClose, ivPattern, layoutButtons, tvDifficulty, tvLikes,
          tvTitle);
    }
    // Example: with btn_collect and btn_like present but btn_save absent, the third check breaks
    // out with id equal to R.id.btn_save, and getResourceName turns that number into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
