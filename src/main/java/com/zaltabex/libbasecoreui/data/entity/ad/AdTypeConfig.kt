package com.zaltabex.libbasecoreui.data.entity.ad

/**
 * V4 ad configuration from the switch keys: the ad type (1 = mediation) and the ad ids.
 */
class AdTypeConfig {
    var type: Int = 0
    var appId: String? = null
    var openScreenId: String? = null
    var newInsertHalfScreenId: String? = null
    var bannerId: String? = null
    var newInsertFullScreenId: String? = null
    var incentiveVideoId: String? = null
    var imformationID: String? = null
}
