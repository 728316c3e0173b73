package com.ixvelor.commonsmodel;

/**
 * Data set shown by a performance widget; kept in a Set, so equality matters.
 */
public class PerfWidgetDataSet extends FieldlessModel {
}
