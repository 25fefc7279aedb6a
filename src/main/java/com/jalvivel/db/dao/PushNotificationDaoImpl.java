package com.jalvivel.db.dao;

import androidx.h.b_2;
import androidx.h.e;
import androidx.h.i;
import androidx.i.a.f;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.UserSessionListResponse;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PushNotificationDaoImpl implements PassDetailDao {
  private final e database;

  private final b_2<UserSessionListResponse> insertAdapter;

  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  private final i deleteByIdStatement;

  private final i deleteAllStatement;

  public PushNotificationDaoImpl(e database) {
    this.database = database;
    this.insertAdapter = new b_2<UserSessionListResponse>(database) {
      @Override
      public String a() {
        return "INSERT OR REPLACE INTO `UserSessionListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void a(f stmt, UserSessionListResponse entity) {
        // Positions follow the INSERT column order id, data, status. Here data comes before
        // status.
        stmt.a(1, entity.getId());

        final String _tmp;
        _tmp = converters.userSessionsToJson(entity.getData());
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
    this.deleteByIdStatement = new i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM UserSessionListResponse where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM UserSessionListResponse";
        return _query;
      }
    };
  }


  @Override
  public void deleteAll() {
    // The statement is taken before f() and handed back in finally after g(), so it goes back even
    // if execution throws.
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
}
