package com.zaltabex.libbasecoreui.utils

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.module_ad_switch_manager.AdShowHelper
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.user.UserInfoUtils

/**
 * Gate in front of saving and generating: a VIP runs the action at once; with the incentive
 * switched off in the switch configuration (custom switch "incentive_switch" with content "0") the
 * action runs too. Otherwise the action runs only after a rewarded ad reports its reward; where no
 * ad can be shown the VIP screen opens and the action does not run.
 */
object AdUtil {
    private const val VIP_ROUTE = "/usermodule/route/USER_OPEN_VIP_ACTIVITY"
    private const val INCENTIVE_SWITCH = "incentive_switch"

    /**
     * adMode and payMode name the place that asks (1 save, 2 generate, 3 drawing).
     */
    @JvmStatic
    fun clickAdAndPayWithIncentiveMode(activity: FragmentActivity, adMode: Int, payMode: Int, action: () -> Unit) {
        if (UserInfoUtils.getInstance().isVip) {
            action()
            return
        }
        // Only an explicit "0" turns the incentive off; no stored configuration keeps it on.
        val incentiveOff = SwitchKeyUtils.getCustomList().any { it.title == INCENTIVE_SWITCH && it.content == "0" }
        if (incentiveOff) {
            action()
            return
        }
        if (!SwitchKeyV3Helper.getAdSwitch()) {
            openVip(activity)
            return
        }
        AdShowHelper.showRewardAd(activity, object : IAdListener {
            private var rewarded = false
            private var failed = false

            override fun onRewardVerify() {
                rewarded = true
            }

            override fun onAdClose() {
                if (rewarded) {
                    activity.runOnUiThread { action() }
                }
            }

            override fun onAdShow() {
            }

            override fun onAdLoadError(errorMessage: String?) {
                noAd()
            }

            override fun onAdLoadError(errorCode: AdErrorEnum?, errorMessage: String?) {
                noAd()
            }

            override fun onVideoError() {
                noAd()
            }

            override fun onAdVideoBarClick() {
            }

            override fun onSkippedVideo() {
            }

            override fun onVideoComplete() {
            }

            private fun noAd() {
                if (!failed && !rewarded) {
                    failed = true
                    activity.runOnUiThread { openVip(activity) }
                }
            }
        })
    }

    private fun openVip(activity: FragmentActivity) {
        ARouter.getInstance().build(VIP_ROUTE).navigation(activity)
    }
}
