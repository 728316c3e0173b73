package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import java.util.Calendar
import kotlinx.android.parcel.Parcelize

/** A training as the server gives it, with its exercises. */
@Parcelize
data class TrainingSessionOutput(
    val id: String,
    val teamId: String,
    val seasonId: String,
    val title: String?,
    val startDate: Calendar?,
    val endDate: Calendar?,
    val exercises: List<ExerciseOutput>?
) : Parcelable {

    /** [needsAuth]: the image url needs the user's token. */
    @Parcelize
    data class ExerciseOutput(
        val id: String,
        val title: String,
        val description: String?,
        val duration: Int?,
        val imageUrl: String?,
        val needsAuth: Boolean
    ) : Parcelable
}
