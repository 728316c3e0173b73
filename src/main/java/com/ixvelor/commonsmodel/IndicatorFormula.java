package com.ixvelor.commonsmodel;

/**
 * Reference formula of a performance data source.
 */
public class IndicatorFormula extends FieldlessModel {
}
