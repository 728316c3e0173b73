/*
 * Suspend reads of data tied to the current account subscription. Locations, questionnaires and
 * tags take a forceUpdate flag, while the training-context tags take none. Only the locations have
 * a cache invalidation call.
 */
package com.ixvelor.sdk.corev2.data.datasources

import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionLocation
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionQuestionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionTaxonomy

/** Data of the current user's account subscription (the first of the profile's ACLs). */
interface AccountSubscriptionDataSource {
    suspend fun getLocationsOfCurrentAccountSubscription(forceUpdate: Boolean): List<AccountSubscriptionLocation>
    suspend fun getQuestionnairesOfCurrentAccountSubscription(forceUpdate: Boolean): List<AccountSubscriptionQuestionnaire>
    suspend fun getTagsOfCurrentAccountSubscription(forceUpdate: Boolean): List<AccountSubscriptionTaxonomy>
    suspend fun getTrainingContextTagsOfCurrentAccountSubscription(): List<AccountSubscriptionTaxonomy>
    suspend fun invalidateCacheLocations()
}
