package com.zaltabex.module_host.utils

import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig

/**
 * The ad set-up the launcher starts: nothing until the switch keys are known, then Ready with the
 * V4 configuration, or null for the V3 ids.
 */
sealed class AdConfigState {
    object Loading : AdConfigState()

    class Ready(val adTypeConfig: AdTypeConfig?) : AdConfigState()
}
