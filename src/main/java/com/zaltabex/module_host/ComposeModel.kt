/*
 * Wraps a composable in a ComposeView for this context so it can join a view hierarchy.
 */
package com.zaltabex.module_host

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

fun Context.composeModel(content: @Composable () -> Unit): ComposeView {
    return ComposeView(this).apply {
        setContent(content)
    }
}
