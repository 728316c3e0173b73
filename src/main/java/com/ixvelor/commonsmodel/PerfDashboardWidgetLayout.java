package com.ixvelor.commonsmodel;

/**
 * Place and size of a performance widget on its dashboard. No field is read yet, so two instances are equal when they are of this class.
 */
public class PerfDashboardWidgetLayout {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (PerfDashboardWidgetLayout.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return PerfDashboardWidgetLayout.class.getName().hashCode();
    }
}
