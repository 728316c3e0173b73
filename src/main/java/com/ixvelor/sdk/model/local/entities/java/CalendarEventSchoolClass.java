/*
 * Immutable id-and-name pair, set once through the constructor; neither value is checked for null.
 */
package com.ixvelor.sdk.model.local.entities.java;

/**
 * School class of a calendar event (embedded in CalendarEvent).
 */
public class CalendarEventSchoolClass {
    private final String id;
    private final String name;

    public CalendarEventSchoolClass(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }
}
