/*
 * Models the PD credit report screen: a summary, a list header, and a list that mixes date headers
 * with session rows. It also holds the message to show when the list is empty.
 */
package com.ixroro.models.user.pd

data class PdCreditReportDisplayData(
    val summaryData: PdCreditReportSummary = PdCreditReportSummary(),
    val listHeaderText: String = "",
    val listData: List<PdCreditReportListItem> = listOf(),
    val emptyStateMessage: String = "",
)

data class PdCreditReportSummary(
    val totalCreditsLabel: String = "",
    val totalCreditsText: String = "",
    val totalCreditUnit: String = "",
    val lastUpdatedText: String = "",
)

/**
 * Lets one list hold date headers and session rows in display order.
 */
sealed class PdCreditReportListItem

data class PdCreditReportDateHeader(val dateText: String = "") : PdCreditReportListItem()

data class PdCreditReportSessionItem(
    val sessionName: String = "",
    val creditsText: String = "",
) : PdCreditReportListItem()
