/*
 * Room type converters that turn one invited user, or a list of them, into a JSON text column and
 * back through one shared Gson. The class holds only static methods and cannot be instantiated.
 */
package com.ixvelor.sdk.model.local.entities.java.typeconverters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvelor.sdk.model.local.entities.java.CalendarEventInvitedUser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores invited users as JSON (Gson); null stays null.
 */
public final class CalendarEventInvitedUserConverter {
    private static final Gson GSON = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the element type that erasure drops from List.class,
     * so the JSON reads back as CalendarEventInvitedUser items and not as generic maps.
     */
    private static final Type LIST_TYPE = new TypeToken<List<CalendarEventInvitedUser>>() { }.getType();

    private CalendarEventInvitedUserConverter() {
    }

    @TypeConverter
    public static String toString(CalendarEventInvitedUser user) {
        return user == null ? null : GSON.toJson(user);
    }

    @TypeConverter
    public static String toString(List<CalendarEventInvitedUser> users) {
        return users == null ? null : GSON.toJson(users, LIST_TYPE);
    }

    @TypeConverter
    public static CalendarEventInvitedUser toInvitedUser(String json) {
        // Gson throws JsonSyntaxException on malformed text; null input is returned as null before
        // parsing.
        return json == null ? null : GSON.fromJson(json, CalendarEventInvitedUser.class);
    }

    @TypeConverter
    public static List<CalendarEventInvitedUser> toInvitedUsers(String json) {
        return json == null ? null : GSON.fromJson(json, LIST_TYPE);
    }
}
