/*
 * Stateless view model that fits BaseViewModelFragment2's view model bound.
 */
package com.zaltabex.module_host.model

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2

class MineModel : BaseViewModel2()
