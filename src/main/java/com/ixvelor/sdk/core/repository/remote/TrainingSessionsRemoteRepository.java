/*
 * Retrofit call that lists the training sessions of one team in one season, with both ids filled
 * into the path, as one parsed response.
 */
package com.ixvelor.sdk.core.repository.remote;

import com.ixvelor.sdk.mapping.json.response.TrainingSessionsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** Retrofit service of the training sessions of a team in a season. */
public interface TrainingSessionsRemoteRepository {
    @GET("product/teams/{teamId}/seasons/{seasonId}/training-sessions")
    Single<TrainingSessionsResponse> getTrainingSessions(@Path("teamId") String teamId, @Path("seasonId") String seasonId);
}
