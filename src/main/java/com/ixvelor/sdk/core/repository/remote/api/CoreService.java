/*
 * Retrofit calls of the legacy API, each sending one HTTP request per subscription. Reads return
 * the parsed body as a Single, and the exercise writes return a Completable that reports only
 * success or failure. Paths are relative, so they resolve under the base URL given to ApiServices.
 */
package com.ixvelor.sdk.core.repository.remote.api;

import com.ixvelor.commonsmodel.ExerciseInput;
import com.ixvelor.sdk.model.local.entities.java.ExerciseAndAllDetail;
import com.ixvelor.sdk.model.local.entities.java.Player;
import com.ixvelor.sdk.model.local.entities.java.Taxonomy;
import com.ixvelor.sdk.model.local.entities.java.Team;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Legacy API: teams, players, taxonomies and exercises. */
public interface CoreService {
    @GET("product/teams/{teamId}")
    Single<Team> getTeam(@Path("teamId") String teamId);

    @GET("product/teams/{teamId}/players")
    Single<List<Player>> getPlayersOfTeam(@Path("teamId") String teamId);

    @GET("product/taxonomies")
    Single<List<Taxonomy>> getTaxonomies(@Query("group") String group, @Query("locale") String locale);

    @GET("product/exercises/{exerciseId}")
    Single<ExerciseAndAllDetail> getExercise(@Path("exerciseId") String exerciseId);

    @POST("product/exercises")
    Completable createExercise(@Body ExerciseInput input);

    @PUT("product/exercises/{exerciseId}")
    Completable updateExercise(@Path("exerciseId") String exerciseId, @Body ExerciseInput input);
}
