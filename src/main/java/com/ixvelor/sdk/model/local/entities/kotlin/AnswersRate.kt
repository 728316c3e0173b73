package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Share (0 to 1) of the convoked players who answered the questionnaire of an event. */
@Entity(tableName = "answers_rate")
data class AnswersRate(
    @PrimaryKey @ColumnInfo(name = "event_id") val eventId: String,
    val rate: Float,
    override val savedAt: Long = System.currentTimeMillis()
) : DateEntity
