package com.ixroro.repositories.config

import com.ixroro.models.config.EventConfig
import com.ixroro.network.config.ConfigApi
import com.ixroro.repositories.ResultAction
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The settings of the event at a base URL, from the backend, for a screen that needs them before
 * the event's data is imported. The base URL becomes the current one.
 */
class GetEventConfigUseCase @Inject constructor(
    private val configApi: ConfigApi,
    private val prefManager: BasePrefManager,
    private val scopeProvider: BaseScopeProvider,
) {
    fun fetchEventConfig(baseUrl: String, onComplete: ResultAction<EventConfig>) {
        scopeProvider.scope.launch {
            try {
                prefManager.currentBaseUrl = baseUrl
                val config = configApi.fetchEventConfig().result ?: error("The event sent no settings.")
                onComplete.postNext(
                    EventConfig(
                        id = config.id.orEmpty(),
                        title = config.title.orEmpty(),
                        registrationFormUrl = config.registration_form_url.orEmpty(),
                    )
                )
            } catch (error: Throwable) {
                onComplete.postError(error)
            }
        }
    }
}
