package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixvelor.commonsmodel.QuestionnaireContext

/** A questionnaire of a game or a training. */
@Entity(tableName = "questionnaire")
data class Questionnaire(
    @PrimaryKey val id: String,
    val context: QuestionnaireContext,
    override val savedAt: Long = System.currentTimeMillis()
) : DateEntity
