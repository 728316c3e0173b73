package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The server's answer to a training creation: the new training's id. */
@Parcelize
data class CreateTrainingSessionOutput(val id: String) : Parcelable
