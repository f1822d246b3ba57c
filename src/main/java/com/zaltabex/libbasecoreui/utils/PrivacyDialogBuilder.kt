/*
 * Builds the privacy consent dialog through chained setters and then build(): a white column
 * holding a title, a notice whose two bracketed names are clickable links, and a row of refuse and
 * agree buttons. Each setter returns the builder, and build() reads the fields at that moment, so
 * every setter must be called before it. A button click closes the dialog, then calls the
 * listener; a link click goes to the listener or opens the protocol page, depending on customJump.
 */
package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity

/**
 * Builds the privacy dialog shown before first use: a title, the notice naming the company and
 * the app with links to the user agreement and the privacy policy, and the refuse and agree
 * buttons, which report to the listener and close the dialog.
 */
class PrivacyDialogBuilder private constructor(private val activity: Activity) {
    private var dialogStyle = PrivacyDialogConfig.DIALOG_STYLE_WHITE_1
    private var cancelName = "不同意"
    private var confirmName = "同意"
    private var dialogTitle = ""
    private var companyName = ""
    private var appName = ""
    private var customJump = false
    /**
     * Optional; when null, the buttons still close the dialog, and with customJump true the links
     * do nothing.
     */
    private var listener: PrivacyDialogConfig.PrivacyDialogListener? = null

    fun setDialogStyle(style: Int) = apply { dialogStyle = style }

    fun setCancelName(name: String) = apply { cancelName = name }

    fun setConfirmName(name: String) = apply { confirmName = name }

    fun setDialogTitle(title: String) = apply { dialogTitle = title }

    fun setReplayCompanyName(name: String) = apply { companyName = name }

    fun setReplayAppName(name: String) = apply { appName = name }

    /** True: the links only call the listener; false: the dialog opens the protocol page itself. */
    fun setCustomJump(custom: Boolean) = apply { customJump = custom }

    fun setPrivacyDialogListener(listener: PrivacyDialogConfig.PrivacyDialogListener) =
        apply { this.listener = listener }

    fun build(): Dialog {
        val dialog = Dialog(activity)
        // Converts 16dp to pixels: a density of 3.0 gives 48px of padding around the card and
        // above and below the notice.
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        // DIALOG_STYLE_WHITE_1 is the only style: white card, black text.
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(activity).apply {
            text = dialogTitle
            textSize = 18f
            setTextColor(Color.BLACK)
            gravity = Gravity.CENTER
        })
        root.addView(TextView(activity).apply {
            text = buildContent()
            setTextColor(Color.BLACK)
            setPadding(0, pad, 0, pad)
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans
            // in the notice.
            movementMethod = LinkMovementMethod.getInstance()
        })
        val buttons = LinearLayout(activity)
        buttons.addView(Button(activity).apply {
            text = cancelName
            setOnClickListener {
                // Dismissing first closes the dialog whether or not a listener is set.
                dialog.dismiss()
                listener?.cancel()
            }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(activity).apply {
            text = confirmName
            setOnClickListener {
                dialog.dismiss()
                listener?.confirm()
            }
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        dialog.setContentView(root)
        return dialog
    }

    private fun buildContent(): CharSequence {
        val builder = SpannableStringBuilder()
        // The notice puts the app name first, then the company name; empty values leave those
        // places blank. confirmName is read again at the end so the text names the agree button's
        // actual label.
        builder.append("感谢您使用").append(appName).append("！").append(companyName)
            .append("非常重视您的个人信息和隐私保护。请您在使用前仔细阅读")
        appendLink(builder, "《用户协议》") {
            if (customJump) listener?.clickAgreementText()
            else PrivacyWebActivity.start(activity, PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL)
        }
        builder.append("和")
        appendLink(builder, "《隐私政策》") {
            if (customJump) listener?.clickPrivacyText()
            else PrivacyWebActivity.start(activity, PrivacyConstantsUtils.ProtocolType.PRIVACY_PROTOCOL)
        }
        builder.append("，点击“").append(confirmName).append("”即表示您已阅读并同意上述条款。")
        return builder
    }

    private fun appendLink(builder: SpannableStringBuilder, text: String, onClick: () -> Unit) {
        // start is taken before appending, so the span covers exactly the link text: a builder of
        // length 30 and a 6-character link give a span from 30 to 36.
        val start = builder.length
        builder.append(text)
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after a link, such as "和", out of the
        // clickable range.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Links are drawn in orange without an underline, replacing the TextView's default
                // link look.
                ds.color = Color.parseColor("#FF7A45")
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): PrivacyDialogBuilder = PrivacyDialogBuilder(activity)
    }
}
