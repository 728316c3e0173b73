package com.ixvelor.commonsmodel;

/**
 * Session property a performance data source reads.
 */
public class SessionProp extends FieldlessModel {
}
