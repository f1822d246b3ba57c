package com.zaltabex.lib_net.common

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Holds the app's one OkHttpClient. It is null until init() builds it during the app's SDK start
 * (BaseApplication.initThirdSdk); screens that need the network wait for it.
 */
object RetrofitUtils {
    @Volatile
    private var okHttpClient: OkHttpClient? = null

    @JvmStatic
    fun init() {
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient? = okHttpClient
}
