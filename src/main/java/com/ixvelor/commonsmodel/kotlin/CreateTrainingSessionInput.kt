package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import java.util.Calendar
import kotlinx.android.parcel.Parcelize

/** Body sent to create or update a training. */
@Parcelize
data class CreateTrainingSessionInput(
    val title: String?,
    val startDate: Calendar,
    val endDate: Calendar
) : Parcelable
