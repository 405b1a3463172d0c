/*
 * Turns the stored sessions of the current event into schedule screen data. observeSchedule reads
 * the event id, user id and config once. It then combines five live sources: sessions, each
 * session's type and filter values, the user's sessions, the chosen filters and attendance
 * requests in progress. Any change rebuilds both lists. byDay groups sessions by their formatted
 * start day and toDisplayData builds each row, using formatters set to the event's time zone.
 * Filter toggles write through ScheduleFilterRepository, whose flow then re-filters the schedule;
 * searchSessions is a one-shot query.
 */
package com.ixroro.repositories.schedule

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.ixroro.models.config.EventConfig
import com.ixroro.models.schedule.ScheduleDayData
import com.ixroro.models.schedule.ScheduleFilterItemData
import com.ixroro.models.schedule.ScheduleListsData
import com.ixroro.models.schedule.ScheduleSessionDisplayData
import com.ixroro.models.session.SessionAttendanceState
import com.ixroro.models.session.UserSession
import com.ixroro.models.session.UserSessionStatus
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbSession
import com.ixroro.repositories.config.BaseGetEventConfigUseCase
import com.ixroro.repositories.config.EventConfigRepository
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.repositories.session.SessionAttendanceStates
import com.ixroro.repositories.session.UserSessionRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * The chosen event's sessions from the database, by day in the event's time zone: the whole
 * schedule narrowed by the chosen filter, the user's own schedule, and the search by name.
 */
