/*
 * Stores NominationListResponse objects in one Room table and observes them by id. insert writes
 * the id, the status as JSON, and the nested data flattened into a header_title column and a JSON
 * list column, replacing any row with the same id. findById reverses that mapping on Room's query
 * executor and reruns whenever the table changes. Both directions use the same
 * ResponseJsonConverter instance, so the JSON written by bind is the JSON that findById parses.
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
import com.jalvivel.db.entity.NominationListResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Each instance works against one RoomDatabase. Its compiled statements are created in the
 * constructor but compiled only on first use, and then reused.
 */
public final class NominationDaoImpl implements NominationDao {
    private final RoomDatabase database;

    /**
     * Compiles the INSERT statement once and fills its four placeholders from each entity through
     * bind below.
     */
    private final EntityInsertionAdapter<NominationListResponse> insertionAdapter;

    /**
     * Turns status and the nomination list into JSON text and back again, for both writes and
     * reads.
     */
    private final ResponseJsonConverter converters = new ResponseJsonConverter();

    /**
     * Reusable DELETE with no WHERE clause, so running it empties the table. deleteAll pairs each
     * acquire with a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    public NominationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NominationListResponse>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means an id that already exists has its old row deleted and the new
                // one written, so insert also acts as an update for that id.
                return "INSERT OR REPLACE INTO `NominationListResponse`(`id`,`status`,`header_title`,`Nomination_elemenets`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NominationListResponse value) {
                // id is a primitive and is never null. Positions 1 to 4 must follow the column
                // order in the query above.
                stmt.bindLong(1, value.getId());
                String _tmp;
                // status is stored as JSON text. A null result from the converter is bound as SQL
                // NULL, since bindString does not take null.
                _tmp = converters.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final NominationListResponse.Nomination _tmpData = value.getData();
                // When data is absent, both of its columns are bound NULL. findById reads that
                // back as null data.
                if (_tmpData != null) {
                    if (_tmpData.getHeader_title() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpData.getHeader_title());
                    }
                    String _tmpNominations;
                    // The nomination list is held in a single text column as JSON.
                    _tmpNominations = converters.nominationListToJson(_tmpData.getNominations());
                    if (_tmpNominations == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpNominations);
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
                final String _query = "DELETE FROM NominationListResponse where id = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM NominationListResponse";
                return _query;
            }
        };
    }

    /**
     * setTransactionSuccessful runs only if the insert returns normally. If the insert throws,
     * endTransaction rolls back instead of committing. Room checks for table changes when the
     * outermost transaction ends, which is what wakes findById's observer.
     */
    @Override
    public void insert(final NominationListResponse response) {
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(response);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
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
     * Returns LiveData holding the row with this id, or null when there is none. The value is read
     * again each time the NominationListResponse table changes.
     */
    @Override
    public LiveData<NominationListResponse> findById(int id) {
        final String _sql = "SELECT * FROM NominationListResponse where id = ?";
        // Takes a query object from Room's pool sized for one argument. The bound query is reused
        // on every recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return new ComputableLiveData<NominationListResponse>(database.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected NominationListResponse compute() {
                // The observer is registered on the first compute only. The tracker keeps it
                // weakly, so this field is what keeps it alive for as long as the LiveData source
                // exists.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("NominationListResponse") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the value stale, so ComputableLiveData runs compute again and
                            // posts the new result.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                // The cursor is closed in finally, even when a column lookup or a JSON parse
                // throws.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _columnIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _columnIndexOfHeaderTitle = _cursor.getColumnIndexOrThrow("header_title");
                    final int _columnIndexOfNominationElemenets = _cursor.getColumnIndexOrThrow("Nomination_elemenets");
                    final NominationListResponse _result;
                    // Only the first row is read. With no matching row, the LiveData posts null.
                    if (_cursor.moveToFirst()) {
                        final NominationListResponse.Nomination _tmpData;
                        // data is rebuilt only if header_title or the list column is non-null. For
                        // example, data with a null title and a null list is stored as two NULLs
                        // and comes back as null data, not an empty Nomination.
                        if (!(_cursor.isNull(_columnIndexOfHeaderTitle) && _cursor.isNull(_columnIndexOfNominationElemenets))) {
                            final String _tmpHeader_title;
                            _tmpHeader_title = _cursor.getString(_columnIndexOfHeaderTitle);
                            final ArrayList<NominationListResponse.NominationDataItem> _tmpNominations;
                            final String _tmp;
                            _tmp = _cursor.getString(_columnIndexOfNominationElemenets);
                            _tmpNominations = converters.parseNominationList(_tmp);
                            _tmpData = new NominationListResponse.Nomination(_tmpHeader_title,_tmpNominations);
                        } else {
                            _tmpData = null;
                        }
                        _result = new NominationListResponse();
                        // getInt reads the stored id back into the primitive field.
                        _result.setId(_cursor.getInt(_columnIndexOfId));
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_columnIndexOfStatus);
                        // status is parsed by the same converter that wrote it.
                        _result.setStatus(converters.parseErrorResponse(_tmpStatus));
                        _result.setData(_tmpData);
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
                _statement.release();
            }
        }.getLiveData();
    }
}
