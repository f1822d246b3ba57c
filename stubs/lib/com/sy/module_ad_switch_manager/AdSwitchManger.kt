// Stand-in for the ad switch manager com.sy.module_ad_switch_manager.AdSwitchManger (not on Maven
// here). It shows no ad: init keeps the configuration and reports done, the splash reports no ad.
package com.sy.module_ad_switch_manager

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener

object AdSwitchManger {
    /** The configuration of the last init, null before any. */
    var adConfig: AdConfig? = null
        private set

    /** 3 or 4: which init ran last, 0 before any. */
    var adSdkVersion: Int = 0
        private set

    @JvmStatic
    fun initAdSdkV3(
        application: Application,
        debug: Boolean,
        adType: Int,
        config: AdConfig,
        modeConfig: AdModeConfig?,
        initFinish: () -> Unit
    ) {
        init(3, config, modeConfig, initFinish)
    }

    @JvmStatic
    fun initAdSdkV4Ad(
        application: Application,
        debug: Boolean,
        adType: Int,
        config: AdConfig,
        modeConfig: AdModeConfig?,
        initFinish: () -> Unit
    ) {
        init(4, config, modeConfig, initFinish)
    }

    private fun init(version: Int, config: AdConfig, modeConfig: AdModeConfig?, initFinish: () -> Unit) {
        adSdkVersion = version
        adConfig = config
        AdShowHelper.adModeConfig = modeConfig
        initFinish()
    }

    @JvmStatic
    fun preloadAds(activity: Activity) {
    }

    @JvmStatic
    fun showSplashEye(activity: Activity) {
    }

    /** Shows the splash in container; with no ad to show it reports a load error at once. */
    @JvmStatic
    fun showSplashAd(activity: Activity, container: ViewGroup, listener: IAdListener) {
        listener.onAdLoadError(AdErrorEnum.NO_AD, "no ad")
    }
}
