/*
 * Room data-access object for trainings and for the convocations and rating linked to a training
 * through its training_id column. Training rows are written through the inherited upsert, while
 * convocations and ratings use REPLACE inserts. The observe methods return Flows that Room
 * re-queries whenever the queried table changes.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.ixvelor.sdk.model.local.entities.kotlin.Training
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingConvocation
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingRating
import kotlinx.coroutines.flow.Flow

@Dao
abstract class TrainingDao : UpsertDao<Training>() {

    @Query("SELECT * FROM training_v2 WHERE id = :trainingId")
    abstract suspend fun getTraining(trainingId: String): Training

    /**
     * The nullable element type lets the Flow emit null while no row has this id, for example
     * before the training is first saved or after deleteTraining.
     */
    @Query("SELECT * FROM training_v2 WHERE id = :trainingId")
    abstract fun observeTraining(trainingId: String): Flow<Training?>

    @Query("DELETE FROM training_v2 WHERE id = :trainingId")
    abstract suspend fun deleteTraining(trainingId: String)

    @Query("DELETE FROM training_v2")
    abstract suspend fun deleteAllTrainings()


    @Query("SELECT * FROM training_convocation WHERE training_id = :trainingId")
    abstract suspend fun getTrainingConvocationsByTrainingId(trainingId: String): List<TrainingConvocation>

    /**
     * With REPLACE, a convocation whose primary key is already stored overwrites that row instead
     * of failing the insert.
     */
    @Insert(onConflict = REPLACE)
    abstract suspend fun saveTrainingConvocations(convocations: List<TrainingConvocation>)


    @Query("SELECT * FROM training_rating WHERE training_id = :trainingId")
    abstract suspend fun getTrainingRatingByTrainingId(trainingId: String): TrainingRating

    @Query("SELECT * FROM training_rating WHERE training_id = :trainingId")
    abstract fun observeTrainingRating(trainingId: String): Flow<TrainingRating?>

    @Insert(onConflict = REPLACE)
    abstract suspend fun saveTrainingRating(rating: TrainingRating)

    suspend fun saveTraining(training: Training) {
        upsert(training)
    }
}
