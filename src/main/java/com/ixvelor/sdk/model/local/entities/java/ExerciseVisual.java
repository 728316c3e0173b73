/*
 * Room row keyed by its own id. exerciseId is a plain nullable column that lets several images
 * share one exercise, without a foreign key.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A picture of an exercise. */
@Entity(tableName = "java_exercise_visuals")
public class ExerciseVisual {
    @PrimaryKey @NonNull public String id = "";
    public String exerciseId;
    public String imageUrl;

    public String getId() { return id; }
    public String getImageUrl() { return imageUrl; }
}
