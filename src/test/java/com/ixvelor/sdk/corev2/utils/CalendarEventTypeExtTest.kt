/*
 * Checks translate for every CalendarEventType with the football string resolver in enum
 * declaration order, and that GAME reads Game rather than Match under OMNISPORTS, so the game
 * label depends on the sport.
 */
package com.ixvelor.sdk.corev2.utils

import com.ixvelor.sdk.corev2.components.sport.SportStringResolver
import com.ixvelor.sdk.model.common.java.CalendarEventType
import com.ixvelor.sdk.model.common.java.Sport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalendarEventTypeExtTest {

    @Test
    fun translatesEachTypeWithSportLabels() {
        val context = RuntimeEnvironment.getApplication()
        val football = SportStringResolver(context, Sport.FOOTBALL)
        // The list follows values(), so adding or reordering constants means updating it.
        assertEquals(listOf("Training", "Match", "Course", "Extra-sportive event", "Birthday", "Review", "Event"),
            CalendarEventType.values().map { it.translate(context, football) })
        assertEquals("Game", CalendarEventType.GAME.translate(context, SportStringResolver(context, Sport.OMNISPORTS)))
    }
}
