/*
 * Room row of an exercise with public mutable fields, which Room or Gson fill one by one; the
 * getters only expose them. Its taxonomy and visual rows point back to it through their
 * exerciseId.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Legacy exercise (drill) with its texts; taxonomies and visuals are separate rows. */
@Entity(tableName = "java_exercises")
public class Exercise {
    /**
     * Starts as an empty string so the non-null primary key holds before a real id is assigned.
     */
    @PrimaryKey @NonNull public String id = "";
    public String title;
    public String locale;
    public String visibility;
    /**
     * Boxed, so a missing duration stays null rather than becoming 0.
     */
    public Integer duration;
    public String objectives;
    public String materials;
    public String installation;
    public String description;
    public String variable;

    public String getTitle() { return title; }
    public String getLocale() { return locale; }
    public String getVisibility() { return visibility; }
    public Integer getDuration() { return duration; }
    public String getObjectives() { return objectives; }
    public String getMaterials() { return materials; }
    public String getInstallation() { return installation; }
    public String getDescription() { return description; }
    public String getVariable() { return variable; }
}
