/*
 * Calendar events of the current user. Flows observe the event list, a single event and whether a
 * refresh is running. Suspend calls refresh a season, fetch one event by id and date, or save a
 * convocation status, a questionnaire participation or a rating.
 */
package com.ixvelor.sdk.corev2.data.datasources

import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.commonsmodel.QuestionnairePhase
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

interface CalendarEventDataSource {
    suspend fun saveEventInLocalDB(event: CalendarEvent)
    fun observeEvents(): Flow<List<CalendarEvent>>
    fun observeEvent(eventId: String): Flow<CalendarEvent>
    fun isRefreshingEvents(): Flow<Boolean>
    suspend fun getEvent(eventId: String, eventDate: Calendar, forceUpdate: Boolean): CalendarEvent?
    suspend fun refreshEvents(season: Profile.Season, forceUpdate: Boolean)
    suspend fun saveConvocationStatus(event: CalendarEvent, status: PlayerConvocationStatus)
    suspend fun saveQuestionnaireParticipationInLocalDB(eventId: String, participation: Boolean, phase: QuestionnairePhase?): CalendarEvent
    suspend fun saveRating(teamId: String, eventId: String, newRating: Float?)
}
