package com.zaltabex.module_user.ui.helpcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.feedback.FeedbackSender;

/**
 * 意见反馈: sends the feedback text and an optional contact to the backend.
 */
public class HelpCenterActivity extends AppCompatActivity {
    EditText etContent;
    EditText etContact;
    Button btnSubmit;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(this);
        tvTitle.setText("意见反馈");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        root.addView(tvTitle);
        etContent = new EditText(this);
        etContent.setHint("请描述您遇到的问题或建议");
        etContent.setMinLines(5);
        root.addView(etContent);
        etContact = new EditText(this);
        etContact.setHint("联系方式（选填）");
        root.addView(etContact);
        btnSubmit = new Button(this);
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submit());
        root.addView(btnSubmit);
        setContentView(root);
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        btnSubmit.setEnabled(false);
        FeedbackSender.send("feedback", content, etContact.getText().toString().trim(), success -> {
            btnSubmit.setEnabled(true);
            if (success) {
                ToastUtils.showShort("感谢您的反馈");
                finish();
            } else {
                ToastUtils.showShort("提交失败，请稍后重试");
            }
        });
    }
}
