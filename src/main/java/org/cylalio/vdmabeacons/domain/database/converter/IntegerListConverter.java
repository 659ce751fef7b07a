/*
 * Room type converter that stores a list of integers as one string joined with ";" and parses it
 * back. PollStateJobExtrasConverter uses the same pair for job extras.
 */
package org.cylalio.vdmabeacons.domain.database.converter;

import android.arch.persistence.room.TypeConverter;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class IntegerListConverter {
    public static final String DELIMITER = ";";

    @TypeConverter
    public static String integerListToString(List<Integer> selectedItems) {
        String answers = "";
        // The delimiter starts empty and is set after the first element. So [3, 7, 12] becomes
        // "3;7;12" with no leading or trailing separator, and an empty list becomes "".
        String delimiter = "";
        for(int i = 0; i < selectedItems.size(); i++) {
            answers += delimiter + selectedItems.get(i).toString();
            delimiter = DELIMITER;
        }
        return answers;
    }

    @TypeConverter
    @Nullable
    public static List<Integer> stringToIntegerList(String answers) {
        // Null or empty input returns null, not an empty list, so callers must check; a list
        // written as "" therefore reads back as null.
        List<Integer> selectedItems = null;

        if(answers != null && !answers.isEmpty()) {
            selectedItems = new ArrayList<>();
            String[] answerIds = answers.split(DELIMITER);

            for(int i = 0; i < answerIds.length; i++) {
                // Integer.valueOf throws NumberFormatException on any piece that is not a plain
                // integer, such as one with a space.
                selectedItems.add(Integer.valueOf(answerIds[i]));
            }
        }

        return selectedItems;
    }
}
