/*
 * Data holder for one inspiration file entry; every field has a default value, and size may be
 * null.
 */
package com.obtevik.module_inspiration.api

data class InspirationFileItem(
    val id: Int = 0,
    val cover: String = "",
    val type: String = "",
    val catalog: String = "",
    val title: String = "",
    val url: String = "",
    val keyword: String = "",
    val remark: String = "",
    val size: Long? = null,
    val upload_time: String = ""
)
