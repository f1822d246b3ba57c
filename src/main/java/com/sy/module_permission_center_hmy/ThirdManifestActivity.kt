package com.sy.module_permission_center_hmy

import android.content.Context

/**
 * 第三方信息共享清单: the third-party SDKs the app carries, what each is for and what it reads.
 */
class ThirdManifestActivity : PrivacyListActivity("第三方信息共享清单", SDK_LIST) {

    companion object {
        private val SDK_LIST = listOf(
            "友盟SDK\n用途：统计分析、微信登录\n收集信息：设备信息（OAID、Android ID）、网络状态",
            "微信SDK\n用途：微信登录、微信支付\n收集信息：微信授权信息、设备信息",
            "支付宝SDK\n用途：支付宝支付\n收集信息：设备信息、网络状态",
            "广告SDK\n用途：展示广告\n收集信息：设备信息、网络状态"
        )

        @JvmStatic
        fun start(context: Context) = start(context, ThirdManifestActivity::class.java)
    }
}
