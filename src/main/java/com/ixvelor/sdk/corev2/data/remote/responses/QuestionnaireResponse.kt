/*
 * A fetched training or game questionnaire: its id and its context.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

import com.ixvelor.commonsmodel.QuestionnaireContext

data class QuestionnaireResponse(val id: String, val context: QuestionnaireContext)
