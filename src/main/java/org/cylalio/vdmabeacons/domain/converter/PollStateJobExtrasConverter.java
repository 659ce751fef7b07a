/*
 * Turns a PollState into a PersistableBundleCompat for job extras and back, under the keys id,
 * pollType, inputText and answers. Both methods must use the same keys. Selected items travel as
 * one string built by IntegerListConverter, so [2, 5] is stored as "2;5" and read back as 2 and 5.
 */
package org.cylalio.vdmabeacons.domain.converter;

import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.List;

import org.cylalio.vdmabeacons.domain.database.converter.IntegerListConverter;
import org.cylalio.vdmabeacons.domain.model.poll.PollState;

public class PollStateJobExtrasConverter {
    public static PersistableBundleCompat writeToPersistableBundleCompat(PollState pollState) {
        PersistableBundleCompat persistableBundleCompat = new PersistableBundleCompat();
        persistableBundleCompat.putInt("id", pollState.id);
        persistableBundleCompat.putString("pollType", pollState.pollType);
        persistableBundleCompat.putString("inputText", pollState.inputText.get());
        persistableBundleCompat.putString("answers", IntegerListConverter.integerListToString(pollState.selectedItems));
        return persistableBundleCompat;
    }

    public static PollState fromPersistableBundleCompat(PersistableBundleCompat persistableBundleCompat) {
        PollState pollState = new PollState();
        // Missing keys read as 0 and empty strings rather than null.
        pollState.id = persistableBundleCompat.getInt("id", 0);
        pollState.pollType =persistableBundleCompat.getString("pollType", "");
        pollState.inputText.set(persistableBundleCompat.getString("inputText", ""));
        List<Integer> answers = IntegerListConverter.stringToIntegerList(
                persistableBundleCompat.getString("answers",""));
        // An empty answers string parses to null, so this guard adds nothing in that case instead
        // of passing null to addAll.
        if(answers != null) pollState.selectedItems.addAll(answers);
        return pollState;
    }
}
