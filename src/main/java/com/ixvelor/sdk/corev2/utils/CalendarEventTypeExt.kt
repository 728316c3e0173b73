/*
 * Maps each calendar event type to a display label: training and game labels go through the sport
 * string resolver, and every other type is a plain resource lookup on the context.
 */
package com.ixvelor.sdk.corev2.utils

import android.content.Context
import com.ixvelor.sdk.corev2.R
import com.ixvelor.sdk.corev2.components.sport.SportStringResolver
import com.ixvelor.sdk.model.common.java.CalendarEventType

fun CalendarEventType.translate(context: Context, sportStringResolver: SportStringResolver): String {
    // The when has no else branch, so adding an enum constant breaks compilation until it gets a
    // label here.
    return when(this) {
        // The resolver, not the context, supplies this label, so its wording can depend on the
        // sport.
        CalendarEventType.TRAINING_SESSION -> sportStringResolver.getSportString(
            R.string.calendar_event_type_training
        )
        CalendarEventType.GAME -> sportStringResolver.getSportString(R.string.calendar_event_type_game)
        CalendarEventType.COURSE -> context.getString(R.string.calendar_event_type_course)
        CalendarEventType.EXTRA_SPORTIVE -> context.getString(R.string.calendar_event_type_extra_sportive)
        CalendarEventType.BIRTHDAY -> context.getString(R.string.calendar_event_type_birthday)
        CalendarEventType.USER_REVIEW -> context.getString(R.string.calendar_event_type_user_review)
        CalendarEventType.UNKNOWN -> context.getString(R.string.calendar_event_type_unknown)
    }
}
