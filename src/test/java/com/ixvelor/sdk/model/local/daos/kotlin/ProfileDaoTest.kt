/*
 * Checks, on an in-memory Room database that JUnit builds again for each test instance, that the
 * profile DAO writes a whole Profile across its tables and reads it back equal, both as a one-shot
 * query and as the first value of the observed flow. The second test then writes a bare profile
 * row whose id map names seasons and teams with no stored row, and the read keeps only the ids
 * that match.
 */
package com.ixvelor.sdk.model.local.daos.kotlin

import androidx.room.Room
import com.ixvelor.commonsmodel.UserRole
import com.ixvelor.sdk.model.local.CoreDatabase
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import com.ixvelor.sdk.model.local.entities.kotlin.Profile.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProfileDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoreDatabase::class.java).build()
    private val dao = db.profileDao()

    @After fun close() = db.close()

    /**
     * Whole days since the epoch: d is a Long, so day(300) is 300 × 86 400 000 = 25 920 000 000 ms
     * with no Int overflow.
     */
    private fun day(d: Long) = Calendar.getInstance().apply { timeInMillis = d * 86_400_000 }
    private fun season(id: String) = Season(id, "Season $id", day(1), day(300))
    private fun profile(id: String, seasons: Map<Season, List<Team>>, clubs: List<Club>, centers: List<MediaCenter>) =
        Profile(id, emptyMap(), listOf(AccountAcl("acc")), Player("pl"), seasons, clubs, centers)

    @Test fun savedProfileComesBackComplete() = runBlocking {
        val t1 = Team("t1", "U17", listOf(UserRole.COACH))
        val saved = profile("u1", mapOf(season("s1") to listOf(t1, Team("t2", "U19", listOf())), season("s2") to listOf(t1)),
            listOf(Club("c1", "Club")), listOf(MediaCenter("m1", "Media")))
        dao.saveProfile(saved)
        // t1 sits under both seasons, so one Team is shared by two seasons and the id map keeps
        // each season's team order.
        assertEquals(mapOf("s1" to listOf("t1", "t2"), "s2" to listOf("t1")), saved.seasonsAndTeamsIds)
        assertEquals(saved, dao.getProfile())
        assertEquals(saved, dao.observeProfile().first())
    }

    @Test fun saveReplacesEveryProfileTableAndReadsDropUnknownIds() = runBlocking {
        dao.saveProfile(profile("u1", mapOf(season("s1") to listOf(Team("t1", "A", listOf()))), listOf(Club("c1", "C")), listOf(MediaCenter("m1", "M"))))
        val next = profile("u2", mapOf(season("s2") to listOf(Team("t2", "B", listOf(UserRole.PLAYER)))), listOf(), listOf(MediaCenter("m2", "N")))
        dao.saveProfile(next)
        assertEquals(next, dao.getProfile())
        // Only u2's rows remain in every table, clubs left empty included, so the second save
        // cleared the first profile's rows instead of merging with them.
        assertEquals(listOf(listOf("u2"), listOf("s2"), listOf("t2"), listOf(), listOf("m2")), listOf(listOf(dao.findProfile()!!.id),
            dao.getSeasons().map { it.id }, dao.getTeams().map { it.id }, dao.getClubs().map { it.id }, dao.getMediaCenters().map { it.id }))
        // After this bare insert, getProfile builds seasonsAndTeams only from ids that still match
        // stored rows: s2 keeps t2, while "gone" and "old" drop out.
        dao.insertProfile(Profile("u2", mapOf("s2" to listOf("t2", "gone"), "old" to listOf("t2")), listOf(), null))
        assertEquals(mapOf(season("s2") to listOf(next.teams.single())), dao.getProfile()!!.seasonsAndTeams)
        assertEquals(null, dao.getProfile()!!.player)
    }
}
