/*
 * Questionnaire calls for events and trainings. They cover answer rates for either, looking up a
 * questionnaire for an event, and reading participations or sending answers. Participations and
 * answers also need a token, and rates and questionnaires may come back null.
 */
package com.ixvelor.sdk.corev2.data.datasources

import com.ixvelor.commonsmodel.QuestionnairePhase
import com.ixvelor.sdk.corev2.data.remote.requests.QuestionnaireAnswerRequest
import com.ixvelor.sdk.model.local.entities.kotlin.AnswersRate
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import com.ixvelor.sdk.model.local.entities.kotlin.Questionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.Training

interface QuestionnaireDataSource {
    suspend fun getAnswersRate(event: CalendarEvent, forceUpdate: Boolean): AnswersRate?
    suspend fun getAnswersRate(training: Training, forceUpdate: Boolean): AnswersRate?
    /** Ids of the players who answered, in [phase] or (null) in either. */
    suspend fun getParticipations(questionnaire: Questionnaire, token: String, phase: QuestionnairePhase?): Set<String>
    suspend fun getQuestionnaire(questionnaireId: String, event: CalendarEvent, forceUpdate: Boolean): Questionnaire?
    suspend fun sendAnswers(questionnaire: Questionnaire, token: String, answers: List<QuestionnaireAnswerRequest>)
}
