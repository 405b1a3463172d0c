/*
 * Loads the event's map for one session: it refreshes the local copy from InfoApi, then reads it
 * back from the Database. supplyData starts one coroutine per new session id. That coroutine
 * fetches the map and replaces the stored map and features for the current event on the IO
 * dispatcher. It then publishes the stored map and its features, with the session's venue first.
 * Screens observe read-only StateFlows; failures are logged and posted as an error message, and
 * loading ends either way.
 */
package com.ixroro.map

import androidx.lifecycle.viewModelScope
import com.ixroro.app.BaseViewModel
import com.ixroro.app.ErrorViewModel
import com.ixroro.network.info.InfoApi
import com.ixroro.persistence.Database
import com.ixroro.persistence.DbGeoMap
import com.ixroro.persistence.DbMapFeature
import com.ixroro.repositories.preferences.UserPreferencesRepository
import com.ixroro.utils.log.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The sessions map: the event's map and its places from the backend, stored, then read back;
 * the given session's place comes first.
 */
@HiltViewModel
class SessionsMapViewModel @Inject constructor(
    private val database: Database,
    private val infoApi: InfoApi,
    private val userPreferencesRepository: UserPreferencesRepository,
) : BaseViewModel(), ErrorViewModel {
    override val errorMessage: MutableStateFlow<String> = MutableStateFlow("")

    private val geoMap = MutableStateFlow<DbGeoMap?>(null)
    private val features = MutableStateFlow<List<DbMapFeature>>(listOf())
    /**
     * True from creation, so the spinner shows before supplyData runs; it is set false at the end
     * of each load.
     */
    private val showLoading = MutableStateFlow(true)
    private var sessionId: String? = null

    fun observeGeoMap(): StateFlow<DbGeoMap?> = geoMap
    fun observeFeatures(): StateFlow<List<DbMapFeature>> = features
    fun observeShowLoading(): StateFlow<Boolean> = showLoading

    fun supplyData(sessionId: String) {
        // Repeated calls with the same id, as from recomposition, do nothing.
        if (sessionId == this.sessionId) return
        this.sessionId = sessionId
        viewModelScope.launch {
            try {
                val eventId = userPreferencesRepository.getCurrentEventId()
                val map = infoApi.fetchMap().result
                withContext(Dispatchers.IO) {
                    val queries = database.mapQueries
                    // A null result skips the refresh, and whatever was stored earlier is still
                    // read back below.
                    if (map != null) {
                        // A null map type is stored as empty, and the features are stored under
                        // the same type that the lookup below uses.
                        val type = map.map_type.orEmpty()
                        queries.deleteForEvent(eventId)
                        queries.insertGeoMap(DbGeoMap(eventId, type, map.location, map.center_latitude, map.center_longitude, map.default_zoom, map.time_zone))
                        map.features.orEmpty().forEach {
                            queries.insertFeature(DbMapFeature(it.id.orEmpty(), eventId, type, it.name, it.title, it.latitude, it.longitude))
                        }
                    }
                    // This reads the stored copy, not the fetched one, so an earlier stored map
                    // still shows when the response has no map.
                    val stored = queries.getGeoMap(eventId).executeAsOneOrNull()
                    val venue = database.sessionQueries.getSession(sessionId).executeAsOneOrNull()?.venue
                    geoMap.value = stored
                    // sortedByDescending on a Boolean puts true first and keeps the rest in order.
                    // With venue "Hall A", rows [Lobby, Hall A, Stage] become [Hall A, Lobby,
                    // Stage]; with no venue the order is unchanged.
                    features.value = stored?.let { queries.getMapFeatures(eventId, it.mapType).executeAsList() }.orEmpty()
                        .sortedByDescending { venue != null && it.name == venue }
                }
            } catch (e: Exception) {
                Logger.logError(e)
                // A null message is posted as an empty string.
                postErrorMessage(e.message.orEmpty())
            }
            // Runs after success and after a caught failure alike.
            showLoading.value = false
        }
    }
}
