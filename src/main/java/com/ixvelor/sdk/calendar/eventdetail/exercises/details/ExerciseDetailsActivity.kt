/*
 * Screen that shows one exercise's title, description and duration, taken from the Exercise
 * parcelable that buildIntent puts into the launching intent.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixvelor.sdk.calendar.R
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import kotlinx.android.synthetic.main.activity_exercise_details.*

/** Shows the exercise it is handed. */
class ExerciseDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_details)
        // An intent built without buildIntent lacks the extra, so the screen fails on creation
        // rather than showing blanks.
        val exercise = intent.getParcelableExtra<Exercise>(EXTRA_EXERCISE)
            ?: throw IllegalStateException("Use buildIntent()")
        title = exercise.title
        tvExerciseTitle.text = exercise.title
        // A null description or duration leaves its text empty; a duration is formatted into the
        // calendar_exercise_duration string.
        tvExerciseDescription.text = exercise.description.orEmpty()
        tvExerciseDuration.text = exercise.duration?.let { getString(R.string.calendar_exercise_duration, it) }.orEmpty()
    }

    companion object {
        private const val EXTRA_EXERCISE = "extraexercise"

        fun buildIntent(context: Context, exercise: Exercise) =
            Intent(context, ExerciseDetailsActivity::class.java).putExtra(EXTRA_EXERCISE, exercise)
    }
}
