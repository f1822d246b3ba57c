/*
 * Gives typed access to the eleven required views of the inspiration fragment layout: one
 * EditText, three LinearLayouts, two ImageViews, two RecyclerViews and three TextViews under a
 * ConstraintLayout root. The inflate overloads inflate the layout and defer to bind, which checks
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Bind is the only caller of the private constructor, so no public field of a
 * returned binding is null.
 */
package com.obtevik.module_inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentInspirationBinding implements ViewBinding {
  /**
   * Returned by getRoot; comes from the cast in bind, so a layout whose root is not a
   * ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * The declared type must match the view the layout gives this id; findChildViewById returns it
   * through a generic cast, so a mismatch fails with a ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final LinearLayout flSearch;

  @NonNull
  public final ImageView ivSearchBtn;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvEmptySearch;

  @NonNull
  public final TextView tvLikeCount;

  private FragmentInspirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout flSearch, @NonNull ImageView ivSearchBtn,
      @NonNull ImageView ivTitle, @NonNull LinearLayout llCollect, @NonNull LinearLayout llLike,
      @NonNull RecyclerView rvGrid, @NonNull RecyclerView rvTabs, @NonNull TextView tvCollectCount,
      @NonNull TextView tvEmptySearch, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.ivSearchBtn = ivSearchBtn;
    this.ivTitle = ivTitle;
    this.llCollect = llCollect;
    this.llLike = llLike;
    this.rvGrid = rvGrid;
    this.rvTabs = rvTabs;
    this.tvCollectCount = tvCollectCount;
    this.tvEmptySearch = tvEmptySearch;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a supplied parent only decides the root's layout params;
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search;
      LinearLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_btn;
      ImageView ivSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBtn == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      TextView tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // All eleven lookups succeeded here, so the root is cast and every found view is passed on
      // in declaration order.
      return new FragmentInspirationBinding((ConstraintLayout) rootView, etSearch, flSearch,
          ivSearchBtn, ivTitle, llCollect, llLike, rvGrid, rvTabs, tvCollectCount, tvEmptySearch,
          tvLikeCount);
    }
    // Example: if et_search, fl_search and iv_search_btn are found but iv_title is not, id holds
    // R.id.iv_title when the block is left, and getResourceName gives the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
