/*
 * Room entity stored in the polls table and keyed by poll id. It holds a poll's persisted answer:
 * its type, the selected answer IDs and the entered text. from builds one out of a PollState,
 * assigning the same selection list rather than a copy.
 */
package org.cylalio.vdmabeacons.domain.model.poll;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "polls")
public class Poll {
    @PrimaryKey
    public int id;
    public String pollType;
    public List<Integer> selectedItems;
    public String inputText;

    public Poll() {
    }

    @Ignore
    private Poll(PollState pollState) {
        this.id = pollState.id;
        this.pollType = pollState.pollType;
        this.selectedItems = pollState.selectedItems;
        this.inputText = pollState.inputText.get();
    }

    public static Poll from(PollState pollState) {
        return new Poll(pollState);
    }
}
