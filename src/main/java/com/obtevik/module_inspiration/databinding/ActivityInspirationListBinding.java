/*
 * Gives typed access to the views of the inspiration list screen layout. Both inflate overloads
 * inflate the layout and hand its root to bind, which finds each required child by id in a fixed
 * order, then either builds the binding or throws a NullPointerException naming the first id it
 * could not find. Only bind calls the private constructor, so every public field of a returned
 * binding points at a view that was found.
 */
package com.obtevik.module_inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_inspiration.R;

public final class ActivityInspirationListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutHeaderRow;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHeaderBg;

  private ActivityInspirationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutHeaderRow,
      @NonNull RecyclerView rvGrid, @NonNull TextView tvTitle, @NonNull View viewHeaderBg) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutHeaderRow = layoutHeaderRow;
    this.rvGrid = rvGrid;
    this.tvTitle = tvTitle;
    this.viewHeaderBg = viewHeaderBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspirationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspirationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies the root's layout params; attaching
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspiration_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspirationListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_header_row;
      LinearLayout layoutHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRow == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_header_bg;
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      return new ActivityInspirationListBinding((ConstraintLayout) rootView, ivBack,
          layoutHeaderRow, rvGrid, tvTitle, viewHeaderBg);
    }
    // Example: if iv_back is found but layout_header_row is not, the break leaves id at
    // R.id.layout_header_row and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
