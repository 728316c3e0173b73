package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Score of a session. */
@Parcelize
data class ScoreOutput(
    val value: Double
) : Parcelable
