package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Model class that represents a POI description
 */
@Parcelize
data class GetPOIOutput(
    val id: String,
    val color: String,
    val location: Point,
    val name: String,
    val distance: Double?,
    val typeId: String,

    val pictures: List<String>,
    val groupId: String,
    val likes: Int,
    val favorites: Int,
    val address: Address,
    val numbers: Set<String>,
    val emailAddresses: Set<String>,
    val website: String?,
    val hours: String?,
    val otherInformations: String?,

    // null when the POI has no track
    val track: Track?
) : Parcelable
