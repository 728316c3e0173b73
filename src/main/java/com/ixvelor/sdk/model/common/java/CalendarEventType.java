/*
 * Gson maps the snake_case names to these constants. A name outside the list reads as null rather
 * than UNKNOWN, and EnumQueryConverterFactory writes the same names into query strings.
 */
package com.ixvelor.sdk.model.common.java;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a calendar event. Exhaustive `when`s rely on exactly these seven constants.
 */
public enum CalendarEventType {
    @SerializedName("training_session") TRAINING_SESSION,
    @SerializedName("game") GAME,
    @SerializedName("course") COURSE,
    @SerializedName("extra_sportive") EXTRA_SPORTIVE,
    @SerializedName("birthday") BIRTHDAY,
    @SerializedName("user_review") USER_REVIEW,
    @SerializedName("unknown") UNKNOWN
}
