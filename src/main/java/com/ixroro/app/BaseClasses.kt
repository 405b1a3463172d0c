package com.ixroro.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.ixroro.utils.scoping.BaseScopeProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every screen's Activity; Hilt fills the navigator.
 */
abstract class BaseActivity : ComponentActivity() {
    @Inject
    lateinit var appNavigator: AppNavigator
}

class AppNavigator @Inject constructor()

abstract class BaseViewModel : ViewModel() {
    @Inject
    lateinit var scopeProvider: BaseScopeProvider
}

/**
 * A view model whose screen shows an error message until it is dismissed.
 */
interface ErrorViewModel {
    val errorMessage: MutableStateFlow<String>

    fun postErrorMessage(message: String) {
        errorMessage.value = message
    }

    fun observeErrorMessage(): StateFlow<String> = errorMessage

    fun handleDismissError() {
        errorMessage.value = ""
    }
}

/**
 * A view model whose one-off navigation states are reset when its screen shows again.
 */
interface EventStateViewModel {
    fun resetEventStates()
}
