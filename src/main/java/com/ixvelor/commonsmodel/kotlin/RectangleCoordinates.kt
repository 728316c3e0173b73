package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Map rectangle given by two opposite corners. */
@Parcelize
data class RectangleCoordinates(
    val topLeft: Point,
    val bottomRight: Point
) : Parcelable
