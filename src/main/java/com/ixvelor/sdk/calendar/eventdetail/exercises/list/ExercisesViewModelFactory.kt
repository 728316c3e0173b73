/*
 * Dagger-built factory that creates ExercisesViewModel instances with the injected
 * TrainingDataSource.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource
import javax.inject.Inject

/** Builds the ExercisesViewModel. */
class ExercisesViewModelFactory @Inject constructor(
    private val trainingDataSource: TrainingDataSource
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets ExercisesViewModel or any of its supertypes through; any other
        // class throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(ExercisesViewModel::class.java)) { "Unknown ViewModel $modelClass" }
        return ExercisesViewModel(trainingDataSource) as T
    }
}
