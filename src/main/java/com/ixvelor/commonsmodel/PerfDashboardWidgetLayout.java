package com.ixvelor.commonsmodel;

/**
 * Place and size of a performance widget on its dashboard.
 */
public class PerfDashboardWidgetLayout extends FieldlessModel {
}
