/*
 * Keeps a process-wide time of the last update fetch and reports whether that fetch is under 15
 * minutes old.
 */
package com.ixvelor.sdk.parse.appupdate

import java.util.Calendar

object AppUpdateCache {

    private var lastFetchedAt: Calendar? = null

    private const val EXPIRATION_MINUTES = 15

    fun cacheIsStillValid(): Boolean {
        return lastFetchedAt?.let {
            (it.clone() as Calendar).apply {
                add(Calendar.MINUTE, EXPIRATION_MINUTES)
            }.after(Calendar.getInstance())
        } ?: false
    }

    fun setLastFetchedAt(calendar: Calendar) {
        lastFetchedAt = calendar
    }

}
