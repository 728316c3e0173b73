/*
 * Room data access object for the locations of account subscriptions: reads them by subscription
 * id, clears them all, or replaces one subscription's whole set in a single transaction.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionLocation

/**
 * An AccountSubscriptionLocation data access object.
 *
 */
@Dao
public abstract class AccountSubscriptionLocationDao {

    @Query("SELECT * FROM account_subscription_location WHERE account_subscription_id = :accountSubscriptionId")
    public abstract suspend fun getLocations(accountSubscriptionId: String): List<AccountSubscriptionLocation>

    /**
     * Deletes the locations of every subscription, whereas deleteLocations removes only one
     * subscription's rows.
     */
    @Query("DELETE FROM account_subscription_location")
    public abstract suspend fun deleteAllLocations()

    @Transaction
    public open suspend fun saveLocations(
        locations: List<AccountSubscriptionLocation>,
        accountSubscriptionId: String
    ) {
        // Deleting first means that saved locations absent from the new list are dropped, and an
        // empty list leaves the subscription with none.
        deleteLocations(accountSubscriptionId = accountSubscriptionId)
        insertLocations(locations = locations)
    }

    @Query("DELETE FROM account_subscription_location WHERE account_subscription_id = :accountSubscriptionId")
    public abstract suspend fun deleteLocations(accountSubscriptionId: String)

    /**
     * A row whose key conflicts with an existing row replaces it instead of failing the whole
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertLocations(locations: List<AccountSubscriptionLocation>)
}
