/*
 * Holds one inspiration card's data: a title, text fields with defaults, and optional cover and
 * avatar as a resource id or URL.
 */
package com.obtevik.module_inspiration.model

data class InspirationItem(
    val title: String,
    val likes: String = "4.6w人喜欢",
    val coverRes: Int? = null,
    val coverUrl: String? = null,
    val detailImageUrl: String? = null,
    val avatarUrl: String? = null,
    val avatarRes: Int? = null,
    val difficulty: String = "入门"
)
