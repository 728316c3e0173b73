package com.ixvelor.sdk.corev2.utils

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days

fun Calendar.addDay(nb: Int) = add(Calendar.DATE, nb)
fun Calendar.addHour(nb: Int) = add(Calendar.HOUR_OF_DAY, nb)
fun Calendar.addMonth(nb: Int) = add(Calendar.MONTH, nb)
/**
 * A week is counted as 7 calendar days, so addWeek(2) adds 14 days.
 */
fun Calendar.addWeek(nb: Int) = addDay(nb * 7)
fun Calendar.addYear(nb: Int) = add(Calendar.YEAR, nb)

/**
 *
 * @param other
 * @return 0 if this and other are the same Day / Month / Year, otherwise -1 or 1
 */
fun Calendar.compareOnDatesOnly(other: Calendar): Int {
    // Both fields are read in each calendar's own time zone, so two calendars on the same day of
    // year and year give 0 whatever their time of day.
    if (this.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
        && this.year == other.year
    ) {
        return 0
    }

    // Different days are ordered by instant through before().
    return if (this.before(other)) -1 else 1
}

//Avec "medium", on obtient le format français : 10 fév. 2016 (et 10 mars 2016)
fun Calendar.formatDateMedium(): String {
    val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM)
    return formatter.format(this.time)
}

//Avec "long", on obtient 10 février 2016 (et 10 mars 2016)
//Avec "medium", on obtient le format français : 10 févr. 2016
fun Calendar.formatDateLong(): String {
    val formatter = DateFormat.getDateInstance(DateFormat.LONG)
    return formatter.format(this.time)
}

var Calendar.dayOfMonth: Int
    get() = this.get(Calendar.DAY_OF_MONTH)
    set(value) = this.set(Calendar.DAY_OF_MONTH, value)

/**
 * Pads to two digits: 7 gives "07", 15 gives "15".
 */
val Calendar.dayOfMonthAsDigits: String
    get() = if (this.dayOfMonth < 10) "0" + this.dayOfMonth else this.dayOfMonth.toString()

/**
 * For example, if the date is Wednesday, 7 May 2006 :
 * - For the default locale (fr), this will return 'Mer'
 * - For the en_US locale, this will return 'Wed'
 * - If the user displays device's settings in English and the language is set to English for this
 * app but the user set the region to US, 'Wed' will be displayed
 */
val Calendar.dayOfWeekShortDisplayName: String
    get() {
        val dayOfWeekName = this.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.SHORT,
            Locale.getDefault()
        )

        // Some locales' short names end with a dot. It is dropped before capitalising, so "mer."
        // gives "Mer".
        return if (dayOfWeekName.endsWith('.')) {
            //We remove the final point
            dayOfWeekName.removeLastChar().capitalize()
        } else {
            dayOfWeekName.capitalize()
        }

    }

var Calendar.dayOfYear: Int
    get() = this.get(Calendar.DAY_OF_YEAR)
    set(value) = this.set(Calendar.DAY_OF_YEAR, value)

/**
 * Both instants are truncated to start of day in the default zone before counting. Yesterday 23:00
 * against today 00:30 gives -1, not 0. Past dates are negative.
 */
val Calendar.daysFromToday: Int
    get() {
        val today = now()
        val todayJodaDate = DateTime(today.timeInMillis).withTimeAtStartOfDay()
        val calendarJodaDate = DateTime(this.timeInMillis).withTimeAtStartOfDay()
        return Days.daysBetween(todayJodaDate, calendarJodaDate).days
    }

/**
 * Ex: 11 février 2016
 * //TODO : to translate in English...
 */
@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "Prend pas la locale en compte",
    replaceWith = ReplaceWith("formatDateLong()")
)
val Calendar.displayNameLong: String
    get() {
        val dayOfMonth = dayOfMonth
        val monthName = this.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        val year = year
        return dayOfMonth.toString() + " " + monthName.capitalize() + " " + year
    }

