package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A measured value of a session. */
@Parcelize
data class MetricOutput(
    val name: String,
    val value: Double
) : Parcelable
