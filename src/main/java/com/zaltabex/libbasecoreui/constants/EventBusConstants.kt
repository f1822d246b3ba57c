package com.zaltabex.libbasecoreui.constants

/**
 * Codes of the EventEntity events posted on EventBus.
 */
object EventBusConstants {
    const val LOGIN_SUCCESS = 1
    const val LOGIN_OUT = 2
    const val DELETE_USER = 3
    const val UPDATE_USER_INFO = 4
    const val PAY_SUCCESS = 5
    const val PAY_ERROR = 6
}
