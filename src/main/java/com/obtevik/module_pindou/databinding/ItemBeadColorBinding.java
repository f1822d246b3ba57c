/*
 * Holds typed references to the views of the item_bead_color layout, whose root is a LinearLayout.
 * The inflate overloads build the tree and pass it to bind, which looks up each child by id and
 * fails before construction if any child is absent.
 */
package com.obtevik.module_pindou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pindou.R;

public final class ItemBeadColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class under this id satisfies the lookup in bind.
   */
  @NonNull
  public final View colorSwatch;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvKey;

  private ItemBeadColorBinding(@NonNull LinearLayout rootView, @NonNull View colorSwatch,
      @NonNull TextView tvCount, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.colorSwatch = colorSwatch;
    this.tvCount = tvCount;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeadColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeadColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's own root. The parent, when given,
    // still supplies its LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_bead_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeadColorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run colorSwatch, tvCount, tvKey in that order. The first missing one leaves its id
    // in id and breaks to the throw, and a root that is not a LinearLayout fails the cast with
    // ClassCastException.
    missingId: {
      id = R.id.colorSwatch;
      View colorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemBeadColorBinding((LinearLayout) rootView, colorSwatch, tvCount, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
