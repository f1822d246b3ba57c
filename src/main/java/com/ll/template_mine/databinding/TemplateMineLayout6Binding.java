/*
 * Binds the views of the template_mine_layout6 layout to typed fields on a FrameLayout root. The
 * inflate methods inflate that layout and hand the result to bind, and callers holding an inflated
 * view can call bind directly. bind checks twelve child views by id, one after another, and stops
 * at the first absent one with a NullPointerException naming it. A binding is created only when
 * all twelve are present, so none of its public fields is ever null.
 */
package com.ll.template_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ll.template_mine.R;

public final class TemplateMineLayout6Binding implements ViewBinding {
  /**
   * Stores the view passed to bind, cast there to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAboutus;

  @NonNull
  public final ImageView ivClearcache;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivVip;

  /**
   * A RelativeLayout container, found by the same lookup as the image and text views.
   */
  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that every instance comes from bind, after its null checks.
   */
  private TemplateMineLayout6Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivAboutus,
      @NonNull ImageView ivClearcache, @NonNull ImageView ivComplaint,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivFeedback, @NonNull ImageView ivHead,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivTitle, @NonNull ImageView ivVip,
      @NonNull RelativeLayout rlUser, @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAboutus = ivAboutus;
    this.ivClearcache = ivClearcache;
    this.ivComplaint = ivComplaint;
    this.ivCustomer = ivCustomer;
    this.ivFeedback = ivFeedback;
    this.ivHead = ivHead;
    this.ivPrivacy = ivPrivacy;
    this.ivTitle = ivTitle;
    this.ivVip = ivVip;
    this.rlUser = rlUser;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMineLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent layout params are applied and the view is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMineLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's root, not
    // parent; parent, when given, is used only for layout params.
    View root = inflater.inflate(R.layout.template_mine_layout6, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view is detected only after the add, so the root may already sit in parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static TemplateMineLayout6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each lookup keeps the failing id available after the break. Example: if
    // tv_id and tv_name were both missing, the message would name tv_id alone, as it is checked
    // first.
    missingId: {
      id = R.id.iv_aboutus;
      ImageView ivAboutus = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutus == null) {
        break missingId;
      }

      id = R.id.iv_clearcache;
      ImageView ivClearcache = ViewBindings.findChildViewById(rootView, id);
      if (ivClearcache == null) {
        break missingId;
      }

      id = R.id.iv_complaint;
      ImageView ivComplaint = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaint == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only when every one of the twelve lookups returned a view; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new TemplateMineLayout6Binding((FrameLayout) rootView, ivAboutus, ivClearcache,
          ivComplaint, ivCustomer, ivFeedback, ivHead, ivPrivacy, ivTitle, ivVip, rlUser, tvId,
          tvName);
    }
    // Converts the numeric id into its package:type/entry resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
