/*
 * Room loads the exercise's columns into exercise, then fills taxonomies and visuals with the rows
 * whose exerciseId equals the exercise's id.
 */
package com.ixvelor.sdk.model.local.entities.java;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/** An exercise with its taxonomies and visuals; also the JSON shape the server answers. */
public class ExerciseAndAllDetail {
    @Embedded public Exercise exercise;
    /**
     * Both relations use the same pair of keys, id to exerciseId, each in its own table.
     */
    @Relation(parentColumn = "id", entityColumn = "exerciseId") public List<ExerciseTaxonomy> taxonomies;
    @Relation(parentColumn = "id", entityColumn = "exerciseId") public List<ExerciseVisual> visuals;

    public Exercise getExercise() { return exercise; }
    public List<ExerciseTaxonomy> getTaxonomies() { return taxonomies; }
    public List<ExerciseVisual> getVisuals() { return visuals; }
}
