/*
 * A Retrofit service for the signed-in user's profile. The body may be null, so
 * serviceResponseWithBaseExceptions would turn a missing body into ApiException.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import com.ixvelor.sdk.corev2.data.remote.responses.ProfileResponse
import retrofit2.Response
import retrofit2.http.GET

interface ProfileService {
    /** The profile of the user the request's token belongs to. */
    @GET("product/users/me/profile")
    suspend fun getProfileOfCurrentUser(): Response<ProfileResponse?>

    /**
     * Callers get the shared instance with get(apiUrl, client, ProfileService::class.java).
     */
    companion object : SingletonServiceBuilder<ProfileService>()
}
