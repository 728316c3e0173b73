/*
 * Maps each aggregation's JSON name to a constant; Gson reads any name not listed here as null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * How the values of a performance widget are aggregated.
 */
public enum Aggregator {
    @SerializedName("sum") SUM,
    @SerializedName("average") AVERAGE,
    @SerializedName("min") MIN,
    @SerializedName("max") MAX
}
