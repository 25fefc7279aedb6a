/*
 * Keeps a booking response in the BookingListResponse table as three columns: a numeric id, plus
 * the booking list and the status, each stored as a JSON string made by ResponseJsonConverter.
 * insert and deleteAll each run their prepared statement inside a database transaction.
 * getBookings returns a LiveData whose query runs on Room's query executor. It maps only the first
 * row back into objects through the same converter, and runs again whenever the invalidation
 * tracker reports a change to the table.
 */
package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.ErrorResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDaoImpl implements BookingDao {
  private final RoomDatabase database;

  // Fills the INSERT OR REPLACE statement from an entity. If the new row clashes with an existing
  // row on a key or unique constraint, SQLite removes the old row before inserting the new one.
  private final EntityInsertionAdapter<BookingListResponse> insertAdapter;

  // The insert adapter and the query both use this converter, so rows are written and read back
  // with the same JSON mapping.
  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  // Wraps one compiled DELETE that acquire() lends out and release() takes back, so repeated
  // deleteAll calls can reuse it.
  private final SharedSQLiteStatement deleteAllStatement;

  public BookingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<BookingListResponse>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BookingListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      // Indexes 1, 2 and 3 follow the id, data and status order of the column list in createQuery,
      // so the two must change together. A null JSON string becomes SQL NULL instead of being
      // passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookingListResponse entity) {
        stmt.bindLong(1, entity.getId());

        final String _tmp;
        _tmp = converters.bookingListToJson(entity.getData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = converters.errorResponseToJson(entity.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BookingListResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(BookingListResponse bookingListResponse) {
    // The write sits between beginTransaction() and endTransaction(). setTransactionSuccessful() runs only when the adapter call returns normally.
    database.beginTransaction();
    try {
      insertAdapter.insert(bookingListResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is handed back in finally, after endTransaction(), whether or not execution throws.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public LiveData<BookingListResponse> getBookings() {
    final String _sql = "SELECT * FROM BookingListResponse";
    // The query is acquired once per getBookings call and has no arguments to bind. Every
    // compute() reuses it, and it goes back to the pool only in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData(database.getQueryExecutor()) {
      // Held in a field because the tracker keeps only a weak reference. Without this field the
      // observer could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected BookingListResponse compute() {
        if (_observer == null) {
          // Re-run the query whenever the table changes.
          _observer = new InvalidationTracker.Observer("BookingListResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // getColumnIndexOrThrow throws if a column is missing, rather than reading from a wrong
          // index.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final BookingListResponse _result;
          // Only the first row is mapped, and an empty table yields null. The query has no ORDER
          // BY, so when the table has several rows, SQLite decides which one comes first.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ArrayList<BookingListResponse.BookingDataItem> _tmpData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfData);
            _tmpData = converters.parseBookingList(_tmp);
            final ErrorResponse _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = converters.parseErrorResponse(_tmp_1);
            _result = new BookingListResponse(_tmpId, _tmpData, _tmpStatus);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when this object is garbage-collected and hands the shared query back to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
