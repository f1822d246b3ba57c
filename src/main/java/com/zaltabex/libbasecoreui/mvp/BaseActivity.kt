package com.zaltabex.libbasecoreui.mvp

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.widget.CustomProgressDialog

/**
 * Base of the app's activities: a loading dialog and toasts.
 */
open class BaseActivity : AppCompatActivity() {
    private var loadingDialog: CustomProgressDialog? = null

    fun showLoadingDialog(msg: String?) {
        if (loadingDialog == null) {
            loadingDialog = CustomProgressDialog(this)
        }
        loadingDialog?.setMessage(msg ?: "加载中...")
        if (!isFinishing && loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun showToast(msg: String?) {
        ToastUtils.showShort(msg)
    }
}
