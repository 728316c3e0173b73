/*
 * Parcelable point-of-interest result that, unlike the input record, holds pictures as strings and
 * adds groupId, likes and favorites.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class POICommonOutput(
    val color: String,
    val location: Point,
    val name: String,
    val distance: Double?,
    val typeId: String,
    val pictures: List<String>,
    val groupId: String,
    val likes: Int,
    val favorites: Int
): Parcelable
