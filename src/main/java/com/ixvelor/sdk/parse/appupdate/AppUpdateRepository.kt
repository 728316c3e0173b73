/*
 * Checks the Parse config to decide whether the running version must or may update, throttled by
 * AppUpdateCache.
 */
package com.ixvelor.sdk.parse.appupdate

import android.content.Context
import com.parse.ParseConfig
import java.util.Calendar

/**
 * Reads the Parse config param named [appScheme], shaped {"hard": [versions], "soft": [versions]}: listing
 * [currentVersion] under "hard" or "soft" asks for that kind of update.
 */
class AppUpdateRepository(
    private val appScheme: String,
    private val currentVersion: String,
    context: Context
) {

    /** Blocking. Null when no update is asked for, or when the last check is less than 15 minutes old. */
    fun getAppUpdate(): AppUpdate? {
        if (AppUpdateCache.cacheIsStillValid()) return null
        // This call blocks on the config fetch; rule may be null, which listed treats as not
        // listed.
        val rule = ParseConfig.get().getMap<Any?>(appScheme)
        // The time is recorded before the lists are read, so a check that finds nothing still
        // starts a new cache window; if get() throws, no time is recorded.
        AppUpdateCache.setLastFetchedAt(Calendar.getInstance())
        fun listed(key: String) = (rule?.get(key) as? List<*>)?.contains(currentVersion) == true
        return when {
            // hard is tested first, so a version listed in both lists gets HARD.
            listed("hard") -> AppUpdate(AppUpdate.Type.HARD)
            listed("soft") -> AppUpdate(AppUpdate.Type.SOFT)
            else -> null
        }
    }
}
