/*
 * Turns location responses and questionnaire list items into entities tied to an account
 * subscription id. Ids pass through unchanged, and a missing name is stored as an empty string.
 */
package com.ixvelor.sdk.corev2.data.converters

import com.ixvelor.commonsmodel.QuestionnaireListItem
import com.ixvelor.sdk.corev2.data.remote.responses.LocationResponse
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionLocation
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionQuestionnaire
import javax.inject.Inject

class AccountSubscriptionConverter @Inject constructor() {

    fun toLocation(response: LocationResponse, accountSubscriptionId: String) =
        AccountSubscriptionLocation(response.id, accountSubscriptionId, response.name.orEmpty())

    fun toQuestionnaire(item: QuestionnaireListItem, accountSubscriptionId: String) =
        AccountSubscriptionQuestionnaire(item.id, accountSubscriptionId, item.name.orEmpty())
}
