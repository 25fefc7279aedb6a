/*
 * Keeps a PassesListResponse in the PassesListResponse table as three columns: the id, the pass
 * list as converter text and the status as converter text. insert and deleteAll each run inside a
 * transaction. observePasses returns LiveData that reads the first row on the query executor and
 * reads it again after Room's invalidation tracker reports a table change. Nothing is spread over
 * extra columns, so the whole list round-trips through the passesListToJson and parsePassesList
 * pair.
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
import com.jalvivel.db.entity.PassesListResponse;

import java.util.ArrayList;
import java.util.Set;

public final class PassesDaoImpl implements PassesDao {
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement and binds id, data and status; insert is its only user.
   */
  private final EntityInsertionAdapter<PassesListResponse> insertionAdapter;

  private final ResponseJsonConverter converter = new ResponseJsonConverter();

  private final SharedSQLiteStatement deleteAllStatement;

  public PassesDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PassesListResponse>(__db) {
      @Override
      public String createQuery() {
        // Data is column 2 and status column 3 here, and bind must keep the same positions.
        return "INSERT OR REPLACE INTO `PassesListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassesListResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The whole pass list becomes one text value; a null result is bound as SQL NULL, since
        // bindString rejects null.
        _tmp = converter.passesListToJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converter.errorResponseToJson(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PassesListResponse";
        return _query;
      }
    };
  }

  /**
   * A failing bind or insert skips setTransactionSuccessful, so endTransaction rolls the write
   * back.
   */
  @Override
  public void insert(PassesListResponse passesListResponse) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(passesListResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // _stmt is handed back in finally, after endTransaction(), so it is returned even when the delete throws.
    SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * No query runs here. The LiveData computes on the query executor when active and after
   * invalidations, and emits null for an empty table.
   */
  @Override
  public LiveData<PassesListResponse> observePasses() {
    // Zero arguments, so the pooled query needs no binding and is reused as it is for each
    // recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PassesListResponse", 0);
    return new ComputableLiveData<PassesListResponse>(database.getQueryExecutor()) {
      private InvalidationTracker.Observer obsorber;

      @Override
      protected PassesListResponse compute() {
        // The observer is registered on the first computation only. Changes to PassesListResponse
        // call invalidate() to recompute.
        if (obsorber == null) {
          obsorber = new InvalidationTracker.Observer("PassesListResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(obsorber);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final PassesListResponse _result;
          // Only the first row is mapped. There is no all-NULL check here, so the data column goes
          // to parsePassesList even when it is NULL.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ArrayList<PassesListResponse.PassesDataItem> _tmpData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfData);
            _tmpData = converter.parsePassesList(_tmp);
            final ErrorResponse _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = converter.parseErrorResponse(_tmp_1);
            _result = new PassesListResponse(_tmpId,_tmpData,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // The pooled query is released when this object is finalized, not after each compute.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
