package com.zaltabex.module_host

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.data.entity.ad.CustomConfigEntity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports the custom switches of the fetched configuration; they stay readable through
 * SwitchKeyUtils.getCustomList(). Null means not fetched yet.
 */
internal object CustomConfigStateCollector : FlowCollector<List<CustomConfigEntity>?> {
    override suspend fun emit(value: List<CustomConfigEntity>?) {
        value?.forEach { LogUtils.d("custom config: ${it.title} = ${it.content}") }
    }
}
