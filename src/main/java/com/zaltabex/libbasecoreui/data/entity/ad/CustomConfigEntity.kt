package com.zaltabex.libbasecoreui.data.entity.ad

/**
 * One custom switch of the switch keys, e.g. title "hw_pay_popup", content "0".
 */
class CustomConfigEntity {
    var title: String? = null
    var content: String? = null
}
