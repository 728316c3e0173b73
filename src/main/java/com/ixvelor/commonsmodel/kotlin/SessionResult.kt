/*
 * Game outcome read from the JSON names win, draw and loss.
 */
package com.ixvelor.commonsmodel.kotlin

import com.google.gson.annotations.SerializedName

/** Result of a game session. */
enum class SessionResult {
    @SerializedName("win") WIN,
    @SerializedName("draw") DRAW,
    @SerializedName("loss") LOSS,
}
