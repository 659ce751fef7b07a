package org.cylalio.vdmabeacons.domain.database;

import android.app.Application;
import android.arch.persistence.room.Room;

import dagger.Module;
import dagger.Provides;

import org.cylalio.vdmabeacons.domain.repository.PollRepository;
import org.cylalio.vdmabeacons.internal.dagger.scopes.ApplicationScope;

@Module
public class DatabaseModule {

    /**
     * One database instance per application scope. Changing the file name "vdma-database" opens a
     * different, empty database. A database of an older version without a migration is built anew,
     * empty.
     */
    @ApplicationScope
    @Provides
    public AppDatabase provideDatabase(Application application) {
        // Room normally rejects queries on the main thread; this option lifts that check for every
        // caller.
        return Room.databaseBuilder(application, AppDatabase.class, "vdma-database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    @ApplicationScope
    @Provides
    public PollRepository providePollRepository(AppDatabase appDatabase){
        return appDatabase.getPollRepository();
    }
}
