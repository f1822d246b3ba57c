package com.zaltabex.libbasecoreui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.widget.PlainPages;

/**
 * 关于我们: app name, version and company.
 */
public class AboutUsActivity extends AppCompatActivity {
    TextView tvAppName;
    TextView tvVersion;
    TextView tvCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = PlainPages.plainPage(this);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        tvAppName = new TextView(this);
        tvAppName.setText(AppConfigInfo.APP_NAME);
        tvAppName.setTextColor(Color.BLACK);
        tvAppName.setTextSize(20);
        root.addView(tvAppName);
        tvVersion = new TextView(this);
        tvVersion.setText("版本号：V" + AppUtils.getAppVersionName());
        tvVersion.setTextColor(Color.BLACK);
        root.addView(tvVersion);
        tvCompany = new TextView(this);
        tvCompany.setText(AppConfigInfo.APP_COMPANY);
        tvCompany.setTextColor(Color.BLACK);
        tvCompany.setPadding(0, root.getPaddingTop(), 0, 0);
        root.addView(tvCompany);
        setContentView(root);
    }
}
