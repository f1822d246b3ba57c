package com.zaltabex.libbasecoreui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the view models that activities hand to their base class.
 */
open class BaseViewModel : ViewModel()
