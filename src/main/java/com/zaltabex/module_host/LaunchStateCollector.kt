/*
 * On a LaunchState.Success emission, and only on the huawei channel, reads the custom switch list
 * and stores the result through setNeedShowDialog; other states and other channels do nothing.
 */
package com.zaltabex.module_host

import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.module_host.utils.LaunchState
import com.zaltabex.module_user.vip.setNeedShowDialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将应用初始化状态映射为后续业务动作。
 */
internal object LaunchStateCollector : FlowCollector<LaunchState> {
    override suspend fun emit(value: LaunchState) {
        if (value == LaunchState.Success) {
            if (AppConfigInfo.CHANNEL == "huawei") {
                // The flag is true only if some entry has title hw_pay_popup and content "0".
                // Content "1" or no such entry gives false.
                val needShowDialog =
                    SwitchKeyUtils.getCustomList().any { it.title == "hw_pay_popup" && it.content == "0" }
                setNeedShowDialog(needShowDialog)
            }
        }
    }
}
