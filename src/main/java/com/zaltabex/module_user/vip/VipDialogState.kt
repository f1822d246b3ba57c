package com.zaltabex.module_user.vip

/**
 * Whether the VIP payment popup should be shown (set from the switch configuration at launch).
 */
private var needShowDialog = false

fun setNeedShowDialog(show: Boolean) {
    needShowDialog = show
}
