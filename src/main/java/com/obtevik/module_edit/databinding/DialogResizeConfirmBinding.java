/*
 * Binds the R.layout.dialog_resize_confirm tree, whose root must be a LinearLayout, to four typed
 * TextView fields. inflate builds the tree and passes it to bind, which finds each view once and
 * throws naming the first one that is absent.
 */
package com.obtevik.module_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_edit.R;

public final class DialogResizeConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final TextView tvMessage;
    public final TextView tvTitle;

    /**
     * Private and only assigning; bind guarantees every argument is non-null first.
     */
    private DialogResizeConfirmBinding(LinearLayout rootView, TextView btnCancel, TextView btnConfirm,
            TextView tvMessage, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogResizeConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent for layout params but attaches manually, so attachToParent true needs
     * a non-null parent.
     */
    public static DialogResizeConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_resize_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogResizeConfirmBinding bind(View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // Lookups run in the order btn_cancel, btn_confirm, tv_message, tv_title; the first null
        // one breaks out with id still naming it.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four views were found; the root cast fails if it is not a
            // LinearLayout.
            return new DialogResizeConfirmBinding((LinearLayout) rootView, btnCancel, btnConfirm,
                    tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
