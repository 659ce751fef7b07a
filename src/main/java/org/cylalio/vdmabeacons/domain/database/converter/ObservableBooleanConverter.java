/*
 * Room converters that store an ObservableBoolean as 1 or 0 in an integer column.
 */
package org.cylalio.vdmabeacons.domain.database.converter;

import android.arch.persistence.room.TypeConverter;
import android.databinding.ObservableBoolean;

public class ObservableBooleanConverter {
    @TypeConverter
    public static int booleanToInteger(ObservableBoolean value) {
        return value.get() ? 1  : 0;
    }

    @TypeConverter
    public static ObservableBoolean integerToBoolean(int value) {
        // Only 1 reads as true; any other stored number reads as false.
        return new ObservableBoolean(value == 1);
    }
}
