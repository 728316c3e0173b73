/*
 * Checks how BaseAdapter.updateDataset turns a new list into RecyclerView notifications, recording
 * each callback with the item count the adapter reports at that moment. Items with an idSelector
 * are matched by id, so a new title under the same id is a change. Without one, items match only
 * by equality, so an edited item becomes a removal plus an insertion.
 */
package com.ixvelor.sdk.corev2.components.list

import androidx.recyclerview.widget.RecyclerView
import com.ixvelor.sdk.calendar.eventdetail.exercises.list.ExercisesAdapter
import android.content.Intent
import com.ixvelor.sdk.core.helpers.authentication.AuthenticationManager
import com.ixvelor.sdk.corev2.utils.DocumentUrlHelper
import com.ixvelor.sdk.model.common.java.Sport
import com.ixvelor.sdk.model.local.entities.kotlin.Exercise
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseAdapterTest {

    /** The adapter's notifications during the update, each with the item count seen then. */
    private fun <T> updates(adapter: BaseAdapter<T, *>, items: List<T>): List<String> {
        val log = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { log += "change $start ${adapter.itemCount}" }
            override fun onItemRangeInserted(start: Int, count: Int) { log += "insert $start ${adapter.itemCount}" }
            override fun onItemRangeRemoved(start: Int, count: Int) { log += "remove $start ${adapter.itemCount}" }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { log += "move $from $to" }
        })
        runBlocking { adapter.updateDataset(items) }
        assertEquals(items, adapter.dataset)
        // Sorting makes the check independent of the order in which the diff sends its callbacks.
        return log.sorted()
    }

    private fun ex(id: String, title: String) = Exercise(id, "t", title, null, null, null, false)

    @Test
    fun diffsByIdOrByEquality() {
        val auth = object : AuthenticationManager {
            override fun getAuthToken(): String? = null
            override fun getLoginIntent() = Intent()
        }
        val byId = ExercisesAdapter(listOf(ex("1", "A"), ex("2", "B")), null, Sport.FOOTBALL, DocumentUrlHelper(auth), MainScope()) {}
        // Old [1:A, 2:B] becomes [1:A2, 3:C, 4:D]: id 1 changes at 0, id 2 is removed at 1, and 3
        // and 4 are inserted at 1 as one range. Every callback already sees the new count of 3, so
        // the dataset is swapped before notifying.
        assertEquals(listOf("change 0 3", "insert 1 3", "remove 1 3"), updates(byId, listOf(ex("1", "A2"), ex("3", "C"), ex("4", "D"))))
        val noId = object : SimpleAdapter<String>(listOf("a", "b")) {
            override val idSelector: ((String) -> Any)? = null
            override fun getLayoutRes(viewType: Int) = 0
            override fun onBindViewHolder(holder: ViewHolder, item: String, position: Int) {}
        }
        // With no id, "a" and "a2" are unequal, so index 0 is removed and inserted while "b"
        // stays; the count is 2 throughout.
        assertEquals(listOf("insert 0 2", "remove 0 2"), updates(noId, listOf("a2", "b")))
    }
}
