/*
 * Stores a HomeResponse in the HomeResponse table and reads it back for observers. The row holds
 * its id, its status as converter text, and its data object spread into a leaderBoard column and
 * an others column. insert and deleteAll each run in a transaction. getHome returns LiveData that
 * re-runs its query on the database's executor whenever the invalidation tracker reports a change
 * to the table. Both directions use one ResponseJsonConverter, whose to-text and parse methods
 * must stay paired.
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
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.db.entity.HomeResponse;

import java.util.ArrayList;
import java.util.Set;

public final class HomeDaoImpl implements HomeDao {
    private final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement and binds a HomeResponse into its four placeholders;
     * insert is its only user.
     */
    private final EntityInsertionAdapter<HomeResponse> insertionAdapter;

    private final ResponseJsonConverter converters = new ResponseJsonConverter();

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    public HomeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<HomeResponse>(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 4 follow this column order. bind uses the same positions, so
                // both must change together.
                return "INSERT OR REPLACE INTO `HomeResponse`(`id`,`status`,`leaderBoard`,`others`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomeResponse value) {
                stmt.bindLong(1, value.getId());
                String _tmp;
                // bindString rejects null, so a null converter result is bound as SQL NULL
                // instead.
                _tmp = converters.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final HomeDataResponse _tmpData = value.getData();
                // A present data object fills columns 3 and 4 from its two lists; a null one
                // leaves both NULL, which getHome reads as a missing data object.
                if (_tmpData != null) {
                    String _tmpLeaderBoard;
                    _tmpLeaderBoard = converters.homeDataToJson(_tmpData.getLeaderBoard());
                    if (_tmpLeaderBoard == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpLeaderBoard);
                    }
                    String _tmpOthers;
                    _tmpOthers = converters.homeOthersToJson(_tmpData.getOthers());
                    if (_tmpOthers == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpOthers);
                    }
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                }
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HomeResponse where id = ?";
                return _query;
            }
        };
        // SQL for deleteAll; it has no WHERE clause, so every row is removed.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HomeResponse";
                return _query;
            }
        };
    }

    /**
     * Runs the adapter inside a transaction, so a failure before setTransactionSuccessful is
     * rolled back when endTransaction runs.
     */
    @Override
    public void insert(final HomeResponse event) {
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally, after endTransaction, so the
        // shared statement goes back even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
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
     * No query runs here. The returned LiveData runs compute on the query executor when it becomes
     * active and after each invalidate, and emits null when the table is empty.
     */
    @Override
    public LiveData<HomeResponse> getHome() {
        final String _sql = "SELECT * FROM HomeResponse";
        // No arguments are bound, so the pooled query is taken with an argument count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<HomeResponse>(database.getQueryExecutor()) {
            // Held in a field because the tracker keeps only a weak reference to the observer.
            private InvalidationTracker.Observer observer;

            @Override
            protected HomeResponse compute() {
                // The observer is built only on the first call, so database.getInvalidationTracker().addWeakObserver receives it at
                // most once per returned object.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("HomeResponse") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _columnIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _columnIndexOfLeaderBoard = _cursor.getColumnIndexOrThrow("leaderBoard");
                    final int _columnIndexOfOthers = _cursor.getColumnIndexOrThrow("others");
                    final HomeResponse _result;
                    // Only the first row the cursor yields is mapped; further rows are not read.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_columnIndexOfId);
                        final ErrorResponse _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_columnIndexOfStatus);
                        _tmpStatus = converters.parseErrorResponse(_tmp);
                        final HomeDataResponse _tmpData;
                        // Data is rebuilt when either column has a value. Example: leaderBoard
                        // text present and others NULL gives a HomeDataResponse from
                        // parseHomeData's result and whatever parseHomeOthers returns for the NULL
                        // column. Both columns NULL gives null data.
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
                        // Id and status come from the row in every case; only the data object can
                        // be null.
                        _result = new HomeResponse(_tmpId, _tmpData, _tmpStatus);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this object is finalized, since compute
            // reuses it for each recomputation.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

}
