package com.ixvelor.commonsmodel;

/**
 * Calendar settings of a performance widget. No field is read yet, so two instances are equal when they are of this class.
 */
public class PerfCalendarConfig {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (PerfCalendarConfig.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return PerfCalendarConfig.class.getName().hashCode();
    }
}
