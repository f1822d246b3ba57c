/*
 * Builds the privacy centre in code as a titled page with four tappable rows. Two rows open list
 * screens through jump functions, and two open PrivacyWebActivity with a ProtocolType. privacyRow
 * and privacyText also serve the list pages, converting dp padding to pixels with the display
 * density.
 */
package com.sy.module_permission_center_hmy

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ll.template_mine.feature.jumpInfoCollectList
import com.ll.template_mine.feature.jumpThirdSdkList
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.widget.titledPage

/**
 * 隐私设置: the app's privacy centre, one row per list or protocol.
 */
class PrivacySettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = titledPage(this, "隐私设置")
        root.addView(privacyRow(this, "个人信息收集清单") { jumpInfoCollectList(this) })
        root.addView(privacyRow(this, "第三方信息共享清单") { jumpThirdSdkList(this) })
        root.addView(privacyRow(this, "用户协议") {
            PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
        })
        root.addView(privacyRow(this, "隐私政策") {
            PrivacyWebActivity.start(this, PrivacyConstantsUtils.ProtocolType.PRIVACY_PROTOCOL)
        })
        // The page is set directly, with no ScrollView, unlike the list pages.
        setContentView(root)
    }
}

/** A tappable row of text ending in ">". */
internal fun privacyRow(activity: AppCompatActivity, text: String, onClick: () -> Unit): TextView {
    // 16 dp in pixels, truncated: a density of 3.0 gives 48 px above and below.
    val pad = (16 * activity.resources.displayMetrics.density).toInt()
    val row = TextView(activity)
    // Two spaces, then ">".
    row.text = "$text  >"
    row.setTextColor(Color.BLACK)
    row.setPadding(0, pad, 0, pad)
    row.setOnClickListener { onClick() }
    return row
}

/** A plain text entry of a list page. */
internal fun privacyText(activity: AppCompatActivity, text: String): TextView {
    // Half the row padding: a density of 2.75 gives 22 px.
    val pad = (8 * activity.resources.displayMetrics.density).toInt()
    val tv = TextView(activity)
    tv.text = text
    tv.setTextColor(Color.DKGRAY)
    tv.setPadding(0, pad, 0, pad)
    return tv
}
