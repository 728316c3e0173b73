package com.ixvelor.commonsmodel;

/**
 * Chart settings of a performance widget.
 */
public class PerfChartConfig extends FieldlessModel {
}
