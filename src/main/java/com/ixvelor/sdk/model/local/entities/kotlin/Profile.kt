/*
 * Room row that stores only ids, alongside full season, team, club and media-center objects that
 * Room ignores. Room builds a profile through the four-argument constructor, which leaves those
 * objects empty; a full profile comes through the @Ignore primary constructor. The map and list
 * columns need type converters to be stored.
 */
package com.ixvelor.sdk.model.local.entities.kotlin

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.ixvelor.commonsmodel.UserRole
import java.util.Calendar

/**
 * The signed-in user's profile. Only ids are stored in this table: [seasonsAndTeams], [clubs] and
 * [mediaCenters] live in their own tables and are rebuilt by ProfileDao.completeProfile.
 */
@JvmSuppressWildcards
@Entity(tableName = "profile")
data class Profile @Ignore constructor(
    /** The user's id. */
    @PrimaryKey val id: String,
    /** Season id to the ids of its teams. */
    var seasonsAndTeamsIds: Map<String, List<String>>,
    val accountAcls: List<AccountAcl>,
    /** Set when the user is also a player. */
    @Embedded(prefix = "player_") val player: Player?,
    @Ignore val seasonsAndTeams: Map<Season, List<Team>>,
    @Ignore val clubs: List<Club>,
    @Ignore val mediaCenters: List<MediaCenter>
) {
    /** Used by Room. */
    constructor(id: String, seasonsAndTeamsIds: Map<String, List<String>>, accountAcls: List<AccountAcl>, player: Player?) :
        this(id, seasonsAndTeamsIds, accountAcls, player, emptyMap(), emptyList(), emptyList())

    /**
     * Computed on each read: it flattens every season's team list and drops repeats by data-class
     * equals. A team listed under two seasons with the same id, name and roles appears once, and
     * the result is empty for a profile Room built.
     */
    val teams: List<Team> get() = seasonsAndTeams.values.flatten().distinct()

    /**
     * The keys in the map's own iteration order; empty when seasonsAndTeams is empty.
     */
    val seasons: List<Season> get() = seasonsAndTeams.keys.toList()

    /** The user's access to an account subscription. */
    data class AccountAcl(val accountSubscriptionId: String)

    data class Player(val id: String)

    /**
     * Stored in its own table, so the profile row keeps only its id inside seasonsAndTeamsIds.
     */
    @Entity(tableName = "profile_season")
    data class Season(
        @PrimaryKey val id: String,
        val name: String,
        val extendedStartDate: Calendar,
        val extendedEndDate: Calendar
    )

    /** [roles]: the user's roles in this team. */
    @Entity(tableName = "profile_team")
    data class Team(@PrimaryKey val id: String, val name: String, val roles: List<UserRole>)

    @Entity(tableName = "profile_club")
    data class Club(@PrimaryKey val id: String, val name: String)

    @Entity(tableName = "profile_mediacenter")
    data class MediaCenter(@PrimaryKey val id: String, val name: String)
}
