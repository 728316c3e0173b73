package com.ixvelor.commonsmodel;

/**
 * Rectangle of a map search (wire model). No field is read yet, so two instances are equal when they are of this class.
 */
public class RectangleCoordinates {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (RectangleCoordinates.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return RectangleCoordinates.class.getName().hashCode();
    }
}
