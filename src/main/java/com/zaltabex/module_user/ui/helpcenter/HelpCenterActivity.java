/*
 * A feedback screen built on ReportFeedbackActivity. This subclass supplies the screen's texts,
 * adds an optional contact field and returns that field's trimmed text as the contact.
 */
package com.zaltabex.module_user.ui.helpcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaltabex.libbasecoreui.feedback.ReportFeedbackActivity;

/**
 * 意见反馈: sends the feedback text and an optional contact to the backend.
 */
public class HelpCenterActivity extends ReportFeedbackActivity {
    EditText etContact;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        // A context that is not an activity has no task to start into, so the activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String[] texts() {
        return new String[]{"意见反馈", "请描述您遇到的问题或建议", "feedback", "请输入反馈内容", "感谢您的反馈"};
    }

    @Override
    protected void addFields(LinearLayout root) {
        etContact = new EditText(this);
        etContact.setHint("联系方式（选填）");
        root.addView(etContact);
    }

    @Override
    protected String contact() {
        // This reads the field created in addFields, so it must run after addFields. Input made
        // only of spaces gives an empty string.
        return etContact.getText().toString().trim();
    }
}
