package com.ixvelor.sdk.corev2.data.repositories

import com.ixvelor.sdk.corev2.data.remote.services.SingletonServiceBuilder.CalendarWriteType
import java.util.Calendar

/** Base of the repositories. */
abstract class Repository {

    /** Formats a date for the services' string parameters (ISO-8601 with milliseconds). */
    protected fun convertCalendarToString(calendar: Calendar): String = CalendarWriteType.ISO8601_WITH_MS.format(calendar)
}
