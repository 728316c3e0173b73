/*
 * Contract for training sessions of a team in a season. Writes return Completable, and create
 * returns the resulting session as a Single. get and getAll return Flowables of sessions, while
 * refresh and refreshAll only complete. fetchResponse gives the raw server response of one session
 * by id.
 */
package com.ixvelor.sdk.core.repository;

import com.ixvelor.sdk.mapping.json.response.TrainingSessionResponse;
import com.ixvelor.sdk.model.local.entities.java.Season;
import com.ixvelor.sdk.model.local.entities.java.Team;
import com.ixvelor.sdk.model.local.entities.java.TrainingSession;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

public interface TrainingSessionRepository {
    Completable delete(TrainingSession trainingSession);

    Flowable<TrainingSession> get(TrainingSession trainingSession);

    Completable update(TrainingSession trainingSession);

    Single<TrainingSession> create(Team team, Season season, TrainingSession trainingSession);

    Completable deleteAll(Team team, Season season);

    Single<TrainingSessionResponse> fetchResponse(String trainingSessionId);

    Flowable<List<TrainingSession>> getAll(Team team, Season season);

    Completable refresh(Team team, Season season, TrainingSession trainingSession);

    Completable refreshAll(Team team, Season season);
}
