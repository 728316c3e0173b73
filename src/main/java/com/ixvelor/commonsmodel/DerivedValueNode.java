package com.ixvelor.commonsmodel;

/**
 * Node of a derived value expression of a performance data source.
 */
public class DerivedValueNode extends FieldlessModel {
}
