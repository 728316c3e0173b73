/*
 * Holds one session's data as an immutable value that can be passed between Android components,
 * because @Parcelize generates the Parcelable code from the constructor properties.
 */
package com.ixvelor.commonsmodel.kotlin

import android.os.Parcelable
import java.util.Calendar
import kotlinx.android.parcel.Parcelize

/**
 * Only the last four properties may be null, and data class equality compares all fourteen.
 */
@Parcelize
data class SessionLightOutput(
        val id: String,
        val score: ScoreOutput,
        val trackerProfileId: String,
        val start: Calendar,
        val end: Calendar,
        val name: String,
        val locationName: String,
        val sessionCategory: SessionCategory,
        val metric: MetricOutput,
        val sessionError: SessionError,
        val selfEvaluation: SelfEvaluation?,
        val practice: Practice?,
        val sessionPosition: SessionPosition?,
        val sessionResult: SessionResult?
) : Parcelable
