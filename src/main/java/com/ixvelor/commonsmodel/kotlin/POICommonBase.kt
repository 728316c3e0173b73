package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Common attributes of POIs
 */
@Parcelize
data class POICommonBase(
    val color: String,
    val location: Point,
    val name: String,
    val distance: Double?,
    val typeId: String
) : Parcelable
