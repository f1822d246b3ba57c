package com.zaltabex.module_user.network.model.template

/**
 * The backend's page template: theme colour and the VIP screen's images.
 */
data class TemplateEntity(
    val theme_color: ThemeColor = ThemeColor(),
    val images: TemplateImages = TemplateImages()
)

data class TemplateImages(
    val user_icon_function: List<String> = emptyList()
)
