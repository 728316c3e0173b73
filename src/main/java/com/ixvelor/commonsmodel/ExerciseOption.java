/*
 * Five optional free-text fields, each read from and written to the JSON key of the same name; any
 * of them may be null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Free-text parts of an exercise.
 */
public class ExerciseOption {
    @SerializedName("objective")
    public String objective;

    @SerializedName("material")
    public String material;

    @SerializedName("installation")
    public String installation;

    @SerializedName("exerciseDescription")
    public String exerciseDescription;

    @SerializedName("variable")
    public String variable;
}
