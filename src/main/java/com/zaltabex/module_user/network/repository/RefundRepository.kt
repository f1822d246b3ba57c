package com.zaltabex.module_user.network.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * The refund notice of the maker's backend.
 */
object RefundRepository {
    const val REFUND_TIP_PATH = "api/refund/getRefundTip"

    /**
     * Asks the backend for a refund notice and shows it in a tip dialog when there is one. Nothing
     * is asked before the network is started (privacy not agreed yet), and a failed call shows
     * nothing.
     */
    @JvmStatic
    fun showRefundTipDialog(activity: FragmentActivity) {
        val client = RetrofitUtils.getOkHttpClient() ?: return
        activity.lifecycleScope.launch {
            val content = withContext(Dispatchers.IO) {
                try {
                    val request = Request.Builder().url(AppConfigInfo.BASE_URL + REFUND_TIP_PATH).build()
                    client.newCall(request).execute().use { response ->
                        val body = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
                        val data = body.get("data")
                        if (response.isSuccessful && body.get("code")?.asInt == 0 && data != null && data.isJsonObject) {
                            data.asJsonObject.get("content")?.takeIf { !it.isJsonNull }?.asString
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    null
                }
            }
            if (!content.isNullOrEmpty() && !activity.isFinishing) {
                val dialog = CommonTipsDialog(activity, content)
                dialog.setConfirmListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }
}
