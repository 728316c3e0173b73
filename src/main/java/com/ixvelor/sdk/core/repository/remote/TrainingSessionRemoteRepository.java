/*
 * Retrofit calls on one training session. Update and delete return Completable, so only success or
 * failure reaches the caller. Create and get return the parsed response, whose href HrefExtractor
 * can turn into the session's id.
 */
package com.ixvelor.sdk.core.repository.remote;

import com.ixvelor.sdk.mapping.json.request.TrainingSessionRequest;
import com.ixvelor.sdk.mapping.json.response.TrainingSessionResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** Retrofit service of a single training session. */
public interface TrainingSessionRemoteRepository {
    /**
     * Paths carry no leading slash, so Retrofit resolves them under the path of the base URL. Each
     * {id} is filled from the annotated parameter.
     */
    @DELETE("product/training-sessions/{id}")
    Completable deleteTrainingSession(@Path("id") String id);

    @PUT("product/training-sessions/{id}")
    Completable updateTrainingSession(@Path("id") String id, @Body TrainingSessionRequest request);

    @POST("product/teams/{teamId}/seasons/{seasonId}/training-sessions")
    Single<TrainingSessionResponse> createTrainingSession(@Path("teamId") String teamId, @Path("seasonId") String seasonId, @Body TrainingSessionRequest request);

    @GET("product/training-sessions/{id}")
    Single<TrainingSessionResponse> getTrainingSession(@Path("id") String id);
}
