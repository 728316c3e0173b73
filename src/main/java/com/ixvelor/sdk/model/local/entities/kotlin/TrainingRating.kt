/*
 * Keyed by training_id, so each training keeps at most one rating, which may be null.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "training_rating")
data class TrainingRating(
    @PrimaryKey @ColumnInfo(name = "training_id") val trainingId: String,
    val rating: Float?
)
