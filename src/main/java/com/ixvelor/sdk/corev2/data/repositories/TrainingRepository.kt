/*
 * Implements TrainingDataSource by calling TrainingService with the team and season read from
 * StateDataSource on each call, then writing the results to TrainingDao, ExerciseDao and, for
 * ratings, CalendarEventDao. Create and update end with a refetch, so both the stored copy and the
 * returned value come from the server's read. Local reads go through the DAOs' flows.
 * getExercisesOfTraining treats the store as a cache and fetches when the cache is empty or
 * forceUpdate is set. Status and body checks are left to serviceResponseWithBaseExceptions and
 * checkServiceResponseWithEmptyBody.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.ixvelor.commonsmodel.kotlin.CreateTrainingSessionInput
import com.ixvelor.sdk.corev2.data.converters.TrainingConverter
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource
import com.ixvelor.sdk.corev2.data.remote.requests.TrainingRatingsRequest
import com.ixvelor.sdk.corev2.data.remote.services.TrainingService
import com.ixvelor.sdk.corev2.utils.checkServiceResponseWithEmptyBody
import com.ixvelor.sdk.corev2.utils.serviceResponseWithBaseExceptions
import com.ixvelor.sdk.model.local.daos.kotlin.CalendarEventDao
import com.ixvelor.sdk.model.local.daos.kotlin.ExerciseDao
import com.ixvelor.sdk.model.local.daos.kotlin.TrainingDao
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import com.ixvelor.sdk.model.local.entities.kotlin.Training
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingConvocation
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingRating
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Trainings of the current team and season (from [StateDataSource]): the server first, then the
 * local store. A failed server call throws and leaves the store as it was.
 */
class TrainingRepository internal constructor(
    private val remote: TrainingService,
    private val local: TrainingDao,
    private val exerciseDao: ExerciseDao,
    private val converter: TrainingConverter,
    private val stateDataSource: StateDataSource,
    private val calendarLocal: CalendarEventDao
) : Repository(), TrainingDataSource {

    /**
     * Read on every call, so a team change applies to the next request. With no team set it throws
     * IllegalStateException, not ApiException.
     */
    private fun teamId() = checkNotNull(stateDataSource.getCurrentTeamId()) { "No current team" }

    private fun seasonId() = checkNotNull(stateDataSource.getCurrentSeasonId()) { "No current season" }

    /**
     * Only the id of the create response is used. A failing refetch throws even though the
     * training already exists on the server.
     */
    override suspend fun createTraining(input: CreateTrainingSessionInput): Training =
        fetchTraining(serviceResponseWithBaseExceptions { remote.createTraining(teamId(), seasonId(), input) }.id)

    /** Stores the training and its exercises. */
    override suspend fun fetchTraining(trainingId: String): Training {
        val output = serviceResponseWithBaseExceptions { remote.fetchTraining(teamId(), seasonId(), trainingId) }
        val training = converter.toTraining(output)
        local.saveTraining(training)
        // Replacing the exercises, rather than adding to them, removes any exercise that the
        // server no longer lists.
        exerciseDao.replaceExercisesOfTraining(trainingId, converter.toExercises(output))
        return training
    }

    override suspend fun updateTraining(trainingId: String, input: CreateTrainingSessionInput): Training {
        // The update returns no body, so the stored and returned training comes from the refetch.
        checkServiceResponseWithEmptyBody { remote.updateTraining(teamId(), seasonId(), trainingId, input) }
        return fetchTraining(trainingId)
    }

    override suspend fun deleteTraining(trainingId: String) {
        checkServiceResponseWithEmptyBody { remote.deleteTraining(teamId(), seasonId(), trainingId) }
        // Local rows go only after the server has accepted the delete; the training row goes
        // first, then its exercises.
        local.deleteTraining(trainingId)
        exerciseDao.deleteExercisesOfTraining(trainingId)
    }

    override suspend fun fetchTrainingConvocations(trainingId: String): List<TrainingConvocation> {
        // The training id is passed in because each convocation item carries only a player id and
        // a status.
        val convocations = serviceResponseWithBaseExceptions { remote.fetchTrainingConvocations(trainingId) }
            .map { converter.toConvocation(trainingId, it) }
        local.saveTrainingConvocations(convocations)
        return convocations
    }

    override suspend fun fetchTrainingRating(trainingId: String): TrainingRating {
        val response = serviceResponseWithBaseExceptions { remote.fetchTrainingRating(trainingId) }
        // The rating may be null; whatever it is, it is saved locally and returned.
        return converter.toRating(trainingId, response.rating).also { local.saveTrainingRating(it) }
    }

    /** Also updates the rating of the training's calendar event (same id). */
    override suspend fun updateTrainingRating(trainingId: String, rating: Float?) {
        checkServiceResponseWithEmptyBody { remote.updateTrainingRating(trainingId, TrainingRatingsRequest(rating)) }
        local.saveTrainingRating(converter.toRating(trainingId, rating))
        // Runs after the training rating is saved. The DAO's saveRating is given the training id,
        // which it uses as the calendar event id.
        calendarLocal.saveRating(trainingId, rating)
    }

    /**
     * Nothing is stored; the recommended tags go straight back to the caller.
     */
    override suspend fun fetchTagsRecommendations(trainingDate: Calendar): List<String> =
        serviceResponseWithBaseExceptions { remote.fetchTagsRecommendations(teamId(), seasonId(), trainingDate) }

    override suspend fun getExercisesOfTraining(trainingId: String, forceUpdate: Boolean): List<Exercise> {
        // An empty list counts as missing, so a training with no exercises goes to the server on
        // every call.
        if (!forceUpdate) exerciseDao.getExercisesOfTraining(trainingId).takeIf { it.isNotEmpty() }?.let { return it }
        fetchTraining(trainingId)
        // Read back from ExerciseDao because fetchTraining returns the training, not its
        // exercises.
        return exerciseDao.getExercisesOfTraining(trainingId)
    }

    /**
     * Takes only the first value the flow emits, which is null when the training is not stored.
     */
    override suspend fun getTraining(trainingId: String): Training? = local.observeTraining(trainingId).first()

    override fun observeTraining(trainingId: String): Flow<Training?> = local.observeTraining(trainingId)

    override fun observeTrainingRating(trainingId: String): Flow<TrainingRating?> = local.observeTrainingRating(trainingId)
}
