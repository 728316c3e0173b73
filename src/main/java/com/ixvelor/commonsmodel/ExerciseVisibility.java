/*
 * Maps the two short JSON codes to visibility constants; any other code parses to null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Who can see an exercise: public or private.
 */
public enum ExerciseVisibility {
    @SerializedName("publ") PUBL,
    @SerializedName("priv") PRIV
}
