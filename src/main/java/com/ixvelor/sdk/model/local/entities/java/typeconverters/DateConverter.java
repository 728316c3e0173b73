/*
 * Instance converters that Room creates itself: a Date becomes its milliseconds since the epoch,
 * so one second after the epoch gives 1000, and back again.
 */
package com.ixvelor.sdk.model.local.entities.java.typeconverters;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds; null stays null.
 */
public class DateConverter {
    @TypeConverter
    public Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }
}
