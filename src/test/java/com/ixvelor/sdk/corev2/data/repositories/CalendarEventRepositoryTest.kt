/*
 * Tests the calendar event data source against the StandIn server and the Room calendar event DAO.
 * setUp resets the server and seeds four games that differ by userTarget, team and invited users.
 * Each test first calls user to set the current user's team role and player id and reload the
 * profile, then drives refreshEvents, getEvent or saveConvocationStatus. It then checks the ids
 * left in the DAO, the request lines the server recorded and the refreshing flag. The request log
 * persists for the whole test, so load counts accumulate in call order.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixvelor.commonsmodel.PlayerConvocationStatus.ACCEPTED
import com.ixvelor.commonsmodel.PlayerConvocationStatus.DECLINED
import com.ixvelor.sdk.corev2.utils.ApiException
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.local.entities.kotlin.Profile
import com.ixvelor.standin.StandInServer
import com.ixvelor.test.StandIn
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarEventRepositoryTest {
    private val id = "5f1d7e2a-0c3b-4b8e-9a61-3d2f0000000"
    /**
     * Four ids built by appending 1 to 4 to id; the tests expect every refresh that keeps anything
     * to store these events from the server's own data.
     */
    private val sample = (1..4).map { "$id$it" }
    private lateinit var server: StandInServer
    private val source by lazy { StandIn.component().calendarEventDataSource() }
    private val dao get() = StandIn.component().coreDatabase().calendarEventDao()
    /**
     * The season runs from 1 July 2026 10:00 to 30 June 2027 10:00 local time; the refresh test
     * checks that the query widens this to whole days.
     */
    private val season = Profile.Season("season-2026", "2026-2027", at(2026, 7, 1, 10), at(2027, 6, 30, 10))

    @Before fun setUp() {
        server = StandIn.reset()
        event("physio", "physio", "team-1", LocalDateTime.of(2026, 9, 1, 18, 0))
        event("player", "player", "team-1", LocalDateTime.of(2026, 9, 2, 18, 0))
        event("teamless-player", "player", null, LocalDateTime.of(2026, 9, 3, 18, 0), "user-1")
        event("teamless-physio", "physio", null, LocalDateTime.of(2026, 9, 4, 18, 0), "user-1")
    }

    /**
     * The month is 1-based and shifted down because Calendar months start at zero; clear() zeroes
     * minutes, seconds and millis, so at(2026, 7, 1, 10) is exactly 10:00 on 1 July.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int) = Calendar.getInstance().apply { clear(); set(y, m - 1, d, h, 0) }

    /**
     * Appends a one-hour game to the server's events array. The start is taken in the system zone
     * so its offset matches what the data source sends, and users becomes the userIds array, empty
     * when none are passed.
     */
    private fun event(id: String, target: String, team: String?, start: LocalDateTime, vararg users: String) {
        val s = start.atZone(ZoneId.systemDefault()).toOffsetDateTime()
        server.data().getAsJsonArray("events").add(JsonObject().apply {
            addProperty("id", id); addProperty("type", "game"); addProperty("title", id); addProperty("startDate", s.toString())
            addProperty("endDate", s.plusHours(1).toString()); addProperty("teamId", team); addProperty("seasonId", "season-2026")
            addProperty("userTarget", target); add("userIds", Gson().toJsonTree(users))
        })
    }

    /**
     * Rewrites the first server user and reloads the profile with a forced refresh so the data
     * source sees the change. A null role leaves the season with no teams, and a null playerId is
     * written as JSON null.
     */
    private suspend fun user(role: String?, playerId: String?) {
        val u = server.data().getAsJsonArray("users")[0].asJsonObject
        u.addProperty("playerId", playerId)
        u.getAsJsonArray("seasons")[0].asJsonObject.add("teams", Gson().toJsonTree(
            if (role == null) listOf() else listOf(mapOf("id" to "team-1", "roles" to listOf(role)))))
        StandIn.component().profileDataSource().getProfileOfCurrentUser(true)
    }

    /**
     * Ids held by the DAO, read from the first emission of observeAll.
     */
    private suspend fun stored() = dao.observeAll().first().map { it.id }.toSet()

    /**
     * Keeps only the calendar-event GETs for user-1, so profile reloads do not count as loads.
     */
    private fun loads() = server.requests().filter { it.startsWith("GET /product/users/user-1/calendar-events") }

    /**
     * Returns the thrown exception when it has the wanted type and rethrows any other; the
     * trailing throw only gives the method a result type, since fail always throws.
     */
    private suspend fun <T : Throwable> fails(type: Class<T>, block: suspend () -> Unit): T {
        try { block() } catch (e: Throwable) { if (type.isInstance(e)) return type.cast(e)!!; throw e }
        fail("no ${type.simpleName}"); throw AssertionError()
    }

    @Test fun refreshEventsStoresTheWholeDaysEventsTargetedAtTheCoach() = runBlocking {
        // As coach of team-1, the events targeted at unknown and physio are kept, but the player
        // game and both teamless games are not. "early" (08:00, before the 10:00 season start) and
        // "late" (22:30 on the last day) survive because the bounds are whole days, while "before"
        // falls on the previous day.
        event("early", "unknown", "team-1", LocalDateTime.of(2026, 7, 1, 8, 0))
        event("before", "unknown", "team-1", LocalDateTime.of(2026, 6, 30, 21, 0))
        event("late", "unknown", "team-1", LocalDateTime.of(2027, 6, 30, 22, 30))
        user("coach", null)
        val flags = mutableListOf<Boolean>()
        // The collector is launched and the first yield lets it receive the initial false before
        // the refresh starts; the second yield lets it take the final false before it is
        // cancelled.
        val watch = launch { source.isRefreshingEvents().collect { flags += it } }
        yield()
        source.refreshEvents(season, false)
        yield()
        watch.cancel()
        assertEquals(listOf(false, true, false), flags)
        assertEquals(sample.toSet() + setOf("physio", "early", "late"), stored())
        // The single load line is URL-decoded, and its query string is split on & and then on the
        // first = into a map.
        val query = URLDecoder.decode(loads().single(), "UTF-8").substringAfter('?').split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        assertEquals(LocalDateTime.of(2026, 7, 1, 0, 0), OffsetDateTime.parse(query["from"]).toLocalDateTime())
        assertEquals(LocalDateTime.of(2027, 6, 30, 23, 59, 59, 999_000_000), OffsetDateTime.parse(query["to"]).toLocalDateTime())
        assertEquals("season-2026", query["seasonId"])
    }

    /**
     * As a player in team-1 the user gets the player game of that team plus the teamless player
     * game, which lists user-1 among its users.
     */
    @Test fun theRoleFilterFollowsTheUsersRoleInTheEventsTeam() = runBlocking {
        user("player", "player-1")
        source.refreshEvents(season, true)
        assertEquals(sample.toSet() + setOf("player", "teamless-player"), stored())
        // With no team role but a player id, only the teamless player game remains, so each
        // refresh replaces the stored set rather than adding to it.
        user(null, "player-1")
        source.refreshEvents(season, true)
        assertEquals(sample.toSet() + "teamless-player", stored())
        // With neither a team nor a player id the store ends empty, dropping even the sample
        // events from the earlier refreshes.
        user(null, null)
        source.refreshEvents(season, true)
        assertEquals(setOf<String>(), stored())
    }

    @Test fun aFreshSeasonIsNotLoadedAgain() = runBlocking {
        user("coach", null)
        source.refreshEvents(season, false)
        // The second non-forced call is skipped because the season was just loaded; forcing always
        // loads.
        source.refreshEvents(season, false)
        assertEquals(1, loads().size)
        source.refreshEvents(season, true)
        assertEquals(2, loads().size)
        // Backdating one stored event by 121 minutes makes the season count as stale, so the next
        // call loads (3) and the one after it is skipped again.
        dao.saveEvent(dao.getEvent(sample[0])!!.copy(savedAt = System.currentTimeMillis() - 121 * 60_000))
        source.refreshEvents(season, false)
        source.refreshEvents(season, false)
        assertEquals(3, loads().size)
        server.failNext("/product/users/user-1/calendar-events", 500)
        // The failed load is the fourth request; the flag falls back to false, and because the new
        // season was not marked fresh, the retry loads again (5).
        fails(ApiException::class.java) { source.refreshEvents(season.copy(id = "season-2027"), false) }
        assertEquals(false, source.isRefreshingEvents().first())
        source.refreshEvents(season.copy(id = "season-2027"), false)
        assertEquals(5, loads().size)
        assertTrue(loads().last().contains("seasonId=season-2027"))
    }

    @Test fun oneEventComesFromItsDaysOnTheServerThenFromTheStore() = runBlocking {
        user("coach", null)
        // The first lookup fetches the event's day from the server and saves it, so the DAO holds
        // it and the second lookup is served from the store with a single load.
        assertEquals("player", source.getEvent("player", at(2026, 9, 2, 18), false)!!.id)
        assertEquals("player", dao.getEvent("player")!!.title)
        assertEquals("player", source.getEvent("player", at(2026, 9, 2, 18), false)!!.id)
        assertEquals(1, loads().size)
    }

    @Test fun convocationsGoToTheServerByEventTypeThenToTheStore() = runBlocking {
        user("player", "player-1")
        source.refreshEvents(season, true)
        // The three sample events are read back as a training session, a game and an
        // extra-sportive event, matching the PUT paths asserted below.
        val (training, game, extra) = listOf(sample[1], sample[2], sample[3]).map { dao.getEvent(it)!! }
        source.saveConvocationStatus(training, DECLINED)
        source.saveConvocationStatus(game, ACCEPTED)
        source.saveConvocationStatus(extra, ACCEPTED)
        // Training and game convocations are addressed by player id, the extra-sportive one by
        // user id.
        assertEquals(listOf("PUT /product/training-sessions/${training.id}/convocations/player-1",
            "PUT /product/games/${game.id}/convocations/player-1", "PUT /product/extra-sportive-events/${extra.id}/convocations/user-1"),
            server.requests().filter { it.startsWith("PUT") })
        assertEquals(listOf(DECLINED, ACCEPTED, ACCEPTED), listOf(training, game, extra).map { dao.getEvent(it.id)!!.convocationStatus })
        assertEquals("declined", server.data().getAsJsonArray("convocations")[0].asJsonObject["status"].asString)
        // A COURSE event is rejected before any request is sent; the count of four PUTs is the
        // three above plus the failed game call.
        fails(IllegalArgumentException::class.java) { source.saveConvocationStatus(game.copy(type = CalendarEventType.COURSE), DECLINED) }
        server.failNext("/product/games/", 500)
        fails(ApiException::class.java) { source.saveConvocationStatus(game, DECLINED) }
        // The failed PUT leaves the stored status at ACCEPTED, so the store is updated only after
        // the server accepts.
        assertEquals(ACCEPTED, dao.getEvent(game.id)!!.convocationStatus)
        assertEquals(4, server.requests().count { it.startsWith("PUT") })
    }
}
