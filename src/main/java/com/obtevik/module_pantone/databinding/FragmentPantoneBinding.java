/*
 * Binds the pantone list screen layout, whose root is a ConstraintLayout, and exposes the search
 * field, the tab and color RecyclerViews, the title and the summary views as typed fields. inflate
 * builds the tree and delegates to bind, which looks up ten children by id in a fixed order. The
 * binding is created only after all ten are found; otherwise bind throws naming the first missing
 * id. The private constructor sets every field once as final.
 */
package com.obtevik.module_pantone.databinding;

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

import com.obtevik.module_pantone.R;

public final class FragmentPantoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Named flSearch but declared and looked up as a LinearLayout; the view under fl_search must be
   * a LinearLayout, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout flSearch;

  @NonNull
  public final ImageView ivSearchBtn;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llColorSummary;

  @NonNull
  public final RecyclerView rvPantoneList;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvColorCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRgbLabel;

  private FragmentPantoneBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout flSearch, @NonNull ImageView ivSearchBtn, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llColorSummary, @NonNull RecyclerView rvPantoneList,
      @NonNull RecyclerView rvTabs, @NonNull TextView tvColorCount, @NonNull TextView tvEmpty,
      @NonNull TextView tvRgbLabel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.ivSearchBtn = ivSearchBtn;
    this.ivTitle = ivTitle;
    this.llColorSummary = llColorSummary;
    this.rvPantoneList = rvPantoneList;
    this.rvTabs = rvTabs;
    this.tvColorCount = tvColorCount;
    this.tvEmpty = tvEmpty;
    this.tvRgbLabel = tvRgbLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the only view here that is not found by id.
    return rootView;
  }

  @NonNull
  public static FragmentPantoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root stays detached and its layout params are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPantoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching happens only through the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pantone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPantoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run one after another, each storing its id first; if all ten are present bind
    // returns, and if, say, rv_tabs is missing, the first six succeed and id still holds
    // R.id.rv_tabs when the break is taken.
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

      id = R.id.ll_color_summary;
      LinearLayout llColorSummary = ViewBindings.findChildViewById(rootView, id);
      if (llColorSummary == null) {
        break missingId;
      }

      id = R.id.rv_pantone_list;
      RecyclerView rvPantoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvPantoneList == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.tv_color_count;
      TextView tvColorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_rgb_label;
      TextView tvRgbLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRgbLabel == null) {
        break missingId;
      }

      return new FragmentPantoneBinding((ConstraintLayout) rootView, etSearch, flSearch, ivSearchBtn,
          ivTitle, llColorSummary, rvPantoneList, rvTabs, tvColorCount, tvEmpty, tvRgbLabel);
    }
    // Converts the failing id to its full resource name before throwing, so the
    // NullPointerException message reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
