package com.ixvelor.commonsmodel;

/**
 * Calendar settings of a performance widget.
 */
public class PerfCalendarConfig extends FieldlessModel {
}
