/*
 * Caches session detail responses in the SessionDetailResponse table, keyed by event, session and
 * forum ids. Within one transaction, insert deletes any row with the same three ids and then
 * writes the new one; deleteAll clears the whole table. getSessionDetail returns LiveData that
 * reruns its bound query on the database's query executor each time the table is invalidated. The
 * nested SessionDetail object is flattened into prefixed columns. Its speaker list and the
 * top-level status are stored as JSON text through a shared ResponseJsonConverter.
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
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.db.entity.SessionDetailResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class SessionDetailDaoImpl implements SessionDetailDao {
    private final RoomDatabase db;

    /**
     * Holds the INSERT OR REPLACE statement for a whole response, including the flattened nested
     * detail. Only insert uses it, after the matching row has been deleted.
     */
    private final EntityInsertionAdapter<SessionDetailResponse> __insertionAdapterOfSessionDetailResponse;

    /**
     * Deletes rows that match one event, session and forum triple. insert acquires it so the
     * previous cached copy is cleared before the new row is written.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteSessionDetail;

    /**
     * Holds the statement that empties the table. It is acquired and released only inside
     * deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The converter is shared by the write binding and the read path. It serializes the status and
     * the speaker list to JSON text and parses them back.
     */
    private final ResponseJsonConverter converter = new ResponseJsonConverter();

    /**
     * Only the statement builders are set up here. The SQL text of each statement comes from its
     * createQuery when the statement is first used.
     */
    public SessionDetailDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfSessionDetailResponse = new EntityInsertionAdapter<SessionDetailResponse>(__db) {
            @Override
            public String createQuery() {
                // The 22 placeholders follow the column list in order: five top-level columns,
                // fifteen SessionDetail_ columns, then is_attending and is_pass_exist. nullif(?,
                // 0) turns an id of 0 into NULL, so an object whose id is still 0 is not stored
                // under key 0. The table's key definition then decides the value.
                return "INSERT OR REPLACE INTO `SessionDetailResponse`(`id`,`eventId`,`sessionId`,`forumId`,`status`,`SessionDetail_session_id`,`SessionDetail_venue_name`,`SessionDetail_speaker_ids`,`SessionDetail_type`,`SessionDetail_moderator_id`,`SessionDetail_title`,`SessionDetail_subtitle`,`SessionDetail_descriptions`,`SessionDetail_event_id_id`,`SessionDetail_forum_id_id`,`SessionDetail_session_start_date`,`SessionDetail_session_end_date`,`SessionDetail_session_timezone`,`SessionDetail_session_speakers`,`SessionDetail_event_name`,`is_attending`,`is_pass_exist`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SessionDetailResponse value) {
                // The integer ids are bound as longs at indexes 1 to 4. Indexes here must stay in
                // step with the column list, so adding a column means shifting every later index
                // in both branches below.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getEventId());
                stmt.bindLong(3, value.getSessionId());
                stmt.bindLong(4, value.getForumId());
                // The status is stored as JSON text. When the converter returns null, the column
                // is bound as SQL NULL.
                final String _tmp = converter.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                // The nested detail may be absent. In that case the else branch binds NULL to
                // columns 6 through 22, which compute later reads back as a null detail.
                final SessionDetailResponse.SessionDetail _sessionDetailSession_detail = value.getData();
                if (_sessionDetailSession_detail != null) {
                    // Each nullable string is bound as NULL or as text, so a null field survives
                    // the round trip as null.
                    if (_sessionDetailSession_detail.getSession_id() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _sessionDetailSession_detail.getSession_id());
                    }
                    if (_sessionDetailSession_detail.getSession_venue_name() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _sessionDetailSession_detail.getSession_venue_name());
                    }
                    if (_sessionDetailSession_detail.getSession_speaker_ids() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _sessionDetailSession_detail.getSession_speaker_ids());
                    }
                    if (_sessionDetailSession_detail.getSession_type() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _sessionDetailSession_detail.getSession_type());
                    }
                    if (_sessionDetailSession_detail.getSession_moderator_id() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _sessionDetailSession_detail.getSession_moderator_id());
                    }
                    if (_sessionDetailSession_detail.getSession_title() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, _sessionDetailSession_detail.getSession_title());
                    }
                    if (_sessionDetailSession_detail.getSession_subtitle() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _sessionDetailSession_detail.getSession_subtitle());
                    }
                    if (_sessionDetailSession_detail.getSession_descriptions() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _sessionDetailSession_detail.getSession_descriptions());
                    }
                    if (_sessionDetailSession_detail.getEvent_id_id() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _sessionDetailSession_detail.getEvent_id_id());
                    }
                    if (_sessionDetailSession_detail.getForum_id_id() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _sessionDetailSession_detail.getForum_id_id());
                    }
                    // The getters named event_start_date, event_end_date and event_timezone fill
                    // the SessionDetail_session_start_date, _end_date and _timezone columns. The
                    // read path maps those same columns back to the matching constructor
                    // arguments.
                    if (_sessionDetailSession_detail.getEvent_start_date() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _sessionDetailSession_detail.getEvent_start_date());
                    }
                    if (_sessionDetailSession_detail.getEvent_end_date() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _sessionDetailSession_detail.getEvent_end_date());
                    }
                    if (_sessionDetailSession_detail.getEvent_timezone() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _sessionDetailSession_detail.getEvent_timezone());
                    }
                    // The speaker list is written as one JSON string in column 19 and rebuilt with
                    // parseSpeakers on read. A null result is stored as NULL.
                    final String _tmp_1 = converter.speakersToJson(_sessionDetailSession_detail.getSpeakers());
                    if (_tmp_1 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_1);
                    }
                    if (_sessionDetailSession_detail.getEvent_name() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _sessionDetailSession_detail.getEvent_name());
                    }
                    // is_attending is a string field and is stored as text, not as a 0/1 flag.
                    if (_sessionDetailSession_detail.is_attending() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _sessionDetailSession_detail.is_attending());
                    }
                    // The primitive boolean is stored as 1 or 0; for example, true binds 1.
                    // Because this column is never NULL when a detail exists, a stored detail
                    // never passes the all-null test on read and is never mistaken for an absent
                    // one.
                    final int _tmp_2 = _sessionDetailSession_detail.is_pass_exist() ? 1 : 0;
                    stmt.bindLong(22, _tmp_2);
                } else {
                    // With no nested detail, every flattened column, including is_pass_exist,
                    // becomes NULL. This makes the all-null test in compute yield a null detail.
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                }
            }
        };
        this.__preparedStmtOfDeleteSessionDetail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Uses the same three id columns as the read query. Deleting on them first leaves
                // only the newly inserted copy for that triple.
                final String _query = "DELETE FROM SessionDetailResponse where eventId = ? AND sessionId=? AND forumId=? ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM SessionDetailResponse";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SessionDetailResponse sessionDetailResponse) {
        // If the insert throws, the transaction is not marked successful and endTransaction rolls
        // it back. The cached copy of the same session is deleted first, so one row per session
        // remains and getSessionDetail reads the newest.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionDetail.acquire();
        db.beginTransaction();
        try {
            // Values are bound in the query's placeholder order of eventId, sessionId, forumId,
            // taken from the response being inserted.
            _stmt.bindLong(1, sessionDetailResponse.getEventId());
            _stmt.bindLong(2, sessionDetailResponse.getSessionId());
            _stmt.bindLong(3, sessionDetailResponse.getForumId());
            _stmt.executeUpdateDelete();
            // The adapter binds the whole object and runs the INSERT OR REPLACE inside the
            // transaction opened above. The delete and the insert therefore commit or roll back
            // together.
            __insertionAdapterOfSessionDetailResponse.insert(sessionDetailResponse);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Released in finally after the transaction ends, so the shared delete statement is
            // returned even when the delete or the insert throws.
            __preparedStmtOfDeleteSessionDetail.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction. Release happens in finally after
        // endTransaction, so a failing delete still returns it.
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
    public LiveData<SessionDetailResponse> getSessionDetail(int eventId, int forumId, int sessionId) {
        // The method takes eventId, forumId, sessionId, but the query lists sessionId before
        // forumId, so the binds below swap the last two. For example, a call with (5, 2, 9) binds
        // 5, 9, 2.
        final String _sql = "SELECT * FROM SessionDetailResponse where eventId = ? AND sessionId=? AND forumId=? ";
        // The three arguments are bound once to this pooled query, which every recompute reuses. A
        // different triple needs a new getSessionDetail call and a new LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Arguments are bound in the order of the query's placeholders
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, sessionId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, forumId);
        return new ComputableLiveData<SessionDetailResponse>(db.getQueryExecutor()) {
            private Observer _observer;

            @Override
            protected SessionDetailResponse compute() {
                // Recompute whenever the table changes
                if (_observer == null) {
                    _observer = new Observer("SessionDetailResponse") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs on the query executor passed to ComputableLiveData. Each run re-queries the
                // table and builds a fresh object.
                final Cursor _cursor = db.query(_statement);
                try {
                    // Column indexes are looked up by name on each compute, so column order in the
                    // table does not matter. A missing column name throws IllegalArgumentException
                    // here.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("eventId");
                    final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
                    final int _cursorIndexOfForumId = _cursor.getColumnIndexOrThrow("forumId");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfDataSessionId = _cursor.getColumnIndexOrThrow("SessionDetail_session_id");
                    final int _cursorIndexOfDataVenueName = _cursor.getColumnIndexOrThrow("SessionDetail_venue_name");
                    final int _cursorIndexOfDataSpeakerIds = _cursor.getColumnIndexOrThrow("SessionDetail_speaker_ids");
                    final int _cursorIndexOfDataType = _cursor.getColumnIndexOrThrow("SessionDetail_type");
                    final int _cursorIndexOfDataModeratorId = _cursor.getColumnIndexOrThrow("SessionDetail_moderator_id");
                    final int _cursorIndexOfDataTitle = _cursor.getColumnIndexOrThrow("SessionDetail_title");
                    final int _cursorIndexOfDataSubtitle = _cursor.getColumnIndexOrThrow("SessionDetail_subtitle");
                    final int _cursorIndexOfDataDescriptions = _cursor.getColumnIndexOrThrow("SessionDetail_descriptions");
                    final int _cursorIndexOfDataEventId = _cursor.getColumnIndexOrThrow("SessionDetail_event_id_id");
                    final int _cursorIndexOfDataForumId = _cursor.getColumnIndexOrThrow("SessionDetail_forum_id_id");
                    final int _cursorIndexOfDataEventStartDate = _cursor.getColumnIndexOrThrow("SessionDetail_session_start_date");
                    final int _cursorIndexOfDataEventEndDate = _cursor.getColumnIndexOrThrow("SessionDetail_session_end_date");
                    final int _cursorIndexOfDataEventTimezone = _cursor.getColumnIndexOrThrow("SessionDetail_session_timezone");
                    final int _cursorIndexOfDataSpeakers = _cursor.getColumnIndexOrThrow("SessionDetail_session_speakers");
                    final int _cursorIndexOfDataEventName = _cursor.getColumnIndexOrThrow("SessionDetail_event_name");
                    final int _cursorIndexOfDataIsAttending = _cursor.getColumnIndexOrThrow("is_attending");
                    final int _cursorIndexOfDataIsPassExist = _cursor.getColumnIndexOrThrow("is_pass_exist");
                    final SessionDetailResponse _result;
                    // Only the first matching row is used. If no row matches, the LiveData value
                    // is null.
                    if (_cursor.moveToFirst()) {
                        final SessionDetailResponse.SessionDetail _tmpData;
                        // The embedded detail is absent only when all of its columns are null
                        if (! (_cursor.isNull(_cursorIndexOfDataSessionId) && _cursor.isNull(_cursorIndexOfDataVenueName) && _cursor.isNull(_cursorIndexOfDataSpeakerIds) && _cursor.isNull(_cursorIndexOfDataType) && _cursor.isNull(_cursorIndexOfDataModeratorId) && _cursor.isNull(_cursorIndexOfDataTitle) && _cursor.isNull(_cursorIndexOfDataSubtitle) && _cursor.isNull(_cursorIndexOfDataDescriptions) && _cursor.isNull(_cursorIndexOfDataEventId) && _cursor.isNull(_cursorIndexOfDataForumId) && _cursor.isNull(_cursorIndexOfDataEventStartDate) && _cursor.isNull(_cursorIndexOfDataEventEndDate) && _cursor.isNull(_cursorIndexOfDataEventTimezone) && _cursor.isNull(_cursorIndexOfDataSpeakers) && _cursor.isNull(_cursorIndexOfDataEventName) && _cursor.isNull(_cursorIndexOfDataIsAttending) && _cursor.isNull(_cursorIndexOfDataIsPassExist))) {
                            final String _tmpSession_id;
                            _tmpSession_id = _cursor.getString(_cursorIndexOfDataSessionId);
                            final String _tmpSession_venue_name;
                            _tmpSession_venue_name = _cursor.getString(_cursorIndexOfDataVenueName);
                            final String _tmpSession_speaker_ids;
                            _tmpSession_speaker_ids = _cursor.getString(_cursorIndexOfDataSpeakerIds);
                            final String _tmpSession_type;
                            _tmpSession_type = _cursor.getString(_cursorIndexOfDataType);
                            final String _tmpSession_moderator_id;
                            _tmpSession_moderator_id = _cursor.getString(_cursorIndexOfDataModeratorId);
                            final String _tmpSession_title;
                            _tmpSession_title = _cursor.getString(_cursorIndexOfDataTitle);
                            final String _tmpSession_subtitle;
                            _tmpSession_subtitle = _cursor.getString(_cursorIndexOfDataSubtitle);
                            final String _tmpSession_descriptions;
                            _tmpSession_descriptions = _cursor.getString(_cursorIndexOfDataDescriptions);
                            final String _tmpEvent_id_id;
                            _tmpEvent_id_id = _cursor.getString(_cursorIndexOfDataEventId);
                            final String _tmpForum_id_id;
                            _tmpForum_id_id = _cursor.getString(_cursorIndexOfDataForumId);
                            final String _tmpEvent_start_date;
                            _tmpEvent_start_date = _cursor.getString(_cursorIndexOfDataEventStartDate);
                            final String _tmpEvent_end_date;
                            _tmpEvent_end_date = _cursor.getString(_cursorIndexOfDataEventEndDate);
                            final String _tmpEvent_timezone;
                            _tmpEvent_timezone = _cursor.getString(_cursorIndexOfDataEventTimezone);
                            final ArrayList<EventDetailDataRes.SpeakerItem> _tmpSpeakers;
                            final String _tmp;
                            // The JSON text from column 19 is parsed back into the speaker list. A
                            // NULL column passes null to parseSpeakers.
                            _tmp = _cursor.getString(_cursorIndexOfDataSpeakers);
                            _tmpSpeakers = converter.parseSpeakers(_tmp);
                            final String _tmpEvent_name;
                            _tmpEvent_name = _cursor.getString(_cursorIndexOfDataEventName);
                            final String _tmpIs_attending;
                            _tmpIs_attending = _cursor.getString(_cursorIndexOfDataIsAttending);
                            final boolean _tmpIs_pass_exist;
                            final int _tmp_1;
                            // Any nonzero stored value reads as true: 1 gives true and 0 gives
                            // false. A NULL read through getInt yields 0 here, but this branch
                            // runs only when at least one detail column is non-null.
                            _tmp_1 = _cursor.getInt(_cursorIndexOfDataIsPassExist);
                            _tmpIs_pass_exist = _tmp_1 != 0;
                            _tmpData = new SessionDetailResponse.SessionDetail(_tmpSession_id,_tmpSession_venue_name,_tmpSession_speaker_ids,_tmpSession_type,_tmpSession_moderator_id,_tmpSession_title,_tmpSession_subtitle,_tmpSession_descriptions,_tmpEvent_id_id,_tmpForum_id_id,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpSpeakers,_tmpEvent_name,_tmpIs_attending,_tmpIs_pass_exist);
                        }  else  {
                            _tmpData = null;
                        }
                        // The top-level fields are filled through setters after a no-argument
                        // constructor, while the nested detail is built through its full
                        // constructor.
                        _result = new SessionDetailResponse();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setEventId(_cursor.getInt(_cursorIndexOfEventId));
                        _result.setSessionId(_cursor.getInt(_cursorIndexOfSessionId));
                        _result.setForumId(_cursor.getInt(_cursorIndexOfForumId));
                        final String _tmpStatus;
                        final ErrorResponse _tmpStatus_1;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        // The status JSON is parsed back into an ErrorResponse. A NULL column
                        // passes null to the converter.
                        _tmpStatus_1 = converter.parseErrorResponse(_tmpStatus);
                        _result.setStatus(_tmpStatus_1);
                        _result.setData(_tmpData);
                    } else {
                        // No stored copy for this triple yet. Observers receive null until an
                        // insert for the same ids invalidates the table and triggers a recompute.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query with its bound ids is released only when this LiveData source
                // is garbage-collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
