/*
 * Binds the views of the pantone search screen layout to typed fields, so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind finds each
 * required child by id in a fixed order, then either builds the binding or throws naming the first
 * absent view. The private constructor sets every reference once as a final field, so an instance
 * always refers to a single inflated tree.
 */
package com.obtevik.module_pantone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pantone.R;

public final class ActivityPantoneSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearHistory;

  @NonNull
  public final ImageView btnSearchAction;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout flowHistoryContainer;

  @NonNull
  public final LinearLayout flowHistoryRow1;

  @NonNull
  public final LinearLayout flowHistoryRow2;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout layoutHeaderRow;

  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final LinearLayout layoutSearchBar;

  /**
   * Not found by id lookup: bind sets it to the root view itself, so it is the same object that
   * getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvTitle;

  private ActivityPantoneSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClearHistory, @NonNull ImageView btnSearchAction,
      @NonNull EditText etSearch, @NonNull LinearLayout flowHistoryContainer,
      @NonNull LinearLayout flowHistoryRow1, @NonNull LinearLayout flowHistoryRow2,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout layoutEmpty,
      @NonNull FrameLayout layoutHeaderRow, @NonNull LinearLayout layoutHistory,
      @NonNull LinearLayout layoutSearchBar, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearHistory = btnClearHistory;
    this.btnSearchAction = btnSearchAction;
    this.etSearch = etSearch;
    this.flowHistoryContainer = flowHistoryContainer;
    this.flowHistoryRow1 = flowHistoryRow1;
    this.flowHistoryRow2 = flowHistoryRow2;
    this.ivEmpty = ivEmpty;
    this.layoutEmpty = layoutEmpty;
    this.layoutHeaderRow = layoutHeaderRow;
    this.layoutHistory = layoutHistory;
    this.layoutSearchBar = layoutSearchBar;
    this.rootLayout = rootLayout;
    this.rvSearchResult = rvSearchResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPantoneSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container and the root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPantoneSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout params;
    // attaching happens through addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pantone_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPantoneSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id first, so a break leaves the id of the view that failed;
    // for example, if et_search is absent, the three button lookups succeed, id then holds
    // R.id.et_search, and the exception names that resource.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      ImageView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_search_action;
      ImageView btnSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAction == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_history_container;
      LinearLayout flowHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowHistoryContainer == null) {
        break missingId;
      }

      id = R.id.flow_history_row1;
      LinearLayout flowHistoryRow1 = ViewBindings.findChildViewById(rootView, id);
      if (flowHistoryRow1 == null) {
        break missingId;
      }

      id = R.id.flow_history_row2;
      LinearLayout flowHistoryRow2 = ViewBindings.findChildViewById(rootView, id);
      if (flowHistoryRow2 == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_header_row;
      FrameLayout layoutHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRow == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, because findChildViewById searches only
      // the root's children; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_search_result;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every view handed to the constructor is
      // non-null.
      return new ActivityPantoneSearchBinding((LinearLayout) rootView, btnBack, btnClearHistory,
          btnSearchAction, etSearch, flowHistoryContainer, flowHistoryRow1, flowHistoryRow2,
          ivEmpty, layoutEmpty, layoutHeaderRow, layoutHistory, layoutSearchBar, rootLayout,
          rvSearchResult, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
