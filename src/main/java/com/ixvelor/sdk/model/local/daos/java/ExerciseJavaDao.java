/*
 * Stores legacy exercises with their taxonomy and visual child rows in three tables keyed by
 * exercise id. save writes an exercise and its children as one transaction, and get reads them
 * back through ExerciseAndAllDetail.
 */
package com.ixvelor.sdk.model.local.daos.java;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.ixvelor.sdk.model.local.entities.java.Exercise;
import com.ixvelor.sdk.model.local.entities.java.ExerciseAndAllDetail;
import com.ixvelor.sdk.model.local.entities.java.ExerciseTaxonomy;
import com.ixvelor.sdk.model.local.entities.java.ExerciseVisual;

import java.util.List;

@Dao
public abstract class ExerciseJavaDao {
    @Transaction
    @Query("SELECT * FROM java_exercises WHERE id = :id")
    public abstract ExerciseAndAllDetail get(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Exercise exercise);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTaxonomies(List<ExerciseTaxonomy> taxonomies);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertVisuals(List<ExerciseVisual> visuals);

    @Query("DELETE FROM java_exercise_taxonomies WHERE exerciseId = :exerciseId")
    public abstract void deleteTaxonomies(String exerciseId);

    @Query("DELETE FROM java_exercise_visuals WHERE exerciseId = :exerciseId")
    public abstract void deleteVisuals(String exerciseId);

    @Query("DELETE FROM java_exercises")
    public abstract void deleteAllExercises();

    @Query("DELETE FROM java_exercise_taxonomies")
    public abstract void deleteAllTaxonomies();

    @Query("DELETE FROM java_exercise_visuals")
    public abstract void deleteAllVisuals();

    /** Stores the exercise and replaces its taxonomies and visuals, tagging them with its id. */
    @Transaction
    public void save(ExerciseAndAllDetail detail) {
        String id = detail.exercise.id;
        insert(detail.exercise);
        // Old children are deleted first because REPLACE only overwrites rows with the same key,
        // so children dropped from the detail would otherwise remain.
        deleteTaxonomies(id);
        deleteVisuals(id);
        // A null list leaves the exercise with no rows of that kind, since the old ones were
        // already deleted.
        if (detail.taxonomies != null) {
            // Sets the foreign id on the caller's objects, so each child points at this exercise
            // whatever it held before.
            for (ExerciseTaxonomy taxonomy : detail.taxonomies) taxonomy.exerciseId = id;
            insertTaxonomies(detail.taxonomies);
        }
        if (detail.visuals != null) {
            for (ExerciseVisual visual : detail.visuals) visual.exerciseId = id;
            insertVisuals(detail.visuals);
        }
    }

    @Transaction
    public void deleteAll() {
        deleteAllTaxonomies();
        deleteAllVisuals();
        deleteAllExercises();
    }
}
