// Stand-in for the ad SDK's com.sy.lib_base_ad.AdConfig (not on Maven here): the ids an app
// hands the ad SDK at init.
package com.sy.lib_base_ad

class AdConfig {
    var adAppId: String? = null
    var splashId: String? = null
    var interactionId: String? = null
    var bannerId: String? = null
    var fullScreenVideoId: String? = null
    var rewardVideoId: String? = null
    var informationFlowId: String? = null
    var adAppKey: String? = null
    var wXAppId: String? = null
    var csjUseMediation: Boolean = false
}
