/*
 * Binds one row of the pantone color list, which holds a code text, a hex text and a color block
 * view. inflate creates the row, and bind resolves the three children by id in order. The binding
 * is built only when each child is present; otherwise bind throws with the resource name of the
 * first absent id.
 */
package com.obtevik.module_pantone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_pantone.R;

public final class ItemPantoneColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemCode;

  @NonNull
  public final TextView tvItemHex;

  /**
   * Kept as a plain View, so the color block may be any view type in the layout, and only View
   * methods are available on it.
   */
  @NonNull
  public final View viewColorBlock;

  private ItemPantoneColorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemCode,
      @NonNull TextView tvItemHex, @NonNull View viewColorBlock) {
    this.rootView = rootView;
    this.tvItemCode = tvItemCode;
    this.tvItemHex = tvItemHex;
    this.viewColorBlock = viewColorBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPantoneColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPantoneColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed but attachToParent is false, the row gets layout params from that
    // parent without joining it, leaving attachment to whoever holds the row.
    View root = inflater.inflate(R.layout.item_pantone_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPantoneColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_item_code;
      TextView tvItemCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCode == null) {
        break missingId;
      }

      id = R.id.tv_item_hex;
      TextView tvItemHex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHex == null) {
        break missingId;
      }

      id = R.id.view_color_block;
      View viewColorBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewColorBlock == null) {
        break missingId;
      }

      // Reaching here means all three lookups succeeded; the cast requires the row root to be a
      // LinearLayout.
      return new ItemPantoneColorBinding((LinearLayout) rootView, tvItemCode, tvItemHex,
          viewColorBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
