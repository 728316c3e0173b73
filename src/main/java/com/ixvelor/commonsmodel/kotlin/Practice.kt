package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Practice (discipline) of a session. */
@Parcelize
data class Practice(
    val id: String,
    val name: String
) : Parcelable
