/*
 * Binds the item_bead_color_row layout, a HorizontalScrollView whose one required child is the
 * LinearLayout rowContainer, and exposes that container next to the scroll root. Instances are
 * created only through bind, either called directly or reached from the inflate overloads.
 */
package com.obtevik.module_pindou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pindou.R;

public final class ItemBeadColorRowBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Distinct from the root; bind finds it by id below the HorizontalScrollView.
   */
  @NonNull
  public final LinearLayout rowContainer;

  private ItemBeadColorRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeadColorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeadColorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, so bind always receives the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_bead_color_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeadColorRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rowContainer;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a HorizontalScrollView. With a single lookup, a
      // failure before this point can only report rowContainer.
      return new ItemBeadColorRowBinding((HorizontalScrollView) rootView, rowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
