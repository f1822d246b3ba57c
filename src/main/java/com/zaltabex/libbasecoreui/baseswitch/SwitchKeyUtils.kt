package com.zaltabex.libbasecoreui.baseswitch

import com.google.gson.Gson
import com.zaltabex.libbasecoreui.data.entity.ad.CustomConfigEntity
import com.zaltabex.libbasecoreui.data.entity.ad.SwitchKeyEntity
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * The switch keys last fetched at launch, kept as JSON in MmkvUtils. Nothing stored reads as an
 * empty configuration (ads off, no custom switches).
 */
object SwitchKeyUtils {
    private const val SWITCH_KEY = "switch_key_config"

    @JvmStatic
    fun saveSwitchKey(json: String) {
        MmkvUtils.save(SWITCH_KEY, json)
    }

    @JvmStatic
    fun getSwitchKey(): SwitchKeyEntity {
        val json = MmkvUtils.get(SWITCH_KEY, "")
        if (json.isEmpty()) {
            return SwitchKeyEntity()
        }
        return try {
            Gson().fromJson(json, SwitchKeyEntity::class.java) ?: SwitchKeyEntity()
        } catch (e: Exception) {
            SwitchKeyEntity()
        }
    }

    @JvmStatic
    fun getCustomList(): List<CustomConfigEntity> = getSwitchKey().custom_list ?: emptyList()
}
