/*
 * Synchronous reads and writes of saved ids. User, team and season are saved together, and team
 * and season may be null. The calendar's loaded season is kept apart from them.
 */
package com.ixvelor.sdk.corev2.data.datasources

/** The signed-in user's state: ids of the user, current team and season. Non-suspend, so Java can use it. */
interface StateDataSource {
    /** @throws IllegalStateException when no user is saved */
    fun getCurrentUserId(): String
    fun getCalendarLoadedSeasonId(): String?
    fun saveCalendarLoadedSeasonId(seasonId: String)
    fun getCurrentTeamId(): String?
    fun getCurrentSeasonId(): String?
    fun saveCurrentState(userId: String, teamId: String?, seasonId: String?)
}
