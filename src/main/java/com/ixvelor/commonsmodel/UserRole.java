/*
 * Team role read from the JSON names coach and player.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Role of a user in a team.
 */
public enum UserRole {
    @SerializedName("coach") COACH,
    @SerializedName("player") PLAYER
}
