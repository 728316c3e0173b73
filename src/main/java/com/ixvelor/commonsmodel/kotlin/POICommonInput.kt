/*
 * Immutable point-of-interest input whose Parcelable code @Parcelize generates; distance may be
 * null.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class POICommonInput (
    val color: String,
    val location: Point,
    val name: String,
    val distance: Double?,
    val typeId: String,
    val pictures: List<POIFile>
): Parcelable
