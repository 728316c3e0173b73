/*
 * Retrofit endpoints for questionnaires attached to trainings and games: fetching one, listing who
 * answered it, posting answers and reading the share of players who answered. Fetches and rates
 * are addressed by team, training or game ids. Participations and answers are addressed by the
 * session token instead: game calls add the questionnaire id in the path, and training calls need
 * nothing but the token. Answer posts return Response<Void>, so only their status can be checked.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import com.ixvelor.sdk.corev2.data.remote.requests.QuestionnaireAnswerRequest
import com.ixvelor.sdk.corev2.data.remote.responses.AnswersRateResponse
import com.ixvelor.sdk.corev2.data.remote.responses.QuestionnaireParticipationResponse
import com.ixvelor.sdk.corev2.data.remote.responses.QuestionnaireResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * [token] identifies the user's questionnaire session (answers are sent under it). Retrofit allows no @Path after a
 * @Query, so the game calls, which take the token first, send it as a header.
 */
@JvmSuppressWildcards
interface QuestionnaireService {
    /**
     * Paths are bound by name, so the parameters are questionnaireId first even though the URL
     * puts trainingId first.
     */
    @GET("product/training-sessions/{trainingId}/questionnaires/{questionnaireId}")
    suspend fun fetchQuestionnaireOfTraining(
        @Path("questionnaireId") questionnaireId: String,
        @Path("trainingId") trainingId: String
    ): Response<QuestionnaireResponse?>

    @GET("product/games/{gameId}/questionnaires/{questionnaireId}")
    suspend fun fetchQuestionnaireOfGame(
        @Path("questionnaireId") questionnaireId: String,
        @Path("gameId") gameId: String
    ): Response<QuestionnaireResponse?>

    /**
     * The header name must match on both game calls, since this read and postGameAnswers share the
     * same token.
     */
    @GET("product/questionnaires/{questionnaireId}/participations")
    suspend fun fetchParticipationsOfGameQuestionnaire(
        @Header("X-Questionnaire-Token") token: String,
        @Path("questionnaireId") questionnaireId: String
    ): Response<QuestionnaireParticipationResponse?>

    /**
     * There is no questionnaire id: the token alone selects the training questionnaire.
     */
    @GET("product/training-questionnaires/participations")
    suspend fun fetchParticipationsOfTrainingQuestionnaire(
        @Query("token") token: String
    ): Response<QuestionnaireParticipationResponse?>

    /**
     * All answers go in one JSON array in a single request; the body is always null.
     */
    @POST("product/questionnaires/{questionnaireId}/answers")
    suspend fun postGameAnswers(
        @Header("X-Questionnaire-Token") token: String,
        @Path("questionnaireId") questionnaireId: String,
        @Body answers: List<QuestionnaireAnswerRequest>
    ): Response<Void>

    /**
     * The token goes first in the query string, followed by the JSON array of answers.
     */
    @POST("product/training-questionnaires/answers")
    suspend fun postTrainingAnswers(
        @Query("token") token: String,
        @Body answers: List<QuestionnaireAnswerRequest>
    ): Response<Void>

    /**
     * The locale travels as a query parameter; the returned rate is a share from 0 to 1.
     */
    @GET("product/football-teams/{teamId}/training-sessions/{trainingId}/answers-rate")
    suspend fun getTrainingAnswers(
        @Path("teamId") teamId: String,
        @Path("trainingId") trainingId: String,
        @Query("locale") locale: String
    ): Response<AnswersRateResponse?>

    @GET("product/football-teams/{teamId}/games/{gameId}/answers-rate")
    suspend fun getGameAnswers(
        @Path("teamId") teamId: String,
        @Path("gameId") gameId: String,
        @Query("locale") locale: String
    ): Response<AnswersRateResponse?>

    /**
     * Callers share one instance through get(apiUrl, client, QuestionnaireService::class.java).
     */
    companion object : SingletonServiceBuilder<QuestionnaireService>()
}
