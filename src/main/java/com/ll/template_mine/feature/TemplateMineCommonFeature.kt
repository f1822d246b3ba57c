/*
 * Top-level helpers that the mine screens call with a Context to open one feature screen each.
 * Most helpers just start an activity, either directly or through JumpActivityUtils.
 * jumpClearCache is the one with several steps: it asks for confirmation in a dialog, then clears
 * the internal and external caches on a background coroutine. It shows a progress dialog for the
 * duration and dismisses it on the main thread when done.
 */
package com.ll.template_mine.feature

import android.content.Context

import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.feedback.ReportFeedbackActivity
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils
import com.zaltabex.libbasecoreui.widget.CustomProgressDialog
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import com.sy.module_permission_center_hmy.ThirdManifestActivity
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * description  功能相关操作代码
 */

/**
 * 联系客服
 */
fun jumpContactService(context: Context) {
    CustomerServiceActivity.start(context)
}

/**
 * 隐私设置
 */
fun jumpPrivacySetting(context: Context) {
    JumpActivityUtils.goNormalActivity(
        context,
        PrivacySettingActivity::class.java
    )
}

/**
 * 意见反馈
 */
fun jumpFeedback(context: Context) {
    HelpCenterActivity.start(context)
}

/**
 * 关于我们
 */
fun jumpAboutUs(context: Context) {
    JumpActivityUtils.goAboutUsActivity(context)
}

/**
 * 举报投诉
 */
fun jumpComplaint(context: Context) {
    JumpActivityUtils.goNormalActivity(
        context,
        ReportFeedbackActivity::class.java
    )
}

/**
 * 清除缓存
 */
fun jumpClearCache(context: Context) {
    // The dialog is shown before the confirm listener is attached. This works because a confirm
    // tap can only arrive after both calls have returned on the main thread.
    val commonTipsDialog = CommonTipsDialog(
        context,
        "你确定要清除缓存吗？"
    )
    commonTipsDialog.show()
    commonTipsDialog.setConfirmListener {
        // The confirmation is hidden before the progress dialog appears, so only one dialog is
        // visible at a time.
        commonTipsDialog.hide()
        val progressDialog = CustomProgressDialog(context)
        LogUtils.d(Thread.currentThread())
        progressDialog.show()
        // The cleanup runs on Dispatchers.Default to keep file deletion off the main thread. The
        // scope is created here and nothing shown cancels it, so clearing continues even if the
        // calling screen closes.
        CoroutineScope(Dispatchers.Default).launch {
            //清理本地缓存
            CleanUtils.cleanInternalCache()
            CleanUtils.cleanExternalCache()
            // Dismissing touches a UI object, so it switches back to the main dispatcher.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
            }
        }
    }
}

/**
 * 个人信息收集清单列表
 */
fun jumpInfoCollectList(context: Context) {
    PersonInfoCollectionListActivity.start(context)
}

/**第三方SDK列表 */
fun jumpThirdSdkList(context: Context) {
    ThirdManifestActivity.start(context)
}
