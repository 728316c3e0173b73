/*
 * Splits a training session output into the entities stored for it: the training, its exercises,
 * one convocation per player response, and its rating. Each is keyed by the training id.
 */
package com.ixvelor.sdk.corev2.data.converters

import com.ixvelor.commonsmodel.kotlin.TrainingSessionOutput
import com.ixvelor.sdk.corev2.data.remote.responses.TrainingConvocationResponse
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import com.ixvelor.sdk.model.local.entities.kotlin.Training
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingConvocation
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingRating
import javax.inject.Inject

class TrainingConverter @Inject constructor() {

    fun toTraining(output: TrainingSessionOutput) =
        Training(output.id, output.teamId, output.seasonId, output.title, output.startDate, output.endDate)

    /**
     * A null exercise list gives no exercises, and each exercise is linked to the session through
     * output.id.
     */
    fun toExercises(output: TrainingSessionOutput) = output.exercises.orEmpty().map {
        Exercise(it.id, output.id, it.title, it.description, it.duration, it.imageUrl, it.needsAuth)
    }

    fun toConvocation(trainingId: String, response: TrainingConvocationResponse) =
        TrainingConvocation(trainingId, response.playerId, response.status)

    fun toRating(trainingId: String, rating: Float?) = TrainingRating(trainingId, rating)
}
