/*
 * Room implementation of the poll data access: one insertion adapter binds a poll's four fields to
 * an INSERT statement, and a query method maps the first cursor row back into a poll. The
 * selected-items list is stored as a single string column through the integer-list converter in
 * both directions, and null fields become SQL NULL.
 */
package org.cylalio.vdmabeacons.domain.repository;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import org.cylalio.vdmabeacons.domain.database.converter.IntegerListConverter;
import org.cylalio.vdmabeacons.domain.model.poll.Poll;

public class PollRepository_Impl implements PollRepository {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPoll;

  public PollRepository_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoll = new EntityInsertionAdapter<Poll>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the insert instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `polls`(`id`,`pollType`,`selectedItems`,`inputText`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Poll value) {
        // Placeholders are 1-based and follow the column order in the INSERT text: id, pollType,
        // selectedItems, inputText.
        stmt.bindLong(1, value.id);
        if (value.pollType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pollType);
        }
        final String _tmp;
        // Converted first so that a list which converts to null is stored as NULL rather than
        // bound as a string.
        _tmp = IntegerListConverter.integerListToString(value.selectedItems);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.inputText == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.inputText);
        }
      }
    };
  }

  @Override
  public void storePoll(Poll poll) {
    // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls the
    // transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoll.insert(poll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Poll getPollById(int pollID) {
    final String _sql = "select * from polls where id = ?";
    // Acquires a pooled query with one bind argument; it must be released afterwards, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pollID);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each lookup throws if the result set lacks the named column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPollType = _cursor.getColumnIndexOrThrow("pollType");
      final int _cursorIndexOfSelectedItems = _cursor.getColumnIndexOrThrow("selectedItems");
      final int _cursorIndexOfInputText = _cursor.getColumnIndexOrThrow("inputText");
      final Poll _result;
      // Only the first row is read; when no row matches, the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Poll();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.pollType = _cursor.getString(_cursorIndexOfPollType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSelectedItems);
        _result.selectedItems = IntegerListConverter.stringToIntegerList(_tmp);
        _result.inputText = _cursor.getString(_cursorIndexOfInputText);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
