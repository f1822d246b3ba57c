/*
 * Binds the views of the template_mine_layout4 layout to typed fields so callers can reach them
 * without their own id lookups. A caller either inflates the layout through an inflate method,
 * which ends in bind, or passes an already inflated view straight to bind. bind looks up eleven
 * child views in a fixed order and builds the instance only if every one is found, so each public
 * field of a returned binding is non-null. All fields are final and are set once in the private
 * constructor.
 */
package com.ll.template_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ll.template_mine.R;

public final class TemplateMineLayout4Binding implements ViewBinding {
  /**
   * Holds the view given to bind, cast there to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivAboutus;

  @NonNull
  public final TextView ivClearcache;

  @NonNull
  public final TextView ivComplaint;

  @NonNull
  public final TextView ivCustomer;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView ivReport;

  @NonNull
  public final TextView ivThird;

  @NonNull
  public final ImageView ivTitle;

  /**
   * A ConstraintLayout container found under the root, unlike the image and text fields around it.
   */
  @NonNull
  public final ConstraintLayout ivTop;

  @NonNull
  public final TextView ivUserinfo;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private TemplateMineLayout4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivAboutus, @NonNull TextView ivClearcache, @NonNull TextView ivComplaint,
      @NonNull TextView ivCustomer, @NonNull ImageView ivFeedback, @NonNull ImageView ivPrivacy,
      @NonNull TextView ivReport, @NonNull TextView ivThird, @NonNull ImageView ivTitle,
      @NonNull ConstraintLayout ivTop, @NonNull TextView ivUserinfo) {
    this.rootView = rootView;
    this.ivAboutus = ivAboutus;
    this.ivClearcache = ivClearcache;
    this.ivComplaint = ivComplaint;
    this.ivCustomer = ivCustomer;
    this.ivFeedback = ivFeedback;
    this.ivPrivacy = ivPrivacy;
    this.ivReport = ivReport;
    this.ivThird = ivThird;
    this.ivTitle = ivTitle;
    this.ivTop = ivTop;
    this.ivUserinfo = ivUserinfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMineLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached
    // nowhere, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMineLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.template_mine_layout4, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so a layout missing a view throws with its root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TemplateMineLayout4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so it still holds the failing id after a break. If
    // iv_report and iv_title were both absent, only iv_report would be named, because it is
    // checked first.
    missingId: {
      id = R.id.iv_aboutus;
      TextView ivAboutus = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutus == null) {
        break missingId;
      }

      id = R.id.iv_clearcache;
      TextView ivClearcache = ViewBindings.findChildViewById(rootView, id);
      if (ivClearcache == null) {
        break missingId;
      }

      id = R.id.iv_complaint;
      TextView ivComplaint = ViewBindings.findChildViewById(rootView, id);
      if (ivComplaint == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      TextView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_report;
      TextView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_third;
      TextView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ConstraintLayout ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_userinfo;
      TextView ivUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserinfo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TemplateMineLayout4Binding((ConstraintLayout) rootView, ivAboutus, ivClearcache,
          ivComplaint, ivCustomer, ivFeedback, ivPrivacy, ivReport, ivThird, ivTitle, ivTop,
          ivUserinfo);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
