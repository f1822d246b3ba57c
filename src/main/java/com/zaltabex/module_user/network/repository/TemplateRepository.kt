package com.zaltabex.module_user.network.repository

import com.zaltabex.module_user.network.BackendApi
import com.zaltabex.module_user.network.model.template.TemplateEntity
import com.zaltabex.module_user.network.result.TemplateResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The page template, loaded from the backend and shared by the user screens. Emits the latest
 * result to every new collector.
 */
object TemplateRepository {
    private val _templateResult = MutableSharedFlow<TemplateResult<TemplateEntity>>(replay = 1)
    val templateResult: SharedFlow<TemplateResult<TemplateEntity>> = _templateResult

    suspend fun loadTemplate() {
        val result = try {
            TemplateResult.Success(BackendApi.getTemplate())
        } catch (e: Exception) {
            TemplateResult.Error(e.message)
        }
        _templateResult.emit(result)
    }
}
