/*
 * Ties the result dialog layout to typed view fields. inflate builds the tree from
 * dialog_pindou_result and passes it to bind, which looks up ten required children in id-name
 * order. These include a PhotoView and this module's MaxHeightScrollView. If any is absent, the
 * first one missing is named in a NullPointerException. Otherwise all ten go into final fields set
 * once by the constructor, with the root behind getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.obtevik.module_pindou.R;
import com.obtevik.module_pindou.widget.MaxHeightScrollView;

/** {@link androidx.viewbinding.ViewBinding} 绑定。 */
public final class DialogPindouResultBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the dialog layout's top element must be that class.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView btnPreview;

  @NonNull public final TextView btnSaveAlbum;

  @NonNull public final TextView btnSaveBean;

  @NonNull public final FrameLayout framePattern;

  @NonNull public final ImageView ivClose;

  /**
   * Bound as a PhotoView here, while iv_pattern binds as a plain ImageView in the history detail
   * dialog; the layout must declare the class this field expects.
   */
  @NonNull public final PhotoView ivPattern;

  @NonNull public final LinearLayout layoutButtons;

  @NonNull public final RecyclerView recyclerColors;

  /**
   * The element at scroll_content must be this module's MaxHeightScrollView, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final MaxHeightScrollView scrollContent;

  @NonNull public final TextView tvTitle;

  private DialogPindouResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPreview, @NonNull TextView btnSaveAlbum,
      @NonNull TextView btnSaveBean, @NonNull FrameLayout framePattern,
      @NonNull ImageView ivClose, @NonNull PhotoView ivPattern,
      @NonNull LinearLayout layoutButtons, @NonNull RecyclerView recyclerColors,
      @NonNull MaxHeightScrollView scrollContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.btnSaveAlbum = btnSaveAlbum;
    this.btnSaveBean = btnSaveBean;
    this.framePattern = framePattern;
    this.ivClose = ivClose;
    this.ivPattern = ivPattern;
    this.layoutButtons = layoutButtons;
    this.recyclerColors = recyclerColors;
    this.scrollContent = scrollContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPindouResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPindouResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pindou_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPindouResultBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out before the constructor, so a binding with a null field is never
    // returned. For example, if recycler_colors is absent, the first seven lookups succeed and id
    // is left on recycler_colors.
    missingId: {
      id = R.id.btn_preview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btn_save_album;
      TextView btnSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAlbum == null) {
        break missingId;
      }

      id = R.id.btn_save_bean;
      TextView btnSaveBean = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBean == null) {
        break missingId;
      }

      id = R.id.frame_pattern;
      FrameLayout framePattern = ViewBindings.findChildViewById(rootView, id);
      if (framePattern == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pattern;
      PhotoView ivPattern = ViewBindings.findChildViewById(rootView, id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.recycler_colors;
      RecyclerView recyclerColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColors == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      MaxHeightScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPindouResultBinding((LinearLayout) rootView, btnPreview, btnSaveAlbum,
          btnSaveBean, framePattern, ivClose, ivPattern, layoutButtons, recyclerColors, scrollContent,
          tvTitle);
    }
    // Turns the id left from the failed lookup into its package:type/entry name, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
