package com.zaltabex.libbasecoreui.data.entity.ad

import com.sy.module_ad_switch_manager.AdModeConfig

/**
 * The switch keys the backend sends at launch. ad_type_config present means the V4 ad set-up,
 * absent means V3 with the v3 ids below.
 */
class SwitchKeyEntity {
    var ad_switch: Int = 0
    var ad_type: Int = 0
    var topon_app_key: String? = null
    var app_id: String? = null
    var splash_id: String? = null
    var insert_half_id: String? = null
    var banner_id: String? = null
    var full_screen_video_id: String? = null
    var reward_id: String? = null
    var info_flow_id: String? = null
    var ad_mode_config: AdModeConfig? = null
    var ad_type_config: AdTypeConfig? = null
    var custom_list: List<CustomConfigEntity>? = null
}
