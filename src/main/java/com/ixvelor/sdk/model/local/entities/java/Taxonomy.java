/*
 * Room row of the taxonomies table, created through a Lombok-generated builder on its full
 * constructor. Room uses that same constructor, whose parameter names match the fields.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Builder;

/** A taxonomy value of a group (e.g. "pas-cycle"); peace values carry the id of their parent cycle. */
@Entity(tableName = "taxonomies")
public class Taxonomy {
    /**
     * Has no default, unlike the other entities here, so every caller must pass a non-null id.
     */
    @PrimaryKey @NonNull public String id;
    public String groupId;
    public String parentId;
    public String value;
    public String locale;

    @Builder
    public Taxonomy(@NonNull String id, String groupId, String parentId, String value, String locale) {
        this.id = id;
        this.groupId = groupId;
        this.parentId = parentId;
        this.value = value;
        this.locale = locale;
    }

    public String getId() { return id; }
    public String getValue() { return value; }
}
