package com.zaltabex.libbasecoreui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.widget.PlainPages;

/**
 * 联系客服
 */
public class CustomerServiceActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = PlainPages.titledPage(this, "联系客服");
        TextView tvContent = new TextView(this);
        tvContent.setText("服务时间：工作日 9:00-18:00\n如有问题请在“意见反馈”中留言，" + AppConfigInfo.APP_COMPANY + "会尽快回复您。");
        tvContent.setTextColor(Color.BLACK);
        tvContent.setPadding(0, root.getPaddingTop(), 0, 0);
        root.addView(tvContent);
        setContentView(root);
    }
}
