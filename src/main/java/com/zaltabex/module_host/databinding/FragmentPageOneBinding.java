/*
 * inflate loads fragment_page_one unattached and hands its root to bind, which resolves tv_page1
 * and then tv_page2 into the fields; the first one not found stops the lookup and is reported by
 * resource name in a NullPointerException.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_host.R;

/**
 * Binding for fragment_page_one: a LinearLayout root holding the TextViews tvPage1 and tvPage2.
 */
public final class FragmentPageOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPage1;

  @NonNull
  public final TextView tvPage2;

  private FragmentPageOneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPage1,
      @NonNull TextView tvPage2) {
    this.rootView = rootView;
    this.tvPage1 = tvPage1;
    this.tvPage2 = tvPage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the fragment layout itself;
    // the manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_page_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageOneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids use underscores while the fields are camel case; id always holds the id
      // looked up last, which is what the error message reports.
      id = R.id.tv_page1;
      TextView tvPage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPage1 == null) {
        break missingId;
      }

      id = R.id.tv_page2;
      TextView tvPage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPage2 == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new FragmentPageOneBinding((LinearLayout) rootView, tvPage1, tvPage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
