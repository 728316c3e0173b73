/*
 * Retrofit endpoints for the user's calendar: reading events over a time window, answering a
 * convocation to a training, game or extra-sportive event, and rating an event for a team. The
 * read returns a list that may be null, while every write returns Response<Void>, whose body is
 * always null. Callers therefore check writes with checkServiceResponseWithEmptyBody, because
 * serviceResponseWithBaseExceptions would throw on the empty body. The companion builds one shared
 * instance.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import com.ixvelor.sdk.corev2.data.remote.requests.CalendarRatingRequest
import com.ixvelor.sdk.corev2.data.remote.requests.ConvocationRequest
import com.ixvelor.sdk.corev2.data.remote.responses.CalendarEventResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keeps the generic types in the JVM signatures exactly as declared, so Retrofit's converters see
 * List<CalendarEventResponse> itself.
 */
@JvmSuppressWildcards
internal interface CalendarEventService {
    /** Events of the user between [from] and [to] (ISO-8601); a null count or season is left out. */
    @GET("product/users/{userId}/calendar-events")
    suspend fun getEvents(
        @Path("userId") userId: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("count") count: Int? = null,
        @Query("seasonId") seasonId: String? = null
    ): Response<List<CalendarEventResponse>?>

    @PUT("product/training-sessions/{trainingId}/convocations/{playerId}")
    suspend fun sendTrainingConvocation(
        @Path("trainingId") trainingId: String,
        @Path("playerId") playerId: String,
        @Body body: ConvocationRequest
    ): Response<Void>

    @PUT("product/games/{gameId}/convocations/{playerId}")
    suspend fun sendGameConvocation(
        @Path("gameId") gameId: String,
        @Path("playerId") playerId: String,
        @Body body: ConvocationRequest
    ): Response<Void>

    /**
     * This one is keyed by a user id, not a player id, because any user can be convoked to an
     * extra-sportive event.
     */
    @PUT("product/extra-sportive-events/{eventId}/convocations/{userId}")
    suspend fun sendExtraSportiveConvocation(
        @Path("eventId") eventId: String,
        @Path("userId") userId: String,
        @Body body: ConvocationRequest
    ): Response<Void>

    @POST("product/football-teams/{teamId}/events/{eventId}/rating")
    suspend fun sendRating(
        @Path("eventId") eventId: String,
        @Path("teamId") teamId: String,
        @Body body: CalendarRatingRequest
    ): Response<Void>

    companion object : SingletonServiceBuilder<CalendarEventService>()
}
