/*
 * Wraps GetPOIOutput results in one Parcelable for the list search.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchPOIListOutput(
    val pois: List<GetPOIOutput>
): Parcelable
