/*
 * Room row recording whether one user took part in one questionnaire of one event in one phase.
 * The four key columns together form the primary key, so the same user can hold one row per phase
 * of the same questionnaire, and a repeated key names the same row. Rows are immutable: Room
 * builds them through the constructor, whose parameter names match the fields.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.ixvelor.sdk.model.common.java.Phase;

/**
 * Whether a user answered the questionnaire of a calendar event in one phase.
 */
@Entity(tableName = "calendar_event_questionnaires",
        primaryKeys = {"calendar_event_id", "questionnaire_id", "user_id", "phase"})
public class CalendarEventQuestionnaire {
    @NonNull
    @ColumnInfo(name = "calendar_event_id")
    private final String calendarEventId;
    @NonNull
    @ColumnInfo(name = "questionnaire_id")
    private final String questionnaireId;
    @NonNull
    @ColumnInfo(name = "user_id")
    private final String userId;
    // Has no @ColumnInfo, so the column is named phase; a Phase needs a converter such as
    // PhaseConverter to be stored as text.
    @NonNull
    private final Phase phase;
    @ColumnInfo(name = "has_participation")
    private final boolean hasParticipation;

    // Every key part must be non-null, because primary-key columns cannot hold null.
    public CalendarEventQuestionnaire(@NonNull String calendarEventId, @NonNull String questionnaireId,
            @NonNull String userId, @NonNull Phase phase, boolean hasParticipation) {
        this.calendarEventId = calendarEventId;
        this.questionnaireId = questionnaireId;
        this.userId = userId;
        this.phase = phase;
        this.hasParticipation = hasParticipation;
    }

    @NonNull
    public String getCalendarEventId() { return calendarEventId; }

    @NonNull
    public String getQuestionnaireId() { return questionnaireId; }

    @NonNull
    public String getUserId() { return userId; }

    @NonNull
    public Phase getPhase() { return phase; }

    public boolean hasParticipation() { return hasParticipation; }
}
