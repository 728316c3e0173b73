/*
 * Holds a POI search over a rectangular area, and @Parcelize generates the Parcelable code so it
 * can be passed in Intents and Bundles.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchPOIInput(
    val coordinates: RectangleCoordinates,
    val currentPosition: Point?,
    val groupId: String,
    val types: Set<String>?
): Parcelable
