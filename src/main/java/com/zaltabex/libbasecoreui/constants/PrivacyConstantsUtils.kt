package com.zaltabex.libbasecoreui.constants

/**
 * Protocol pages the app shows.
 */
object PrivacyConstantsUtils {
    enum class ProtocolType {
        USER_PROTOCOL,
        PRIVACY_PROTOCOL,
        BUY_PROTOCOL,
        SUBSCRIBE_PROTOCOL
    }
}
