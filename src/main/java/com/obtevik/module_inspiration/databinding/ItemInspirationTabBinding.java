/*
 * Gives typed access to the single TextView of the inspiration tab item layout, whose root is a
 * FrameLayout. Inflating goes through bind, which looks up tv_tab and throws a
 * NullPointerException with its resource name if it is missing.
 */
package com.obtevik.module_inspiration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_inspiration.R;

public final class ItemInspirationTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTab;

  private ItemInspirationTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspirationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspirationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inspiration_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspirationTabBinding bind(@NonNull View rootView) {
    // With only one required child, a plain check replaces the labeled block used for longer
    // lists; a root that is not a FrameLayout fails later at the cast with a ClassCastException.
    int id = R.id.tv_tab;
    TextView tvTab = ViewBindings.findChildViewById(rootView, id);
    if (tvTab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemInspirationTabBinding((FrameLayout) rootView, tvTab);
  }
}
