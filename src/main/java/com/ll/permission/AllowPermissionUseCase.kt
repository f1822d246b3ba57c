package com.ll.permission

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for a permission group the way the app does it: a preview dialog says why, a tip stays on
 * top while the system asks, and a refusal ends in a dialog that leads to the app's settings.
 */
object AllowPermissionUseCase {

    /**
     * Runs block once the app may write to the shared storage. From Android 11 on, an app writes
     * its own files into the public folders without any permission, so block runs at once.
     */
    @JvmStatic
    fun useStorage(activity: ComponentActivity, tag: String, deniedTip: String, block: () -> Unit) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            block()
            return
        }
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permissions.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }) {
            block()
            return
        }
        showPreview(activity, R.drawable.icon_store, "存储权限使用说明", "用于将您的个人信息副本等文件保存到手机存储中。") {
            request(activity, tag, permissions, deniedTip, block)
        }
    }

    private fun showPreview(
        activity: ComponentActivity, icon: Int, title: String, content: String, onConfirm: () -> Unit
    ) {
        val dialog = Dialog(activity, R.style.StyleBaseDialog)
        dialog.setContentView(R.layout.dialog_permission_preview)
        dialog.findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
        dialog.findViewById<TextView>(R.id.tvTitle).text = title
        dialog.findViewById<TextView>(R.id.tvContent).text = content
        dialog.findViewById<View>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    private fun request(
        activity: ComponentActivity, tag: String, permissions: Array<String>, deniedTip: String,
        block: () -> Unit
    ) {
        val tip = Dialog(activity, R.style.StyleBaseDialog)
        tip.setContentView(R.layout.dialog_permission_request_tip)
        tip.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_store)
        tip.findViewById<TextView>(R.id.tvTitle).text = "存储权限使用说明"
        tip.findViewById<TextView>(R.id.tvContent).text = "用于将文件保存到手机存储中。"
        tip.show()
        // Registered without a lifecycle owner, so it can be made at click time; it unregisters
        // itself on the answer.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_$tag", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            tip.dismiss()
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) {
                block()
            } else {
                showAfter(activity, deniedTip)
            }
        }
        launcher.launch(permissions)
    }

    private fun showAfter(activity: ComponentActivity, deniedTip: String) {
        val dialog = Dialog(activity, R.style.StyleBaseDialog)
        dialog.setContentView(R.layout.dialog_permission_after)
        dialog.findViewById<TextView>(R.id.tvContent).text = deniedTip
        dialog.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dialog.dismiss()
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
            )
        }
        dialog.show()
    }
}
