/*
 * Gson maps the JSON names training and game to these constants.
 */
package com.ixvelor.commonsmodel.kotlin

import com.google.gson.annotations.SerializedName

/** Kind of a session. */
enum class SessionCategory {
    @SerializedName("training") TRAINING,
    @SerializedName("game") GAME,
}
