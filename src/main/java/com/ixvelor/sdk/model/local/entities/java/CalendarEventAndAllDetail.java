/*
 * Room result type, read through a query rather than stored as a table: Room fills calendarEvent
 * from the event's own columns, then loads every questionnaire row whose calendar_event_id equals
 * the event's id.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A calendar event with its questionnaires.
 */
public class CalendarEventAndAllDetail {
    @Embedded
    private CalendarEvent calendarEvent;

    /**
     * Holds the questionnaire rows across every user and phase of this event.
     */
    @Relation(parentColumn = "id", entityColumn = "calendar_event_id")
    private List<CalendarEventQuestionnaire> calendarEventQuestionnaires;

    public CalendarEvent getCalendarEvent() { return calendarEvent; }

    public void setCalendarEvent(CalendarEvent calendarEvent) { this.calendarEvent = calendarEvent; }

    public List<CalendarEventQuestionnaire> getCalendarEventQuestionnaires() { return calendarEventQuestionnaires; }

    public void setCalendarEventQuestionnaires(List<CalendarEventQuestionnaire> calendarEventQuestionnaires) {
        this.calendarEventQuestionnaires = calendarEventQuestionnaires;
    }
}
