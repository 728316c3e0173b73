/*
 * Serves the locations, questionnaires and tags of the current user's account subscription. Each
 * is read from its local DAO cache and fetched from the remote service instead when a refresh is
 * forced, when nothing is cached, or when every cached entry has expired. The subscription id
 * comes from the first account ACL of the profile, looked up again on each call. Each remote load
 * converts the DTOs to entities and saves them under the subscription id before returning them, so
 * the next non-forced read can be answered locally. Training-context tags are fetched remotely on
 * every call and are not saved.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.google.gson.Gson
import com.ixvelor.sdk.corev2.data.converters.AccountSubscriptionConverter
import com.ixvelor.sdk.corev2.data.converters.TaxonomyConverter
import com.ixvelor.sdk.corev2.data.datasources.AccountSubscriptionDataSource
import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource
import com.ixvelor.sdk.corev2.data.remote.responses.LocationResponse
import com.ixvelor.sdk.corev2.data.remote.services.AccountSubscriptionService
import com.ixvelor.sdk.corev2.utils.filterExpired
import com.ixvelor.sdk.corev2.utils.serializeWithGson
import com.ixvelor.sdk.corev2.utils.serviceResponseWithBaseExceptions
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionLocationDao
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionQuestionnaireDao
import com.ixvelor.sdk.model.local.daos.kotlin.AccountSubscriptionTaxonomyDao
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionLocation
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionQuestionnaire
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionTaxonomy
import com.ixvelor.sdk.model.local.entities.kotlin.DateEntity

class AccountSubscriptionRepository internal constructor(
    private val questionnaireLocal: AccountSubscriptionQuestionnaireDao,
    private val tagsLocal: AccountSubscriptionTaxonomyDao,
    private val locationsLocal: AccountSubscriptionLocationDao,
    private val remote: AccountSubscriptionService,
    private val converter: AccountSubscriptionConverter,
    private val taxonomyConverter: TaxonomyConverter,
    private val profileDataSource: ProfileDataSource
) : Repository(), AccountSubscriptionDataSource {

    private suspend fun loadLocationsFromRemote(subId: String): List<AccountSubscriptionLocation> {
        val gson = Gson()
        // Requests every LocationResponse.Type at once, as a single comma-separated string of each
        // type's Gson-serialized form.
        val typesStr =
            LocationResponse.Type
                .values()
                .map { it.serializeWithGson(gson) }
                .joinToString(separator = ",")
        val locationsDTO =
            serviceResponseWithBaseExceptions {
                remote.getLocations(
                    subId,
                    typesStr,
                )
            }
        val locationsEntity = locationsDTO.map { converter.toLocation(it, subId) }
        // Saving under subId keeps the cached rows tied to the subscription that was queried,
        // matching the getLocations(subId) read.
        locationsLocal.saveLocations(locationsEntity, subId)
        return locationsEntity
    }

    private suspend fun loadQuestionnairesFromRemote(subId: String): List<AccountSubscriptionQuestionnaire> {
        val questionnairesDTO =
            serviceResponseWithBaseExceptions {
                remote.getQuestionnaires(
                    subId,
                )
            }
        val questionnairesEntity = questionnairesDTO.map { converter.toQuestionnaire(it, subId) }
        questionnaireLocal.saveQuestionnaires(questionnairesEntity, subId)
        return questionnairesEntity
    }

    private suspend fun loadTagsFromRemote(
        subId: String,
        ): List<AccountSubscriptionTaxonomy> {
        val tagsDTO =
            serviceResponseWithBaseExceptions {
                remote.getTags(subId, null)
            }
        // If the response has no embedded tags, the method returns an empty list without calling
        // saveTaxonomies, so any previously cached tags stay as they were.
        val tags = tagsDTO.embedded?.tags ?: return emptyList()
        // mapNotNull drops each tag for which the converter returns null, so only converted tags
        // are cached and returned.
        val taxonomies = tags.mapNotNull { taxonomyConverter.toAccountSubscriptionTaxonomy(it, subId) }
        tagsLocal.saveTaxonomies(taxonomies, subId)
        return taxonomies
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getLocationsOfCurrentAccountSubscription(forceUpdate: Boolean): List<AccountSubscriptionLocation> {
        val subId = getCurrentAccountSubId()
        if (forceUpdate) {
            return loadLocationsFromRemote(subId)
        }
        var locationsEntity = locationsLocal.getLocations(subId)
        // Expiry filtering runs only when some cached rows are DateEntity instances, and the list
        // is then replaced by those rows after filterExpired(120). If no row is a DateEntity, the
        // cached list is used unfiltered.
        locationsEntity.filterIsInstance<DateEntity>().takeIf { it.isNotEmpty() }?.let {
            locationsEntity = it.filterExpired(120) as List<AccountSubscriptionLocation>
        }
        // An empty list, whether nothing was cached or every row expired, triggers a remote load,
        // which also refreshes the cache.
        return locationsEntity.takeIf { it.isNotEmpty() } ?: loadLocationsFromRemote(subId)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getQuestionnairesOfCurrentAccountSubscription(forceUpdate: Boolean): List<AccountSubscriptionQuestionnaire> {
        val subId = getCurrentAccountSubId()
        if (forceUpdate) {
            return loadQuestionnairesFromRemote(subId)
        }
        var questionnairesEntity = questionnaireLocal.getQuestionnaires(subId)
        questionnairesEntity.filterIsInstance<DateEntity>().takeIf { it.isNotEmpty() }?.let {
            // Follows the same expiry rule as locations: only DateEntity rows are filtered, with
            // the same limit of 120.
            questionnairesEntity = it.filterExpired(120) as List<AccountSubscriptionQuestionnaire>
        }
        return questionnairesEntity.takeIf { it.isNotEmpty() } ?: loadQuestionnairesFromRemote(subId)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getTagsOfCurrentAccountSubscription(forceUpdate: Boolean): List<AccountSubscriptionTaxonomy> {
        val subId = getCurrentAccountSubId()
        if (forceUpdate) {
            return loadTagsFromRemote(subId)
        }
        var taxonomiesEntity = tagsLocal.getTaxonomies(subId)
        taxonomiesEntity.filterIsInstance<DateEntity>().takeIf { it.isNotEmpty() }?.let {
            // Follows the same expiry rule and limit as locations and questionnaires.
            taxonomiesEntity = it.filterExpired(120) as List<AccountSubscriptionTaxonomy>
        }
        return taxonomiesEntity.takeIf { it.isNotEmpty() } ?: loadTagsFromRemote(subId)
    }

    override suspend fun getTrainingContextTagsOfCurrentAccountSubscription(): List<AccountSubscriptionTaxonomy> {
        val subId = getCurrentAccountSubId()
        // Unlike loadTagsFromRemote, these tags are not saved locally, so each call goes to the
        // network.
        val tagsDTO = serviceResponseWithBaseExceptions { remote.loadTrainingContextTags(subId) }
        val tags = tagsDTO.embedded?.tags ?: return emptyList()
        return tags.mapNotNull { taxonomyConverter.toAccountSubscriptionTaxonomy(it, subId) }
    }

    override suspend fun invalidateCacheLocations() {
        // Clears all cached locations, not only those of the current subscription, so the next
        // non-forced read fetches them again from the remote service.
        locationsLocal.deleteAllLocations()
    }

    private suspend fun getCurrentAccountSubId(): String {
        val profile =
            profileDataSource.getProfileOfCurrentUser(
                forceUpdate = false,
            )
        // Fails with IllegalStateException when the profile has no account ACLs or the first ACL
        // has no accountSubscriptionId. Only the first ACL is considered.
        return profile.accountAcls.firstOrNull()?.accountSubscriptionId
            ?: error("No accountSubscriptionId found in Profile")
    }
}
