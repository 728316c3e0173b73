/*
 * Caches the v2 calendar events in calendar_event_v2. The whole list is replaced on each save,
 * single rows are patched in place, and observers get Flows that Room re-queries on each table
 * change.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import kotlinx.coroutines.flow.Flow

/**
 * Calendar events (v2) of the current user.
 */
@Dao
abstract class CalendarEventDao {

    @Insert(onConflict = REPLACE)
    abstract suspend fun saveEvent(event: CalendarEvent)

    /** Replaces every stored event with [events]. */
    @Transaction
    open suspend fun saveAllEvents(events: List<CalendarEvent>) {
        // Runs in one transaction, so observers of observeAll never see the empty table between
        // the delete and the insert, and an empty list leaves the table empty.
        deleteAllEvents()
        insertEvents(events)
    }

    @Insert(onConflict = REPLACE)
    abstract suspend fun insertEvents(events: List<CalendarEvent>)

    @Query("DELETE FROM calendar_event_v2")
    abstract suspend fun deleteAllEvents()

    @Query("SELECT * FROM calendar_event_v2 ORDER BY startDate")
    abstract fun observeAll(): Flow<List<CalendarEvent>>

    /**
     * Emits null while no row has that id, including after the row is deleted.
     */
    @Query("SELECT * FROM calendar_event_v2 WHERE id = :eventId")
    abstract fun observeEvent(eventId: String): Flow<CalendarEvent?>

    @Query("SELECT * FROM calendar_event_v2 WHERE id = :eventId")
    abstract suspend fun getEvent(eventId: String): CalendarEvent?

    @Query("UPDATE calendar_event_v2 SET convocationStatus = :status WHERE id = :eventId")
    abstract suspend fun saveConvocationStatus(eventId: String, status: PlayerConvocationStatus)

    /**
     * A null rating stores NULL, clearing any earlier rating.
     */
    @Query("UPDATE calendar_event_v2 SET rating = :rating WHERE id = :eventId")
    abstract suspend fun saveRating(eventId: String, rating: Float?)
}
