/*
 * Stores publication list responses in the PublicationListResponse table and reads them back as
 * observable data. insert and deleteAll each run one prepared statement inside a transaction.
 * getPublications returns LiveData that reads the table on the database's query executor and
 * reruns that read whenever the table is invalidated. The publication list and the status are kept
 * as JSON text through a shared ResponseJsonConverter: they are serialized on write and parsed on
 * read. The statements are set up once in the constructor and reused through acquire and release.
 */
package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.PublicationListResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class PublicationDaoImpl implements PublicationDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<PublicationListResponse> __insertionAdapterOfPublicationListResponse;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * A single converter serves both the insertion adapter and each recompute. It turns the
     * publication list and the status object to and from the JSON text held in the data and status
     * columns.
     */
    private final ResponseJsonConverter converter = new ResponseJsonConverter();

    public PublicationDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfPublicationListResponse = new EntityInsertionAdapter<PublicationListResponse>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique key such as id replaces the
                // stored row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `PublicationListResponse`(`id`,`data`,`status`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PublicationListResponse value) {
                // Placeholders are numbered from 1 in column-list order: id, data, status.
                stmt.bindLong(1, value.getId());
                String _tmp = converter.publicationListToJson(value.getData());
                // A null JSON result is bound as SQL NULL rather than passed to bindString, so the
                // column holds NULL. parsePublicationList then receives that null on read.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = converter.errorResponseToJson(value.getStatus());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PublicationListResponse where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PublicationListResponse";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PublicationListResponse publicationListResponse) {
        // The write commits only if setTransactionSuccessful is reached. If the adapter throws,
        // endTransaction in the finally block rolls the insert back.
        db.beginTransaction();
        try {
            __insertionAdapterOfPublicationListResponse.insert(publicationListResponse);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction begins. It is released in
        // finally after endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<PublicationListResponse> getPublications() {
        final String _sql = "SELECT * FROM PublicationListResponse";
        // The query has no arguments, so its count is 0. It is acquired once here and reused by
        // every later recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<PublicationListResponse>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected PublicationListResponse compute() {
                // Recompute whenever the table changes
                if (_observer == null) {
                    _observer = new Observer("PublicationListResponse") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each compute reruns the query and builds a fresh PublicationListResponse from
                // the current table contents.
                final Cursor _cursor = db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final PublicationListResponse _result;
                    // Only the first row is turned into a result. An empty table makes the
                    // LiveData value null, so observers receive null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final ArrayList<PublicationListResponse.Data> _tmpData;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfData);
                        _tmpData = converter.parsePublicationList(_tmp);
                        final ErrorResponse _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = converter.parseErrorResponse(_tmp_1);
                        _result = new PublicationListResponse(_tmpId,_tmpData,_tmpStatus);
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
                // The pooled query is held for the life of this LiveData source and is released
                // only when the source is garbage-collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
