/*
 * Builds Questionnaire and AnswersRate entities from responses. The rate row is keyed by the event
 * id passed in, and a missing rate is stored as 0.
 */
package com.ixvelor.sdk.corev2.data.converters

import com.ixvelor.sdk.corev2.data.remote.responses.AnswersRateResponse
import com.ixvelor.sdk.corev2.data.remote.responses.QuestionnaireResponse
import com.ixvelor.sdk.model.local.entities.kotlin.AnswersRate
import com.ixvelor.sdk.model.local.entities.kotlin.Questionnaire
import javax.inject.Inject

class QuestionnaireConverter @Inject constructor() {

    fun toQuestionnaire(output: QuestionnaireResponse) = Questionnaire(output.id, output.context)

    fun toAnswersRate(eventId: String, output: AnswersRateResponse) = AnswersRate(eventId, output.rate ?: 0f)
}
