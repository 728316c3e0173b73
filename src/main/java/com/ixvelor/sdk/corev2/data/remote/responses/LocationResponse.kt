/*
 * Gson model of one location from the account-subscription locations call, with an optional parent
 * id, an integer order and an optional type.
 */
package com.ixvelor.sdk.corev2.data.remote.responses

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("order") val order: Int,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("type") val type: Type?,
) {
    /**
     * Each constant maps one snake_case wire value, and Gson yields null for a value it does not
     * recognise.
     */
    enum class Type {
        @SerializedName("training_center") TRAINING_CENTER,
        @SerializedName("pitch") PITCH,
        @SerializedName("locker_room") LOCKER_ROOM,
        @SerializedName("sportive_room") SPORTIVE_ROOM,
        @SerializedName("meeting_room") MEETING_ROOM
    }
}
