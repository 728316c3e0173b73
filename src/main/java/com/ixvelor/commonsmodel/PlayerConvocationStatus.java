/*
 * Three answer states keyed by their lower-case JSON names; a name not listed here parses to null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a player to a convocation.
 */
public enum PlayerConvocationStatus {
    @SerializedName("pending") PENDING,
    @SerializedName("accepted") ACCEPTED,
    @SerializedName("declined") DECLINED
}
