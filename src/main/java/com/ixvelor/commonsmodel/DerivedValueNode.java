package com.ixvelor.commonsmodel;

/**
 * Node of a derived value expression of a performance data source. No field is read yet, so two instances are equal when they are of this class.
 */
public class DerivedValueNode {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (DerivedValueNode.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return DerivedValueNode.class.getName().hashCode();
    }
}
