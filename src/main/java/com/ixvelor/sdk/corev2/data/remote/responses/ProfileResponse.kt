/*
 * Gson fills this from the profile response. Clubs, media centers, ACLs and the player reuse
 * Profile's nested types, while seasons use the local Season class, each holding its own teams.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import java.util.Calendar

/** The signed-in user's profile, its seasons each with the user's teams. */
data class ProfileResponse(
    val id: String,
    val seasons: List<Season>?,
    val clubs: List<Profile.Club>?,
    val mediaCenters: List<Profile.MediaCenter>?,
    val accountAcls: List<Profile.AccountAcl>?,
    val player: Profile.Player?
) {
    /**
     * The id, the name and both Calendar bounds are non-null in Kotlin, but teams may be null.
     */
    data class Season(
        val id: String,
        val name: String,
        val extendedStartDate: Calendar,
        val extendedEndDate: Calendar,
        val teams: List<Profile.Team>?
    )
}
