/*
 * Stores an event list response in the EventListResponse table as three columns: an id, plus the
 * event data list and the status, each kept as a JSON string by ResponseJsonConverter. insert and
 * deleteAll run their statements inside a transaction. findAll returns a LiveData that queries on
 * Room's query executor. It rebuilds one response from the first row, or gives null when the table
 * is empty, and a table invalidation from the tracker makes it run again.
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
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.EventListResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
  private final RoomDatabase database;

  // Writes through INSERT OR REPLACE, so a row that conflicts with an existing key or unique
  // constraint replaces the old row.
  private final EntityInsertionAdapter<EventListResponse> insertAdapter;

  // Used both for writing JSON in bind and for parsing it in findAll, which keeps the two
  // directions consistent.
  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  // A reusable compiled DELETE. Each deleteAll borrows it with acquire() and must return it with
  // release().
  private final SharedSQLiteStatement deleteAllStatement;

  public EventDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<EventListResponse>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EventListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      // Placeholder 1 gets the id, 2 the event list JSON and 3 the status JSON, in the same order
      // as the column list above. When the converter returns null, the column is stored as SQL
      // NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, EventListResponse entity) {
        stmt.bindLong(1, entity.getId());

        final String _tmp;
        _tmp = converters.eventListToJson(entity.getData());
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
        final String _query = "DELETE FROM EventListResponse";
        return _query;
      }
    };
  }


  @Override
  public LiveData<EventListResponse> findAll() {
    final String _sql = "SELECT * FROM EventListResponse";
    // Acquired once per findAll call with zero arguments. It is reused on every recomputation and
    // released only when this object is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData(database.getQueryExecutor()) {
      // The tracker references this observer weakly, so this field is what keeps it alive for as
      // long as the LiveData lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected EventListResponse compute() {
        if (_observer == null) {
          // Re-run the query whenever the table changes.
          _observer = new InvalidationTracker.Observer("EventListResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final EventListResponse _result;
          // Only the first row becomes the result, and no order is requested. With an empty table
          // the LiveData receives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ArrayList<com.jalvivel.db.entity.EventListResponse.Data> _tmpData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfData);
            // The data column is read as a string and parsed back into the list by the same
            // converter that wrote it.
            _tmpData = converters.parseEventList(_tmp);
            final ErrorResponse _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = converters.parseErrorResponse(_tmp_1);
            _result = new EventListResponse(_tmpId, _tmpData, _tmpStatus);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Called on garbage collection to return the pooled query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insert(EventListResponse eventListResponse) {
    // The write sits between beginTransaction() and endTransaction(). setTransactionSuccessful() runs only when the adapter call returns normally.
    database.beginTransaction();
    try {
      insertAdapter.insert(eventListResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
  
  @Override
  public void deleteAll() {
    // The statement is taken before beginTransaction() and handed back in finally after endTransaction(), even on a throw.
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
}
