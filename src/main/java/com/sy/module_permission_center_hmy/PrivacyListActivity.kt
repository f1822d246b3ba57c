/*
 * Base for list pages: a subclass passes a title and text items. onCreate builds a titled page,
 * adds one privacyText view per item and wraps it in a ScrollView so long lists scroll. start
 * opens any subclass by its class.
 */
package com.sy.module_permission_center_hmy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.zaltabex.libbasecoreui.widget.titledPage

/**
 * A privacy list page: [pageTitle] over one text entry per item.
 */
abstract class PrivacyListActivity(private val pageTitle: String, private val items: List<String>) :
    AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = titledPage(this, pageTitle)
        items.forEach { root.addView(privacyText(this, it)) }
        setContentView(ScrollView(this).apply { addView(root) })
    }

    companion object {
        fun start(context: Context, screen: Class<out PrivacyListActivity>) {
            val intent = Intent(context, screen)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
