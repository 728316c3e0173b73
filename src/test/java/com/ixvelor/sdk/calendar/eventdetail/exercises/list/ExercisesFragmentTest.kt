/*
 * Drives the exercises list inside EventDetailActivity against a local HTTP test server that is
 * reset before each test. A current user, team and season are saved first so the screen knows
 * which training to load. Tests attach visuals to the server's stored exercises, open the activity
 * and poll until the laid-out rows show the expected titles. They then check image requests,
 * navigation to details, the error view with retry, swipe refresh to an empty list, and the guard
 * against building the fragment directly.
 */
package com.ixvelor.sdk.calendar.eventdetail.exercises.list

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvelor.mycoachclassic.view.activity.EventDetailActivity
import com.ixvelor.sdk.calendar.R
import com.ixvelor.sdk.calendar.eventdetail.exercises.details.ExerciseDetailsActivity
import com.ixvelor.sdk.core.repository.StateRepository
import com.ixvelor.standin.StandInServer
import com.ixvelor.test.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExercisesFragmentTest {
    private lateinit var server: StandInServer
    private val training = "5f1d7e2a-0c3b-4b8e-9a61-3d2f00000002"

    @Before
    fun setUp() {
        server = StandIn.reset()
        // The team and season saved here must match the paths the server answers; the failNext
        // path below uses the same ids.
        StateRepository(RuntimeEnvironment.getApplication()).saveCurrentState("user-1", "team-1", "season-2026")
    }

    private fun open() = Robolectric.buildActivity(EventDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EventDetailActivity::class.java)
            .putExtra(EventDetailActivity.EXTRA_TRAINING_ID, training)).setup().get()

    /**
     * Returns the live JsonObject inside the server's data, so editing it changes what later
     * responses contain; first throws if no element has that id.
     */
    private fun store(key: String, id: String) = server.data().getAsJsonArray(key).map { it as JsonObject }.first { it["id"].asString == id }

    private fun titles(a: Activity): List<String> {
        val list = a.findViewById<RecyclerView>(R.id.rvExercises)
        // Robolectric runs no layout pass on its own, so the RecyclerView is measured and laid out
        // at a fixed 480×800 to create its rows. Only rows that fit in that area are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvExerciseTitle).text.toString() }
    }

    /**
     * True only when the error view is visible on screen and its text equals the given string
     * resource exactly.
     */
    private fun shows(a: Activity, text: Int) = a.findViewById<TextView>(R.id.tvError).let { it.isShown && it.text == a.getString(text) }

    @Test
    fun listsTheExercisesOfTheTrainingAndOpensOne() {
        // One visual carries inline content and the other an image URL on the server. The wait
        // below expects the first to be fetched from the exercise's visual endpoint with the
        // access token, and the second from its own URL as is.
        store("exercises", "exercise-1").add("visuals", JsonParser().parse("""[{"id":"visual-1","order":0,"mimeType":"image/png","content":"iVBORw0KGgo="}]"""))
        store("exercises", "exercise-2").add("visuals", JsonParser().parse("""[{"id":"visual-2","order":0,"imageUrl":"${server.url}product/players/player-1/picture"}]"""))
        val activity = open()
        StandIn.waitUntil { titles(activity) == listOf("Passing circle", "Team rondo") }
        StandIn.waitUntil {
            server.requests().containsAll(listOf("GET /product/exercises/exercise-1/visuals/visual-1?access_token=${StandIn.TOKEN}",
                "GET /product/players/player-1/picture"))
        }
        // Given the title order waited on above, row 1 is "Team rondo". Its click should start
        // ExerciseDetailsActivity, which Robolectric records rather than launches.
        activity.findViewById<RecyclerView>(R.id.rvExercises).getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ExerciseDetailsActivity::class.java.name, intent.component!!.className)
        // Building the details screen from the recorded intent shows that the intent alone carries
        // enough to display the title and description.
        val details = Robolectric.buildActivity(ExerciseDetailsActivity::class.java, intent).setup().get()
        assertEquals("Team rondo", details.findViewById<TextView>(R.id.tvExerciseTitle).text.toString())
        assertEquals("Four against two in a square.", details.findViewById<TextView>(R.id.tvExerciseDescription).text.toString())
    }

    @Test
    fun errorRetryAndRefreshToEmpty() {
        // Only the first matching training request fails with 500, so the request made by the
        // retry button succeeds and fills the list.
        server.failNext("product/football-teams/team-1/seasons/season-2026/trainings/$training", 500)
        val activity = open()
        StandIn.waitUntil { shows(activity, R.string.error_general) }
        activity.findViewById<View>(R.id.btnError).performClick()
        StandIn.waitUntil { titles(activity).size == 2 && !activity.findViewById<View>(R.id.tvError).isShown }
        // Giving the event an empty exerciseIds array on the server makes the next load return no
        // exercises.
        store("events", training).add("exerciseIds", JsonArray())
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StandIn.waitUntil { shows(activity, R.string.calendar_event_detail_exercises_no_exercises_found) && titles(activity).isEmpty() }
    }

    @Test
    fun fragmentNotBuiltByNewInstanceFails() {
        val activity = open()
        val e = assertThrows(IllegalStateException::class.java) {
            // Adding an ExercisesFragment made with its plain constructor must throw during
            // commitNow, with the message naming newInstance().
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ExercisesFragment()).commitNow()
        }
        assertEquals("Please use newInstance()", e.message)
    }
}
