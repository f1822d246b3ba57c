/*
 * Binds the R.layout.dialog_edit_export tree, whose root must be a LinearLayout, to five typed
 * view fields. inflate builds the tree and delegates to bind; bind finds each view once, in
 * declaration order, and throws naming the first one that is missing.
 */
package com.obtevik.module_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_edit.R;

/**
 * Instances come only from bind; the constructor is private and every field is final.
 */
public final class DialogEditExportBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnSaveAlbum;
    public final FrameLayout framePattern;
    public final ImageView ivClose;
    public final ImageView ivPattern;
    public final TextView tvTitle;

    private DialogEditExportBinding(LinearLayout rootView, TextView btnSaveAlbum, FrameLayout framePattern, ImageView ivClose, ImageView ivPattern, TextView tvTitle) {
        this.rootView = rootView;
        this.btnSaveAlbum = btnSaveAlbum;
        this.framePattern = framePattern;
        this.ivClose = ivClose;
        this.ivPattern = ivPattern;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogEditExportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, so params fit that parent, and adds the root only
     * when attachToParent is true; a null parent works only with attachToParent false.
     */
    public static DialogEditExportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEditExportBinding bind(View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // A null lookup breaks here with id naming that view. Example: if iv_pattern is absent,
        // btn_save_album, frame_pattern and iv_close succeed first and the message names
        // iv_pattern.
        missingId: {
            id = R.id.btn_save_album;
            TextView btnSaveAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSaveAlbum == null) {
                break missingId;
            }
            id = R.id.frame_pattern;
            FrameLayout framePattern = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (framePattern == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_pattern;
            ImageView ivPattern = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPattern == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new DialogEditExportBinding((LinearLayout) rootView, btnSaveAlbum, framePattern,
                    ivClose, ivPattern, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
