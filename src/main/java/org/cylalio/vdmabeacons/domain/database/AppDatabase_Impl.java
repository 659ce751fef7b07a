/*
 * Provides the Room database for polls: it builds the SQLite open helper, creates or checks the
 * single polls table, and hands out one shared PollRepository. Room's RoomOpenHelper drives the
 * delegate below. It calls createAllTables on a new file, dropAllTables and then createAllTables
 * on a destructive migration, validateMigration after a migration, and onOpen each time the file
 * is opened. The invalidation tracker watches polls so that observers hear about changes.
 * clearAllTables empties polls inside the database's own transaction and then compacts the file.
 */
package org.cylalio.vdmabeacons.domain.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import org.cylalio.vdmabeacons.domain.repository.PollRepository;
import org.cylalio.vdmabeacons.domain.repository.PollRepository_Impl;

/**
 * Room.databaseBuilder finds this class by name. The identity hash stored in room_master_table
 * lets RoomOpenHelper refuse a file whose schema changed without a version change.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first check in getPollRepository sees only a fully built
   * repository from another thread.
   */
  private volatile PollRepository _pollRepository;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. Of the two strings passed after the delegate, the first is the
    // identity hash written below, which RoomOpenHelper compares with the one stored in the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is an int field, so NOT NULL; the other columns hold nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `polls` (`id` INTEGER NOT NULL, `pollType` TEXT, `selectedItems` TEXT, `inputText` TEXT, PRIMARY KEY(`id`))");
        // Holds a single row with id 42; INSERT OR REPLACE overwrites it instead of adding a
        // second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a359f8161a9071384c35d8a79e467594\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `polls`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list may be null, so it is checked before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and the callbacks run, because both may use the open database.
        mDatabase = _db;
        // Sets up tracking of changes to polls on this connection; clearAllTables and observers
        // depend on it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      /**
       * Runs after a migration: the polls table must match the Poll entity column for column.
       */
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column(name, type, notNull, primaryKeyPosition): id is NOT NULL and is position 1 of the
        // key, while 0 marks the other columns as outside the key.
        final HashMap<String, TableInfo.Column> _columnsPolls = new HashMap<String, TableInfo.Column>(4);
        _columnsPolls.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPolls.put("pollType", new TableInfo.Column("pollType", "TEXT", false, 0));
        _columnsPolls.put("selectedItems", new TableInfo.Column("selectedItems", "TEXT", false, 0));
        _columnsPolls.put("inputText", new TableInfo.Column("inputText", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPolls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPolls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPolls = new TableInfo("polls", _columnsPolls, _foreignKeysPolls, _indicesPolls);
        // Reads the table as it really is on disk. equals compares columns, foreign keys and
        // indices, so any extra index or changed nullability fails.
        final TableInfo _existingPolls = TableInfo.read(_db, "polls");
        if (! _infoPolls.equals(_existingPolls)) {
          throw new IllegalStateException("Migration didn't properly handle polls(org.cylalio.vdmabeacons.domain.model.poll.Poll).\n"
                  + " Expected:\n" + _infoPolls + "\n"
                  + " Found:\n" + _existingPolls);
        }
      }
    }, "a359f8161a9071384c35d8a79e467594", "a9671e37eda3e7cc6a3225f5fab22c7e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whichever factory the configuration carries opens the file; the callback above runs inside
    // it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The table names given here are the only ones observers can be notified about.
    return new InvalidationTracker(this, "polls");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods rather than the raw handle, so the
      // invalidation tracker learns of the delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `polls`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file, so the VACUUM that
      // follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Created on first use and then shared, so every caller gets the same repository.
   */
  @Override
  public PollRepository getPollRepository() {
    // The fast path takes no lock. The second null check under the lock makes sure two threads
    // that arrive together still build only one repository.
    if (_pollRepository != null) {
      return _pollRepository;
    } else {
      synchronized(this) {
        if(_pollRepository == null) {
          _pollRepository = new PollRepository_Impl(this);
        }
        return _pollRepository;
      }
    }
  }
}
