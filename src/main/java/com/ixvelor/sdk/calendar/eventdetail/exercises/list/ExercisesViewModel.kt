/*
 * View model that loads a training's exercises from TrainingDataSource and publishes the outcome
 * as a State through LiveData. initialize must be called with the training id before
 * fetchExercises. fetchExercises sets Loading at once, then replaces it, in a viewModelScope
 * coroutine, with ExercisesLoaded, Empty or GeneralError.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.list

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExercisesViewModel(private val trainingDataSource: TrainingDataSource) : ViewModel() {

    private val mutableState = MutableLiveData<State>(State.Base)
    val state: LiveData<State> = mutableState

    private lateinit var trainingId: String
    private var fetchJob: Job? = null

    fun initialize(trainingId: String) {
        this.trainingId = trainingId
    }

    /** A new fetch replaces a running one, so an older answer cannot overwrite a newer one. */
    fun fetchExercises(force: Boolean) {
        fetchJob?.cancel()
        mutableState.value = State.Loading
        fetchJob = viewModelScope.launch {
            mutableState.value = try {
                val exercises = trainingDataSource.getExercisesOfTraining(trainingId, force)
                // An empty list gets its own Empty state rather than an ExercisesLoaded with no
                // items.
                if (exercises.isEmpty()) State.Empty else State.ExercisesLoaded(exercises)
            } catch (e: CancellationException) {
                // Rethrown so that a fetch cancelled by a newer one ends quietly and does not
                // write GeneralError over the newer state.
                throw e
            } catch (e: Exception) {
                Log.e("ExercisesViewModel", "Cannot load exercises of $trainingId", e)
                State.GeneralError
            }
        }
    }

    sealed class State {
        object Base : State()
        object Loading : State()
        data class ExercisesLoaded(val exercises: List<Exercise>) : State()
        object Empty : State()
        object GeneralError : State()
    }
}
