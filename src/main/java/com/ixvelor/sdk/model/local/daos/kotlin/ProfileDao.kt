/*
 * Room data access object that stores one profile, with its teams, clubs, seasons and media
 * centers held in separate tables. Writes go through saveProfile, which wipes every one of these
 * tables and inserts the new data. Reads from getProfile or observeProfile load the bare profile
 * row and pass it to completeProfile, which reattaches the child lists. The season-to-teams map is
 * stored only as ids and is rebuilt from those ids when read.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A profile data access object.
 *
 */
@Dao
public abstract class ProfileDao {

    /**
     * Emits the raw profile row without its child lists, so callers use observeProfile to get a
     * complete profile.
     */
    @Query("SELECT * FROM profile")
    public abstract fun watchProfile(): Flow<Profile>

    /**
     * Each emitted row is completed again, so the child lists are re-read on every emission.
     */
    public fun observeProfile(): Flow<Profile> =
        this.watchProfile().map { profile -> this.completeProfile(profile = profile) }

    /**
     * Returns null when no profile row exists, and skips completion in that case.
     */
    public suspend fun getProfile(): Profile? = this.findProfile()
        ?.let { profile -> this.completeProfile(profile = profile) }

    @Transaction
    public open suspend fun saveProfile(profile: Profile) {
        // Clearing every table first means that only the newest profile and its children are kept.
        deleteProfiles()
        deleteTeams()
        deleteClubs()
        deleteSeasons()
        deleteMediaCenters()

        // This mutates the caller's profile. For example, season s1 with teams t1 and t2 becomes
        // s1 to [t1, t2].
        profile.seasonsAndTeamsIds = profile.seasonsAndTeams.entries
            .associate { entry -> entry.key.id to entry.value.map { team -> team.id } }
        insertProfile(profile = profile)
        insertTeams(teams = profile.teams)
        insertClubs(clubs = profile.clubs)
        insertSeasons(seasons = profile.seasons)
        insertMediaCenters(mediaCenters = profile.mediaCenters)
    }

    @Transaction
    public open suspend fun completeProfile(profile: Profile): Profile {
        // All rows are read without a filter, which works because saveProfile keeps only one
        // profile.
        val clubs = this.getClubs()
        val teams = this.getTeams()
        val teamsById = teams.associateBy(keySelector = Profile.Team::id)
        val seasons = this.getSeasons()
        val seasonsById = seasons.associateBy(keySelector = Profile.Season::id)
        val mediaCenters = this.getMediaCenters()

        // Seasons missing from the table are dropped, and so are unknown team ids. For example,
        // {s1: [t1, t9]} with no t9 stored becomes {season s1: [team t1]}.
        val seasonsAndTeams = profile.seasonsAndTeamsIds.mapNotNull { idEntry ->
            seasonsById[idEntry.key]?.let { season ->
                season to idEntry.value.mapNotNull { id -> teamsById[id] }
            }
        }.toMap()

        // The result is a new object, and the argument is left unchanged.
        return profile.copy(
            seasonsAndTeams = seasonsAndTeams,
            clubs = clubs,
            mediaCenters = mediaCenters
        )
    }

    @Query("SELECT * FROM profile")
    public abstract suspend fun findProfile(): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertProfile(profile: Profile)

    @Query("SELECT * FROM profile_mediacenter")
    public abstract suspend fun getMediaCenters(): List<Profile.MediaCenter>

    @Query("SELECT * FROM profile_club")
    public abstract suspend fun getClubs(): List<Profile.Club>

    @Query("SELECT * FROM profile_season")
    public abstract suspend fun getSeasons(): List<Profile.Season>

    @Query("DELETE FROM profile")
    public abstract suspend fun deleteProfiles()

    @Query("DELETE FROM profile_team")
    public abstract suspend fun deleteTeams()

    @Query("DELETE FROM profile_mediacenter")
    public abstract suspend fun deleteMediaCenters()

    @Query("DELETE FROM profile_club")
    public abstract suspend fun deleteClubs()

    @Query("DELETE FROM profile_season")
    public abstract suspend fun deleteSeasons()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertTeams(teams: List<Profile.Team>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertMediaCenters(mediaCenters: List<Profile.MediaCenter>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertClubs(clubs: List<Profile.Club>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract suspend fun insertSeasons(seasons: List<Profile.Season>)

    @Query("SELECT * FROM profile_team")
    public abstract suspend fun getTeams(): List<Profile.Team>
}
