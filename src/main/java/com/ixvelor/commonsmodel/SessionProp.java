package com.ixvelor.commonsmodel;

/**
 * Session property a performance data source reads. No field is read yet, so two instances are equal when they are of this class.
 */
public class SessionProp {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (SessionProp.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return SessionProp.class.getName().hashCode();
    }
}
