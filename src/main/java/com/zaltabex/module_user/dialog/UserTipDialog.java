/*
 * Shows a dialog with the given icon and text and dismisses it after SHOW_TIME (1500 ms); the
 * dialog is returned so the caller can close it sooner.
 */
package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltabex.module_user.R;

/**
 * A short tip with an icon that closes itself after 1.5 s.
 */
public class UserTipDialog {
    private static final long SHOW_TIME = 1500;

    public static Dialog show(Context context, int iconRes, String text) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_user_tip);
        ((ImageView) dialog.findViewById(R.id.iv_tip_icon)).setImageResource(iconRes);
        ((TextView) dialog.findViewById(R.id.tv_tip_text)).setText(text);
        dialog.show();
        dialog.getWindow().getDecorView().postDelayed(() -> {
            // If the caller or the user has already closed the dialog within those 1500 ms,
            // dismiss is skipped.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, SHOW_TIME);
        return dialog;
    }
}
