// Stand-in for the ad switch manager's com.sy.module_ad_switch_manager.AdShowHelper (not on Maven
// here). It shows no ad: every show reports "no ad" through the listener given; the time check is
// real.
package com.sy.module_ad_switch_manager

import android.app.Activity
import android.os.SystemClock
import android.widget.FrameLayout
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener

object AdShowHelper {
    /** The mode configuration of the last SDK init. */
    var adModeConfig: AdModeConfig? = null

    /**
     * False: a rewarded video reports "no ad". Only a test's own call sets it true; then a
     * rewarded video reports shown, reward verified and closed.
     */
    @JvmField
    var rewardVideoFilled: Boolean = false

    private val lastShowTime = HashMap<String, Long>()

    /**
     * Answers whether the ad under key may show now: never for a VIP or with the ad switch off,
     * otherwise when at least intervalSeconds passed since the last yes for the same key.
     */
    @JvmStatic
    fun checkTimeCanShowAd(
        isVip: Boolean,
        adSwitch: Boolean,
        key: String,
        tag: String,
        intervalSeconds: Int?,
        result: (Boolean) -> Unit
    ) {
        if (isVip || !adSwitch) {
            result(false)
            return
        }
        val now = SystemClock.elapsedRealtime()
        val last = lastShowTime[key]
        val canShow = last == null || now - last >= (intervalSeconds ?: 0) * 1000L
        if (canShow) {
            lastShowTime[key] = now
        }
        result(canShow)
    }

    @JvmStatic
    fun showInsertAd(isVip: Boolean, adSwitch: Boolean, activity: Activity, tag: String, listener: IAdListener?) {
        if (isVip || !adSwitch) {
            return
        }
        listener?.onAdLoadError(AdErrorEnum.NO_AD, "no ad")
    }

    @JvmStatic
    fun showBannerAd(isVip: Boolean, adSwitch: Boolean, activity: Activity, container: FrameLayout, tag: String) {
    }

    /** Shows a rewarded video; see rewardVideoFilled. */
    @JvmStatic
    fun showRewardAd(activity: Activity, listener: IAdListener) {
        if (rewardVideoFilled) {
            listener.onAdShow()
            listener.onRewardVerify()
            listener.onAdClose()
        } else {
            listener.onAdLoadError(AdErrorEnum.NO_AD, "no ad")
        }
    }
}
