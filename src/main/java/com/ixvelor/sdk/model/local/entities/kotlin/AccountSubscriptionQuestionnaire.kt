/*
 * Room row naming a questionnaire of an account subscription. savedAt defaults to the moment the
 * object is built, and hasExpiredItems compares it to decide whether cached rows are stale.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "account_subscription_questionnaire")
data class AccountSubscriptionQuestionnaire(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "account_subscription_id") val accountSubscriptionId: String,
    val name: String,
    override val savedAt: Long = System.currentTimeMillis()
) : DateEntity
