package com.zaltabex.libbasecoreui.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 举报投诉: sends the report to the backend; an empty report is refused.
 */
public class ReportFeedbackActivity extends AppCompatActivity {
    EditText etContent;
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        TextView tvTitle = new TextView(this);
        tvTitle.setText("举报投诉");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(18);
        root.addView(tvTitle);
        etContent = new EditText(this);
        etContent.setHint("请输入您要举报的内容");
        etContent.setMinLines(5);
        root.addView(etContent);
        btnSubmit = new Button(this);
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submit());
        root.addView(btnSubmit);
        setContentView(root);
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入举报内容");
            return;
        }
        btnSubmit.setEnabled(false);
        FeedbackSender.send("report", content, "", success -> {
            btnSubmit.setEnabled(true);
            if (success) {
                ToastUtils.showShort("提交成功，我们会尽快处理");
                finish();
            } else {
                ToastUtils.showShort("提交失败，请稍后重试");
            }
        });
    }
}
