package com.zaltabex.module_host

import com.zaltabex.module_host.utils.AdConfigState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the ad SDK once the configuration is known: V4 when the configuration carries an
 * AdTypeConfig, V3 otherwise. Either init calls back the launcher's loadAd().
 */
internal class AdConfigStateCollector(private val activity: LauncherActivity) : FlowCollector<AdConfigState> {
    override suspend fun emit(value: AdConfigState) {
        if (value is AdConfigState.Ready) {
            val adTypeConfig = value.adTypeConfig
            if (adTypeConfig != null) {
                activity.initAdSdkV4(adTypeConfig)
            } else {
                activity.initAdSdkV3()
            }
        }
    }
}
