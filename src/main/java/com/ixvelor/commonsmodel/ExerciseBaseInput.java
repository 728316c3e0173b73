/*
 * Gson holder for an exercise's core fields, nested under ExerciseInput.base; its enum fields use
 * the JSON names declared on SportId, ExerciseVisibility and ExerciseSource.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Main fields of an exercise to create or update.
 */
public class ExerciseBaseInput {
    @SerializedName("title")
    public String title;

    /** Language tag such as "fr-FR". */
    @SerializedName("locale")
    public String locale;

    @SerializedName("exercise")
    public String exercise;

    /** Minutes; null when unknown. */
    @SerializedName("duration")
    public Integer duration;

    @SerializedName("sportId")
    public SportId sportId;

    /**
     * Null when the JSON holds a name that ExerciseVisibility does not list.
     */
    @SerializedName("visibility")
    public ExerciseVisibility visibility;

    @SerializedName("source")
    public ExerciseSource source;
}
