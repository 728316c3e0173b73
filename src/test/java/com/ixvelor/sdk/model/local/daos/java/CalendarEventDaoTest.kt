/*
 * Tests the Java calendar event DAO on an in-memory Room CoreDatabase, built per test instance and
 * closed after each test. ev builds an event row, with every optional field filled when full is
 * set, and q builds questionnaire rows. ids lists id/user pairs, showing that a row is keyed by
 * both. Inserts, upserts and deletes are checked through blocking reads, and until polls the DAO's
 * Flowables until a matching emission arrives.
 */
package com.ixvelor.sdk.model.local.daos.java

import androidx.room.Room
import com.ixvelor.commonsmodel.PlayerConvocationStatus.ACCEPTED
import com.ixvelor.commonsmodel.PlayerConvocationStatus.PENDING
import com.ixvelor.sdk.model.common.java.CalendarEventType.GAME
import com.ixvelor.sdk.model.common.java.Phase
import com.ixvelor.sdk.model.common.java.UserType.PLAYER
import com.ixvelor.sdk.model.local.CoreDatabase
import com.ixvelor.sdk.model.local.entities.java.*
import io.reactivex.subscribers.TestSubscriber
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarEventDaoTest {
    /**
     * Main-thread queries are allowed because the test calls the DAO directly on its own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CoreDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.calendarEventDaoJava()

    @After fun close() = db.close()

    /**
     * start and end are epoch millis wrapped in Date, and null stays null; full adds a location,
     * analytics, team, class, a 4.5 rating, an organiser, one invited user and masked true.
     */
    private fun ev(id: String, label: String = id, user: String = "u1", start: Long? = 100, end: Long? = 200, full: Boolean = false) =
        CalendarEvent(id, user, label, if (full) "Stadium" else null, start?.let(::Date), end?.let(::Date), GAME,
            if (full) CalendarEventAnalytics(true, false, null) else null, if (full) CalendarEventTeam("t1", "U17") else null,
            if (full) CalendarEventSchoolClass(null, "6B") else null, null, PENDING, null, if (full) 4.5f else null, PLAYER,
            if (full) CalendarEventInvitedUser().also { it.id = "c1"; it.name = "Coach" } else null,
            if (full) listOf(CalendarEventInvitedUser().also { it.id = "p1" }) else null, full)

    private fun q(event: String, questionnaire: String, phase: Phase = Phase.PRE, done: Boolean = false) =
        CalendarEventQuestionnaire(event, questionnaire, "u1", phase, done)

    /**
     * Sorted id/userId pairs from the first emission of all, so insertion order does not matter.
     */
    private fun ids() = dao.all.blockingFirst().map { "${it.id}/${it.userId}" }.sorted()

    /**
     * Polls every 10 ms for up to 5 s until the latest value passes check and returns it; on
     * timeout it fails, listing the values and errors seen.
     */
    private fun <T> TestSubscriber<T>.until(check: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        while (values().lastOrNull()?.let(check) != true) {
            if (System.currentTimeMillis() >= end) fail("no matching emission: ${values()} ${errors()}")
            Thread.sleep(10)
        }
        return values().last()
    }

    @Test fun storesEventsWithTheirDetails() {
        dao.insertAll(listOf(ev("e1", full = true), ev("e2", start = null, end = null)))
        // The row for event x has no matching event; e1 gets a pending PRE row and a done POST
        // row.
        dao.insertQuestionnaires(listOf(q("e1", "q1"), q("e1", "q1", Phase.POST, true), q("x", "q9")))
        val d = dao.getCalendarEventAndAllDetail("e1").blockingFirst()
        val e = d.calendarEvent
        assertEquals(listOf("e1", "Stadium", 100L, 200L, 4.5f, true), listOf(e.id, e.location, e.startDate.time, e.endDate.time, e.rating, e.masked))
        assertEquals(listOf(true, false, null), e.analytics.let { listOf(it.isPaid, it.isAnalyzed, it.playerUrl) })
        assertEquals(listOf("t1", "U17", null, "6B"), listOf(e.team.id, e.team.name, e.schoolClass.id, e.schoolClass.name))
        assertEquals(listOf("c1", "Coach", "p1"), listOf(e.organisator.id, e.organisator.name, e.invitedUsers.single().id))
        assertEquals(setOf("PRE false", "POST true"), d.calendarEventQuestionnaires.map { "${it.phase} ${it.hasParticipation()}" }.toSet())
        // An event without questionnaires has an empty list, not null; an unknown id completes the
        // Maybe empty, so blockingGet returns null.
        val n = dao.getCalendarEventAndAllDetailMaybe("e2").blockingGet()
        assertEquals(emptyList<Any>(), n.calendarEventQuestionnaires)
        n.calendarEvent.run { assertEquals(listOf(null, null, null, null, null, null, null, null, false), listOf(location, startDate, endDate, rating, analytics, team, schoolClass, invitedUsers, masked)) }
        assertNull(dao.getCalendarEventAndAllDetailMaybe("none").blockingGet())
        assertEquals(listOf("e1", "e2"), dao.getCalendarEventAndAllDetails("u1").blockingFirst().map { it.calendarEvent.id }.sorted())
        // The same id for another user adds a second row instead of replacing the first.
        dao.insert(ev("e1", "other", user = "u2"))
        assertEquals(listOf("e1/u1", "e1/u2", "e2/u1"), ids())
        assertEquals(listOf("other"), dao.getAll("u2").blockingFirst().map { it.label })
    }

    @Test fun upsertAllUpdatesKnownEventsAndAddsTheRestAtomically() {
        dao.insertAll(listOf(ev("e1", "old", full = true)))
        dao.insertQuestionnaires(listOf(q("e1", "q1")))
        // Inserting an existing id and user is ignored, so the label stays old.
        dao.insert(ev("e1", "ignored"))
        assertEquals("old", dao.get("e1").blockingFirst().label)
        // upsertAll replaces e1 as a whole row, clearing the fields full had set, and adds e2.
        dao.upsertAll(listOf(ev("e1", "new"), ev("e2")), listOf(q("e1", "q1", done = true), q("e1", "q2"), q("e2", "q1")))
        val e1 = dao.getCalendarEventAndAllDetail("e1").blockingFirst()
        assertEquals(listOf("new", null, null, false), e1.calendarEvent.run { listOf(label, team, analytics, masked) })
        assertEquals(setOf("q1 false", "q2 false"), e1.calendarEventQuestionnaires.map { "${it.questionnaireId} ${it.hasParticipation()}" }.toSet())
        assertEquals(listOf("e1/u1", "e2/u1"), ids())
        try {
            // A null questionnaire throws, and the whole call rolls back: e3 is not added and e1
            // keeps its label, so the upsert runs as one transaction.
            dao.upsertAll(listOf(ev("e1", "rolled back"), ev("e3")), listOf(q("e3", "q1"), null))
            fail()
        } catch (expected: NullPointerException) {
        }
        assertEquals(listOf("e1/u1", "e2/u1"), ids())
        assertEquals("new", dao.get("e1").blockingFirst().label)
    }

    @Test fun rangeDeleteRemovesTheEventsLyingWithinTheRange() {
        dao.insertAll(listOf(ev("before", start = 100, end = 200), ev("edges", start = 250, end = 300),
            ev("endsAfter", start = 251, end = 301), ev("inside", start = 251, end = 260),
            ev("startsBefore", start = 249, end = 260), ev("noDates", start = null, end = null)))
        // Only events with start at least 250 and end at most 300 go, bounds included; an event
        // one millisecond outside on either side stays, as do events without dates.
        dao.deleteAll(250L, 300L)
        assertEquals(listOf("before/u1", "endsAfter/u1", "noDates/u1", "startsBefore/u1"), ids())
    }

    @Test fun deletesAndConvocationFollowTheirSql() {
        dao.insertAll(listOf(ev("a"), ev("a", user = "u2"), ev("b"), ev("b", user = "u2"), ev("c"), ev("c", user = "u2")))
        dao.insertQuestionnaires(listOf(q("a", "q1")))
        dao.deleteAllQuestionnaires()
        assertEquals(emptyList<Any>(), dao.getCalendarEventAndAllDetail("a").blockingFirst().calendarEventQuestionnaires)
        // The status change hits every user's row for a and leaves b pending.
        dao.updateConvocationStatus("a", ACCEPTED).blockingAwait()
        assertEquals(listOf(ACCEPTED, ACCEPTED, PENDING), listOf("u1", "u2").map { u -> dao.getAll(u).blockingFirst().first { it.id == "a" }.convocationStatus } + dao.get("b").blockingFirst().convocationStatus)
        dao.update(ev("b", "changed", user = "u2"))
        // Updating an id with no row changes nothing.
        dao.update(ev("zz"))
        assertEquals(listOf("b", "changed"), listOf("u1", "u2").map { u -> dao.getAll(u).blockingFirst().first { it.id == "b" }.label })
        // Keeps the listed ids for u2 and deletes u2's other rows, so only c/u2 goes.
        dao.deleteAll(listOf("a", "b"), "u2")
        assertEquals(listOf("a/u1", "a/u2", "b/u1", "b/u2", "c/u1"), ids())
        // Without a user it keeps the listed ids across all users, so every b row goes.
        dao.deleteAll(listOf("a", "c"))
        assertEquals(listOf("a/u1", "a/u2", "c/u1"), ids())
        // deleteById removes a for every user, while delete removes only the row matching the
        // given id and user.
        dao.deleteById("a")
        dao.delete(ev("c", user = "u2"))
        assertEquals(listOf("c/u1"), ids())
        dao.deleteAll()
        assertEquals(emptyList<String>(), ids())
    }

    @Test fun flowablesEmitAgainWhenEventsChange() {
        dao.insert(ev("e1"))
        // Each stream is subscribed before the writes so that until sees the emissions that follow
        // them.
        val one = dao.get("e1").test()
        val all = dao.all.test()
        val mine = dao.getAll("u1").test()
        val details = dao.getCalendarEventAndAllDetails("u1").test()
        val detail = dao.getCalendarEventAndAllDetail("e1").test()
        one.until { it.label == "e1" }
        dao.updateConvocationStatus("e1", ACCEPTED).blockingAwait()
        one.until { it.convocationStatus == ACCEPTED }
        detail.until { it.calendarEvent.convocationStatus == ACCEPTED }
        dao.insert(ev("e2"))
        all.until { it.size == 2 }
        mine.until { it.size == 2 }
        details.until { it.size == 2 }
        // Adding questionnaire rows also makes the detail stream emit again.
        dao.insertQuestionnaires(listOf(q("e1", "q1")))
        detail.until { it.calendarEventQuestionnaires.size == 1 }
        // Disposing ends the subscriptions before the database is closed.
        listOf(one, all, mine, details, detail).forEach { it.dispose() }
    }
}
