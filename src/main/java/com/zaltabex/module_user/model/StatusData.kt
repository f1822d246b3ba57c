package com.zaltabex.module_user.model

/**
 * A status of the user view model for its screen; code 2: the backend confirmed a payment.
 */
data class StatusData(val code: Int, val msg: String?)
