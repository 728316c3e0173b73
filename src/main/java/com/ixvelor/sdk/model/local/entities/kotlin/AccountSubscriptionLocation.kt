/*
 * Room row for a named location tied to an account subscription by account_subscription_id, and
 * Parcelable so it can travel in a Bundle.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "account_subscription_location")
@Parcelize
data class AccountSubscriptionLocation(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "account_subscription_id")
    val accountSubscriptionId: String,
    val name: String
) : Parcelable
