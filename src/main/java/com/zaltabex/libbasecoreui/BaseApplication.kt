package com.zaltabex.libbasecoreui

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.zaltabex.lib_net.common.RetrofitUtils
import com.zaltabex.module_user.route.UserRouteGroup

/**
 * The app's Application (the manifest names it). Routing starts here; third-party SDKs and the
 * network start only in initThirdSdk, which the launcher calls once the privacy policy is agreed.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        Utils.init(this)
        UserRouteGroup.register(this)
    }

    /**
     * Starts the SDKs that may only run after the privacy policy is agreed.
     */
    open fun initThirdSdk() {
        RetrofitUtils.init()
    }

    /**
     * Called each time the main screen opens.
     */
    open fun onOpen() {
    }

    companion object {
        private lateinit var application: BaseApplication

        @JvmStatic
        fun getApplication(): BaseApplication = application
    }
}
