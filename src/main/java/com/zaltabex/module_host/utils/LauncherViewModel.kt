package com.zaltabex.module_host.utils

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.entity.ad.CustomConfigEntity
import com.zaltabex.module_user.network.BackendApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Fetches the switch keys at launch and publishes the outcome. A fetched configuration is stored
 * before anything is published; a failed fetch publishes the configuration stored last time (an
 * empty one on a first launch), so the launcher always goes on.
 */
class LauncherViewModel : ViewModel() {
    private val _launchState = MutableStateFlow<LaunchState>(LaunchState.Loading)
    val launchState: StateFlow<LaunchState> = _launchState

    private val _customConfigState = MutableStateFlow<List<CustomConfigEntity>?>(null)
    val customConfigState: StateFlow<List<CustomConfigEntity>?> = _customConfigState

    private val _adConfigState = MutableStateFlow<AdConfigState>(AdConfigState.Loading)
    val adConfigState: StateFlow<AdConfigState> = _adConfigState

    fun getSwitchKey(activity: Activity) {
        viewModelScope.launch {
            val result = runCatching { BackendApi.getSwitchKey(activity.packageName, AppConfigInfo.CHANNEL) }
            result.onSuccess { SwitchKeyUtils.saveSwitchKey(it) }
                .onFailure { LogUtils.e("getSwitchKey failed: ${it.message}") }
            val switchKey = SwitchKeyUtils.getSwitchKey()
            _customConfigState.value = switchKey.custom_list ?: emptyList()
            _adConfigState.value = AdConfigState.Ready(switchKey.ad_type_config)
            _launchState.value =
                if (result.isSuccess) LaunchState.Success else LaunchState.Failure(result.exceptionOrNull()?.message)
        }
    }
}
