package com.ixvelor.commonsmodel;

/**
 * Geographic point (wire model). No field is read yet, so two instances are equal when they are of this class.
 */
public class Point {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (Point.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return Point.class.getName().hashCode();
    }
}
