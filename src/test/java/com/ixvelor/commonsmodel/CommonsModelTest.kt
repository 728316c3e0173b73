/*
 * Robolectric tests checking that common model classes survive two round trips: Gson to JSON and
 * back, with the exact set of keys written, and an Android Parcel write and read. The json helper
 * returns the keys and the re-read value as one pair, so a single assertEquals covers field naming
 * and equality. Robolectric supplies a working Parcel on the JVM.
 */
package com.ixvelor.commonsmodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixvelor.commonsmodel.kotlin.Address
import com.ixvelor.commonsmodel.kotlin.GetPOIOutput
import com.ixvelor.commonsmodel.kotlin.MetricOutput
import com.ixvelor.commonsmodel.kotlin.Practice
import com.ixvelor.commonsmodel.kotlin.RectangleCoordinates
import com.ixvelor.commonsmodel.kotlin.ScoreOutput
import com.ixvelor.commonsmodel.kotlin.SelfEvaluation
import com.ixvelor.commonsmodel.kotlin.SessionCategory
import com.ixvelor.commonsmodel.kotlin.SessionError
import com.ixvelor.commonsmodel.kotlin.SessionLightOutput
import com.ixvelor.commonsmodel.kotlin.SessionPosition
import com.ixvelor.commonsmodel.kotlin.SessionResult
import com.ixvelor.commonsmodel.kotlin.Track
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ixvelor.commonsmodel.kotlin.Point as KPoint
import com.ixvelor.commonsmodel.kotlin.SearchPOIListOutput as KSearchPOIListOutput

@RunWith(RobolectricTestRunner::class)
class CommonsModelTest {
    private val gson = Gson()

    /**
     * The reified T supplies the class loader for readParcelable. The data position must go back
     * to 0 before reading, or the read starts past the written bytes.
     */
    private inline fun <reified T : Parcelable> parcelled(value: T): T {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(value, 0)
        parcel.setDataPosition(0)
        // The !! fails the test with an exception on a null read, and the parcel is recycled after
        // use.
        return parcel.readParcelable<T>(T::class.java.classLoader)!!.also { parcel.recycle() }
    }

    /** The JSON keys of [value], and [value] read back from its JSON. */
    private fun <T : Any> json(value: T): Pair<Set<String>, T> =
        gson.toJsonTree(value).asJsonObject.keySet() to gson.fromJson(gson.toJson(value), value.javaClass)

    @Test
    fun poiRoundTrips() {
        // Fills every parameter, including nested Address, Track and point values and two nulls,
        // so nested Parcelables go through the trip too.
        val poi = GetPOIOutput("poi-1", "#00ff00", KPoint(48.85, 2.35), "Stadium", 1.5, "type-1", listOf("a.png", "b.png"), "group-1", 3, 1,
            Address("1 rue du Stade", "75001", "Paris"), setOf("+33100000000"), setOf("a@b.fr"), null, "9-18", null, Track(listOf(KPoint(1.0, 2.0))))
        val list = SearchPOIListOutput(listOf(poi))
        assertEquals(setOf("pois") to list, json(list))
        // Parcels the Kotlin list type and compares its single poi read back.
        assertEquals(poi, parcelled(KSearchPOIListOutput(listOf(poi))).pois.single())
        val found = SearchPOIOutput("poi-1", "#00ff00", KPoint(48.85, 2.35), "Stadium", null, "type-1", listOf("a.png"), "group-1", 3, 1)
        // The null fifth argument has no key, since Gson omits null fields by default, which
        // leaves exactly nine keys.
        assertEquals(setOf("id", "color", "location", "name", "typeId", "pictures", "groupId", "likes", "favorites") to found, json(found))
        // Reads the nested location object to check that the point writes its latitude under that
        // name.
        assertEquals(48.85, gson.toJsonTree(found).asJsonObject["location"].asJsonObject["latitude"].asDouble, 0.0)
        val area = SearchPOIInput(RectangleCoordinates(KPoint(48.9, 2.3), KPoint(48.8, 2.4)), KPoint(48.85, 2.35), "group-1", setOf("type-1"))
        assertEquals(setOf("coordinates", "currentPosition", "groupId", "types") to area, json(area))
        val search = SearchPOIListInput("group-1", "Sta", setOf("type-1", "type-2"), "75001", 20, 40)
        assertEquals(setOf("groupId", "name", "typesId", "zipCode", "limit", "offset") to search, json(search))
    }

    @Test
    fun performanceRoundTrips() {
        val widget = PerformanceWidgetDefinition("Load", PerfDashboardWidgetType.CHART, true, PerfDashboardWidgetLayout(), setOf(PerfWidgetDataSet()),
            Aggregator.AVERAGE, PerfChartConfig(), null, null)
        // The two null trailing arguments are absent, which leaves seven keys.
        assertEquals(setOf("title", "type", "allowFullscreen", "layout", "dataSets", "aggregator", "chartConfig") to widget, json(widget))
        // Expects lowercase chart, not the constant name CHART that Gson writes by default.
        assertEquals("chart", (gson.toJsonTree(widget) as JsonObject)["type"].asString)
        val source = PerformanceDataSourceInput("ds-1", "Distance", null, "indicator-1", SessionProp(), null, "colors-1", Aggregator.SUM)
        // The third and seventh arguments are null and have no keys, which leaves six.
        assertEquals(setOf("id", "label", "indicatorId", "sessionProp", "analysisColorMappingId", "aggregator") to source, json(source))
    }

    @Test
    fun sessionRoundTrips() {
        // A fixed instant keeps the test independent of the clock; end is a clone moved 90 minutes
        // ahead, so start is unchanged.
        val start = Calendar.getInstance().apply { timeInMillis = 1_780_000_000_000 }
        val end = (start.clone() as Calendar).apply { add(Calendar.MINUTE, 90) }
        val session = SessionLightOutput("session-1", ScoreOutput(7.5), "tracker-1", start, end, "Morning run", "Pitch A", SessionCategory.TRAINING,
            MetricOutput("distance", 5400.0), SessionError.NONE, SelfEvaluation(4, null), Practice("p-1", "Football"), SessionPosition.FORWARD, SessionResult.WIN)
        assertEquals(session, parcelled(session))
        // A second trip with the four optional fields null checks that the Parcelable writes and
        // reads absent values.
        assertEquals(session.copy(selfEvaluation = null, practice = null, sessionPosition = null, sessionResult = null),
            parcelled(session.copy(selfEvaluation = null, practice = null, sessionPosition = null, sessionResult = null)))
    }
}
