package com.zaltabex.module_user.network.model

/**
 * The newest version of the app at the backend: update_content is shown with the version name, and
 * download_url is opened to update.
 */
data class AppVersionEntity(
    val version_code: Int = 0,
    val version_name: String = "",
    val update_content: String = "",
    val download_url: String = ""
)
