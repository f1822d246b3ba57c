/*
 * Ties the history screen layout to typed view fields. inflate builds the view tree from
 * activity_pindou_history and passes it to bind, which looks up five required children under the
 * root in a fixed order. If any is absent, bind throws a NullPointerException naming the first one
 * not found. The fields are final and set once in the constructor, and the root is reached only
 * through getRoot.
 */
package com.obtevik.module_pindou.databinding;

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

import com.obtevik.module_pindou.R;

/** {@link androidx.viewbinding.ViewBinding} 绑定。 */
public final class ActivityPindouHistoryBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout, so the layout's top element must be that
   * class or the cast throws ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView ivBack;

  @NonNull public final LinearLayout layoutHeaderRow;

  @NonNull public final RecyclerView rvGrid;

  @NonNull public final TextView tvTitle;

  @NonNull public final View viewHeaderBg;

  private ActivityPindouHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPindouHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPindouHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it; attaching is left to
    // the next step. A true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_pindou_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPindouHistoryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found, which the error message then reports.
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

      return new ActivityPindouHistoryBinding((ConstraintLayout) rootView, ivBack,
          layoutHeaderRow, rvGrid, tvTitle, viewHeaderBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
