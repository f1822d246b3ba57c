/*
 * Builds its content in code in onCreate: the plain page column is turned horizontal, a default
 * ProgressBar goes first and the message text follows in black.
 */
package com.zaltabex.libbasecoreui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message (加载中... unless one is set), not cancelable.
 */
public class CustomProgressDialog extends Dialog {
    private String message = "加载中...";
    private TextView tvMsg;

    public CustomProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    /**
     * Before onCreate this only stores the text, which is applied when tvMsg is built; after
     * onCreate it also updates the visible message at once.
     */
    public void setMessage(String message) {
        this.message = message;
        if (tvMsg != null) {
            tvMsg.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = PlainPages.plainPage(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // The page's 16dp padding value doubles as the message's top and left inset, spacing it
        // from the spinner.
        int pad = root.getPaddingTop();
        root.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setText(message);
        tvMsg.setTextColor(Color.BLACK);
        tvMsg.setPadding(pad, pad, 0, 0);
        root.addView(tvMsg);
        setContentView(root);
    }
}
