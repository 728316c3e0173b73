/*
 * Request body that groups an exercise's main fields, free-text parts, taxonomy ids and visuals.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Body of an exercise creation or update.
 */
public class ExerciseInput {
    @SerializedName("base")
    public ExerciseBaseInput base;

    /** Taxonomy ids. */
    @SerializedName("taxonomies")
    public Set<String> taxonomies;

    @SerializedName("exerciseOption")
    public ExerciseOption exerciseOption;

    /**
     * ExerciseVisualInput keeps Object equality, so two visuals with equal fields are still
     * separate members of this set.
     */
    @SerializedName("visuals")
    public Set<ExerciseVisualInput> visuals;
}