class GetScheduleUseCase @Inject constructor(
    private val database: Database,
    override val eventConfigRepository: EventConfigRepository,
    override val userPreferencesRepository: UserPreferencesRepository,
    private val userSessionRepository: UserSessionRepository,
    private val scheduleFilterRepository: ScheduleFilterRepository,
    private val sessionAttendanceStates: SessionAttendanceStates,
) : BaseGetEventConfigUseCase {

    /**
     * The triple is read only when collection starts, so a switch of event reaches this flow only
     * when it is collected again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeSchedule(): Flow<ScheduleListsData> = flow { emit(current()) }.flatMapLatest { (eventId, userId, config) ->
        val queries = database.sessionQueries
        // A session is kept when, for every filter type the user chose, it has at least one chosen
        // value of that type. Values of one type are alternatives, while different types must all
        // match. With no filters the grouped map is empty and every session passes. Example: with
        // (type, Workshop), (track, Math) and (track, Science) chosen, a session with (type,
        // Workshop) and (track, Science) is shown, but one with only (type, Workshop) is not.
        combine(
            queries.getSessionsForEvent(eventId).asFlow().mapToList(Dispatchers.IO),
            observeSessionValues(eventId),
            userSessionRepository.observeUserSessions(userId, eventId),
            scheduleFilterRepository.observeSelectedFilters(eventId),
            sessionAttendanceStates.observeAttendanceStates(),
        ) { sessions, values, userSessions, filters, states ->
            val shown = sessions.filter { session ->
                filters.groupBy { it.first }.all { (type, chosen) -> values[session.id].orEmpty().any { it.first == type && it in chosen } }
            }
            // Keyed by session id, so a duplicate id keeps the last row. The user's schedule below
            // is picked by this map alone, so chosen filters never hide a session there.
            val mine = userSessions.associateBy { it.sessionId }
            ScheduleListsData(
                schedule = byDay(shown, config, values, mine, states),
                mySchedule = byDay(sessions.filter { it.id in mine }, config, values, mine, states),
            )
        }
    }

    /** The event's session types and filter values, with the ones the user chose marked. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeFilterItems(): Flow<List<ScheduleFilterItemData>> = flow { emit(current().first) }.flatMapLatest { eventId ->
        combine(observeSessionValues(eventId), scheduleFilterRepository.observeSelectedFilters(eventId)) { values, chosen ->
            values.values.flatten().distinct().sortedWith(compareBy({ it.first != "type" }, { it.first }, { it.second }))
                .map { ScheduleFilterItemData(it.first, it.second, it in chosen) }
        }
    }

    /**
     * The current event id is read on each call, so the toggle lands on whichever event is chosen
     * now; observers see it through observeSelectedFilters.
     */
    suspend fun toggleFilter(item: ScheduleFilterItemData) =
        scheduleFilterRepository.toggleFilter(userPreferencesRepository.getCurrentEventId(), item.type, item.value)

    suspend fun clearFilters() = scheduleFilterRepository.clearFilters(userPreferencesRepository.getCurrentEventId())

    /** Sessions of the chosen event whose name holds the text. */
    suspend fun searchSessions(text: String): List<ScheduleSessionDisplayData> {
        val (eventId, userId, config) = current()
        return withContext(Dispatchers.IO) {
            val mine = database.userSessionQueries.getUserSessions(userId, eventId).executeAsList()
                .associate { it.sessionId.orEmpty() to UserSession(it.sessionId.orEmpty(), UserSessionStatus.fromValue(it.status)) }
            // Values and attendance states are passed empty, so search rows have no type text and
            // take their attendance only from stored user sessions, not from requests in progress.
            database.sessionQueries.searchSessionsForEvent(eventId, text).executeAsList()
                .map { toDisplayData(it, timeFormat(config), mapOf(), mine, mapOf()) }
        }
    }

    /**
     * Config may be null; the formatters then keep the device's default time zone.
     */
    private suspend fun current(): Triple<String, String, EventConfig?> =
        Triple(userPreferencesRepository.getCurrentEventId(), userPreferencesRepository.getCurrentUserId(), getEventConfigOptional())

    /** Each session's (type, value) pairs: its session types and its filters. */
    private fun observeSessionValues(eventId: String): Flow<Map<String, List<Pair<String, String>>>> = combine(
        database.sessionQueries.getSessionTypesForEvent(eventId).asFlow().mapToList(Dispatchers.IO),
        database.sessionQueries.getSessionFiltersForEvent(eventId).asFlow().mapToList(Dispatchers.IO),
    ) { types, filters ->
        (types.map { Triple(it.sessionId, it.type, it.value_) } + filters.map { Triple(it.sessionId, it.type, it.value_) })
            .groupBy({ it.first.orEmpty() }, { it.second.orEmpty() to it.third.orEmpty() })
    }

    /**
     * Day headers follow the order of each day's first session in the query result, since groupBy
     * keeps key order, and sessions keep that order inside a day. Start times are seconds, hence
     * the * 1000; a null start is formatted as the epoch.
     */
    private fun byDay(
        sessions: List<DbSession>,
        config: EventConfig?,
        values: Map<String, List<Pair<String, String>>>,
        mine: Map<String, UserSession>,
        states: Map<String, SessionAttendanceState>,
    ): List<ScheduleDayData> {
        val dayFormat = format("EEEE, MMMM d", config)
        val timeFormat = timeFormat(config)
        return sessions.groupBy { dayFormat.format(Date((it.startTime ?: 0) * 1000)) }
            .map { (day, daySessions) -> ScheduleDayData(day, daySessions.map { toDisplayData(it, timeFormat, values, mine, states) }) }
    }

    /**
     * Any user-session row marks the session as attending, waitlisted rows included; those also
     * get the "Waitlisted" status text. timeText formats both ends, e.g. "9:00 AM - 10:30 AM".
     * typeText joins the values of type "type" with ", ".
     */
    private fun toDisplayData(
        session: DbSession,
        timeFormat: SimpleDateFormat,
        values: Map<String, List<Pair<String, String>>>,
        mine: Map<String, UserSession>,
        states: Map<String, SessionAttendanceState>,
    ): ScheduleSessionDisplayData {
        val userSession = mine[session.id]
        val stored = if (userSession != null) SessionAttendanceState.Attending(session.id) else SessionAttendanceState.NotAttending(session.id)
        return ScheduleSessionDisplayData(
            id = session.id,
            name = session.name.orEmpty(),
            timeText = listOf(session.startTime, session.endTime).joinToString(" - ") { timeFormat.format(Date((it ?: 0) * 1000)) },
            venue = session.venue.orEmpty(),
            typeText = values[session.id].orEmpty().filter { it.first == "type" }.joinToString { it.second },
            pdCredits = session.pdCredits.orEmpty(),
            statusText = if (userSession?.status == UserSessionStatus.WAITLISTED) "Waitlisted" else "",
            // A request in progress shows over the stored state.
            attendanceState = states[session.id]?.takeIf {
                // Only Adding or Removing states override; any other posted state is ignored, so
                // the stored row decides once a request is over.
                it is SessionAttendanceState.AddingAttendance || it is SessionAttendanceState.RemovingAttendance
            } ?: stored,
        )
    }

    private fun timeFormat(config: EventConfig?) = format("h:mm a", config)

    /**
     * A new US-English formatter per call. A blank or missing zone keeps the device default, and
     * an unknown id makes TimeZone.getTimeZone fall back to GMT.
     */
    private fun format(pattern: String, config: EventConfig?) = SimpleDateFormat(pattern, Locale.US).apply {
        config?.timezone?.takeIf { it.isNotBlank() }?.let { timeZone = TimeZone.getTimeZone(it) }
    }
}
