/*
 * Persists UserSessionListResponse rows in a Room database under `id`, `data` and `status`
 * columns. The constructor builds an insertion adapter that turns the data and status objects into
 * JSON text through one shared ResponseJsonConverter, plus reusable delete statements tied to the
 * same database. deleteAll acquires its statement and runs it in a transaction.
 */
package com.jalvivel.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.UserSessionListResponse;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserSessionDaoImpl implements UserSessionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<UserSessionListResponse> insertAdapter;

  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public UserSessionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<UserSessionListResponse>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose id already exists is overwritten instead of failing;
        // placeholders 1, 2 and 3 map to id, data and status in that order.
        return "INSERT OR REPLACE INTO `UserSessionListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSessionListResponse entity) {
        stmt.bindLong(1, entity.getId());

        final String _tmp;
        _tmp = converters.userSessionsToJson(entity.getData());
        // A null JSON result is stored as SQL NULL rather than passed to bindString.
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
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single placeholder is bound to the row id before each execution.
        final String _query = "DELETE FROM UserSessionListResponse where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserSessionListResponse";
        return _query;
      }
    };
  }


  @Override
  public void deleteAll() {
    // The statement is taken before beginTransaction() and handed back in finally after endTransaction(), so it goes back even
    // if execution throws.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back instead of committing it.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }
}
