package com.ixvelor.commonsmodel;

/**
 * Data set shown by a performance widget; kept in a Set, so equality matters. No field is read yet, so two instances are equal when they are of this class.
 */
public class PerfWidgetDataSet {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (PerfWidgetDataSet.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return PerfWidgetDataSet.class.getName().hashCode();
    }
}
