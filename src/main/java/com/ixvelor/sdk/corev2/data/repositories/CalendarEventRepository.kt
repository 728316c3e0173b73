/*
 * Keeps calendar events in a local DAO, fills it from a remote service, and exposes the stored
 * events as flows. A season refresh skips the network when the state store already records the
 * same season and the local events are non-empty and not expired. Otherwise it loads the whole
 * extended season, keeps only events matching the user's team roles, saves them, and publishes
 * progress through a boolean flow. A single-event read falls back to a query spanning the days
 * around the event date, and convocation and rating writes reach the local DB only after their
 * remote call helper returns.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.commonsmodel.QuestionnairePhase
import com.ixvelor.commonsmodel.UserRole
import com.ixvelor.sdk.corev2.data.converters.CalendarEventConverter
import com.ixvelor.sdk.corev2.data.datasources.CalendarEventDataSource
import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource
import com.ixvelor.sdk.corev2.data.remote.requests.CalendarRatingRequest
import com.ixvelor.sdk.corev2.data.remote.requests.ConvocationRequest
import com.ixvelor.sdk.corev2.data.remote.services.CalendarEventService
import com.ixvelor.sdk.corev2.utils.addDay
import com.ixvelor.sdk.corev2.utils.checkServiceResponseWithEmptyBody
import com.ixvelor.sdk.corev2.utils.filterExpired
import com.ixvelor.sdk.corev2.utils.getUserRolesForTeam
import com.ixvelor.sdk.corev2.utils.serviceResponseWithBaseExceptions
import com.ixvelor.sdk.corev2.utils.setHours
import com.ixvelor.sdk.corev2.utils.setMilliseconds
import com.ixvelor.sdk.corev2.utils.setMinutes
import com.ixvelor.sdk.corev2.utils.setSeconds
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.UserType
import com.ixvelor.sdk.model.local.daos.kotlin.CalendarEventDao
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import com.ixvelor.sdk.model.local.entities.kotlin.hasExpiredItems
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class CalendarEventRepository internal constructor(
    private val local: CalendarEventDao,
    private val remote: CalendarEventService,
    private val converter: CalendarEventConverter,
    private val profileDataSource: ProfileDataSource,
    private val stateDataSource: StateDataSource
) : Repository(), CalendarEventDataSource {

    /**
     * Set true only while a season load runs and reset in a finally block, so observers see false
     * again even if loading throws; the early-return cache path never changes it.
     */
    private val refreshingEventsFlow = MutableStateFlow(false)

    override suspend fun saveEventInLocalDB(event: CalendarEvent) {
        local.saveEvent(event)
    }

    override fun observeEvents(): Flow<List<CalendarEvent>> = local.observeAll()

    /**
     * filterNotNull keeps the flow silent while the event is absent from the DB, and
     * distinctUntilChanged drops re-emissions equal to the previous event.
     */
    override fun observeEvent(eventId: String): Flow<CalendarEvent> =
        local.observeEvent(eventId).filterNotNull().distinctUntilChanged()

    override fun isRefreshingEvents(): Flow<Boolean> = refreshingEventsFlow

    override suspend fun getEvent(eventId: String, eventDate: Calendar, forceUpdate: Boolean): CalendarEvent? {
        return if (forceUpdate) {
            // A forced read always goes to the network, and getEventFromRemote also writes the
            // fetched event into the local DB.
            getEventFromRemote(eventId, eventDate)
        } else {
            // Local events older than 120 minutes are discarded and fetched again
            local.getEvent(eventId)?.filterExpired(120) ?: getEventFromRemote(eventId, eventDate)
        }
    }

    override suspend fun refreshEvents(season: Profile.Season, forceUpdate: Boolean) {
        if (!forceUpdate) {
            val alreadyFetchedSeasonId = stateDataSource.getCalendarLoadedSeasonId()
            if (alreadyFetchedSeasonId == season.id) {
                val allLocalEvents = local.observeAll().firstOrNull()
                // A null or empty local list counts as stale, so a season that returned no events
                // is fetched again on every non-forced refresh.
                if (!allLocalEvents.isNullOrEmpty() && !allLocalEvents.hasExpiredItems(120)) {
                    // Season events already fetched; exit
                    return
                }
            }
            // Season events have expired, or another season was loaded
        }

        refreshingEventsFlow.value = true
        // Load events over the whole extended season
        val fromDate = season.extendedStartDate.clone() as Calendar
        val toDate = season.extendedEndDate.clone() as Calendar
        // The range is widened to whole days: a start at 14:30 becomes 00:00:00.000 and an end at
        // 09:00 becomes 23:59:59.999, so events on both boundary days are included.
        fromDate.setHours(0)
        fromDate.setMinutes(0)
        fromDate.setSeconds(0)
        fromDate.setMilliseconds(0)
        toDate.setHours(23)
        toDate.setMinutes(59)
        toDate.setSeconds(59)
        toDate.setMilliseconds(999)
        try {
            loadEventsFromRemote(fromDate, toDate, season.id)
        } finally {
            refreshingEventsFlow.value = false
        }
    }

    private suspend fun loadEventsFromRemote(fromDate: Calendar, toDate: Calendar, seasonId: String) {
        val currentUserId = stateDataSource.getCurrentUserId()
        val profile = profileDataSource.getProfileOfCurrentUser(false)
        // Caches roles per team id for this load only, so getUserRolesForTeam runs once per
        // distinct team rather than once per event.
        val rolesByTeamId = mutableMapOf<String, Set<UserRole>>()
        serviceResponseWithBaseExceptions {
            remote.getEvents(
                currentUserId,
                convertCalendarToString(fromDate),
                convertCalendarToString(toDate),
                null,
                seasonId
            )
        }.map {
            converter.toCalendarEvent(it, currentUserId)
        }.filter { calendarEvent ->
            // Keep only the events targeted at the current user's roles
            val rolesInTeam: Set<UserRole> = calendarEvent.team?.id?.let { teamId ->
                rolesByTeamId.getOrPut(teamId) { profile.getUserRolesForTeam(teamId) }
            } ?: emptySet()
            // Branch order matters. UNKNOWN targets are always kept. The coach check comes before
            // the player check, so a user with both roles in a team keeps only PHYSIO-targeted
            // events there. An event without a team gets empty roles and is kept only when the
            // profile has a player and the target is PLAYER.
            when {
                calendarEvent.userTarget == UserType.UNKNOWN -> true
                rolesInTeam.contains(UserRole.COACH) -> calendarEvent.userTarget == UserType.PHYSIO
                rolesInTeam.contains(UserRole.PLAYER) -> calendarEvent.userTarget == UserType.PLAYER
                profile.player != null -> (calendarEvent.team?.id == null) && (calendarEvent.userTarget == UserType.PLAYER)
                else -> false
            }
        }.let { calendarEvents ->
            local.saveAllEvents(calendarEvents)
        }
        // Recorded only after the events are saved; if the remote call throws, this line is
        // skipped and the next non-forced refresh fetches again.
        stateDataSource.saveCalendarLoadedSeasonId(seasonId)
    }

    private suspend fun getEventFromRemote(eventId: String, eventDate: Calendar): CalendarEvent {
        val currentUserId = stateDataSource.getCurrentUserId()

        // Events are fetched by date range, so query one day around the event date
        // and pick the wanted event from the results.
        val startDate = eventDate.clone() as Calendar
        // The query spans the day before through the day after the event date, so a request for
        // day N covers days N-1 to N+1.
        startDate.addDay(-1)
        val endDate = eventDate.clone() as Calendar
        endDate.addDay(1)
        val response = serviceResponseWithBaseExceptions {
            remote.getEvents(
                currentUserId,
                convertCalendarToString(startDate),
                convertCalendarToString(endDate),
            )
        }.firstOrNull {
            // When no returned event has this id, error() throws IllegalStateException and nothing
            // is saved.
            it.id == eventId
        } ?: error("API did not return event with id $eventId")
        return converter.toCalendarEvent(response, currentUserId).also {
            local.saveEvent(it)
        }
    }

    /**
     * CONVOCATION
     */
    override suspend fun saveConvocationStatus(event: CalendarEvent, status: PlayerConvocationStatus) {
        val request = ConvocationRequest(status)
        // Training and game convocations send the current profile's player id and need a profile
        // with a player, since !! throws otherwise. Extra-sportive ones send the user id. Any
        // other type throws before any remote call.
        when (event.type) {
            CalendarEventType.TRAINING_SESSION -> {
                val playerId = profileDataSource.getProfileOfCurrentUser(false).player!!.id
                checkServiceResponseWithEmptyBody {
                    remote.sendTrainingConvocation(event.id, playerId, request)
                }
            }
            CalendarEventType.GAME -> {
                val playerId = profileDataSource.getProfileOfCurrentUser(false).player!!.id
                checkServiceResponseWithEmptyBody {
                    remote.sendGameConvocation(event.id, playerId, request)
                }
            }
            CalendarEventType.EXTRA_SPORTIVE -> {
                val userId = stateDataSource.getCurrentUserId()
                checkServiceResponseWithEmptyBody {
                    remote.sendExtraSportiveConvocation(event.id, userId, request)
                }
            }
            else -> throw IllegalArgumentException("Can't handle event type ${event.type}")
        }

        // The local status changes only after the remote call helper has returned.
        local.saveConvocationStatus(event.id, status)
    }

    /**
     *  QUESTIONNAIRE
     */

    override suspend fun saveQuestionnaireParticipationInLocalDB(
        eventId: String,
        participation: Boolean,
        phase: QuestionnairePhase?
    ): CalendarEvent {
        // A missing event throws, while an event without a questionnaire is returned unchanged and
        // not re-saved.
        val event = local.getEvent(eventId)
            ?: throw NoSuchElementException("No event matching eventId found in local DB")
        val questionnaire = event.questionnaire ?: return event

        return event.copy(
            questionnaire = when (phase) {
                null -> questionnaire.copy(
                    preParticipation = participation,
                    postParticipation = participation,
                )
                QuestionnairePhase.PRE -> questionnaire.copy(
                    preParticipation = participation,
                )
                QuestionnairePhase.POST -> questionnaire.copy(
                    postParticipation = participation,
                )
            }
        ).also { updatedEvent ->
            local.saveEvent(updatedEvent)
        }
    }

    /**
     * The rating goes to the remote first and then to the local DB; a null rating is passed
     * unchanged to both.
     */
    override suspend fun saveRating(teamId: String, eventId: String, newRating: Float?) {
        checkServiceResponseWithEmptyBody {
            remote.sendRating(eventId, teamId, CalendarRatingRequest(newRating))
        }
        local.saveRating(eventId, newRating)
    }
}
