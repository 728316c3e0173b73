/*
 * Shows a training's exercises in a swipe-to-refresh list and opens a detail screen when one is
 * tapped. onActivityCreated wires refresh and retry to the view model, builds the list, observes
 * the view model's state, and on first creation reads the training id from the arguments and
 * starts a load. Each state change sets the loading, error and refresh widgets and pushes a list,
 * possibly empty, into the adapter through a coroutine. The fragment must be built with
 * newInstance, or setup throws.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvelor.sdk.calendar.R
import com.ixvelor.sdk.calendar.di.CalendarFederalLogo
import com.ixvelor.sdk.calendar.eventdetail.EventDetailInnerFragment
import com.ixvelor.sdk.calendar.eventdetail.exercises.details.ExerciseDetailsActivity
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesViewModel.State
import com.ixvelor.sdk.corev2.utils.DocumentUrlHelper
import com.ixvelor.sdk.model.common.java.Sport
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_event_detail_exercises.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExercisesFragment : EventDetailInnerFragment() {

    /**
     * Holds the latest dataset update; showExercises cancels it before launching the next one.
     */
    var updateListJob: Job? = null

    @Inject
    lateinit var documentUrlHelper: DocumentUrlHelper

    @Inject
    @CalendarFederalLogo
    @JvmField
    var federalLogo: Int? = null

    @Inject
    lateinit var sport: Sport

    private val viewModel: ExercisesViewModel by viewModels { vmFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_event_detail_exercises, container, false
        )
    }

    /**
     * Every branch except Loading stops the refresh spinner; the three result states hide the
     * loading group, and only Empty and GeneralError show the error group with their own message.
     */
    private fun handleStateChanges(state: State) {
        when (state) {
            is State.Base -> {
                swipeRefreshLayout.isRefreshing = false
                groupLoading.visibility = View.VISIBLE
            }
            is State.Loading -> {
                groupError.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = true
            }
            is State.ExercisesLoaded -> {
                groupLoading.visibility = View.GONE
                groupError.visibility = View.GONE
                swipeRefreshLayout.isRefreshing = false
                showExercises(state.exercises)
            }
            is State.Empty -> {
                groupLoading.visibility = View.GONE
                groupError.visibility = View.VISIBLE
                swipeRefreshLayout.isRefreshing = false
                tvError.setText(R.string.calendar_event_detail_exercises_no_exercises_found)
                // Empty and GeneralError clear the list so rows from an earlier load do not stay
                // under the error message.
                showExercises(listOf())
            }
            is State.GeneralError -> {
                groupLoading.visibility = View.GONE
                groupError.visibility = View.VISIBLE
                swipeRefreshLayout.isRefreshing = false
                tvError.setText(R.string.error_general)
                showExercises(listOf())
            }
        }
    }

    private fun initList() {
        rvExercises.setHasFixedSize(true)
        rvExercises.layoutManager = LinearLayoutManager(requireContext())
        rvExercises.adapter = ExercisesAdapter(
            listOf(),
            federalLogo,
            sport,
            documentUrlHelper,
            viewLifecycleOwner.lifecycleScope
        ) { e -> showExerciseDetails(e) }
    }

    private fun showExerciseDetails(exercise: Exercise) {
        // The context is null once the fragment is detached, and then the tap is ignored.
        context?.let {
            startActivity(ExerciseDetailsActivity.buildIntent(it, exercise))
        }
    }

    private fun showExercises(exercises: List<Exercise>) {
        updateListJob?.cancel()
        // Runs in the view lifecycle scope, so the update is also cancelled when the view is
        // destroyed.
        updateListJob = viewLifecycleOwner.lifecycleScope.launch {
            (rvExercises.adapter as ExercisesAdapter).updateDataset(exercises)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchExercises(true)
        }
        btnError.setOnClickListener {
            viewModel.fetchExercises(true) // Load page again
        }
        // Must come before observe, because the current state can be delivered at once and
        // showExercises casts rvExercises.adapter to ExercisesAdapter.
        initList()
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer<State> { state ->
                if (state != null) handleStateChanges(state)
            })

        val trainingId = arguments?.getString(ARG_TRAINING_ID)
        // A missing argument means the fragment was not created through newInstance.
        trainingId ?: throw IllegalStateException("Please use newInstance()")
        // The view model from viewModels outlives a configuration change, so initialize and the
        // first fetch run only on first creation, and the observed state refills the view after
        // recreation.
        if (savedInstanceState == null) {
            viewModel.initialize(trainingId)
            // Load list
            viewModel.fetchExercises(false)
        }
    }

    companion object {
        /**
         * Stores the id under ARG_TRAINING_ID, which onActivityCreated reads back.
         */
        fun newInstance(trainingId: String) = ExercisesFragment().apply {
            arguments = bundleOf(ARG_TRAINING_ID to trainingId)
        }
    }


}

const val ARG_TRAINING_ID = "argtrainingid"
