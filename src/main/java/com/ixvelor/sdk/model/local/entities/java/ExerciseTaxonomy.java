/*
 * Room row linking a taxonomy to an exercise. Together, exerciseId and id form the key, so a
 * taxonomy id appears at most once per exercise.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/** A taxonomy attached to an exercise. */
@Entity(tableName = "java_exercise_taxonomies", primaryKeys = {"exerciseId", "id"})
public class ExerciseTaxonomy {
    @NonNull public String exerciseId = "";
    @NonNull public String id = "";
    // The column is named taxonomy_group rather than group, which is a reserved SQL word.
    @ColumnInfo(name = "taxonomy_group") public String group;
    public String name;
    public String locale;

    public String getId() { return id; }
    public String getGroup() { return group; }
    public String getName() { return name; }
    public String getLocale() { return locale; }
}
