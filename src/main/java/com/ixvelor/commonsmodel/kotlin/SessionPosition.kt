/*
 * Four playing positions, each read from and written as its lower-case JSON name by Gson.
 */
package com.ixvelor.commonsmodel.kotlin

import com.google.gson.annotations.SerializedName

/** Position played during a session. */
enum class SessionPosition {
    @SerializedName("goalkeeper") GOALKEEPER,
    @SerializedName("defender") DEFENDER,
    @SerializedName("midfielder") MIDFIELDER,
    @SerializedName("forward") FORWARD,
}
