/*
 * Gson maps the three lower-case status names; NO_DATA is read from the snake_case name no_data.
 */
package com.ixvelor.commonsmodel.kotlin

import com.google.gson.annotations.SerializedName

/** Problem found in a recorded session; NONE when it is sound. */
enum class SessionError {
    @SerializedName("none") NONE,
    @SerializedName("no_data") NO_DATA,
    @SerializedName("incomplete") INCOMPLETE,
}
