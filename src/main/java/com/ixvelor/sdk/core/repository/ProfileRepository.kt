/*
 * Gives the current user's profile from the local cache unless forced, otherwise from the server.
 * A server load rebuilds the Profile, caches it and then saves the current state through
 * StateDataSource. loadProfileOfCurrentUser wraps the same lookup in an RxJava Single.
 */
package com.ixvelor.sdk.core.repository

import com.ixvelor.sdk.corev2.data.datasources.ProfileDataSource
import com.ixvelor.sdk.corev2.data.datasources.StateDataSource
import com.ixvelor.sdk.corev2.data.remote.services.ProfileService
import com.ixvelor.sdk.corev2.utils.serviceResponseWithBaseExceptions
import com.ixvelor.sdk.model.local.daos.kotlin.ProfileDao
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxSingle

/** The signed-in user's profile: cached in [ProfileDao], else from the server. */
class ProfileRepository @Inject constructor(
    private val local: ProfileDao,
    private val remote: ProfileService,
    private val stateDataSource: StateDataSource
) : ProfileDataSource {

    override suspend fun getProfileOfCurrentUser(forceUpdate: Boolean): Profile =
        (if (forceUpdate) null else local.getProfile()) ?: loadProfileFromRemote()

    /** [getProfileOfCurrentUser] for Java callers. */
    fun loadProfileOfCurrentUser(forceUpdate: Boolean): Single<Profile> = rxSingle { getProfileOfCurrentUser(forceUpdate) }

    /** Saves the profile, then the state: the user, the first season and its first team. */
    private suspend fun loadProfileFromRemote(): Profile {
        val response = serviceResponseWithBaseExceptions { remote.getProfileOfCurrentUser() }
        // associate keeps the response's season order, so the first entry is the first season
        // listed.
        val seasonsAndTeams = response.seasons.orEmpty().associate {
            Profile.Season(it.id, it.name, it.extendedStartDate, it.extendedEndDate) to it.teams.orEmpty()
        }
        val profile = Profile(
            response.id, emptyMap(), response.accountAcls.orEmpty(), response.player,
            seasonsAndTeams, response.clubs.orEmpty(), response.mediaCenters.orEmpty()
        )
        local.saveProfile(profile)
        val season = seasonsAndTeams.entries.firstOrNull()
        // With seasons [S1: T1, T2] and [S2], the state becomes team T1 and season S1; with no
        // seasons, both are null.
        stateDataSource.saveCurrentState(profile.id, season?.value?.firstOrNull()?.id, season?.key?.id)
        return profile
    }
}
