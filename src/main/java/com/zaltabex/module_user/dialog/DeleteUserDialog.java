/*
 * Texts come from the constructor, the one-argument form supplying defaults, and are written into
 * dialog_delete_user in onCreate; the listener may be set any time before a tap, since each click
 * reads it only when it happens.
 */
package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltabex.module_user.R;

/**
 * Asks before deleting the account: left button goes on, right button cancels. Both close the
 * dialog first.
 */
public class DeleteUserDialog extends Dialog {
    private final String title;
    private final String content;
    private final String leftText;
    private final String rightText;
    /**
     * Optional; when null, both buttons only close the dialog.
     */
    private OnButtonClickListener onButtonClickListener;

    public interface OnButtonClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }

    public DeleteUserDialog(Context context) {
        // Default title, warning text and button labels for deleting the account; the left label
        // confirms, the right one cancels.
        this(context, "注销账号", "注销后您的账号信息、会员权益将被清除且无法恢复，确定要注销吗？", "确定注销", "取消");
    }

    public DeleteUserDialog(Context context, String title, String content, String leftText, String rightText) {
        super(context);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_user);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        // An empty title hides the title line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setText(leftText);
        // dismiss runs before the callback, so the dialog is already closed even if the listener
        // throws.
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onLeftButtonClick();
            }
        });
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(rightText);
        // Same order for the right button: close first, then call onRightButtonClick if a listener
        // is set.
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onRightButtonClick();
            }
        });
    }
}
