/*
 * Room converters that store an ObservableField<String> as its plain string and wrap a stored
 * string in a new ObservableField.
 */
package org.cylalio.vdmabeacons.domain.database.converter;

import android.arch.persistence.room.TypeConverter;
import android.databinding.ObservableField;

public class ObservableStringConverter {

    @TypeConverter
    public static String obersvableToString(ObservableField<String> observableField) {
        return observableField.get();
    }

    @TypeConverter
    public static ObservableField<String> stringToObservable(String value) {
        // Each read creates a fresh ObservableField, so observers of an earlier instance are not
        // carried over.
        return new ObservableField<String>(value);
    }
}
