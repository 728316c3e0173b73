/*
 * Room row of the teams table that Parceler can wrap; StatsActivity reads it from an Intent this
 * way.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.parceler.Parcel;

@Parcel
@Entity(tableName = "teams")
public class Team {
    @PrimaryKey @NonNull public String id = "";
    public String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
