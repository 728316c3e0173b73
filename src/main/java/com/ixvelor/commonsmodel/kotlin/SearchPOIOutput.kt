/*
 * Describes one POI search hit as a Parcelable; distance is its only nullable field, so every
 * other value must be present.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchPOIOutput(
    val id: String,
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
