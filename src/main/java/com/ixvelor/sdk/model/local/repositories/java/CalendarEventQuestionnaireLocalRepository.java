/*
 * Rx wrapper around the questionnaire DAO of the database.
 */
package com.ixvelor.sdk.model.local.repositories.java;

import com.ixvelor.sdk.model.local.CoreDatabase;

import io.reactivex.Completable;

public class CalendarEventQuestionnaireLocalRepository {
    private final CoreDatabase database;

    public CalendarEventQuestionnaireLocalRepository(CoreDatabase database) {
        this.database = database;
    }

    /** Points the questionnaire rows of the calendar event to the given questionnaire. */
    public Completable updateQuestionnaireId(String eventId, String questionnaireId) {
        // fromAction defers the DAO call until subscription and sends any thrown error to onError;
        // the DAO is looked up from the database on each run.
        return Completable.fromAction(() -> database.calendarEventQuestionnaireDao().updateQuestionnaireId(eventId, questionnaireId));
    }
}
