/*
 * Gives every subclass equality by runtime class, so a HashSet holds at most one instance of each
 * subclass.
 */
package com.ixvelor.commonsmodel;

/**
 * Base of the wire models whose fields nothing reads yet: two instances are equal when they are of the same class.
 */
abstract class FieldlessModel {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        // Instances of the same class share the same class name, which keeps hashCode consistent
        // with equals.
        return getClass().getName().hashCode();
    }
}
