/*
 * Gson maps the JSON strings pre and post to these two constants.
 */
package com.ixvelor.sdk.model.common.java;

import com.google.gson.annotations.SerializedName;

/**
 * Questionnaire phase: before or after the event.
 */
public enum Phase {
    @SerializedName("pre") PRE,
    @SerializedName("post") POST
}
