package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.h.b_2;
import androidx.h.e;
import androidx.h.h;
import androidx.h.i;
import androidx.i.a.f;
import androidx.lifecycle.LiveData;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.ErrorResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicationIssueDaoImpl implements BookingDao {
  private final e database;

  private final b_2<BookingListResponse> insertAdapter;

  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  private final i deleteAllStatement;

  public PublicationIssueDaoImpl(e database) {
    this.database = database;
    this.insertAdapter = new b_2<BookingListResponse>(database) {
      @Override
      public String a() {
        // OR REPLACE overwrites an existing row with the same id instead of failing.
        return "INSERT OR REPLACE INTO `BookingListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void a(f stmt, BookingListResponse entity) {
        // Positions 1 to 3 follow the INSERT column list: id, data, status.
        stmt.a(1, entity.getId());

        final String _tmp;
        _tmp = converters.bookingListToJson(entity.getData());
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = converters.errorResponseToJson(entity.getStatus());
        if (_tmp_1 == null) {
          stmt.a(3);
        } else {
          stmt.a(3, _tmp_1);
        }
      }
    };
    this.deleteAllStatement = new i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM BookingListResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(BookingListResponse bookingListResponse) {
    // The write sits between f() and g(). i() runs only when the adapter call returns normally.
    database.f();
    try {
      insertAdapter.a(bookingListResponse);
      database.i();
    } finally {
      database.g();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is handed back in finally, after g(), whether or not execution throws.
    final f stmt = deleteAllStatement.c();
    database.f();
    try {
      stmt.a();
      database.i();
    } finally {
      database.g();
      deleteAllStatement.a(stmt);
    }
  }

  @Override
  public LiveData<BookingListResponse> getBookings() {
    final String _sql = "SELECT * FROM BookingListResponse";
    final h _statement = h.a(_sql, 0);
    return new androidx.lifecycle.c_2(database.h()) {
      private androidx.h.c_2.b_2 _observer;

      @Override
      protected BookingListResponse c() {
        // The observer is registered once, on the first computation.
        if (_observer == null) {
          // Re-run the query whenever the table changes.
          _observer = new androidx.h.c_2.b_2("BookingListResponse") {
            @Override
            public void a(Set<String> tables) {
              b();
            }
          };
          database.j().b(_observer);
        }
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final BookingListResponse _result;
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
          // The cursor is closed on every path, including a throw in a converter.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every recomputation reuses _statement. It is only acted on at collection.
        _statement.a();
      }
    }.a();
  }
}
