package com.zaltabex.module_user.network.model

/**
 * An order created at the backend: pay_info is handed to the Alipay SDK; h5_url is the payment
 * page opened for an H5 (WeChat) payment.
 */
data class OrderEntity(
    val order_id: String = "",
    val pay_info: String? = null,
    val h5_url: String? = null
)

/**
 * The backend's view of an order: pay_status 1 paid, anything else unpaid.
 */
data class OrderStatusEntity(
    val order_id: String = "",
    val pay_status: Int = 0
)
