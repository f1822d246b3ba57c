// Stand-in for me.leefeng.promptlibrary.PromptDialog (the "promptlibrary" loading/prompt overlay,
// not on Maven here): a plain loading dialog with the members the app calls.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private Dialog dialog;
    private TextView tvText;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows a spinner with text, reusing the dialog if it is up. */
    public void showLoading(String text) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
            LinearLayout root = new LinearLayout(activity);
            root.setBackgroundColor(Color.WHITE);
            root.addView(new ProgressBar(activity));
            tvText = new TextView(activity);
            tvText.setTextColor(Color.BLACK);
            root.addView(tvText);
            dialog.setContentView(root);
        }
        tvText.setText(text);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
