/*
 * One-constant enum, so every exercise source that Gson parses is either this constant or null.
 */
package com.ixvelor.commonsmodel;

import com.google.gson.annotations.SerializedName;

/**
 * Origin of an exercise.
 */
public enum ExerciseSource {
    @SerializedName("peaceandsport") PEACEANDSPORT
}
