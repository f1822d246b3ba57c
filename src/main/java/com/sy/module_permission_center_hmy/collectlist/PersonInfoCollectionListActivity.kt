/*
 * A list page of five entries of collected personal information. Each entry is one string: the
 * category and its fields, a newline, then the purpose.
 */
package com.sy.module_permission_center_hmy.collectlist

import android.content.Context
import com.sy.module_permission_center_hmy.PrivacyListActivity

/**
 * 个人信息收集清单: what personal information the app collects and why.
 */
class PersonInfoCollectionListActivity : PrivacyListActivity("个人信息收集清单", INFO_LIST) {

    companion object {
        private val INFO_LIST = listOf(
            "用户基本信息：昵称、头像、用户ID\n用途：展示账号信息",
            "设备信息：设备型号、系统版本、OAID\n用途：统计分析、保障账号安全",
            "网络信息：网络类型\n用途：加载模板与图片",
            "反馈内容：意见反馈、举报投诉填写的内容及联系方式\n用途：处理您的反馈",
            "订单信息：会员订单号、支付方式\n用途：开通会员、售后服务"
        )

        @JvmStatic
        fun start(context: Context) = start(context, PersonInfoCollectionListActivity::class.java)
    }
}
