package com.zaltabex.libbasecoreui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.widget.PlainPages;

/**
 * 举报投诉: sends the report to the backend; an empty report is refused. The feedback screen
 * (HelpCenterActivity) is the same form with its own texts and a contact field.
 */
public class ReportFeedbackActivity extends AppCompatActivity {
    protected EditText etContent;
    protected Button btnSubmit;

    /** Title, hint, kind sent to the backend, empty-text refusal and thanks. */
    protected String[] texts() {
        return new String[]{"举报投诉", "请输入您要举报的内容", "report", "请输入举报内容", "提交成功，我们会尽快处理"};
    }

    /** Adds the fields between the text and the submit button; the report has none. */
    protected void addFields(LinearLayout root) {
    }

    /** The contact sent with the text. */
    protected String contact() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] texts = texts();
        LinearLayout root = PlainPages.titledPage(this, texts[0]);
        etContent = new EditText(this);
        etContent.setHint(texts[1]);
        etContent.setMinLines(5);
        root.addView(etContent);
        addFields(root);
        btnSubmit = new Button(this);
        btnSubmit.setText("提交");
        btnSubmit.setOnClickListener(v -> submit(texts));
        root.addView(btnSubmit);
        setContentView(root);
    }

    private void submit(String[] texts) {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(texts[3]);
            return;
        }
        btnSubmit.setEnabled(false);
        FeedbackSender.send(texts[2], content, contact(), success -> {
            btnSubmit.setEnabled(true);
            if (success) {
                ToastUtils.showShort(texts[4]);
                finish();
            } else {
                ToastUtils.showShort("提交失败，请稍后重试");
            }
        });
    }
}
