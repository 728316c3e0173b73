/*
 * Maps the three widget-kind JSON names to constants; Gson reads an unknown kind as null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a performance dashboard widget, matching its chart, table or calendar config.
 */
public enum PerfDashboardWidgetType {
    @SerializedName("chart") CHART,
    @SerializedName("table") TABLE,
    @SerializedName("calendar") CALENDAR
}
