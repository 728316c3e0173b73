/*
 * Gson maps the two lower-case sport names to constants; any other name parses to null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Sport of an exercise, one constant per com.ixvelor.sdk.model.common.java.Sport.
 */
public enum SportId {
    @SerializedName("omnisports") OMNISPORTS,
    @SerializedName("football") FOOTBALL
}
