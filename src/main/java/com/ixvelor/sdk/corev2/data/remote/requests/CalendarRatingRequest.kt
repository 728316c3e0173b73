package com.ixvelor.sdk.corev2.data.remote.requests

/** A null rating clears it. */
data class CalendarRatingRequest(val rating: Float?)
