package com.zaltabex.module_user.network.result

/**
 * Outcome of loading the page template from the backend.
 */
sealed class TemplateResult<out T> {
    data class Success<out T>(val data: T) : TemplateResult<T>()
    data class Error(val message: String?) : TemplateResult<Nothing>()
}
