/*
 * Holds one catalog directory entry, with its count kept as a string.
 */
package com.obtevik.module_inspiration.api

data class InspirationCatalogEntry(
    /** 目录名 */
    val name: String = "",
    val count: String = "0",
    val last_upload_time: String = "",
    val description: String = "",
    val file_type: String = "",
)
