/*
 * Tests the training data source against the StandIn server and the Room training DAO, and the
 * Calendar query converter and Gson adapter behind its date format. setUp resets the server and
 * saves the current state as user-1, team-1 and season-2026 before taking the data source, so
 * request paths carry that team and season. Each test calls the data source, then compares its
 * result with the raw JSON the server holds and with what the store returns. Failures must surface
 * as ApiException with the HTTP code and leave both sides unchanged.
 */
package com.ixvelor.sdk.corev2.data.repositories

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.ixvelor.commonsmodel.PlayerConvocationStatus
import com.ixvelor.commonsmodel.kotlin.CreateTrainingSessionInput
import com.ixvelor.sdk.core.repository.StateRepository
import com.ixvelor.sdk.corev2.data.datasources.TrainingDataSource
import com.ixvelor.sdk.corev2.data.remote.adapters.CalendarAdapter
import com.ixvelor.sdk.corev2.data.remote.adapters.CalendarQueryConverterFactory
import com.ixvelor.sdk.corev2.data.remote.services.SingletonServiceBuilder.CalendarWriteType
import com.ixvelor.sdk.corev2.utils.ApiException
import com.ixvelor.sdk.model.local.entities.kotlin.TrainingConvocation
import com.ixvelor.standin.StandInServer
import com.ixvelor.test.StandIn
import java.net.URLDecoder
import java.time.Instant
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Converter
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class TrainingRepositoryTest {
    private lateinit var server: StandInServer
    private lateinit var trainings: TrainingDataSource
    /**
     * Training ids the tests expect in the server's data; t2 starts titled Thursday training.
     */
    private val t1 = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000001"
    private val t2 = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000002"

    @Before
    fun setUp() {
        server = StandIn.reset()
        StateRepository(RuntimeEnvironment.getApplication()).saveCurrentState("user-1", "team-1", "season-2026")
        trainings = StandIn.component().trainingDataSource()
    }

    /**
     * Builds a Calendar in GMT+01:00 at the given instant, which is why 17:00Z is written as
     * 18:00+01:00.
     */
    private fun cal(iso: String) = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00")).apply { timeInMillis = Instant.parse(iso).toEpochMilli() }

    /**
     * The server's raw JSON for an event, or null once it is gone.
     */
    private fun stored(id: String) = server.data().getAsJsonArray("events").map { it as JsonObject }.firstOrNull { it["id"].asString == id }

    /**
     * The 7 ms in the start checks that milliseconds survive the round trip.
     */
    private fun input(title: String) = CreateTrainingSessionInput(title, cal("2026-12-11T17:00:00.007Z"), cal("2026-12-11T18:30:00Z"))

    @Test
    fun createdTrainingIsReadBackStored() = runBlocking {
        val training = trainings.createTraining(input("Friday training"))
        assertEquals("Friday training", stored(training.id)!!["title"].asString)
        assertEquals(Instant.parse("2026-12-11T17:00:00.007Z").toEpochMilli(), training.startDate!!.timeInMillis)
        // The returned training equals the one read back from the store, so creating also saves it
        // locally.
        assertEquals(training, trainings.getTraining(training.id))
    }

    @Test
    fun upsertUpdatesThenDeleteRemoves() = runBlocking {
        val id = trainings.createTraining(input("Friday training")).id
        val updated = trainings.updateTraining(id, input("Saturday training"))
        assertEquals("Saturday training", updated.title)
        assertEquals(updated, trainings.observeTraining(id).first())
        // Deleting removes the training both on the server and in the store.
        trainings.deleteTraining(id)
        assertNull(stored(id))
        assertNull(trainings.getTraining(id))
    }

    @Test
    fun datesAreIso8601InQueriesAndBodies(): Unit = runBlocking {
        // Bodies use ISO 8601 with milliseconds and the calendar's own offset: 17:00:00.007Z
        // becomes 18:00:00.007+01:00.
        trainings.createTraining(input("Friday training")).id.let { assertEquals("2026-12-11T18:00:00.007+01:00", stored(it)!!["startDate"].asString) }
        assertEquals(listOf("tag-1"), trainings.fetchTagsRecommendations(cal("2026-12-10T08:00:00.050Z")))
        // The tags query uses the same format; the line is URL-decoded so the + and : can be
        // compared.
        assertEquals("GET /product/football-teams/team-1/seasons/season-2026/training-tags-recommendation?date=2026-12-10T09:00:00.050+01:00",
            URLDecoder.decode(server.requests().single { "tags" in it }, "UTF-8"))
        val date = cal("2026-12-10T08:00:00.050Z")
        val retrofit = Retrofit.Builder().baseUrl(server.url).build()
        // ISO8601 drops the milliseconds and ISO8601_WITH_MS keeps .050; the query converter and
        // the Gson adapter must write the same text, Gson adding quotes.
        for ((type, text) in mapOf(CalendarWriteType.ISO8601 to "2026-12-10T09:00:00+01:00", CalendarWriteType.ISO8601_WITH_MS to "2026-12-10T09:00:00.050+01:00")) {
            @Suppress("UNCHECKED_CAST")
            val query = CalendarQueryConverterFactory(type).stringConverter(Calendar::class.java, arrayOf(), retrofit) as Converter<Calendar, String>
            assertEquals(text, query.convert(date))
            val gson = GsonBuilder().registerTypeHierarchyAdapter(Calendar::class.java, CalendarAdapter(type)).create()
            assertEquals("\"$text\"", gson.toJson(date))
        }
        val gson = GsonBuilder().registerTypeHierarchyAdapter(Calendar::class.java, CalendarAdapter(CalendarWriteType.ISO8601)).create()
        // Reading accepts both forms whatever the write type: the offset text without milliseconds
        // gives a time 50 ms earlier, and the Z text with .050 gives the exact time.
        assertEquals(listOf(date.timeInMillis - 50, date.timeInMillis),
            listOf("2026-12-10T09:00:00+01:00", "2026-12-10T08:00:00.050Z").map { gson.fromJson("\"$it\"", Calendar::class.java).timeInMillis })
        // Text that is not ISO 8601 fails with JsonParseException.
        assertThrows(JsonParseException::class.java) { gson.fromJson("\"10/12/2026\"", Calendar::class.java) }
    }

    @Test
    fun convocationsAndRatingsAreStored() = runBlocking {
        val dao = StandIn.component().coreDatabase().trainingDao()
        // Fetched convocations are stored under the training id with their statuses.
        trainings.fetchTrainingConvocations(t2)
        assertEquals(setOf(TrainingConvocation(t2, "player-1", PlayerConvocationStatus.ACCEPTED), TrainingConvocation(t2, "player-2", PlayerConvocationStatus.PENDING)),
            dao.getTrainingConvocationsByTrainingId(t2).toSet())
        assertEquals(4.0f, trainings.fetchTrainingRating(t1).rating)
        assertEquals(4.0f, dao.getTrainingRatingByTrainingId(t1).rating)
        // The new rating is written to the server and observed from the store.
        trainings.updateTrainingRating(t2, 3.5f)
        assertEquals(3.5, stored(t2)!!["rating"].asDouble, 0.0)
        assertEquals(3.5f, trainings.observeTrainingRating(t2).first()!!.rating)
    }

    @Test
    fun serverErrorSurfacesAndStoreStays() = runBlocking {
        val before = trainings.fetchTraining(t2)
        // The failNext path has no leading slash, and the failure's code must come through on
        // ApiException.
        server.failNext("product/football-teams/team-1/seasons/season-2026/trainings/$t2", 500)
        // assertThrows takes a plain lambda, so each suspend call needs its own runBlocking.
        assertEquals(500, assertThrows(ApiException::class.java) { runBlocking { trainings.fetchTraining(t2) } }.code)
        server.failNext("product/football-teams/team-1/seasons/season-2026/trainings/$t2", 404)
        assertEquals(404, assertThrows(ApiException::class.java) { runBlocking { trainings.updateTraining(t2, input("Moved")) } }.code)
        server.failNext("product/training-sessions/$t1/rating", 500)
        assertThrows(ApiException::class.java) { runBlocking { trainings.fetchTrainingRating(t1) } }
        // After the failures the stored training still equals the earlier copy, the server's title
        // is unchanged and no rating was stored for t1.
        assertEquals(before, trainings.getTraining(t2))
        assertEquals("Thursday training", stored(t2)!!["title"].asString)
        assertNull(StandIn.component().coreDatabase().trainingDao().observeTrainingRating(t1).first())
    }
}
