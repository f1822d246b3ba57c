package com.zaltabex.module_user.network.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.module_user.network.BackendApi
import kotlinx.coroutines.launch

/**
 * The refund notice of the maker's backend.
 */
object RefundRepository {

    /**
     * Asks the backend for a refund notice and shows it in a tip dialog when there is one. Nothing
     * is asked before the network is started (privacy not agreed yet), and a failed call shows
     * nothing.
     */
    @JvmStatic
    fun showRefundTipDialog(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            val content = try {
                BackendApi.getRefundTip()
            } catch (e: Exception) {
                null
            }
            if (!content.isNullOrEmpty() && !activity.isFinishing) {
                val dialog = CommonTipsDialog(activity, content)
                dialog.setConfirmListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }
}
