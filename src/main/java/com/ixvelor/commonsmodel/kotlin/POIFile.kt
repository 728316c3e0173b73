package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A file attached to a POI. */
@Parcelize
data class POIFile(
    val url: String,
    val mimeType: String?
) : Parcelable
