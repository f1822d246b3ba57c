/*
 * Ties the preview dialog layout to typed view fields. inflate builds the tree from
 * dialog_pindou_preview, then bind looks up the close icon and the zoomable PhotoView. It returns
 * a binding only when both are found, and otherwise throws a NullPointerException naming the
 * missing one.
 */
package com.obtevik.module_pindou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.obtevik.module_pindou.R;

/** {@link androidx.viewbinding.ViewBinding} 绑定。 */
public final class DialogPindouPreviewBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the dialog layout's top element must be that class.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView ivClose;

  @NonNull public final PhotoView ivPreview;

  private DialogPindouPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull PhotoView ivPreview) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPindouPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPindouPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pindou_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPindouPreviewBinding bind(@NonNull View rootView) {
    // Checked after each lookup. If iv_close is missing it stays on that id, so iv_preview is
    // never looked up.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      PhotoView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      return new DialogPindouPreviewBinding((FrameLayout) rootView, ivClose, ivPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
