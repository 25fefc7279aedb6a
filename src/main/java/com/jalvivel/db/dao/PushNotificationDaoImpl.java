/*
 * Stores push notifications as plain text columns plus an integer id in the PushNotificationData
 * table. getByUserId returns every row for one user, ordered by id. insert writes one notification
 * in a transaction through INSERT OR REPLACE. The query runs inside a LiveData on Room's query
 * executor, and an invalidation of the table makes it run again and deliver a fresh list. Unlike
 * single-row lookups, the result is a list, which is empty rather than null when nothing matches.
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

import com.jalvivel.db.entity.PushNotificationData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PushNotificationDaoImpl implements PushNotificationDao {
    private final RoomDatabase database;

    /**
     * Binds the eight columns in the same order as the column list in createQuery. Null string
     * values become SQL NULL.
     */
    private final EntityInsertionAdapter<PushNotificationData> insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public PushNotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PushNotificationData>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. If id is an INTEGER PRIMARY KEY, SQLite
                // then assigns a new rowid instead of storing 0.
                return "INSERT OR REPLACE INTO `PushNotificationData`(`type`,`url`,`title`,`notification_image`,`body`,`id`,`userId`,`date`) VALUES (?,?,?,?,?,nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushNotificationData value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getNotification_image() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNotification_image());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBody());
                }
                // Bound as a number with no null branch. A value of 0 is what the nullif in the
                // query turns into NULL.
                stmt.bindLong(6, value.getId());
                if (value.getUserId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserId());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDate());
                }
            }
        };
        // A compiled DELETE shared through acquire() and release().
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PushNotificationData";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PushNotificationData event) {
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(event);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<PushNotificationData>> getByUserId(String userId) {
        final String _sql = "SELECT * FROM PushNotificationData where userId = ? ORDER BY id DESC";
        // The query takes one argument and is acquired once per getByUserId call. Each
        // recomputation reuses it, and finalize() releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds SQL NULL. Because userId = NULL is never true in SQL, a null userId
        // returns an empty list, not the rows whose userId is null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        return new ComputableLiveData<List<PushNotificationData>>(database.getQueryExecutor()) {
            // The tracker holds this observer weakly, so the field is what keeps it alive and the
            // list updating.
            private InvalidationTracker.Observer observer;

            @Override
            protected List<PushNotificationData> compute() {
                // The observer is created and passed to database.getInvalidationTracker().addWeakObserver only on the first call.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("PushNotificationData") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _columnIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _columnIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _columnIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _columnIndexOfNotificationImage = _cursor.getColumnIndexOrThrow("notification_image");
                    final int _columnIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _columnIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
                    final int _columnIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                    // The list's capacity is taken from the row count. It holds every matching
                    // row, highest id first, as the ORDER BY id DESC sets, and stays empty when
                    // nothing matches.
                    final List<PushNotificationData> _result = new ArrayList<PushNotificationData>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext() visits each row
                    // exactly once and stops after the last.
                    while (_cursor.moveToNext()) {
                        final PushNotificationData _item;
                        final String _tmpType;
                        _tmpType = _cursor.getString(_columnIndexOfType);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_columnIndexOfUrl);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_columnIndexOfTitle);
                        final String _tmpNotification_image;
                        _tmpNotification_image = _cursor.getString(_columnIndexOfNotificationImage);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_columnIndexOfBody);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_columnIndexOfId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_columnIndexOfUserId);
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_columnIndexOfDate);
                        // The constructor arguments follow the same eight-column order used by the
                        // insert statement.
                        _item = new PushNotificationData(_tmpType,_tmpUrl,_tmpTitle,_tmpNotification_image,_tmpBody,_tmpId,_tmpUserId,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs on garbage collection and returns the pooled one-argument query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
