/*
 * Case-insensitive lookup of an ExerciseVisibility constant by name that returns null instead of
 * throwing, as Enum.valueOf would.
 */
package com.ixvelor.sdk.core.helpers.utils;

import androidx.annotation.Nullable;

import com.ixvelor.commonsmodel.ExerciseVisibility;

public final class EnumExerciseVisibilityUtils {
    private EnumExerciseVisibilityUtils() {
    }

    /** The visibility named by the value (case ignored), null if none matches. */
    @Nullable
    public static ExerciseVisibility valueOf(String value) {
        for (ExerciseVisibility visibility : ExerciseVisibility.values()) {
            // A null value matches no name, since equalsIgnoreCase(null) is false.
            if (visibility.name().equalsIgnoreCase(value)) return visibility;
        }
        return null;
    }
}
