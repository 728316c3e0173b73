package com.ixvelor.commonsmodel;

/**
 * Table settings of a performance widget. No field is read yet, so two instances are equal when they are of this class.
 */
public class PerfTableConfig {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (PerfTableConfig.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return PerfTableConfig.class.getName().hashCode();
    }
}
