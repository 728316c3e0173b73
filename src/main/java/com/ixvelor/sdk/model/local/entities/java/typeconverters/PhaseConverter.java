/*
 * Static converters that store a Phase as its constant's name.
 */
package com.ixvelor.sdk.model.local.entities.java.typeconverters;

import androidx.room.TypeConverter;

import com.ixvelor.sdk.model.common.java.Phase;

/**
 * Stores a Phase by its constant name; null stays null.
 */
public final class PhaseConverter {
    private PhaseConverter() {
    }

    @TypeConverter
    public static String toString(Phase phase) {
        return phase == null ? null : phase.name();
    }

    @TypeConverter
    public static Phase toPhase(String value) {
        // valueOf throws IllegalArgumentException for text that names no constant, such as a
        // stored name that no longer exists.
        return value == null ? null : Phase.valueOf(value);
    }
}
