/*
 * Stores training sessions per team and season. Sessions can be added one by one, upserted, or
 * replaced for a whole team and season at once.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.ixvelor.sdk.model.local.entities.java.TrainingSession;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class TrainingSessionDao {
    /**
     * Uses the default ABORT strategy, so inserting a session whose key is already stored throws
     * instead of overwriting.
     */
    @Insert
    public abstract void insert(TrainingSession trainingSession);

    /**
     * REPLACE deletes the conflicting row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void upsert(TrainingSession trainingSession);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void upsertAll(List<TrainingSession> trainingSessions);

    @Update
    public abstract void update(TrainingSession trainingSession);

    @Delete
    public abstract void delete(TrainingSession trainingSession);

    @Query("SELECT * FROM training_sessions WHERE id = :id")
    public abstract Flowable<TrainingSession> get(String id);

    @Query("SELECT * FROM training_sessions WHERE teamId = :teamId AND seasonId = :seasonId ORDER BY startDate")
    public abstract Flowable<List<TrainingSession>> getAll(String teamId, String seasonId);

    @Query("DELETE FROM training_sessions WHERE teamId = :teamId AND seasonId = :seasonId")
    public abstract void deleteAll(String teamId, String seasonId);

    /** Makes the stored sessions of a team and season exactly the given ones. */
    @Transaction
    public void replaceAll(String teamId, String seasonId, List<TrainingSession> trainingSessions) {
        // Sessions of that team and season missing from the list are removed: stored S1, S2 given
        // S2, S3 leaves S2, S3.
        deleteAll(teamId, seasonId);
        upsertAll(trainingSessions);
    }
}
