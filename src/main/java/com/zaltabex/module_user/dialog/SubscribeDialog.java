/*
 * Built in code on a titled plain page, then the notice text in dark gray and a tappable orange
 * line that only dismisses.
 */
package com.zaltabex.module_user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.widget.PlainPages;

/**
 * 订阅须知: how the automatic renewal works and how to cancel it; 我知道了 closes it.
 */
public class SubscribeDialog extends Dialog {
    /**
     * The three numbered rules in one string, split into lines by newline characters.
     */
    public static final String SUBSCRIBE_NOTICE =
            "1. 订阅会员到期前24小时自动续费，续费价格以开通页面展示为准。\n"
                    + "2. 如需取消续订，请在到期前24小时以上到支付宝「我的-设置-支付设置-免密支付/自动扣款」中关闭。\n"
                    + "3. 取消后当前会员期内权益不受影响。";

    public SubscribeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 17 is the title size in sp, replacing the 18sp default.
        LinearLayout root = PlainPages.titledPage(context, "订阅须知", 17);
        TextView tvContent = new TextView(context);
        tvContent.setText(SUBSCRIBE_NOTICE);
        tvContent.setTextColor(Color.DKGRAY);
        // Reuses the page's 16dp padding above and below the notice to space it from the title and
        // the button.
        tvContent.setPadding(0, root.getPaddingTop(), 0, root.getPaddingTop());
        root.addView(tvContent);
        TextView btnOk = new TextView(context);
        btnOk.setText("我知道了");
        btnOk.setTextColor(Color.parseColor("#FF8A00"));
        btnOk.setOnClickListener(v -> dismiss());
        root.addView(btnOk);
        setContentView(root);
    }
}
