/*
 * Caches one answers rate per event, and saving again for the same key replaces the stored row.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import com.ixvelor.sdk.model.local.entities.kotlin.AnswersRate

@Dao
abstract class AnswersRateDao {

    /**
     * Returns null when nothing is stored for the event.
     */
    @Query("SELECT * FROM answers_rate WHERE event_id = :eventId")
    abstract suspend fun getAnswersRate(eventId: String): AnswersRate?

    @Insert(onConflict = REPLACE)
    abstract suspend fun saveAnswersRate(answersRate: AnswersRate)
}
