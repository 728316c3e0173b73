/*
 * Caches questionnaires per account subscription, read and replaced one subscription at a time
 * through suspend functions.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvelor.sdk.model.local.entities.kotlin.AccountSubscriptionQuestionnaire

/**
 * The cached questionnaires of each account subscription.
 */
@Dao
abstract class AccountSubscriptionQuestionnaireDao {

    @Query("SELECT * FROM account_subscription_questionnaire WHERE account_subscription_id = :accountSubscriptionId")
    abstract suspend fun getQuestionnaires(accountSubscriptionId: String): List<AccountSubscriptionQuestionnaire>

    /** Replaces the questionnaires of this subscription only. */
    @Transaction
    open suspend fun saveQuestionnaires(questionnaires: List<AccountSubscriptionQuestionnaire>, accountSubscriptionId: String) {
        // The id only selects what is deleted. The inserted rows keep their own
        // account_subscription_id, so callers must set it to match, or rows land under another
        // subscription.
        deleteQuestionnaires(accountSubscriptionId)
        insertQuestionnaires(questionnaires)
    }

    @Query("DELETE FROM account_subscription_questionnaire WHERE account_subscription_id = :accountSubscriptionId")
    abstract suspend fun deleteQuestionnaires(accountSubscriptionId: String)

    /**
     * Within one list, a later row whose key was already inserted replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertQuestionnaires(questionnaires: List<AccountSubscriptionQuestionnaire>)
}
