/*
 * Caches questionnaires by id, and a save with a stored id replaces the row.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.ixvelor.sdk.model.local.entities.kotlin.Questionnaire

@Dao
abstract class QuestionnaireDao {

    /**
     * Returns null when the questionnaire is not cached.
     */
    @Query("SELECT * FROM questionnaire WHERE id = :questionnaireId")
    abstract suspend fun getQuestionnaire(questionnaireId: String): Questionnaire?

    @Insert(onConflict = REPLACE)
    abstract suspend fun saveQuestionnaire(questionnaire: Questionnaire)
}
