package com.ixvelor.commonsmodel;

/**
 * Table settings of a performance widget.
 */
public class PerfTableConfig extends FieldlessModel {
}
