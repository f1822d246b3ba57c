package com.zaltabex.libbasecoreui.baseswitch

import com.sy.module_ad_switch_manager.AdModeConfig

/**
 * V4 ad values of the stored switch keys; the V4 ids come with AdTypeConfig.
 */
object SwitchKeyV4Helper {
    @JvmStatic
    fun getAdSwitch(): Boolean = SwitchKeyUtils.getSwitchKey().ad_switch == 1

    @JvmStatic
    fun getLocalToponAppkey(): String = SwitchKeyUtils.getSwitchKey().topon_app_key ?: ""

    @JvmStatic
    fun getAdModeConfig(): AdModeConfig? = SwitchKeyUtils.getSwitchKey().ad_mode_config
}
