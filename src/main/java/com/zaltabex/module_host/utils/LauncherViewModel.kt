package com.zaltabex.module_host.utils

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParser
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.entity.ad.CustomConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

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
        val url = AppConfigInfo.BASE_URL + SWITCH_KEY_PATH +
                "?package=" + activity.packageName + "&channel=" + AppConfigInfo.CHANNEL
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { fetch(url) } }
            result.onSuccess { SwitchKeyUtils.saveSwitchKey(it) }
                .onFailure { LogUtils.e("getSwitchKey failed: ${it.message}") }
            val switchKey = SwitchKeyUtils.getSwitchKey()
            _customConfigState.value = switchKey.custom_list ?: emptyList()
            _adConfigState.value = AdConfigState.Ready(switchKey.ad_type_config)
            _launchState.value =
                if (result.isSuccess) LaunchState.Success else LaunchState.Failure(result.exceptionOrNull()?.message)
        }
    }

    /**
     * Returns the data object of the backend's answer {"code":0,"data":{...}} as JSON; any other
     * answer throws.
     */
    private fun fetch(url: String): String {
        val client = RetrofitUtils.getOkHttpClient() ?: OkHttpClient()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP ${response.code}")
            }
            val body = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
            if (body.get("code")?.asInt != 0 || body.get("data")?.isJsonObject != true) {
                throw IOException("bad answer: $body")
            }
            return body.get("data").toString()
        }
    }

    companion object {
        const val SWITCH_KEY_PATH = "api/switch/getSwitchKey"
    }
}
