/*
 * Ties the preview screen layout to typed view fields. inflate builds the tree from
 * activity_pindou_preview and hands it to bind, which looks up six required children in a fixed
 * order. The first missing child stops the lookups and is named in a NullPointerException; when
 * all six are found they go into final fields, with the root kept private behind getRoot.
 */
package com.obtevik.module_pindou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.obtevik.module_pindou.R;

/** {@link androidx.viewbinding.ViewBinding} 绑定。 */
public final class ActivityPindouPreviewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be that class or a
   * ClassCastException is thrown.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView btnBack;

  @NonNull public final ImageView btnSaveAlbum;

  @NonNull public final ImageView btnSaveBean;

  /**
   * Bound as a PhotoView, not a plain ImageView; the element under iv_preview must be that class
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull public final PhotoView ivPreview;

  /**
   * The same id binds as a LinearLayout in the history screen; the view type comes from each
   * layout, not from the id.
   */
  @NonNull public final FrameLayout layoutHeaderRow;

  @NonNull public final TextView tvTitle;

  private ActivityPindouPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSaveAlbum, @NonNull ImageView btnSaveBean,
      @NonNull PhotoView ivPreview, @NonNull FrameLayout layoutHeaderRow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveAlbum = btnSaveAlbum;
    this.btnSaveBean = btnSaveBean;
    this.ivPreview = ivPreview;
    this.layoutHeaderRow = layoutHeaderRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPindouPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPindouPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pindou_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPindouPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save_album;
      ImageView btnSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAlbum == null) {
        break missingId;
      }

      id = R.id.btn_save_bean;
      ImageView btnSaveBean = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBean == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_header_row;
      FrameLayout layoutHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPindouPreviewBinding((LinearLayout) rootView, btnBack, btnSaveAlbum,
          btnSaveBean, ivPreview, layoutHeaderRow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
