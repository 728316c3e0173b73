/*
 * Plain mutable id-and-name pair with public fields, which Gson fills by field name.
 */
package com.ixvelor.sdk.model.local.entities.java;

/**
 * A user invited to (or organising) a calendar event; stored as JSON by
 * CalendarEventInvitedUserConverter.
 */
public class CalendarEventInvitedUser {
    public String id;
    public String name;
}
