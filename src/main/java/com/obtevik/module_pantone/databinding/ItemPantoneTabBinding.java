/*
 * Binds one tab item whose FrameLayout root carries a tab name text and a count text. bind takes
 * the root as flTabRoot directly, then finds the two text views by id. It returns the binding when
 * both exist and otherwise throws with the resource name of the first missing id.
 */
package com.obtevik.module_pantone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pantone.R;

public final class ItemPantoneTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the private root: bind stores rootView in both places, so flTabRoot and
   * getRoot are interchangeable.
   */
  @NonNull
  public final FrameLayout flTabRoot;

  @NonNull
  public final TextView tvTabCount;

  @NonNull
  public final TextView tvTabName;

  private ItemPantoneTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTabRoot,
      @NonNull TextView tvTabCount, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.flTabRoot = flTabRoot;
    this.tvTabCount = tvTabCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPantoneTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPantoneTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pantone_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPantoneTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by cast, not by id lookup, because findChildViewById searches only below
      // the root; a root that is not a FrameLayout throws ClassCastException before any lookup
      // runs.
      FrameLayout flTabRoot = (FrameLayout) rootView;

      id = R.id.tv_tab_count;
      TextView tvTabCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new ItemPantoneTabBinding((FrameLayout) rootView, flTabRoot, tvTabCount, tvTabName);
    }
    // Only a missing tv_tab_count or tv_tab_name leads here, since the root itself is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
