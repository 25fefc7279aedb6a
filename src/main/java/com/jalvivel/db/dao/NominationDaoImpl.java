package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.PassesListResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Keeps a PassesListResponse as one row. The data list and the status are each serialized to text
 * by the converter.
 */
public final class NominationDaoImpl implements NominationDao {
  private final androidx.h.e database;

  private final androidx.h.b_2<PassesListResponse> insertionAdapter;

  private final ResponseJsonConverter converter = new ResponseJsonConverter();

  private final androidx.h.i deleteAllStatement;

  public NominationDaoImpl(androidx.h.e __db) {
    this.database = __db;
    this.insertionAdapter = new androidx.h.b_2<PassesListResponse>(__db) {
      @Override
      public String a() {
        // A clash on a unique key replaces the existing row. Columns map to bind indexes 1 to 3 in
        // this order.
        return "INSERT OR REPLACE INTO `PassesListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void a(androidx.i.a.f stmt, PassesListResponse value) {
        stmt.a(1, value.getId());
        final String _tmp;
        // A null from the converter is stored as SQL NULL, and toPassesDataItems later receives
        // that null on read.
        _tmp = converter.fromPassesDataItems(value.getData());
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converter.fromErrorResponse(value.getStatus());
        if (_tmp_1 == null) {
          stmt.a(3);
        } else {
          stmt.a(3, _tmp_1);
        }
      }
    };
    this.deleteAllStatement = new androidx.h.i(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PassesListResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(PassesListResponse passesListResponse) {
    database.f();
    try {
      insertionAdapter.a(passesListResponse);
      database.i();
    } finally {
      database.g();
    }
  }

  @Override
  public void deleteAll() {
    // _stmt is handed back in finally, after g(), so it is returned even when the delete throws.
    androidx.i.a.f _stmt = deleteAllStatement.c();
    database.f();
    try {
      _stmt.a();
      database.i();
    } finally {
      database.g();
      deleteAllStatement.a(_stmt);
    }
  }

  @Override
  public LiveData<PassesListResponse> observePasses() {
    // With no WHERE or ORDER BY, only the first row the cursor returns is emitted. Which row comes
    // first is not fixed when several exist.
    final androidx.h.h _statement = androidx.h.h.a("SELECT * FROM PassesListResponse", 0);
    return new androidx.lifecycle.c_2<PassesListResponse>(database.h()) {
      private androidx.h.c_2.b_2 obsorber;

      @Override
      protected PassesListResponse c() {
        // The observer is registered on the first computation only. Changes to PassesListResponse
        // call b() to recompute.
        if (obsorber == null) {
          obsorber = new androidx.h.c_2.b_2("PassesListResponse") {
            @Override
            public void a(Set<String> tables) {
              b();
            }
          };
          database.j().b(obsorber);
        }
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final PassesListResponse _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ArrayList<PassesListResponse.PassesDataItem> _tmpData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfData);
            _tmpData = converter.toPassesDataItems(_tmp);
            final ErrorResponse _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = converter.toErrorResponse(_tmp_1);
            _result = new PassesListResponse(_tmpId,_tmpData,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        _statement.a();
      }
    }.a();
  }
}
