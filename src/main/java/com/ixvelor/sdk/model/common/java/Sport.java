/*
 * Gson reads the JSON values omnisports and football as these constants, and any other value as
 * null.
 */
package com.ixvelor.sdk.model.common.java;

import com.google.gson.annotations.SerializedName;

/**
 * Sport of the app. Each constant has a com.ixvelor.commonsmodel.SportId of the same name.
 */
public enum Sport {
    @SerializedName("omnisports") OMNISPORTS,
    @SerializedName("football") FOOTBALL
}
