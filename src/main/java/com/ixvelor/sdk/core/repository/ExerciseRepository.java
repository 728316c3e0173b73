/*
 * Exercise access for the legacy core. Reads go to the server and are cached through
 * ExerciseJavaDao, while creates and updates go to the server only, leaving the local copy as it
 * was until getExercise runs again.
 */
package com.ixvelor.sdk.core.repository;

import com.ixvelor.commonsmodel.ExerciseInput;
import com.ixvelor.sdk.core.repository.remote.api.CoreService;
import com.ixvelor.sdk.model.local.CoreDatabase;
import com.ixvelor.sdk.model.local.daos.java.ExerciseJavaDao;
import com.ixvelor.sdk.model.local.entities.java.ExerciseAndAllDetail;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ExerciseRepository {
    private final CoreService service;
    private final ExerciseJavaDao dao;

    public ExerciseRepository(CoreService service, CoreDatabase database) {
        this.service = service;
        this.dao = database.exerciseJavaDao();
    }

    /** Fetches the exercise from the server, stores it and returns it as stored. */
    public Single<ExerciseAndAllDetail> getExercise(String exerciseId) {
        return service.getExercise(exerciseId).map(detail -> {
            // Saving and then reading back by id returns the row as the DAO stores it; both steps
            // run on the thread the service emits on.
            dao.save(detail);
            return dao.get(detail.exercise.id);
        });
    }

    public Completable createExercise(ExerciseInput input) {
        return service.createExercise(input);
    }

    public Completable updateExercise(String exerciseId, ExerciseInput input) {
        return service.updateExercise(exerciseId, input);
    }
}
