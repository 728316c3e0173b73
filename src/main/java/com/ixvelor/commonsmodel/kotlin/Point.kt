package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Geographic point. */
@Parcelize
data class Point(
    val latitude: Double,
    val longitude: Double
) : Parcelable
