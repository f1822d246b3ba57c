/*
 * Holds direct references to the views of the activity_user_info layout. inflate builds the layout
 * and hands the root to bind. bind looks up each required child by id and then creates the binding
 * through the private constructor, so every public field is non-null once an instance exists. If a
 * lookup fails, bind throws a NullPointerException naming the first id that was not found.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the layout root to ConstraintLayout when storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, to the view that bind found under
   * the id of the same name.
   */
  @NonNull
  public final CircleImageView actUserAvatarCiv;

  @NonNull
  public final LinearLayout actUserAvatarLl;

  @NonNull
  public final TextView btnDeleteUser;

  @NonNull
  public final TextView btnLoginOut;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserVipStatus;

  @NonNull
  public final RelativeLayout rlNicknameContainer;

  @NonNull
  public final RelativeLayout rlVipContainer;

  @NonNull
  public final TextView tvInfoDownload;

  @NonNull
  public final RelativeLayout tvOpenVip;

  @NonNull
  public final TextView tvShardId;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDay;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final RelativeLayout vipDayContainer;

  @NonNull
  public final RelativeLayout vipLevelContainer;

  /**
   * Private: only bind calls this, and only after all eighteen child views have been found.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView actUserAvatarCiv, @NonNull LinearLayout actUserAvatarLl,
      @NonNull TextView btnDeleteUser, @NonNull TextView btnLoginOut, @NonNull ImageView ivClose,
      @NonNull ImageView ivUserVipStatus, @NonNull RelativeLayout rlNicknameContainer,
      @NonNull RelativeLayout rlVipContainer, @NonNull TextView tvInfoDownload,
      @NonNull RelativeLayout tvOpenVip, @NonNull TextView tvShardId, @NonNull TextView tvTips,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName, @NonNull TextView tvVipDay,
      @NonNull TextView tvVipLevel, @NonNull RelativeLayout vipDayContainer,
      @NonNull RelativeLayout vipLevelContainer) {
    this.rootView = rootView;
    this.actUserAvatarCiv = actUserAvatarCiv;
    this.actUserAvatarLl = actUserAvatarLl;
    this.btnDeleteUser = btnDeleteUser;
    this.btnLoginOut = btnLoginOut;
    this.ivClose = ivClose;
    this.ivUserVipStatus = ivUserVipStatus;
    this.rlNicknameContainer = rlNicknameContainer;
    this.rlVipContainer = rlVipContainer;
    this.tvInfoDownload = tvInfoDownload;
    this.tvOpenVip = tvOpenVip;
    this.tvShardId = tvShardId;
    this.tvTips = tvTips;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipDay = tvVipDay;
    this.tvVipLevel = tvVipLevel;
    this.vipDayContainer = vipDayContainer;
    this.vipLevelContainer = vipLevelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a parent's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params. Attaching through
    // addView instead keeps root as the inflated layout rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the same root goes through the id lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Labeled block: any failed lookup breaks out past the return statement, leaving id set to the
    // id that failed.
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.act_user_avatar_civ;
      // ViewBindings.findChildViewById searches the views under rootView for this id and returns
      // null when none matches.
      CircleImageView actUserAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (actUserAvatarCiv == null) {
        break missingId;
      }

      id = R.id.act_user_avatar_ll;
      LinearLayout actUserAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (actUserAvatarLl == null) {
        break missingId;
      }

      id = R.id.btnDeleteUser;
      TextView btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.btnLoginOut;
      TextView btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUserVipStatus;
      ImageView ivUserVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVipStatus == null) {
        break missingId;
      }

      id = R.id.rlNicknameContainer;
      RelativeLayout rlNicknameContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNicknameContainer == null) {
        break missingId;
      }

      id = R.id.rlVipContainer;
      RelativeLayout rlVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVipContainer == null) {
        break missingId;
      }

      id = R.id.tvInfoDownload;
      TextView tvInfoDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDownload == null) {
        break missingId;
      }

      id = R.id.tvOpenVip;
      // Declared as a RelativeLayout, so the view with id tvOpenVip must be a RelativeLayout in
      // the layout.
      RelativeLayout tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tvShardId;
      TextView tvShardId = ViewBindings.findChildViewById(rootView, id);
      if (tvShardId == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipDay;
      TextView tvVipDay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDay == null) {
        break missingId;
      }

      id = R.id.tvVipLevel;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      id = R.id.vipDayContainer;
      RelativeLayout vipDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipDayContainer == null) {
        break missingId;
      }

      id = R.id.vipLevelContainer;
      RelativeLayout vipLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelContainer == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The layout root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, actUserAvatarCiv,
          actUserAvatarLl, btnDeleteUser, btnLoginOut, ivClose, ivUserVipStatus, rlNicknameContainer,
          rlVipContainer, tvInfoDownload, tvOpenVip, tvShardId, tvTips, tvUserId, tvUserName,
          tvVipDay, tvVipLevel, vipDayContainer, vipLevelContainer);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, such
    // as one ending in id/tvTips, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on the first missing view only; views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
