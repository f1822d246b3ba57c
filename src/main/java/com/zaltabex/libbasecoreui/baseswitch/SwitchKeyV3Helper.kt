/*
 * Read-only accessors for V3 ad settings. Each call re-reads and re-parses the stored JSON through
 * SwitchKeyUtils.getSwitchKey, so it sees the latest save. Missing strings come back as "".
 */
package com.zaltabex.libbasecoreui.baseswitch

import com.sy.module_ad_switch_manager.AdModeConfig

/**
 * V3 ad values of the stored switch keys.
 */
object SwitchKeyV3Helper {
    /**
     * Only 1 means on; 0, the default when nothing is stored, and any other value read as off.
     */
    @JvmStatic
    fun getAdSwitch(): Boolean = SwitchKeyUtils.getSwitchKey().ad_switch == 1

    /**
     * The raw int, 0 when nothing is stored.
     */
    @JvmStatic
    fun getAdType(): Int = SwitchKeyUtils.getSwitchKey().ad_type

    @JvmStatic
    fun getAdAppIdV3(): String = SwitchKeyUtils.getSwitchKey().app_id ?: ""

    @JvmStatic
    fun getSplashIdV3(): String = SwitchKeyUtils.getSwitchKey().splash_id ?: ""

    @JvmStatic
    fun getInsertHalfIdV3(): String = SwitchKeyUtils.getSwitchKey().insert_half_id ?: ""

    @JvmStatic
    fun getBannerIdV3(): String = SwitchKeyUtils.getSwitchKey().banner_id ?: ""

    @JvmStatic
    fun getFullScreenVideoIdV3(): String = SwitchKeyUtils.getSwitchKey().full_screen_video_id ?: ""

    @JvmStatic
    fun getRewardIdV3(): String = SwitchKeyUtils.getSwitchKey().reward_id ?: ""

    @JvmStatic
    fun getInfoFlowIdV3(): String = SwitchKeyUtils.getSwitchKey().info_flow_id ?: ""

    @JvmStatic
    fun getLocalToponAppkey(): String = SwitchKeyUtils.getSwitchKey().topon_app_key ?: ""

    /**
     * Null when the key is absent or nothing is stored.
     */
    @JvmStatic
    fun getV3ModeConfig(): AdModeConfig? = SwitchKeyUtils.getSwitchKey().ad_mode_config
}
