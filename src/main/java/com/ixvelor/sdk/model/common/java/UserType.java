/*
 * Gson maps these JSON strings to the constants, and an unlisted string is read as null rather
 * than as UNKNOWN.
 */
package com.ixvelor.sdk.model.common.java;

import com.google.gson.annotations.SerializedName;

/**
 * Users an event is targeted at.
 */
public enum UserType {
    @SerializedName("unknown") UNKNOWN,
    @SerializedName("player") PLAYER,
    @SerializedName("physio") PHYSIO
}
