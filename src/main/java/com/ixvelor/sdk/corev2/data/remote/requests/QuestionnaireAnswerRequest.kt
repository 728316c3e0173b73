package com.ixvelor.sdk.corev2.data.remote.requests

/** The answer given to one question of a questionnaire. */
data class QuestionnaireAnswerRequest(val questionId: String, val answer: String)
