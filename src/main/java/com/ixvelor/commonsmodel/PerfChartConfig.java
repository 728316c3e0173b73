package com.ixvelor.commonsmodel;

/**
 * Chart settings of a performance widget. No field is read yet, so two instances are equal when they are of this class.
 */
public class PerfChartConfig {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (PerfChartConfig.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return PerfChartConfig.class.getName().hashCode();
    }
}
