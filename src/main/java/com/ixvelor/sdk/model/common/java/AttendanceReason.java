/*
 * Gson reads and writes these constants by their lowercase @SerializedName values, and reads any
 * other value as null.
 */
package com.ixvelor.sdk.model.common.java;

import com.google.gson.annotations.SerializedName;

/**
 * Why a player does not attend an event.
 */
public enum AttendanceReason {
    @SerializedName("injury") INJURY,
    @SerializedName("illness") ILLNESS,
    @SerializedName("other") OTHER
}
