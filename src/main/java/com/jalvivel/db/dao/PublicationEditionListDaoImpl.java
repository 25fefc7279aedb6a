/*
 * Stores edition-list responses in one Room table and reads them back by id. insert flattens a
 * response into a single row: the nested data object fills five columns, and the status and issue
 * list are turned into JSON text by the shared converter. loadPublicationEditionList reverses this
 * for one id. It returns a LiveData that runs the query again whenever the table is invalidated,
 * so each insert or deleteAll reaches its observers. Every write runs inside its own transaction.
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
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationEditionList_Data;

import java.util.ArrayList;
import java.util.Set;

public final class PublicationEditionListDaoImpl implements PublicationEditionListDao {
    /**
     * One converter serves both directions, so the status and issue-list text that insert writes
     * is the same form that load parses.
     */
    private final ResponseJsonConverter __mapConverters = new ResponseJsonConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PublicationEditionListResponse> __insertionAdapterOfPublicationEditionListResponse;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PublicationEditionListDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfPublicationEditionListResponse = new EntityInsertionAdapter<PublicationEditionListResponse>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row whose id already exists overwrite the old one instead of
                // failing; the seven placeholders match bind indexes 1 to 7 in column order.
                return "INSERT OR REPLACE INTO `PublicationEditionListResponse`(`id`,`status`,`image`,`subtext`,`headerText`,`PublicationEditionList_Data_issues`,`url`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PublicationEditionListResponse value) {
                stmt.bindLong(1, value.getId());
                // A null JSON result binds SQL NULL, because bindString cannot take null.
                final String _tmp = __mapConverters.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // With no data object, columns 3 to 7 are all bound to NULL, and load reads that
                // all-NULL row back as null data.
                final PublicationEditionList_Data _tmpData = value.getData();
                if (_tmpData != null) {
                    if (_tmpData.getImage() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpData.getImage());
                    }
                    if (_tmpData.getSubtext() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpData.getSubtext());
                    }
                    if (_tmpData.getHeaderText() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpData.getHeaderText());
                    }
                    // The whole issue list is kept as one JSON text column; it is parsed back into
                    // a list on load.
                    final String _tmp_1 = __mapConverters.editionListOtherIssuesToJson(_tmpData.getOtherissues());
                    if (_tmp_1 == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmp_1);
                    }
                    if (_tmpData.getUrl() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpData.getUrl());
                    }
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        __preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PublicationEditionListResponse where id = ?";
                return _query;
            }
        };
        // The compiled statement is shared and reused; deleteAll acquires it and releases it on
        // every call.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PublicationEditionListResponse";
                return _query;
            }
        };
    }

    @Override
    public LiveData<PublicationEditionListResponse> loadPublicationEditionList(final int id) {
        final String _sql = "SELECT * FROM PublicationEditionListResponse where id = ?";
        // A pooled query with one argument slot; it stays bound to this id for the LiveData's
        // whole life and is freed only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // ComputableLiveData runs compute on the database's query executor when the LiveData
        // becomes active and again after each invalidate.
        return new ComputableLiveData<PublicationEditionListResponse>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected PublicationEditionListResponse compute() {
                return load();
            }

            protected PublicationEditionListResponse load() {
                // The observer is created and registered only on the first load, so later
                // recomputes do not add duplicates; a weak observer does not keep this LiveData
                // alive.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("PublicationEditionListResponse") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change to the table, such as an insert or deleteAll, marks the
                            // value stale so the query runs again and observers get the fresh row.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are looked up by name, so they do not depend on column order
                    // in SELECT *; a missing column throws instead of reading wrong data.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("subtext");
                    final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("headerText");
                    final int _cursorIndexOfOtherissues = _cursor.getColumnIndexOrThrow("PublicationEditionList_Data_issues");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final PublicationEditionListResponse _result;
                    // Only the first row is read; when no row matches the id, observers receive
                    // null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final ErrorResponse _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = __mapConverters.parseErrorResponse(_tmp);
                        final PublicationEditionList_Data _tmpData;
                        // The embedded data stays null only when all of its columns are null
                        if (!(_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfSubtext) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfOtherissues) && _cursor.isNull(_cursorIndexOfUrl))) {
                            final String _tmpImage;
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                            final String _tmpSubtext;
                            _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                            final String _tmpHeaderText;
                            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
                            final ArrayList<PublicationEditionList_Data.OtherissuesItem> _tmpOtherissues;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfOtherissues);
                            _tmpOtherissues = __mapConverters.parseEditionListOtherIssues(_tmp_1);
                            final String _tmpUrl;
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            _tmpData = new PublicationEditionList_Data(_tmpImage,_tmpSubtext,_tmpHeaderText,_tmpOtherissues,_tmpUrl);
                        } else  {
                            _tmpData = null;
                        }
                        // The constructor takes id, data, status, which is not the table's column
                        // order.
                        _result = new PublicationEditionListResponse(_tmpId,_tmpData,_tmpStatus);
                    } else  {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query only when this LiveData object is collected.
                _statement.release();
            }
        }

                .getLiveData();
    }

    @Override
    public void deleteAll() {
        // Releasing in finally returns the shared statement even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insert(final PublicationEditionListResponse publicationEditionList) {
        __db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the row back.
            __insertionAdapterOfPublicationEditionListResponse.insert(publicationEditionList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


}
