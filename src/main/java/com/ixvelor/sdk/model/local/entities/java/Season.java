/*
 * Mutable wrapper around a season id; it is not a Room entity, and the id may be null.
 */
package com.ixvelor.sdk.model.local.entities.java;

/** A season, identified by its id (not stored locally). */
public class Season {
    public String id;

    public Season(String id) { this.id = id; }

    public String getId() { return id; }
}
