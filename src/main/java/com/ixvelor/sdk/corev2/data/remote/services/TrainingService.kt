/*
 * Retrofit interface for training sessions: create, read, update and delete under a team and
 * season, plus rating, convocation and tag-recommendation calls keyed by training id. The paths
 * have no leading slash, so Retrofit appends them to any path in the base URL. The companion fixes
 * calendar formatting for both query and body values.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import com.ixvelor.commonsmodel.kotlin.CreateTrainingSessionInput
import com.ixvelor.commonsmodel.kotlin.CreateTrainingSessionOutput
import com.ixvelor.commonsmodel.kotlin.TrainingSessionOutput
import com.ixvelor.sdk.corev2.data.remote.requests.TrainingRatingsRequest
import com.ixvelor.sdk.corev2.data.remote.responses.TrainingConvocationResponse
import com.ixvelor.sdk.corev2.data.remote.responses.TrainingRatingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Calendar

/**
 * Stops Kotlin from emitting wildcard generic types in signatures, so Retrofit sees exact types
 * such as List<String> when it picks converters.
 */
@JvmSuppressWildcards
internal interface TrainingService {
    @POST("product/football-teams/{teamId}/seasons/{seasonId}/trainings")
    suspend fun createTraining(
        @Path("teamId") teamId: String,
        @Path("seasonId") seasonId: String,
        @Body body: CreateTrainingSessionInput
    ): Response<CreateTrainingSessionOutput?>

    /**
     * The explicit Content-Type header is sent with the JSON body that Gson serialises from
     * TrainingRatingsRequest.
     */
    @POST("product/training-sessions/{trainingId}/rating")
    @Headers("Content-Type: application/json")
    suspend fun updateTrainingRating(
        @Path("trainingId") trainingId: String,
        @Body body: TrainingRatingsRequest
    ): Response<Void>

    @GET("product/training-sessions/{trainingId}/convocations")
    suspend fun fetchTrainingConvocations(
        @Path("trainingId") trainingId: String
    ): Response<List<TrainingConvocationResponse>>

    @GET("product/training-sessions/{trainingId}/rating")
    suspend fun fetchTrainingRating(@Path("trainingId") trainingId: String): Response<TrainingRatingResponse>

    /**
     * The calendar query converter turns the Calendar date into a query string, using the ISO 8601
     * with milliseconds format set in the companion.
     */
    @GET("product/football-teams/{teamId}/seasons/{seasonId}/training-tags-recommendation")
    suspend fun fetchTagsRecommendations(
        @Path("teamId") teamId: String,
        @Path("seasonId") seasonId: String,
        @Query("date") trainingDate: Calendar
    ): Response<List<String>>

    @GET("product/football-teams/{teamId}/seasons/{seasonId}/trainings/{trainingId}")
    suspend fun fetchTraining(
        @Path("teamId") teamId: String,
        @Path("seasonId") seasonId: String,
        @Path("trainingId") trainingId: String
    ): Response<TrainingSessionOutput?>

    /**
     * Response<Void> carries no body, so the caller judges success from the status code alone.
     */
    @PUT("product/football-teams/{teamId}/seasons/{seasonId}/trainings/{trainingId}")
    suspend fun updateTraining(
        @Path("teamId") teamId: String,
        @Path("seasonId") seasonId: String,
        @Path("trainingId") trainingId: String,
        @Body body: CreateTrainingSessionInput
    ): Response<Void>

    @DELETE("product/football-teams/{teamId}/seasons/{seasonId}/trainings/{trainingId}")
    suspend fun deleteTraining(
        @Path("teamId") teamId: String,
        @Path("seasonId") seasonId: String,
        @Path("trainingId") trainingId: String,
    ): Response<Void>

    /**
     * Both write types are ISO8601_WITH_MS, so dates in queries and in JSON bodies use the same
     * format.
     */
    companion object : SingletonServiceBuilder<TrainingService>(
        calendarQueryWriteType = SingletonServiceBuilder.CalendarWriteType.ISO8601_WITH_MS,
        calendarRequestBodyWriteType = SingletonServiceBuilder.CalendarWriteType.ISO8601_WITH_MS
    )
}
