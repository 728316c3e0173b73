/*
 * Maps one row of calendar_events, keyed by the pair of event id and user id, so the same event
 * can be stored once per user. Fields are final and set only by the constructor, which Room calls
 * when reading, and Room reads the getters when writing. Enum, date and user columns go through
 * converters registered on CoreDatabase, and three embedded objects are flattened into prefixed
 * columns.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;

import com.ixvelor.commonsmodel.PlayerConvocationStatus;
import com.ixvelor.sdk.model.common.java.AttendanceReason;
import com.ixvelor.sdk.model.common.java.CalendarEventType;
import com.ixvelor.sdk.model.common.java.UserType;

import java.util.Date;
import java.util.List;

/**
 * Legacy calendar event, one row per event and user. Read and written by CalendarEventDao_Impl,
 * whose column list this class must keep matching.
 */
@Entity(tableName = "calendar_events", primaryKeys = {"id", "user_id"})
public class CalendarEvent {
    // Room requires primary key fields to be non-null, so both parts of the key carry @NonNull.
    @NonNull
    private final String id;
    @NonNull
    @ColumnInfo(name = "user_id")
    private final String userId;
    private final String label;
    private final String location;
    // start_date and end_date are the columns the DAO range delete filters on, and renaming them
    // breaks that query at build time.
    @ColumnInfo(name = "start_date")
    private final Date startDate;
    @ColumnInfo(name = "end_date")
    private final Date endDate;
    // Enum columns hold the constant name through RoomTypeConverters, so renaming a constant makes
    // old rows unreadable.
    private final CalendarEventType type;
    private final String playerInstructions;
    private final PlayerConvocationStatus convocationStatus;
    private final AttendanceReason attendanceReason;
    // Boxed Float, so a missing rating stays NULL rather than becoming 0.
    private final Float rating;
    private final UserType target;
    // Neither type is a column Room stores natively, so both rely on a converter registered on
    // CoreDatabase.
    private final CalendarEventInvitedUser organisator;
    private final List<CalendarEventInvitedUser> invitedUsers;
    private final boolean masked;
    // Each field of CalendarEventAnalytics becomes a column named analytics_ plus the field name.
    // When all those columns are NULL, Room reads the object back as null.
    @Embedded(prefix = "analytics_")
    private final CalendarEventAnalytics analytics;
    @Embedded(prefix = "team_")
    private final CalendarEventTeam team;
    @Embedded(prefix = "school_class_")
    private final CalendarEventSchoolClass schoolClass;

    // Room builds rows through this constructor because the fields are final, and its parameter
    // names must match the field names for the columns to map.
    public CalendarEvent(@NonNull String id, @NonNull String userId, String label, String location, Date startDate,
            Date endDate, CalendarEventType type, CalendarEventAnalytics analytics, CalendarEventTeam team,
            CalendarEventSchoolClass schoolClass, String playerInstructions, PlayerConvocationStatus convocationStatus,
            AttendanceReason attendanceReason, Float rating, UserType target, CalendarEventInvitedUser organisator,
            List<CalendarEventInvitedUser> invitedUsers, boolean masked) {
        this.id = id;
        this.userId = userId;
        this.label = label;
        this.location = location;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.analytics = analytics;
        this.team = team;
        this.schoolClass = schoolClass;
        this.playerInstructions = playerInstructions;
        this.convocationStatus = convocationStatus;
        this.attendanceReason = attendanceReason;
        this.rating = rating;
        this.target = target;
        this.organisator = organisator;
        this.invitedUsers = invitedUsers;
        this.masked = masked;
    }

    // Room reads each column through these getters because the fields are private.
    @NonNull
    public String getId() { return id; }

    @NonNull
    public String getUserId() { return userId; }

    public String getLabel() { return label; }

    public String getLocation() { return location; }

    public Date getStartDate() { return startDate; }

    public Date getEndDate() { return endDate; }

    public CalendarEventType getType() { return type; }

    public String getPlayerInstructions() { return playerInstructions; }

    public PlayerConvocationStatus getConvocationStatus() { return convocationStatus; }

    public AttendanceReason getAttendanceReason() { return attendanceReason; }

    public Float getRating() { return rating; }

    public UserType getTarget() { return target; }

    public CalendarEventInvitedUser getOrganisator() { return organisator; }

    public List<CalendarEventInvitedUser> getInvitedUsers() { return invitedUsers; }

    public boolean getMasked() { return masked; }

    public CalendarEventAnalytics getAnalytics() { return analytics; }

    public CalendarEventTeam getTeam() { return team; }

    public CalendarEventSchoolClass getSchoolClass() { return schoolClass; }
}
