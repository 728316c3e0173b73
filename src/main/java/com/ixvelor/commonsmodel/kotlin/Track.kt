package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Path of a POI (e.g. a running track), as ordered points. */
@Parcelize
data class Track(
    val points: List<Point>
) : Parcelable
