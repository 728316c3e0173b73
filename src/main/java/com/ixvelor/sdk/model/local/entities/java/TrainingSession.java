/*
 * Room row of training_sessions. TrainingSessionLocalRepository filters on teamId and seasonId, as
 * plain columns, to list, delete or replace one team's sessions for one season.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A training session of a team in a season; dates are ISO-8601 strings as the server sends them. */
@Entity(tableName = "training_sessions")
public class TrainingSession {
    @PrimaryKey @NonNull public String id = "";
    public String teamId;
    public String seasonId;
    public String label;
    public String startDate;
    public String endDate;

    public String getId() { return id; }
}
