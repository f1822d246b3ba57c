// Stand-in for the ad switch manager's mode configuration (not on Maven here): per ad place, the
// least number of seconds between two shows (0 or missing: no wait).
package com.sy.module_ad_switch_manager

class AdModeConfig {
    var open_screen: Int? = null
}
