package com.ixvelor.sdk.corev2.data.remote.responses

import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.UserType
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import java.util.Calendar

/** An event of the user's calendar; unknown type and target read as null. */
data class CalendarEventResponse(
    val id: String,
    val type: CalendarEventType?,
    val title: String?,
    val startDate: Calendar,
    val endDate: Calendar,
    val team: CalendarEvent.EventTeam?,
    val userTarget: UserType?,
    val questionnaire: CalendarEvent.EventQuestionnaire?,
    val convocationStatus: PlayerConvocationStatus?,
    val rating: Float?
)
