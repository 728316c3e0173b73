package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** How the player rated their own session. */
@Parcelize
data class SelfEvaluation(
    val rating: Int,
    val comment: String?
) : Parcelable
