/*
 * Turns an inflated R.layout.dialog_edit_canvas_size tree into one object holding typed references
 * to its thirteen child views. Callers either let inflate build the tree, or hand an existing root
 * straight to bind; both paths end in bind, which looks up every view once and fails fast if any
 * is absent. All fields are final, so the binding reflects the tree as it was when bind ran and is
 * not refreshed if views are later added or removed.
 */
package com.obtevik.module_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtevik.module_edit.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DialogEditCanvasSizeBinding implements ViewBinding {
    /**
     * The view passed to bind, handed back by getRoot; the public fields are views found beneath
     * it.
     */
    private final FrameLayout rootView;
    public final FrameLayout btnCanvasSizeContainer;
    public final TextView btnCanvasSizePopup;
    public final LinearLayout contentContainer;
    public final LinearLayout layoutCanvasSizeSelectionPopup;
    public final LinearLayout layoutCanvasSizesPopup;
    /**
     * Typed as a plain View, so whatever view carries this ID in the layout is accepted without a
     * cast.
     */
    public final View touchDismiss;
    public final TextView tvCanvasSizeCurrentPopup;
    /**
     * The six size labels are separate required fields; removing any one from the layout makes
     * bind throw.
     */
    public final TextView tvSize16Popup;
    public final TextView tvSize24Popup;
    public final TextView tvSize32Popup;
    public final TextView tvSize48Popup;
    public final TextView tvSize64Popup;
    public final TextView tvSize96Popup;

    /**
     * Only assigns; bind has already checked that every argument is non-null before calling it.
     */
    private DialogEditCanvasSizeBinding(FrameLayout rootView, FrameLayout btnCanvasSizeContainer, TextView btnCanvasSizePopup, LinearLayout contentContainer, LinearLayout layoutCanvasSizeSelectionPopup, LinearLayout layoutCanvasSizesPopup, View touchDismiss, TextView tvCanvasSizeCurrentPopup, TextView tvSize16Popup, TextView tvSize24Popup, TextView tvSize32Popup, TextView tvSize48Popup, TextView tvSize64Popup, TextView tvSize96Popup) {
        this.rootView = rootView;
        this.btnCanvasSizeContainer = btnCanvasSizeContainer;
        this.btnCanvasSizePopup = btnCanvasSizePopup;
        this.contentContainer = contentContainer;
        this.layoutCanvasSizeSelectionPopup = layoutCanvasSizeSelectionPopup;
        this.layoutCanvasSizesPopup = layoutCanvasSizesPopup;
        this.touchDismiss = touchDismiss;
        this.tvCanvasSizeCurrentPopup = tvCanvasSizeCurrentPopup;
        this.tvSize16Popup = tvSize16Popup;
        this.tvSize24Popup = tvSize24Popup;
        this.tvSize32Popup = tvSize32Popup;
        this.tvSize48Popup = tvSize48Popup;
        this.tvSize64Popup = tvSize64Popup;
        this.tvSize96Popup = tvSize96Popup;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent, so the root's layout_ attributes are not turned into layout params.
     */
    public static DialogEditCanvasSizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against the real parent with attach false, so layout params are generated for that
     * parent, then adds the root itself only when asked; attachToParent true needs a non-null
     * parent, since addView is called on it.
     */
    public static DialogEditCanvasSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edit_canvas_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, as it is cast to one at the end; the views are looked up
     * beneath it in a fixed order.
     */
    public static DialogEditCanvasSizeBinding bind(View rootView) {
        // Each lookup keeps its ID so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this labelled block, skipping the return and leaving id
        // set to the view that failed. Example: if tv_size_48_popup is absent, the first ten
        // lookups succeed, id holds R.id.tv_size_48_popup, and control jumps to the throw below.
        missingId: {
            id = R.id.btn_canvas_size_container;
            FrameLayout btnCanvasSizeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnCanvasSizeContainer == null) {
                break missingId;
            }
            id = R.id.btn_canvas_size_popup;
            TextView btnCanvasSizePopup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCanvasSizePopup == null) {
                break missingId;
            }
            id = R.id.content_container;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.layout_canvas_size_selection_popup;
            LinearLayout layoutCanvasSizeSelectionPopup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCanvasSizeSelectionPopup == null) {
                break missingId;
            }
            id = R.id.layout_canvas_sizes_popup;
            LinearLayout layoutCanvasSizesPopup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCanvasSizesPopup == null) {
                break missingId;
            }
            id = R.id.touch_dismiss;
            View touchDismiss = ViewBindings.findChildViewById(rootView, id);
            if (touchDismiss == null) {
                break missingId;
            }
            id = R.id.tv_canvas_size_current_popup;
            TextView tvCanvasSizeCurrentPopup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCanvasSizeCurrentPopup == null) {
                break missingId;
            }
            id = R.id.tv_size_16_popup;
            TextView tvSize16Popup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize16Popup == null) {
                break missingId;
            }
            id = R.id.tv_size_24_popup;
            TextView tvSize24Popup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize24Popup == null) {
                break missingId;
            }
            id = R.id.tv_size_32_popup;
            TextView tvSize32Popup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize32Popup == null) {
                break missingId;
            }
            id = R.id.tv_size_48_popup;
            TextView tvSize48Popup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize48Popup == null) {
                break missingId;
            }
            id = R.id.tv_size_64_popup;
            TextView tvSize64Popup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize64Popup == null) {
                break missingId;
            }
            id = R.id.tv_size_96_popup;
            TextView tvSize96Popup = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSize96Popup == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null.
            return new DialogEditCanvasSizeBinding((FrameLayout) rootView, btnCanvasSizeContainer,
                    btnCanvasSizePopup, contentContainer, layoutCanvasSizeSelectionPopup,
                    layoutCanvasSizesPopup, touchDismiss, tvCanvasSizeCurrentPopup, tvSize16Popup,
                    tvSize24Popup, tvSize32Popup, tvSize48Popup, tvSize64Popup, tvSize96Popup);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message, and
        // throws Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
