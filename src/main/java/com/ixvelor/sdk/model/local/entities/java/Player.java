/*
 * Room row of the players table that Parceler can also wrap, so it can travel in an Intent. Both
 * Room and Parceler use the public mutable fields, and teamId links the player to a team as a
 * plain column.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.ixvelor.sdk.model.common.java.PlayerPosition;

import org.parceler.Parcel;

/** A player of a team, as the server lists it and the local store keeps it. */
@Parcel
@Entity(tableName = "players")
public class Player {
    /**
     * Starts empty so the non-null key holds before an id is assigned.
     */
    @PrimaryKey @NonNull public String id = "";
    public String teamId;
    public String firstName;
    public String lastName;
    public PlayerPosition position;

    public String getId() { return id; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public PlayerPosition getPosition() { return position; }
}
