/*
 * Immutable id-and-name pair, set once through the constructor and read through getters; neither
 * value is checked.
 */
package com.ixvelor.sdk.model.local.entities.java;

/**
 * Team of a calendar event (embedded in CalendarEvent).
 */
public class CalendarEventTeam {
    private final String id;
    private final String name;

    public CalendarEventTeam(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }
}
