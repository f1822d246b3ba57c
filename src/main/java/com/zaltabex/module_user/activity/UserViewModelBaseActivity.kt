package com.zaltabex.module_user.activity

import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel

/**
 * Base of the user module's screens: each hands its view model to the base class.
 */
abstract class UserViewModelBaseActivity : BaseActivity() {
    abstract fun setBaseViewModel(): BaseViewModel
}
