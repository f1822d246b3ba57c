/*
 * Holds an OAID string and a privacy flag, and serves the OAID as a one-shot flow that respects
 * the flag.
 */
package com.zaltabex.module_host.utils

import android.content.Context
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

object UmOaidUtil {
    /**
     * The setter is internal, so only this module can store a value; it stays empty until then.
     */
    var oaid = ""
        internal set

    var privacyAgreed: Boolean = false

    fun getOaidCallback(
        context: Context
    ): Flow<String> {
        return callbackFlow {
            // 未同意隐私协议时不返回 OAID
            trySend(if (!privacyAgreed) "" else oaid)
            // Closing right after the single send ends the flow for collectors; awaitClose is
            // still required by callbackFlow but has nothing to release.
            channel.close()
            awaitClose {
            }
        }
    }

}
