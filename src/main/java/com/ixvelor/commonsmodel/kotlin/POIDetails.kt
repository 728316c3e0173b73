/*
 * Parcelable point-of-interest details; numbers and emailAddresses are sets, which drop
 * duplicates, and website, hours, otherInformations and track may be null.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class POIDetails(
    val address: Address,
    val numbers: Set<String>,
    val emailAddresses: Set<String>,
    val website: String?,
    val hours: String?,
    val otherInformations: String?,
    val track: Track?
): Parcelable
