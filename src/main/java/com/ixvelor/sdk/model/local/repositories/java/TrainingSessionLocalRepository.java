/*
 * Adapts the training-session DAO to the LocalStore interface. Each write becomes a Completable
 * that runs the DAO call only when subscribed, while reads return the DAO's Flowable directly. The
 * team-and-season calls pass both ids through to the DAO's filtered queries.
 */
package com.ixvelor.sdk.model.local.repositories.java;

import com.ixvelor.sdk.core.repository.AbstractRepository;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.model.local.daos.java.TrainingSessionDao;
import com.ixvelor.sdk.model.local.entities.java.TrainingSession;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/** Local store of the training sessions (Room), with its blocking calls wrapped in Rx. */
public class TrainingSessionLocalRepository implements AbstractRepository.LocalStore<TrainingSession> {
    private final TrainingSessionDao dao;

    public TrainingSessionLocalRepository(CoreDatabase database) {
        // The DAO is fetched once at construction and reused by every call.
        this.dao = database.trainingSessionDao();
    }

    @Override public Completable insert(TrainingSession entity) { return Completable.fromAction(() -> dao.insert(entity)); }
    @Override public Completable update(TrainingSession entity) { return Completable.fromAction(() -> dao.update(entity)); }
    @Override public Completable upsert(TrainingSession entity) { return Completable.fromAction(() -> dao.upsert(entity)); }
    @Override public Completable delete(TrainingSession entity) { return Completable.fromAction(() -> dao.delete(entity)); }
    /**
     * Only the entity's id is used for the lookup.
     */
    @Override public Flowable<TrainingSession> get(TrainingSession entity) { return dao.get(entity.getId()); }

    public Completable deleteAll(String teamId, String seasonId) {
        return Completable.fromAction(() -> dao.deleteAll(teamId, seasonId));
    }

    public Flowable<List<TrainingSession>> getAll(String teamId, String seasonId) {
        // Returns the DAO's stream as is; no scheduler is applied here.
        return dao.getAll(teamId, seasonId);
    }

    /** Makes the stored sessions of the team and season exactly the given ones, in one transaction. */
    public Completable upsertAll(String teamId, String seasonId, List<TrainingSession> trainingSessions) {
        // Calls replaceAll with both ids and the list, so the whole replacement is one DAO call
        // that runs on subscription.
        return Completable.fromAction(() -> dao.replaceAll(teamId, seasonId, trainingSessions));
    }
}
