/*
 * Room database holding the Poll table at schema version 2. IntegerListConverter is registered so
 * that List<Integer> fields are stored as semicolon-joined strings.
 */
package org.cylalio.vdmabeacons.domain.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import org.cylalio.vdmabeacons.domain.database.converter.IntegerListConverter;
import org.cylalio.vdmabeacons.domain.model.poll.Poll;
import org.cylalio.vdmabeacons.domain.repository.PollRepository;

@Database(entities = {
        Poll.class
    }, version = 2)
@TypeConverters(IntegerListConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    // Room implements this accessor, so PollRepository must be a Room DAO for the Poll table.
    public abstract PollRepository getPollRepository();
}
