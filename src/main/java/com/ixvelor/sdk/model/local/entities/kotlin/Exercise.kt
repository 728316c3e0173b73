package com.ixvelor.sdk.model.local.entities.kotlin

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.android.parcel.Parcelize

/**
 * An exercise of a training, stored by Room and Parcelable so it can be handed to the details
 * screen. [needsAuth]: the image url needs the user's token.
 */
@Entity(tableName = "training_exercise", primaryKeys = ["id", "training_id"])
@Parcelize
data class Exercise(
    val id: String,
    @ColumnInfo(name = "training_id") val trainingId: String,
    val title: String,
    val description: String?,
    /** Minutes. */
    val duration: Int?,
    val imageUrl: String?,
    val needsAuth: Boolean
) : Parcelable
