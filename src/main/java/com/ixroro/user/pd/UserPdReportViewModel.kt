/*
 * Loads a PD credit report and exposes the screen's state as flows: toolbar data, report display
 * data, a loading flag and an error message. Construction sets the toolbar, starts the fetch and
 * then registers an observer. The fetch callbacks only change the loading flag. The observer's
 * callbacks fill either the report data or the error text. logScreen sends the analytics screen
 * event in viewModelScope.
 */
package com.ixroro.user.pd

import androidx.lifecycle.viewModelScope
import com.ixroro.analytics.LogScreenViewModel
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.user.pd.PdCreditReportDisplayData
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase
import com.ixroro.repositories.user.pd.GetPdCreditReportUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserPdReportViewModel @Inject constructor(
    private val modifyAnalyticsScreenUseCase: ModifyAnalyticsScreenUseCase,
    private val getPdCreditReportUseCase: GetPdCreditReportUseCase
) : BaseViewModel(), ErrorViewModel, LogScreenViewModel {

    private val toolbarData = MutableStateFlow(ToolbarData())
    private val pdCreditReportDisplayData = MutableStateFlow(PdCreditReportDisplayData())
    /**
     * Starts as true so the screen shows loading before the fetch's start callback runs.
     */
    private val showLoading = MutableStateFlow(true)
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    init {
        toolbarData.value = getPdCreditReportUseCase.generateToolbarData()
        // Report contents never come from the fetch callbacks; they arrive only through the
        // observer registered next.
        fetchReportData()
        observeReportData()
    }

    fun observeToolbarData(): StateFlow<ToolbarData> = toolbarData

    fun observePdCreditReportDisplayData(): StateFlow<PdCreditReportDisplayData> = pdCreditReportDisplayData

    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    override fun logScreen() {
        viewModelScope.launch {
            modifyAnalyticsScreenUseCase.logUserPdReportScreen()
        }
    }

    // Loading stays visible until the fetch finishes, whether it succeeds or fails
    private fun fetchReportData() {
        // The first lambda runs when the request starts; the success value is ignored because
        // observeReportData supplies the display data.
        getPdCreditReportUseCase.fetchPdCreditReport(
            { showLoading.value = true },
            ResultAction(
                { showLoading.value = false },
                onError = { showLoading.value = false }
            )
        )
    }

    private fun observeReportData() {
        // A null error message becomes an empty string, the same as the initial no-error value.
        getPdCreditReportUseCase.observePdCreditReport(
            ResultAction(
                onSuccess = { reportData -> pdCreditReportDisplayData.value = reportData },
                onError = { error -> errorMessage.value = error.message ?: "" }
            )
        )
    }
}
