/*
 * Tests the Calendar extension helpers: day-only comparison, day counts relative to today, parsing
 * and formatting with an optional time-zone shift, the localized weekday and zero-padded date
 * parts. The default zone and locale are JVM-wide, so the test changes them only inside try and
 * restores them in finally.
 */
package com.ixvelor.sdk.corev2.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarExtTest {

    /**
     * Takes a zero-based month as Calendar does, so at(2026, 4, 6) is Wednesday 6 May 2026.
     */
    private fun at(y: Int, m: Int, d: Int, h: Int = 0, min: Int = 0) = Calendar.getInstance().apply { clear(); set(y, m, d, h, min) }

    private fun fromToday(days: Int, h: Int, min: Int) = now().apply { addDay(days); hours = h; minutes = min }

    @Test
    fun comparesDaysAndCountsFromToday() {
        // Only the date counts: 00:05 and 23:55 on one day compare as 0, and a few minutes across
        // midnight give -1.
        assertEquals(0, at(2026, 4, 6, 0, 5).compareOnDatesOnly(at(2026, 4, 6, 23, 55)))
        assertEquals(-1, at(2026, 4, 5, 23, 55).compareOnDatesOnly(at(2026, 4, 6, 0, 5)))
        assertEquals(1, at(2026, 4, 6).compareOnDatesOnly(at(2025, 4, 6)))
        // daysFromToday counts calendar days and ignores the time: 23:59 yesterday is -1, and
        // 23:59 three days ahead is 3.
        assertEquals(-1, fromToday(-1, 23, 59).daysFromToday)
        assertEquals(0, fromToday(0, 0, 0).daysFromToday)
        assertEquals(3, fromToday(3, 23, 59).daysFromToday)
        assertTrue(fromToday(-1, 0, 0).isYesterday)
        assertFalse(fromToday(0, 0, 0).isYesterday)
        assertTrue(fromToday(0, 23, 59).isToday)
    }

    @Test
    fun parsesAndFormatsWithAndWithoutTheOffset() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
            val utc = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // Parsing shifts by the default zone's offset by default: 10:00 read as UTC becomes
            // 12:00 UTC in July (Paris +2) and 11:00 in January (+1).
            val shifted = "2026-07-01 10:00".parseAsCalendar(utc)
            assertEquals("2026-07-01 12:00", utc.format(shifted.time))
            // parseToString undoes the same shift unless passed false; parsing with false leaves
            // 10:00 as read.
            assertEquals("2026-07-01 10:00", shifted.parseToString(utc))
            assertEquals("2026-07-01 12:00", shifted.parseToString(utc, false))
            assertEquals("2026-01-01 11:00", utc.format("2026-01-01 10:00".parseAsCalendar(utc).time))
            assertEquals("2026-07-01 10:00", utc.format("2026-07-01 10:00".parseAsCalendar(utc, false).time))
            Locale.setDefault(Locale.FRANCE)
            // The short weekday follows the default locale: Mer in French, Wed in US English.
            assertEquals("Mer", at(2026, 4, 6).dayOfWeekShortDisplayName)
            Locale.setDefault(Locale.US)
            assertEquals("Wed", at(2026, 4, 6).dayOfWeekShortDisplayName)
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
        val early = at(2026, 0, 7, 5, 3)
        // Every part is padded to two digits, and the month is one-based, so month 0 gives 01 and
        // month 11 gives 12.
        assertEquals(listOf("07", "01", "05", "03"), listOf(early.dayOfMonthAsDigits, early.monthAsDigits, early.hourAsDigits, early.minutesAsDigits))
        val late = at(2026, 11, 15, 17, 45)
        assertEquals(listOf("15", "12", "17", "45"), listOf(late.dayOfMonthAsDigits, late.monthAsDigits, late.hourAsDigits, late.minutesAsDigits))
    }
}
