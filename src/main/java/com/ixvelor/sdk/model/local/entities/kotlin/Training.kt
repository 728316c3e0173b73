/*
 * Room row of training_v2. Its Calendar dates need a type converter, and it carries no savedAt
 * stamp.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "training_v2")
data class Training(
    @PrimaryKey val id: String,
    val teamId: String,
    val seasonId: String,
    val title: String?,
    val startDate: Calendar?,
    val endDate: Calendar?
)
