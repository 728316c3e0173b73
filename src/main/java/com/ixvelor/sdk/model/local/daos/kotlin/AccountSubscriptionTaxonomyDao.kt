/*
 * Caches taxonomies per account subscription, read and replaced one subscription at a time through
 * suspend functions.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionTaxonomy

/**
 * The cached taxonomies of each account subscription.
 */
@Dao
abstract class AccountSubscriptionTaxonomyDao {

    @Query("SELECT * FROM account_subscription_taxonomy WHERE account_subscription_id = :accountSubscriptionId")
    abstract suspend fun getTaxonomies(accountSubscriptionId: String): List<AccountSubscriptionTaxonomy>

    /** Replaces the taxonomies of this subscription only. */
    @Transaction
    open suspend fun saveTaxonomies(taxonomies: List<AccountSubscriptionTaxonomy>, accountSubscriptionId: String) {
        // The id only selects what is deleted. The inserted rows keep their own
        // account_subscription_id, so callers must set it to match, or rows land under another
        // subscription.
        deleteTaxonomies(accountSubscriptionId)
        insertTaxonomies(taxonomies)
    }

    @Query("DELETE FROM account_subscription_taxonomy WHERE account_subscription_id = :accountSubscriptionId")
    abstract suspend fun deleteTaxonomies(accountSubscriptionId: String)

    /**
     * Within one list, a later row whose key was already inserted replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTaxonomies(taxonomies: List<AccountSubscriptionTaxonomy>)
}
