package com.ixvelor.commonsmodel;

/**
 * Geographic point (wire model).
 */
public class Point extends FieldlessModel {
}
