/*
 * Stores the current user, team and season ids, plus the calendar's loaded season id, in a private
 * preferences file named state.
 */
package com.ixvelor.sdk.core.repository

import android.content.Context
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource
import javax.inject.Inject

/** The user's state, kept in SharedPreferences. */
class StateRepository @Inject constructor(context: Context) : StateDataSource {

    private val prefs = context.getSharedPreferences("state", Context.MODE_PRIVATE)

    /**
     * Throws until saveCurrentState has stored a user.
     */
    override fun getCurrentUserId(): String =
        prefs.getString(USER_ID, null) ?: throw IllegalStateException("No user saved")

    override fun getCalendarLoadedSeasonId(): String? = prefs.getString(CALENDAR_SEASON_ID, null)

    override fun saveCalendarLoadedSeasonId(seasonId: String) = prefs.edit().putString(CALENDAR_SEASON_ID, seasonId).apply()

    override fun getCurrentTeamId(): String? = prefs.getString(TEAM_ID, null)

    override fun getCurrentSeasonId(): String? = prefs.getString(SEASON_ID, null)

    override fun saveCurrentState(userId: String, teamId: String?, seasonId: String?) =
        prefs.edit().putString(USER_ID, userId).putString(TEAM_ID, teamId).putString(SEASON_ID, seasonId).apply()

    private companion object {
        const val USER_ID = "userId"
        const val TEAM_ID = "teamId"
        const val SEASON_ID = "seasonId"
        const val CALENDAR_SEASON_ID = "calendarLoadedSeasonId"
    }
}
