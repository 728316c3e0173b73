/*
 * Holds a paged POI list query, where limit and offset are passed on as given with no range check
 * here.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchPOIListInput(
    val groupId: String,
    val name: String?,
    val typesId: Set<String>?,
    val zipCode: String?,
    val limit: Int,
    val offset: Int,
): Parcelable
