package com.zaltabex.libbasecoreui.constants

/**
 * App-wide settings.
 */
object AppConfigInfo {
    const val APP_NAME = "拼豆"
    const val APP_COMPANY = "拼豆工作室"
    const val CHANNEL = "official"
    const val APP_DEBUG = false
    const val WECHAT_APP_ID = "wx0000000000000000"

    /** The maker's backend (switch keys, goods, refund notice, feedback). */
    const val BASE_URL = "http://backend.example/"

    const val PAY_CHANNEL_ZFB = "zfb"
    const val PAY_CHANNEL_WECHAT = "wechat"
}
