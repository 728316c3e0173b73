/*
 * Describes one dashboard widget as a Gson-mapped record with public fields bound to JSON keys by
 * @SerializedName. Instances come either from the no-argument constructor, which leaves every
 * field null until it is filled, or from the nine-argument constructor. equals, hashCode and
 * toString cover all nine fields in declaration order, so instances that compare equal also hash
 * the same.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PerformanceWidgetDefinition {
    @SerializedName("title")
    @Nonnull
    public String title;

    @SerializedName("type")
    @Nonnull
    public PerfDashboardWidgetType type;

    /**
     * The field is a boxed Boolean, so it is null instead of false when the JSON omits the key,
     * and equals compares it by value through Boolean.equals.
     */
    @SerializedName("allowFullscreen")
    @Nonnull
    public Boolean allowFullscreen;

    @SerializedName("layout")
    @Nonnull
    public PerfDashboardWidgetLayout layout;

    /**
     * Compared with Set.equals, which ignores element order, and hashed with Set.hashCode, the sum
     * of the element hashes. Two widgets holding the same data sets in a different iteration order
     * are therefore equal, and membership depends on the element type's own equals and hashCode.
     */
    @SerializedName("dataSets")
    @Nonnull
    public Set<PerfWidgetDataSet> dataSets;

    @SerializedName("aggregator")
    @Nullable
    public Aggregator aggregator;

    /**
     * The chart, table and calendar settings are separate nullable fields, and nothing in this
     * class ties which of them is set to the value of type.
     */
    @SerializedName("chartConfig")
    @Nullable
    public PerfChartConfig chartConfig;

    @SerializedName("tableConfig")
    @Nullable
    public PerfTableConfig tableConfig;

    @SerializedName("calendarConfig")
    @Nullable
    public PerfCalendarConfig calendarConfig;

    public PerformanceWidgetDefinition() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass is never equal to this
        // class.
        if ((o == null) || (PerformanceWidgetDefinition.class != o.getClass())) {
            return false;
        }
        final PerformanceWidgetDefinition performanceWidgetDefinition = (PerformanceWidgetDefinition) o;
        // This is a null-safe comparison of each field in turn: two nulls match, a null against a
        // non-null fails, and the first mismatch ends the && chain.
        return !((title != null)?!title.equals(performanceWidgetDefinition.title):(performanceWidgetDefinition.title != null))&&!((type != null)?!type.equals(performanceWidgetDefinition.type):(performanceWidgetDefinition.type != null))&&!((allowFullscreen != null)?!allowFullscreen.equals(performanceWidgetDefinition.allowFullscreen):(performanceWidgetDefinition.allowFullscreen != null))&&!((layout != null)?!layout.equals(performanceWidgetDefinition.layout):(performanceWidgetDefinition.layout != null))&&!((dataSets != null)?!dataSets.equals(performanceWidgetDefinition.dataSets):(performanceWidgetDefinition.dataSets != null))&&!((aggregator != null)?!aggregator.equals(performanceWidgetDefinition.aggregator):(performanceWidgetDefinition.aggregator != null))&&!((chartConfig != null)?!chartConfig.equals(performanceWidgetDefinition.chartConfig):(performanceWidgetDefinition.chartConfig != null))&&!((tableConfig != null)?!tableConfig.equals(performanceWidgetDefinition.tableConfig):(performanceWidgetDefinition.tableConfig != null))&&((calendarConfig != null)?calendarConfig.equals(performanceWidgetDefinition.calendarConfig):(performanceWidgetDefinition.calendarConfig == null));
    }

    @Override
    public int hashCode() {
        // Every field feeds the hash, so changing a field after the instance is stored in a
        // HashSet or used as a HashMap key changes its hash and the collection can no longer find
        // it. Set fields before storing the instance.
        int result = ((title != null) ? title.hashCode() : 0);
        result = (31 * result) + ((type != null) ? type.hashCode() : 0);
        result = (31 * result) + ((allowFullscreen != null) ? allowFullscreen.hashCode() : 0);
        result = (31 * result) + ((layout != null) ? layout.hashCode() : 0);
        result = (31 * result) + ((dataSets != null) ? dataSets.hashCode() : 0);
        result = (31 * result) + ((aggregator != null) ? aggregator.hashCode() : 0);
        result = (31 * result) + ((chartConfig != null) ? chartConfig.hashCode() : 0);
        result = (31 * result) + ((tableConfig != null) ? tableConfig.hashCode() : 0);
        result = (31 * result) + ((calendarConfig != null) ? calendarConfig.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as null, and dataSets prints through the set's own toString.
        return ((((((((((((((((("PerformanceWidgetDefinition {title=" + title) + ", type=") + type) + ", allowFullscreen=") + allowFullscreen) + ", layout=") + layout) + ", dataSets=") + dataSets) + ", aggregator=") + aggregator) + ", chartConfig=") + chartConfig) + ", tableConfig=") + tableConfig) + ", calendarConfig=") + calendarConfig) + "}";
    }

    /**
     * The dataSets reference is stored directly, so a caller's later edits to that set show up
     * here and change equals and hashCode.
     */
    public PerformanceWidgetDefinition(@Nonnull
    final String title, @Nonnull
    final PerfDashboardWidgetType type, @Nonnull
    final Boolean allowFullscreen, @Nonnull
    final PerfDashboardWidgetLayout layout, @Nonnull
    final Set<PerfWidgetDataSet> dataSets, @Nullable
    final Aggregator aggregator, @Nullable
    final PerfChartConfig chartConfig, @Nullable
    final PerfTableConfig tableConfig, @Nullable
    final PerfCalendarConfig calendarConfig) {
        this.title=title;
        this.type=type;
        this.allowFullscreen=allowFullscreen;
        this.layout=layout;
        this.dataSets=dataSets;
        this.aggregator=aggregator;
        this.chartConfig=chartConfig;
        this.tableConfig=tableConfig;
        this.calendarConfig=calendarConfig;
    }
}
