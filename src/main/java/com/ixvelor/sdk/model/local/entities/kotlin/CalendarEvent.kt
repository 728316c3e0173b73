/*
 * Room row of the v2 calendar cache. team and questionnaire are embedded with the team_ and
 * questionnaire_ prefixes, so their fields become prefixed columns of the same table. The Calendar
 * fields need a type converter registered with the database, and savedAt, set when the object is
 * built, feeds hasExpiredItems.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.UserType
import java.util.Calendar

/**
 * A calendar event of the current user (v2 cache; the legacy Java one has its own table).
 */
@Entity(tableName = "calendar_event_v2")
data class CalendarEvent(
    @PrimaryKey val id: String,
    val type: CalendarEventType,
    val title: String?,
    val startDate: Calendar,
    val endDate: Calendar,
    @Embedded(prefix = "team_") val team: EventTeam?,
    val userTarget: UserType,
    @Embedded(prefix = "questionnaire_") val questionnaire: EventQuestionnaire?,
    val convocationStatus: PlayerConvocationStatus?,
    val rating: Float?,
    override val savedAt: Long = System.currentTimeMillis()
) : DateEntity {

    /**
     * A null team writes nulls to every team_ column; on read, Room gives null only when all of
     * those columns are null.
     */
    data class EventTeam(val id: String, val name: String?)

    /** The event's questionnaire and whether the user answered it before and after the event. */
    data class EventQuestionnaire(val id: String, val preParticipation: Boolean, val postParticipation: Boolean)
}
