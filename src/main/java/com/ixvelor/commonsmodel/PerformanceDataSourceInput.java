/*
 * Holds one data-source description as a Gson-mapped record, with each public field bound to the
 * JSON key named in its @SerializedName. The no-argument constructor leaves every field null for
 * the deserializer or a caller to fill in, and the full constructor sets all eight fields at once.
 * equals, hashCode and toString all walk the same eight fields in the same order, so two instances
 * that compare equal also hash equal and print the same.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PerformanceDataSourceInput {
    @SerializedName("id")
    @Nonnull
    public String id;

    @SerializedName("label")
    @Nullable
    public String label;

    @SerializedName("derivedValue")
    @Nullable
    public DerivedValueNode derivedValue;

    @SerializedName("indicatorId")
    @Nullable
    public String indicatorId;

    @SerializedName("sessionProp")
    @Nullable
    public SessionProp sessionProp;

    @SerializedName("referenceFormula")
    @Nullable
    public IndicatorFormula referenceFormula;

    @SerializedName("analysisColorMappingId")
    @Nullable
    public String analysisColorMappingId;

    @SerializedName("aggregator")
    @Nullable
    public Aggregator aggregator;

    /**
     * Gson can create an instance through this constructor before setting fields from JSON; any
     * key missing from the input leaves its field null.
     */
    public PerformanceDataSourceInput() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The check compares getClass instead of using instanceof, so a subclass instance never
        // equals this class even with identical fields, which keeps equals symmetric.
        if ((o == null) || (PerformanceDataSourceInput.class != o.getClass())) {
            return false;
        }
        final PerformanceDataSourceInput performanceDataSourceInput = (PerformanceDataSourceInput) o;
        // Each clause is a null-safe field comparison: two nulls match, a null never matches a
        // non-null, and otherwise the field's own equals decides. The && chain stops at the first
        // field that differs, and the last clause is written positively instead of as a negated
        // mismatch.
        return !((id != null)?!id.equals(performanceDataSourceInput.id):(performanceDataSourceInput.id != null))&&!((label != null)?!label.equals(performanceDataSourceInput.label):(performanceDataSourceInput.label != null))&&!((derivedValue != null)?!derivedValue.equals(performanceDataSourceInput.derivedValue):(performanceDataSourceInput.derivedValue != null))&&!((indicatorId != null)?!indicatorId.equals(performanceDataSourceInput.indicatorId):(performanceDataSourceInput.indicatorId != null))&&!((sessionProp != null)?!sessionProp.equals(performanceDataSourceInput.sessionProp):(performanceDataSourceInput.sessionProp != null))&&!((referenceFormula != null)?!referenceFormula.equals(performanceDataSourceInput.referenceFormula):(performanceDataSourceInput.referenceFormula != null))&&!((analysisColorMappingId != null)?!analysisColorMappingId.equals(performanceDataSourceInput.analysisColorMappingId):(performanceDataSourceInput.analysisColorMappingId != null))&&((aggregator != null)?aggregator.equals(performanceDataSourceInput.aggregator):(performanceDataSourceInput.aggregator == null));
    }

    @Override
    public int hashCode() {
        // Starts from id's hash, or 0 if id is null, and folds in each later field as 31 * result
        // + hash. For example, with only indicatorId set to "a" (hash 97), result stays 0 until it
        // becomes 97, then grows to 3007, 93217, 2889727 and finally 89581537 over the four null
        // fields that follow. Larger values wrap silently in int arithmetic.
        int result = ((id != null) ? id.hashCode() : 0);
        result = (31 * result) + ((label != null) ? label.hashCode() : 0);
        result = (31 * result) + ((derivedValue != null) ? derivedValue.hashCode() : 0);
        result = (31 * result) + ((indicatorId != null) ? indicatorId.hashCode() : 0);
        result = (31 * result) + ((sessionProp != null) ? sessionProp.hashCode() : 0);
        result = (31 * result) + ((referenceFormula != null) ? referenceFormula.hashCode() : 0);
        result = (31 * result) + ((analysisColorMappingId != null) ? analysisColorMappingId.hashCode() : 0);
        result = (31 * result) + ((aggregator != null) ? aggregator.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, and nested values appear
        // through their own toString.
        return ((((((((((((((("PerformanceDataSourceInput {id=" + id) + ", label=") + label) + ", derivedValue=") + derivedValue) + ", indicatorId=") + indicatorId) + ", sessionProp=") + sessionProp) + ", referenceFormula=") + referenceFormula) + ", analysisColorMappingId=") + analysisColorMappingId) + ", aggregator=") + aggregator) + "}";
    }

    /**
     * Stores each argument as given, without copying or checking it, so later changes to a passed
     * object are visible through this instance.
     */
    public PerformanceDataSourceInput(@Nonnull
    final String id, @Nullable
    final String label, @Nullable
    final DerivedValueNode derivedValue, @Nullable
    final String indicatorId, @Nullable
    final SessionProp sessionProp, @Nullable
    final IndicatorFormula referenceFormula, @Nullable
    final String analysisColorMappingId, @Nullable
    final Aggregator aggregator) {
        this.id=id;
        this.label=label;
        this.derivedValue=derivedValue;
        this.indicatorId=indicatorId;
        this.sessionProp=sessionProp;
        this.referenceFormula=referenceFormula;
        this.analysisColorMappingId=analysisColorMappingId;
        this.aggregator=aggregator;
    }
}
