/*
 * Tests the questionnaire data source (getQuestionnaire, sendAnswers, getParticipations and
 * getAnswersRate) against the StandIn server. Events are built locally, each pointing at
 * questionnaire q, and results are checked through the returned values and the recorded request
 * lines. Fetched questionnaires are kept in the store, so a second read makes no request, while
 * unsupported events or events without a team must fail before any request is sent.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixvelor.commonsmodel.QuestionnaireContext
import com.ixvelor.commonsmodel.QuestionnairePhase.POST
import com.ixvelor.commonsmodel.QuestionnairePhase.PRE
import com.ixvelor.sdk.corev2.data.remote.requests.QuestionnaireAnswerRequest
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.UserType
import com.ixvelor.sdk.model.local.entities.kotlin.CalendarEvent
import com.ixvelor.sdk.model.local.entities.kotlin.Questionnaire
import com.ixvelor.standin.StandInServer
import com.ixvelor.test.StandIn
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionnaireRepositoryTest {
    private val training = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000002"
    private val game = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000003"
    private val q = "7c2e9b4d-1a5f-4e3c-8d70-6b1a00000001"
    private lateinit var server: StandInServer
    private val source get() = StandIn.component().questionnaireDataSource()

    @Before fun setUp() { server = StandIn.reset() }

    /**
     * Both dates are now. A null team gives an event with no team, which is what makes
     * getAnswersRate throw IllegalStateException below.
     */
    private fun event(id: String, type: CalendarEventType, team: String? = "team-1") = CalendarEvent(id, type, "t", Calendar.getInstance(),
        Calendar.getInstance(), team?.let { CalendarEvent.EventTeam(it, null) }, UserType.UNKNOWN, CalendarEvent.EventQuestionnaire(q, false, false), null, null)

    /**
     * Counts every request touching questionnaires or answer rates, so the last test can prove
     * that nothing was sent.
     */
    private fun questionnaireCalls() = server.requests().count { it.contains("questionnaire") || it.contains("answers-rate") }

    /**
     * Only the exception type is checked here; nothing is returned.
     */
    private suspend fun <T : Throwable> fails(type: Class<T>, block: suspend () -> Unit) {
        try { block() } catch (e: Throwable) { if (type.isInstance(e)) return; throw e }
        fail("no ${type.simpleName}")
    }

    @Test fun getQuestionnaireFetchesThenReadsTheStore() = runBlocking {
        // savedAt is zeroed through copy so the comparison ignores the time the fetch stamps on
        // the stored row.
        assertEquals(Questionnaire(q, QuestionnaireContext.TRAINING, 0), source.getQuestionnaire(q, event(training, CalendarEventType.TRAINING_SESSION), false)!!.copy(savedAt = 0))
        assertEquals(listOf("GET /product/training-sessions/$training/questionnaires/$q"), server.requests())
        // The second read is served from the store, so the request count stays at one.
        assertEquals(QuestionnaireContext.TRAINING, source.getQuestionnaire(q, event(training, CalendarEventType.TRAINING_SESSION), false)!!.context)
        assertEquals(1, server.requests().size)
    }

    @Test fun participationsAreReadByPhaseAndMergedWithoutRepeats() = runBlocking {
        val data = server.data()
        // The third seeded event gets questionnaire game-q, which has one pre and one post
        // question, and session token game-player-3 ties player-3 to the game event.
        data.getAsJsonArray("events")[2].asJsonObject.addProperty("questionnaireId", "game-q")
        data.getAsJsonArray("questionnaires").add(Gson().toJsonTree(mapOf("id" to "game-q", "context" to "game",
            "questions" to listOf(mapOf("id" to "g-pre", "phase" to "pre"), mapOf("id" to "g-post", "phase" to "post")))))
        data.getAsJsonArray("questionnaireSessions").add(JsonObject().apply { addProperty("token", "game-player-3"); addProperty("eventId", game); addProperty("playerId", "player-3") })
        val trainingQ = Questionnaire(q, QuestionnaireContext.TRAINING)
        val gameQ = Questionnaire("game-q", QuestionnaireContext.GAME)
        // Training answers go to one endpoint with the session token in the query, while game
        // answers go to the questionnaire's own path with no token.
        source.sendAnswers(trainingQ, "session-player-1", listOf(QuestionnaireAnswerRequest("question-pre-1", "good")))
        source.sendAnswers(trainingQ, "session-player-2", listOf(QuestionnaireAnswerRequest("question-post-1", "5")))
        source.sendAnswers(gameQ, "game-player-3", listOf(QuestionnaireAnswerRequest("g-post", "9")))
        // Phase is decided by the question answered, not by the token passed: player-1 answered a
        // pre question and player-2 a post one. A null phase returns both merged into one set.
        assertEquals(setOf("player-1"), source.getParticipations(trainingQ, "session-player-2", PRE))
        assertEquals(setOf("player-2"), source.getParticipations(trainingQ, "session-player-1", POST))
        assertEquals(setOf("player-1", "player-2"), source.getParticipations(trainingQ, "session-player-1", null))
        // player-3 answered only g-post, so PRE is empty and the null phase gives player-3 alone.
        assertEquals(setOf<String>(), source.getParticipations(gameQ, "game-player-3", PRE))
        assertEquals(setOf("player-3"), source.getParticipations(gameQ, "game-player-3", null))
        // Only the first four requests are pinned: three answer posts and the training
        // participation GET, which carries the token passed in.
        assertEquals(listOf("POST /product/training-questionnaires/answers?token=session-player-1",
            "POST /product/training-questionnaires/answers?token=session-player-2", "POST /product/questionnaires/game-q/answers",
            "GET /product/training-questionnaires/participations?token=session-player-2"), server.requests().take(4))
        assertEquals("GET /product/questionnaires/game-q/participations", server.requests().last())
    }

    @Test fun eventsOfOtherTypesOrWithoutTeamFailBeforeAnyCall() = runBlocking {
        // An extra-sportive event fails with IllegalArgumentException whether forced or not, and a
        // training without a team fails with IllegalStateException, all before any call.
        val extra = event("5f1d7e2a-0c3b-4b8e-9a61-3d2f00000004", CalendarEventType.EXTRA_SPORTIVE)
        fails(IllegalArgumentException::class.java) { source.getQuestionnaire(q, extra, false) }
        fails(IllegalArgumentException::class.java) { source.getQuestionnaire(q, extra, true) }
        fails(IllegalArgumentException::class.java) { source.getAnswersRate(extra, true) }
        fails(IllegalStateException::class.java) { source.getAnswersRate(event(training, CalendarEventType.TRAINING_SESSION, null), false) }
        assertEquals(0, questionnaireCalls())
    }
}
