package com.zaltabex.libbasecoreui.utils

import android.content.Context
import android.content.SharedPreferences
import com.zaltabex.libbasecoreui.BaseApplication

/**
 * Key-value store of the app. MMKV's native library does not load on the JVM host, so the same
 * get/save API is kept over one SharedPreferences file.
 */
object MmkvUtils {
    private const val FILE_NAME = "mmkv_default"

    private fun prefs(): SharedPreferences =
        BaseApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Stores value under key; a null value removes the key. The type of value picks the stored
     * type, anything else is stored as its toString().
     */
    @JvmStatic
    fun save(key: String, value: Any?) {
        val editor = prefs().edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * Reads key with the type of defaultValue; a missing key gives defaultValue.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        val prefs = prefs()
        if (!prefs.contains(key)) {
            return defaultValue
        }
        return when (defaultValue) {
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Int -> prefs.getInt(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            else -> prefs.getString(key, defaultValue as String?)
        } as T
    }
}
