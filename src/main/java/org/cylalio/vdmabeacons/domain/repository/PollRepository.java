/*
 * Room data-access interface for polls: it inserts a poll row and reads one back by its integer
 * id, returning null when no row matches.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.cylalio.vdmabeacons.domain.model.poll.Poll;

@Dao
public interface PollRepository {

    /**
     * Room's default conflict strategy is abort, so inserting a row that clashes with an existing
     * key fails.
     */
    @Insert
    void storePoll(@NonNull Poll poll);

    @Query("select * from polls where id = :pollID")
    @Nullable
    Poll getPollById(int pollID);
}
