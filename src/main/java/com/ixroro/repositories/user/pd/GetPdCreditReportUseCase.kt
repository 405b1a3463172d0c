/*
 * Fetches the user's PD credit report into the database and shows it from there.
 * fetchPdCreditReport replaces the stored report and its sessions. observePdCreditReport combines
 * the two queries and posts display data on every change, so a fetch reaches the screen through
 * the database rather than its own result. The last observer is kept so that fetch errors reach it
 * too.
 */
package com.ixroro.repositories.user.pd

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOneOrNull
import com.ixroro.models.navigation.ToolbarData
import com.ixroro.models.user.pd.PdCreditReportDateHeader
import com.ixroro.models.user.pd.PdCreditReportDisplayData
import com.ixroro.models.user.pd.PdCreditReportSessionItem
import com.ixroro.models.user.pd.PdCreditReportSummary
import com.ixroro.network.user.pd.UserPdApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbPdCreditReport
import com.ixroro.persistence.DbPdCreditSession
import com.ixroro.repositories.ResultAction
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.utils.scoping.BaseScopeProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The signed-in user's PD credits at the current event: fetched from the backend into the
 * database, and shown from there grouped by the day of each session.
 */
class GetPdCreditReportUseCase @Inject constructor(
    private val userPdApi: UserPdApi,
    private val database: Database,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val scopeProvider: BaseScopeProvider,
) {
    // Fetch errors are shown where the report is observed.
    private var observer: ResultAction<PdCreditReportDisplayData>? = null

    fun generateToolbarData() = ToolbarData(title = "PD Credit Report")

    fun fetchPdCreditReport(startAction: () -> Unit, resultAction: ResultAction<Unit>) {
        // Runs synchronously, before the coroutine starts.
        startAction()
        scopeProvider.scope.launch {
            try {
                val eventId = userPreferencesRepository.getCurrentEventId()
                val userId = userPreferencesRepository.getCurrentUserId()
                // Any failure from here through the replace goes to both the caller and the
                // observer.
                val report = userPdApi.fetchPdCreditReport().result
                // Missing text becomes empty and missing numbers 0; times are seconds since the
                // epoch.
                database.pdCreditReportQueries.replace(
                    DbPdCreditReport(eventId, userId, report.total_hours.orEmpty(), report.last_modified ?: 0),
                    report.sessions.orEmpty().map {
                        DbPdCreditSession(
                            it.sessionId.orEmpty(), eventId, it.name.orEmpty(), it.credits.orEmpty(),
                            it.sessionStart ?: 0, (it.sortOrder ?: 0).toLong()
                        )
                    }
                )
                resultAction.postNext(Unit)
            } catch (error: Throwable) {
                resultAction.postError(error)
                observer?.postError(error)
            }
        }
    }

    fun observePdCreditReport(resultAction: ResultAction<PdCreditReportDisplayData>) {
        // Replaces any earlier observer as the target of fetch errors.
        observer = resultAction
        scopeProvider.scope.launch {
            val eventId = userPreferencesRepository.getCurrentEventId()
            val userId = userPreferencesRepository.getCurrentUserId()
            val queries = database.pdCreditReportQueries
            // While no report is stored nothing is posted, so the observer sees data only after a
            // fetch has stored one; sessions alone produce no output.
            combine(
                queries.getReport(eventId, userId).asFlow().mapToOneOrNull(Dispatchers.IO),
                queries.getSessions(eventId).asFlow().mapToList(Dispatchers.IO),
            ) { report, sessions -> report?.let { toDisplayData(it, sessions) } }
                .collect { displayData -> displayData?.let { resultAction.postNext(it) } }
        }
    }

    /**
     * Dates use the device's default time zone. The list is flat: each day's header followed by
     * its sessions, so sessions on two days give header, item, item, header, item. Days follow the
     * order in which the query returns their first session.
     */
    private fun toDisplayData(report: DbPdCreditReport, sessions: List<DbPdCreditSession>): PdCreditReportDisplayData {
        val dayFormat = SimpleDateFormat("EEEE, MMMM d", Locale.US)
        val updatedFormat = SimpleDateFormat("MMM d, yyyy h:mm a", Locale.US)
        return PdCreditReportDisplayData(
            summaryData = PdCreditReportSummary(
                totalCreditsLabel = "Total credits earned",
                totalCreditsText = report.totalHours,
                totalCreditUnit = "hours",
                lastUpdatedText = "Last updated ${updatedFormat.format(Date(report.lastModified * 1000))}",
            ),
            listHeaderText = "Sessions",
            listData = sessions.groupBy { dayFormat.format(Date(it.sessionStart * 1000)) }
                .flatMap { (day, daySessions) ->
                    listOf(PdCreditReportDateHeader(day)) + daySessions.map {
                        // Credits are shown as stored, with " hours" appended.
                        PdCreditReportSessionItem(sessionName = it.name, creditsText = "${it.credits} hours")
                    }
                },
            emptyStateMessage = if (sessions.isEmpty()) "You have not earned any PD credits at this event yet." else "",
        )
    }
}
