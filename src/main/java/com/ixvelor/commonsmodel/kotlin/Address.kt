package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Postal address of a POI. */
@Parcelize
data class Address(
    val street: String?,
    val zipCode: String?,
    val city: String?
) : Parcelable
