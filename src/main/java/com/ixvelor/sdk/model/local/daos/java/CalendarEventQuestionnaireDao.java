/*
 * Repoints a calendar event's questionnaire links, and OR REPLACE drops any row the new value
 * collides with instead of failing.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface CalendarEventQuestionnaireDao {
    @Query("UPDATE OR REPLACE calendar_event_questionnaires SET questionnaire_id = :questionnaireId WHERE calendar_event_id = :calendarEventId")
    void updateQuestionnaireId(String calendarEventId, String questionnaireId);
}
