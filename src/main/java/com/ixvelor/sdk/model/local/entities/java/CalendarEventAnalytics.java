/*
 * Immutable value that Room reads and writes as three named columns; it is set once through the
 * constructor, whose parameter names match the fields so Room can call it when building a row.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.room.ColumnInfo;

/**
 * Video analysis state of a calendar event (embedded in CalendarEvent).
 */
public class CalendarEventAnalytics {
    @ColumnInfo(name = "is_paid")
    private final boolean isPaid;
    @ColumnInfo(name = "is_analyzed")
    private final boolean isAnalyzed;
    /**
     * May be null: neither the constructor nor the getter checks it.
     */
    @ColumnInfo(name = "player_url")
    private final String playerUrl;

    public CalendarEventAnalytics(boolean isPaid, boolean isAnalyzed, String playerUrl) {
        this.isPaid = isPaid;
        this.isAnalyzed = isAnalyzed;
        this.playerUrl = playerUrl;
    }

    public boolean isPaid() { return isPaid; }

    public boolean isAnalyzed() { return isAnalyzed; }

    public String getPlayerUrl() { return playerUrl; }
}
