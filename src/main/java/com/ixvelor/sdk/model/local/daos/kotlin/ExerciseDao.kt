/*
 * Caches the exercises of each v2 training, tied to it by training_id, and replaces a training's
 * exercises as one set.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise

/**
 * Exercises of the trainings (v2).
 */
@Dao
abstract class ExerciseDao {

    @Query("SELECT * FROM training_exercise WHERE training_id = :trainingId")
    abstract suspend fun getExercisesOfTraining(trainingId: String): List<Exercise>

    @Insert(onConflict = REPLACE)
    abstract suspend fun saveExercises(exercises: List<Exercise>)

    @Query("DELETE FROM training_exercise WHERE training_id = :trainingId")
    abstract suspend fun deleteExercisesOfTraining(trainingId: String)

    /** The training's stored exercises become [exercises]: those gone from the server go too. */
    @Transaction
    open suspend fun replaceExercisesOfTraining(trainingId: String, exercises: List<Exercise>) {
        // Stored E1, E2 given E2, E3: E1 is deleted, E2 is rewritten and E3 is added, all in one
        // transaction.
        deleteExercisesOfTraining(trainingId)
        saveExercises(exercises)
    }
}
