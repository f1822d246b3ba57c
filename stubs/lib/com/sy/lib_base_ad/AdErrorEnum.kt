// Stand-in for the ad SDK's com.sy.lib_base_ad.AdErrorEnum (not on Maven here): why an ad was not
// shown.
package com.sy.lib_base_ad

enum class AdErrorEnum {
    NO_AD
}
