package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.ixvelor.commonsmodel.PlayerConvocationStatus

/** A player's convocation to a training. */
@Entity(tableName = "training_convocation", primaryKeys = ["training_id", "player_id"])
data class TrainingConvocation(
    @ColumnInfo(name = "training_id") val trainingId: String,
    @ColumnInfo(name = "player_id") val playerId: String,
    val status: PlayerConvocationStatus?
)
