package com.zaltabex.libbasecoreui.utils

/**
 * Styles and listener of the privacy dialog that PrivacyDialogBuilder builds.
 */
object PrivacyDialogConfig {
    /** White card, black text. */
    const val DIALOG_STYLE_WHITE_1 = 1

    interface PrivacyDialogListener {
        fun cancel()

        fun confirm()

        fun clickAgreementText()

        fun clickPrivacyText()
    }
}
