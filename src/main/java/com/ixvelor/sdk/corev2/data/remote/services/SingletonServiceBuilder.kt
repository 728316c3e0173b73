/*
 * Each service's companion extends this class with the formats it needs. Its @Synchronized get
 * caches the service built by RetrofitServiceFactory. CalendarWriteType formats and parses
 * ISO-8601 strings for those factories and for Repository.
 */
package com.ixvelor.sdk.corev2.data.remote.services

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.OkHttpClient

/**
 * Companion base of the Retrofit services: builds the service once, with the given Calendar formats
 * for query strings and JSON bodies, and hands out that instance afterwards.
 */
open class SingletonServiceBuilder<T>(
    calendarQueryWriteType: CalendarWriteType = CalendarWriteType.ISO8601,
    calendarRequestBodyWriteType: CalendarWriteType = CalendarWriteType.ISO8601
) {
    /**
     * Created once per companion, with the two formats fixed before any call to get.
     */
    private val factory = RetrofitServiceFactory(calendarQueryWriteType, calendarRequestBodyWriteType)
    private var service: T? = null

    /** The first call builds the service for [apiUrl] and [client]; later calls return it as is. */
    @Synchronized
    fun get(apiUrl: String, client: OkHttpClient, clazz: Class<T>): T =
        service ?: clazz.cast(factory(apiUrl, client, clazz))!!.also { service = it }

    /** How Calendar values are written: ISO-8601 with the zone offset, without or with milliseconds. */
    enum class CalendarWriteType(private val pattern: String) {
        /**
         * For example, 9:30 in a +02:00 zone gives "…T09:30:00+02:00", and a zero offset gives
         * "Z".
         */
        ISO8601("yyyy-MM-dd'T'HH:mm:ssXXX"),
        ISO8601_WITH_MS("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

        /**
         * A new SimpleDateFormat is built on every call because instances are not thread-safe; the
         * calendar's own zone keeps its offset in the output.
         */
        fun format(calendar: Calendar): String =
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)

        /** Null when [value] is not in this form. */
        fun parse(value: String): Calendar? = runCatching {
            // The result holds the parsed instant in the default zone. An ISO8601 parse of a
            // string with ".123" fails at the dot and returns null.
            Calendar.getInstance().apply { time = SimpleDateFormat(pattern, Locale.US).parse(value)!! }
        }.getOrNull()
    }
}
