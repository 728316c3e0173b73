/*
 * Retrofit interface for reads scoped to one account subscription: locations, tag taxonomies and
 * questionnaires. Each call returns the raw Response, so callers can check the status before using
 * the body.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import com.ixvelor.commonsmodel.QuestionnaireListItem
import com.ixvelor.sdk.corev2.data.remote.responses.AccountSubscriptionTaxonomyResponse
import com.ixvelor.sdk.corev2.data.remote.responses.LocationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AccountSubscriptionService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The types arrive as a single string value.
     */
    @GET("/product/account-subscriptions/{accountSubscriptionId}/locations")
    suspend fun getLocations(
        @Path("accountSubscriptionId") accountSubscriptionId: String,
        @Query("type") typesAsList: String
    ): Response<List<LocationResponse>?>

    /**
     * A null filterGroupId makes Retrofit leave the taxonomyGroupId parameter out of the URL.
     */
    @GET("/product/account-subscriptions/{accountSubscriptionId}/tags")
    suspend fun getTags(
        @Path("accountSubscriptionId") accountSubscriptionId: String,
        @Query("taxonomyGroupId") filterGroupId: String?,
    ): Response<AccountSubscriptionTaxonomyResponse?>

    @GET("/product/account-subscriptions/{accountSubscriptionId}/training-context-tags")
    suspend fun loadTrainingContextTags(@Path("accountSubscriptionId") accountSubscriptionId: String): Response<AccountSubscriptionTaxonomyResponse?>

    @GET("/product/account-subscriptions/{accountSubscriptionId}/questionnaires")
    suspend fun getQuestionnaires(
        @Path("accountSubscriptionId") accountSubscriptionId: String?
    ): Response<List<QuestionnaireListItem>>


    /**
     * Passing no arguments keeps the builder's default calendar write types.
     */
    companion object : SingletonServiceBuilder<AccountSubscriptionService>()
}
