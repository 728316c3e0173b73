/*
 * Generic base whose subclasses get Room-generated insert and update for their entity type T.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

/**
 * Base of the DAOs that upsert: insert the entity, or update it when its key is already stored.
 */
abstract class UpsertDao<T> {

    /** Returns -1 when a row with the same key exists. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(entity: T): Long

    @Update
    abstract suspend fun update(entity: T)

    @Transaction
    open suspend fun upsert(entity: T) {
        // IGNORE makes insert return -1 instead of failing on a stored key, so the row is then
        // updated in place rather than deleted and reinserted.
        if (insert(entity) == -1L) update(entity)
    }
}
