package com.ixvelor.commonsmodel;

/**
 * Rectangle of a map search (wire model).
 */
public class RectangleCoordinates extends FieldlessModel {
}
