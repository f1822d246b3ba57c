/*
 * Wraps one page of catalog entries, with the total kept as a string.
 */
package com.obtevik.module_inspiration.api

data class InspirationCatalogIndexResponse(
    val data: List<InspirationCatalogEntry> = emptyList(),
    val total: String = "0",
    val page: Int = 1,
    val page_size: Int = 0,
)
