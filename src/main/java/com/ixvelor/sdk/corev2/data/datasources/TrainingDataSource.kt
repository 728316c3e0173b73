/*
 * Each fetch, create, update or delete call is one server operation on a training or on its
 * convocations, rating or tag recommendations. getTraining reads the stored copy, and the two
 * Flows observe a training and its rating.
 */
package com.ixvelor.sdk.corev2.data.datasources

import com.ixvelor.commonsmodel.kotlin.CreateTrainingSessionInput
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import com.ixvelor.sdk.model.local.entities.kotlin.Training
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingConvocation
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingRating
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

/** Trainings of the current team and season: server calls, stored locally. */
interface TrainingDataSource {
    /**
     * Create and update take the same input type and both return the resulting Training.
     */
    suspend fun createTraining(input: CreateTrainingSessionInput): Training
    suspend fun fetchTraining(trainingId: String): Training
    suspend fun updateTraining(trainingId: String, input: CreateTrainingSessionInput): Training
    suspend fun deleteTraining(trainingId: String)
    suspend fun fetchTrainingConvocations(trainingId: String): List<TrainingConvocation>
    suspend fun fetchTrainingRating(trainingId: String): TrainingRating
    /**
     * The rating is nullable here, matching the nullable rating that TrainingConverter.toRating
     * puts into TrainingRating.
     */
    suspend fun updateTrainingRating(trainingId: String, rating: Float?)
    suspend fun fetchTagsRecommendations(trainingDate: Calendar): List<String>
    /** Stored exercises, or (none stored, or [forceUpdate]) those of the training fetched again. */
    suspend fun getExercisesOfTraining(trainingId: String, forceUpdate: Boolean): List<Exercise>
    /** The stored training, null if none. */
    suspend fun getTraining(trainingId: String): Training?
    fun observeTraining(trainingId: String): Flow<Training?>
    fun observeTrainingRating(trainingId: String): Flow<TrainingRating?>
}
