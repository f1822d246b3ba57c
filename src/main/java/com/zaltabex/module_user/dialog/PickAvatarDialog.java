/*
 * onCreate wires four avatar views to their mipmaps through bindAvatar, and the cancel text only
 * closes the dialog.
 */
package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaltabex.libbasecoreui.listener.OnBaseClick;
import com.zaltabex.module_user.R;

/**
 * Offers the local avatars; a pick hands the avatar's android.resource uri to the pick listener.
 */
public class PickAvatarDialog extends Dialog {
    /**
     * Optional; without it a pick just closes the dialog.
     */
    private OnBaseClick<String> picklistener;

    public PickAvatarDialog(Context context) {
        super(context);
    }

    public void setPicklistener(OnBaseClick<String> picklistener) {
        this.picklistener = picklistener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_avatar);
        bindAvatar(R.id.iv_avatar_1, R.mipmap.user_img_avatar_01);
        bindAvatar(R.id.iv_avatar_2, R.mipmap.user_img_avatar_02);
        bindAvatar(R.id.iv_avatar_3, R.mipmap.user_img_avatar_03);
        bindAvatar(R.id.iv_avatar_4, R.mipmap.user_img_avatar_04);
        findViewById(R.id.tv_cancel_pick).setOnClickListener(v -> dismiss());
    }

    private void bindAvatar(int viewId, int mipmapId) {
        View view = findViewById(viewId);
        view.setOnClickListener(v -> {
            // Closes before notifying, so the listener runs after the dialog is dismissed.
            dismiss();
            if (picklistener != null) {
                // The uri carries the numeric mipmap id after the package name, so the receiver
                // can load the image from the uri without knowing the resource's name.
                picklistener.onClick("android.resource://" + getContext().getPackageName() + "/" + mipmapId);
            }
        });
    }
}