/**
 * Ex: 11 fév. 2016
 * //TODO : to translate in English...
 */
@Deprecated(
    level = DeprecationLevel.ERROR,
    message = "Prend pas la locale en compte",
    replaceWith = ReplaceWith("formatDateMedium()")
)
val Calendar.displayNameShort: String
    get() {
        val dayOfMonth = dayOfMonth
        val monthName = this.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        val year = year
        return dayOfMonth.toString() + " " + monthName.capitalize() + " " + year
    }

var Calendar.hours: Int
    get() = this.get(Calendar.HOUR_OF_DAY)
    set(value) = this.set(Calendar.HOUR_OF_DAY, value)

val Calendar.hourAsDigits: String
    get() = if (this.hours < 10) "0" + this.hours else this.hours.toString()

val Calendar.isToday: Boolean
    get() {
        val today = now()
        return this.compareOnDatesOnly(today) == 0
    }

val Calendar.isYesterday: Boolean
    get() {
        // The day before the current date, compared on day and year only.
        val yesterday = now().apply { addDay(-1) }
        return this.compareOnDatesOnly(yesterday) == 0
    }

var Calendar.milliseconds: Int
    get() = this.get(Calendar.MILLISECOND)
    set(value) = this.set(Calendar.MILLISECOND, value)

var Calendar.minutes: Int
    get() = this.get(Calendar.MINUTE)
    set(value) = this.set(Calendar.MINUTE, value)

val Calendar.minutesAsDigits: String
    get() = if (this.minutes < 10) "0" + this.minutes else this.minutes.toString()

var Calendar.month: Int
    get() = this.get(Calendar.MONTH)
    set(value) = this.set(Calendar.MONTH, value)

val Calendar.monthAsDigits: String
    get() {
        //Janvier = 0, Février = 1, mars = 2,...
        val month_1_2_3 = this.month + 1
        return if (month_1_2_3 < 10) "0" + month_1_2_3 else month_1_2_3.toString()
    }

val Calendar.monthDisplayName: String
    get() {
        return getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
    }

fun now(): Calendar = Calendar.getInstance()

/**
 * @param addTimeZoneOffset if true we add the time zone offset (and the summer hour if necessary)
 * to the parsed time
 */
fun String.parseAsCalendar(
    formatter: DateFormat,
    addTimeZoneOffset: Boolean = true
): Calendar {
    val cal = now().apply {
        time = formatter.parse(this@parseAsCalendar)

        // Shifts the parsed instant by the default zone's offset at that instant, summer time
        // included. In UTC+1, parsed 10:00 becomes 11:00. parseToString with the same flag undoes
        // it.
        if (addTimeZoneOffset) {
            val offsetMillis = this.timeZone.getOffset(this.timeInMillis)
            add(Calendar.MILLISECOND, offsetMillis)
        }
    }

    return cal
}

var Calendar.seconds: Int
    get() = this.get(Calendar.SECOND)
    set(value) = this.set(Calendar.SECOND, value)

/**
 * @param addTimeZoneOffset if true we remove the time zone offset (and the summer hour if necessary)
 * before formatting
 */
fun Calendar.parseToString(
    formatter: DateFormat,
    addTimeZoneOffset: Boolean = true
): String {
    // Subtracts the offset of this calendar's zone before formatting, the reverse of
    // parseAsCalendar. The receiver itself is never changed.
    return if (addTimeZoneOffset) {
        val newCalendar = now().apply {
            time = this@parseToString.time
            /**
             * Here we remove the timezone because the 'this' calendar has already the timeZone offset
             * and the server don't need this (we add the timezone when we parse the date)
             */
            val offsetMillis = this@parseToString.timeZone.getOffset(this@parseToString.timeInMillis)
            add(Calendar.MILLISECOND, -offsetMillis)
        }
        formatter.format(newCalendar.time)
    } else {
        formatter.format(this.time)
    }

}

var Calendar.year: Int
    get() = this.get(Calendar.YEAR)
    set(value) = this.set(Calendar.YEAR, value)
