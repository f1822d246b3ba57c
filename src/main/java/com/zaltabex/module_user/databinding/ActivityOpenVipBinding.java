/*
 * inflate loads activity_open_vip unattached and passes the root to bind, which resolves twelve
 * views in a fixed order: five btn-named TextViews, two ImageViews, two RecyclerViews and three
 * more TextViews. The binding is built only when every lookup succeeds; callers then use the
 * public final fields and getRoot.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_user.R;

/**
 * Typed references to every required view of activity_open_vip. The layout root must be a
 * LinearLayout.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnAliPay;
  @NonNull
  public final TextView btnBack;
  @NonNull
  public final TextView btnBuyKnow;
  @NonNull
  public final TextView btnPay;
  @NonNull
  public final TextView btnWechatPay;
  @NonNull
  public final ImageView checkView;
  @NonNull
  public final ImageView ivFunctionsTitle;
  @NonNull
  public final RecyclerView rclFunctions;
  @NonNull
  public final RecyclerView rclGoods;
  @NonNull
  public final TextView tvPrivacy;
  @NonNull
  public final TextView tvSubscribe;
  @NonNull
  public final TextView tvVipInfo;
  /**
   * Private, so every instance comes from bind, which passes only views it has found, never null.
   */
  private ActivityOpenVipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAliPay, @NonNull TextView btnBack, @NonNull TextView btnBuyKnow, @NonNull TextView btnPay, @NonNull TextView btnWechatPay, @NonNull ImageView checkView, @NonNull ImageView ivFunctionsTitle, @NonNull RecyclerView rclFunctions, @NonNull RecyclerView rclGoods, @NonNull TextView tvPrivacy, @NonNull TextView tvSubscribe, @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.btnAliPay = btnAliPay;
    this.btnBack = btnBack;
    this.btnBuyKnow = btnBuyKnow;
    this.btnPay = btnPay;
    this.btnWechatPay = btnWechatPay;
    this.checkView = checkView;
    this.ivFunctionsTitle = ivFunctionsTitle;
    this.rclFunctions = rclFunctions;
    this.rclGoods = rclGoods;
    this.tvPrivacy = tvPrivacy;
    this.tvSubscribe = tvSubscribe;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects; attaching is
    // done by hand below, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id,
    // so the code after the block runs only on a miss.
    missingId: {
      // Order decides the report: if btnAliPay and tvVipInfo were both absent, only btnAliPay's
      // name would appear.
      id = R.id.btnAliPay;
      TextView btnAliPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAliPay == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyKnow;
      TextView btnBuyKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyKnow == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnWechatPay;
      TextView btnWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatPay == null) {
        break missingId;
      }

      id = R.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.ivFunctionsTitle;
      ImageView ivFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionsTitle == null) {
        break missingId;
      }

      id = R.id.rclFunctions;
      // The found view is cast to the declared type; a view with this id but another class fails
      // with ClassCastException instead of the missing-id error.
      RecyclerView rclFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rclFunctions == null) {
        break missingId;
      }

      id = R.id.rclGoods;
      RecyclerView rclGoods = ViewBindings.findChildViewById(rootView, id);
      if (rclGoods == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvVipInfo;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root; any other root class throws ClassCastException
      // here.
      return new ActivityOpenVipBinding((LinearLayout) rootView, btnAliPay, btnBack, btnBuyKnow, btnPay, btnWechatPay, checkView, ivFunctionsTitle, rclFunctions, rclGoods, tvPrivacy, tvSubscribe, tvVipInfo);
    }
    // getResourceName yields the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
