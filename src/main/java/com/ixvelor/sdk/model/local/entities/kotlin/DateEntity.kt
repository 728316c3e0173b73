/*
 * Expiry check for cached rows stamped with savedAt.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

/**
 * A cached entity that knows when it was saved, so it can expire.
 */
interface DateEntity {
    /** When the entity was built from the server's data, in epoch milliseconds. */
    val savedAt: Long
}

/** True when at least one item was saved more than [expirationMinutes] ago. */
fun List<DateEntity>.hasExpiredItems(expirationMinutes: Int): Boolean {
    // The Long literal keeps the product from overflowing Int; 15 minutes gives now minus 900000
    // ms.
    val limit = System.currentTimeMillis() - expirationMinutes * 60_000L
    // Strictly older counts as expired, and an empty list gives false.
    return any { it.savedAt < limit }
}
