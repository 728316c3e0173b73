package com.ixvelor.commonsmodel;

/**
 * Reference formula of a performance data source. No field is read yet, so two instances are equal when they are of this class.
 */
public class IndicatorFormula {
    @Override
    public boolean equals(final Object o) {
        return (o != null) && (IndicatorFormula.class == o.getClass());
    }

    @Override
    public int hashCode() {
        return IndicatorFormula.class.getName().hashCode();
    }
}
