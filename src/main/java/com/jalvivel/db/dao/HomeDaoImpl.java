package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.db.entity.HomeResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Stores a HomeResponse as one row: id, status JSON, and leaderBoard and others each as JSON
 * columns.
 */
public final class HomeDaoImpl implements HomeDao {
    private final androidx.h.e database;

    private final androidx.h.b_2<HomeResponse> insertionAdapter;

    private final ResponseJsonConverter converters = new ResponseJsonConverter();

    private final androidx.h.i deleteAllStatement;

    private final androidx.h.i deleteByIdStatement;

    public HomeDaoImpl(androidx.h.e database) {
        this.database = database;
        this.insertionAdapter = new androidx.h.b_2<HomeResponse>(database) {
            @Override
            public String a() {
                // OR REPLACE lets a clashing row replace the stored one. The four placeholders are
                // bound at indexes 1 to 4, in the order of the column list.
                return "INSERT OR REPLACE INTO `HomeResponse`(`id`,`status`,`leaderBoard`,`others`) VALUES (?,?,?,?)";
            }

            @Override
            public void a(androidx.i.a.f stmt, HomeResponse value) {
                stmt.a(1, value.getId());
                String _tmp;
                _tmp = converters.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, _tmp);
                }
                final HomeDataResponse _tmpData = value.getData();
                // A null data object sends both JSON columns to the one-argument call, the same
                // form used for a null converter result.
                if (_tmpData != null) {
                    String _tmpLeaderBoard;
                    _tmpLeaderBoard = converters.homeDataToJson(_tmpData.getLeaderBoard());
                    if (_tmpLeaderBoard == null) {
                        stmt.a(3);
                    } else {
                        stmt.a(3, _tmpLeaderBoard);
                    }
                    String _tmpOthers;
                    _tmpOthers = converters.homeOthersToJson(_tmpData.getOthers());
                    if (_tmpOthers == null) {
                        stmt.a(4);
                    } else {
                        stmt.a(4, _tmpOthers);
                    }
                } else {
                    stmt.a(3);
                    stmt.a(4);
                }
            }
        };
        this.deleteByIdStatement = new androidx.h.i(database) {
            @Override
            public String a() {
                final String _query = "DELETE FROM HomeResponse where id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new androidx.h.i(database) {
            @Override
            public String a() {
                final String _query = "DELETE FROM HomeResponse";
                return _query;
            }
        };
    }

    @Override
    public void insert(final HomeResponse event) {
        this.database.f();
        try {
            insertionAdapter.a(event);
            database.i();
        } finally {
            database.g();
        }
    }

    @Override
    public void deleteAll() {
        final androidx.i.a.f _stmt = deleteAllStatement.c();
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
    public LiveData<HomeResponse> getHome() {
        // There is no id filter and no ORDER BY. Every row is selected, and the order SQLite
        // returns decides which row becomes the result.
        final String _sql = "SELECT * FROM HomeResponse";
        // The 0 is the placeholder count; this query binds nothing.
        final androidx.h.h _statement = androidx.h.h.a(_sql, 0);
        return new androidx.lifecycle.c_2<HomeResponse>(database.h()) {
            private androidx.h.c_2.b_2 observer;

            @Override
            protected HomeResponse c() {
                // The observer is built only on the first call, so database.j().b receives it at
                // most once per returned object.
                if (observer == null) {
                    observer = new androidx.h.c_2.b_2("HomeResponse") {
                        @Override
                        public void a(Set<String> tables) {
                            b();
                        }
                    };
                    database.j().b(observer);
                }
                // The cursor is closed in finally, even if a column lookup throws.
                final Cursor _cursor = database.a(_statement);
                try {
                    final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _columnIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _columnIndexOfLeaderBoard = _cursor.getColumnIndexOrThrow("leaderBoard");
                    final int _columnIndexOfOthers = _cursor.getColumnIndexOrThrow("others");
                    final HomeResponse _result;
                    // An empty table gives a null result.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_columnIndexOfId);
                        final ErrorResponse _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_columnIndexOfStatus);
                        _tmpStatus = converters.parseErrorResponse(_tmp);
                        final HomeDataResponse _tmpData;
                        // Data is null only when both leaderBoard and others are NULL. If only one
                        // column is present, data is built and the missing column is passed to its
                        // parser as null.
                        if (!(_cursor.isNull(_columnIndexOfLeaderBoard) && _cursor.isNull(_columnIndexOfOthers))) {
                            final ArrayList<HomeDataResponse.Data> _tmpLeaderBoard;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_columnIndexOfLeaderBoard);
                            _tmpLeaderBoard = converters.parseHomeData(_tmp_1);
                            final ArrayList<HomeDataResponse.Others> _tmpOthers;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_columnIndexOfOthers);
                            _tmpOthers = converters.parseHomeOthers(_tmp_2);
                            _tmpData = new HomeDataResponse(_tmpLeaderBoard, _tmpOthers);
                        } else {
                            _tmpData = null;
                        }
                        _result = new HomeResponse(_tmpId, _tmpData, _tmpStatus);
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
