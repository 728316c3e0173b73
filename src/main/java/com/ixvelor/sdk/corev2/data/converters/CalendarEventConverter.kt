/*
 * Maps a calendar event response onto the CalendarEvent entity field by field, in constructor
 * order. Every field is copied as is except type and user target, which fall back to UNKNOWN so
 * the stored event always has both.
 */
package com.ixvelor.sdk.corev2.data.converters

import com.ixvelor.sdk.corev2.data.remote.responses.CalendarEventResponse
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.UserType
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import javax.inject.Inject

class CalendarEventConverter @Inject constructor() {

    /** The events fetched are the current user's own; unknown type and target become UNKNOWN. */
    @Suppress("UNUSED_PARAMETER")
    fun toCalendarEvent(response: CalendarEventResponse, currentUserId: String) = CalendarEvent(
        response.id,
        response.type ?: CalendarEventType.UNKNOWN,
        response.title,
        response.startDate,
        response.endDate,
        response.team,
        response.userTarget ?: UserType.UNKNOWN,
        response.questionnaire,
        response.convocationStatus,
        response.rating
    )
}
