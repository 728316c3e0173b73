package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A tag of an account subscription. */
@Entity(tableName = "account_subscription_taxonomy")
data class AccountSubscriptionTaxonomy(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "account_subscription_id") val accountSubscriptionId: String,
    val value: String,
    override val savedAt: Long = System.currentTimeMillis()
) : DateEntity
