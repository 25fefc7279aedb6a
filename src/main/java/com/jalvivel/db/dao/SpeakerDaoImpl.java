/*
 * Stores speaker list responses in a Room-backed SQLite table and reads them back, flattening each
 * response into one row of twelve columns: the id, the status as JSON, the speaker list as JSON
 * and nine event-meta text columns. insert and deleteAll run their statements inside a database
 * transaction. getSpeakerList returns LiveData that recomputes on the query executor whenever the
 * SpeakerListResponse table is invalidated. The bind calls in the insertion adapter and the cursor
 * lookups in getSpeakerList must agree on column names and order. The shared converter turns
 * status and speaker list into JSON and back.
 */
package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.EventDetailMeta;
import com.jalvivel.db.entity.SpeakerListResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpeakerDaoImpl implements SpeakerDao {
  // Owns the table; every transaction, compiled statement, the query executor and the invalidation
  // tracker come from it.
  private final RoomDatabase database;

  // One converter instance serves both writes (objects to JSON) and reads (JSON back to objects).
  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  // Reuses one prepared INSERT OR REPLACE statement for each insert call; bind supplies the row
  // values.
  private final EntityInsertionAdapter<SpeakerListResponse> insertionAdapter;

  // Prepared delete of the rows matching a bound id.
  private final SharedSQLiteStatement deleteByIdStatement;

  // Prepared statement that empties the table; deleteAll acquires it and releases it in finally.
  private final SharedSQLiteStatement deleteAllStatement;

  // Each createQuery only supplies SQL text, which Room compiles when the statement is first
  // needed, so constructing this object does not touch the database.
  public SpeakerDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SpeakerListResponse>(database) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column order that bind fills. With OR REPLACE, a row
        // whose key conflicts is overwritten instead of making the insert fail.
        return "INSERT OR REPLACE INTO `SpeakerListResponse`(`id`,`status`,`speakrs`,`Metaevent_title`,`Metaevent_subtitle`,`Metaevent_start_date`,`Metaevent_end_date`,`Metaevent_timezone`,`Metaevent_img`,`Metaheader_text`,`Metaagenda_pdf_url`,`Metaapdf_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Gives every one of the twelve placeholders a value for each row. Null Java values go
      // through bindNull because bindString does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, SpeakerListResponse value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // Status is stored as JSON text, and a null result from the converter becomes SQL NULL in
        // column 2.
        _tmp = converters.errorResponseToJson(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // When data is null, columns 3 to 12 all get NULL, which is exactly the all-null pattern
        // that getSpeakerList reads back as null data.
        final SpeakerListResponse.SpeakerData _tmpData = value.getData();
        if (_tmpData != null) {
          final String _tmp_1;
          _tmp_1 = converters.speakerListToJson(_tmpData.getSpeakrs());
          if (_tmp_1 == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp_1);
          }

          // The meta fields map one to one onto columns 4 to 12, and each is bound as NULL when
          // its getter returns null.
          final EventDetailMeta _tmpMeta = _tmpData.getMeta();
          if (_tmpMeta != null) {
            if (_tmpMeta.getEvent_title() == null) {
              stmt.bindNull(4);
            } else {
              stmt.bindString(4, _tmpMeta.getEvent_title());
            }
            if (_tmpMeta.getEvent_subtitle() == null) {
              stmt.bindNull(5);
            } else {
              stmt.bindString(5, _tmpMeta.getEvent_subtitle());
            }
            if (_tmpMeta.getEvent_start_date() == null) {
              stmt.bindNull(6);
            } else {
              stmt.bindString(6, _tmpMeta.getEvent_start_date());
            }
            if (_tmpMeta.getEvent_end_date() == null) {
              stmt.bindNull(7);
            } else {
              stmt.bindString(7, _tmpMeta.getEvent_end_date());
            }
            if (_tmpMeta.getEvent_timezone() == null) {
              stmt.bindNull(8);
            } else {
              stmt.bindString(8, _tmpMeta.getEvent_timezone());
            }
            if (_tmpMeta.getEvent_img() == null) {
              stmt.bindNull(9);
            } else {
              stmt.bindString(9, _tmpMeta.getEvent_img());
            }
            if (_tmpMeta.getHeader_text() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpMeta.getHeader_text());
            }
            if (_tmpMeta.getAgenda_pdf_url() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpMeta.getAgenda_pdf_url());
            }
            if (_tmpMeta.getPdf_name() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpMeta.getPdf_name());
            }
          } else {
            // A missing meta still has its nine placeholders set explicitly to NULL, so no column
            // is left without a value for this row.
            stmt.bindNull(4);
            stmt.bindNull(5);
            stmt.bindNull(6);
            stmt.bindNull(7);
            stmt.bindNull(8);
            stmt.bindNull(9);
            stmt.bindNull(10);
            stmt.bindNull(11);
            stmt.bindNull(12);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SpeakerListResponse where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SpeakerListResponse";
        return _query;
      }
    };
  }

  // The adapter write sits in a transaction that is committed only if insert returns normally. If
  // it throws, endTransaction ends the transaction uncommitted and the exception propagates.
  @Override
  public void insert(final SpeakerListResponse country) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(country);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns even when the delete throws.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // The affected row count is discarded; an empty table just deletes nothing.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  // Builds LiveData for the row whose id equals lang. Observers get null when no such row exists
  // and a freshly rebuilt response otherwise.
  @Override
  public LiveData<SpeakerListResponse> getSpeakerList(final int lang) {
    final String _sql = "SELECT * FROM SpeakerListResponse where id = ?";
    // The pooled query with one argument slot is bound once here and reused for every
    // recomputation until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lang);
    return new ComputableLiveData<SpeakerListResponse>(database.getQueryExecutor()) {
      // Created on the first compute, so the observer is registered once per LiveData rather than
      // on every rerun.
      private InvalidationTracker.Observer _observer;

      @Override
      protected SpeakerListResponse compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("SpeakerListResponse") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the table marks this LiveData stale, so compute runs again and
              // observers receive the new row.
              invalidate();
            }
          };
          // Weak registration lets the tracker drop the observer once this LiveData is no longer
          // referenced elsewhere.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // compute runs on the database query executor, so this blocking read happens off the main
        // thread.
        final Cursor _cursor = database.query(_statement);
        try {
          // Each lookup throws if its column name is missing, so renaming a column in the insert
          // SQL must be mirrored here.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfSpeakrs = _cursor.getColumnIndexOrThrow("speakrs");
          final int _cursorIndexOfEventTitle = _cursor.getColumnIndexOrThrow("Metaevent_title");
          final int _cursorIndexOfEventSubtitle = _cursor.getColumnIndexOrThrow("Metaevent_subtitle");
          final int _cursorIndexOfEventStartDate = _cursor.getColumnIndexOrThrow("Metaevent_start_date");
          final int _cursorIndexOfEventEndDate = _cursor.getColumnIndexOrThrow("Metaevent_end_date");
          final int _cursorIndexOfEventTimezone = _cursor.getColumnIndexOrThrow("Metaevent_timezone");
          final int _cursorIndexOfEventImg = _cursor.getColumnIndexOrThrow("Metaevent_img");
          final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("Metaheader_text");
          final int _cursorIndexOfAgendaPdfUrl = _cursor.getColumnIndexOrThrow("Metaagenda_pdf_url");
          final int _cursorIndexOfPdfName = _cursor.getColumnIndexOrThrow("Metaapdf_name");
          final SpeakerListResponse _result;
          // Only the first matching row is read; an empty cursor yields null.
          if(_cursor.moveToFirst()) {
            final SpeakerListResponse.SpeakerData _tmpData;
            // Embedded data stays null only when all of its columns are null
            final boolean _tmp;
            // For example, a row whose speakrs and all nine meta columns are NULL gives null data.
            // If only Metaevent_title is set, data is built with a meta holding that title and
            // eight null fields.
            _tmp = _cursor.isNull(_cursorIndexOfSpeakrs) && _cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfEventSubtitle) && _cursor.isNull(_cursorIndexOfEventStartDate) && _cursor.isNull(_cursorIndexOfEventEndDate) && _cursor.isNull(_cursorIndexOfEventTimezone) && _cursor.isNull(_cursorIndexOfEventImg) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfAgendaPdfUrl) && _cursor.isNull(_cursorIndexOfPdfName);
            if (_tmp) {
              _tmpData = null;
            } else {
              final EventDetailMeta _tmpMeta;
              final String _tmp_2;
              // The speaker list is parsed from its column even when that column is NULL, so the
              // converter then receives a null string.
              _tmp_2 = _cursor.getString(_cursorIndexOfSpeakrs);
              final ArrayList<SpeakerListResponse.SpeakerListDataItem> _tmpSpeakrs;
              _tmpSpeakrs = converters.parseSpeakerList(_tmp_2);
              final boolean _tmp_3;
              // Meta uses the same all-null test over its own nine columns. A row holding only a
              // speaker list therefore yields data with a null meta.
              _tmp_3 = _cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfEventSubtitle) && _cursor.isNull(_cursorIndexOfEventStartDate) && _cursor.isNull(_cursorIndexOfEventEndDate) && _cursor.isNull(_cursorIndexOfEventTimezone) && _cursor.isNull(_cursorIndexOfEventImg) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfAgendaPdfUrl) && _cursor.isNull(_cursorIndexOfPdfName);
              if (_tmp_3) {
                _tmpMeta = null;
              } else {
                final String _tmpEvent_title;
                _tmpEvent_title = _cursor.getString(_cursorIndexOfEventTitle);
                final String _tmpEvent_subtitle;
                _tmpEvent_subtitle = _cursor.getString(_cursorIndexOfEventSubtitle);
                final String _tmpEvent_start_date;
                _tmpEvent_start_date = _cursor.getString(_cursorIndexOfEventStartDate);
                final String _tmpEvent_end_date;
                _tmpEvent_end_date = _cursor.getString(_cursorIndexOfEventEndDate);
                final String _tmpEvent_timezone;
                _tmpEvent_timezone = _cursor.getString(_cursorIndexOfEventTimezone);
                final String _tmpEvent_img;
                _tmpEvent_img = _cursor.getString(_cursorIndexOfEventImg);
                final String _tmpHeader_text;
                _tmpHeader_text = _cursor.getString(_cursorIndexOfHeaderText);
                final String _tmpAgenda_pdf_url;
                _tmpAgenda_pdf_url = _cursor.getString(_cursorIndexOfAgendaPdfUrl);
                final String _tmpPdf_name;
                _tmpPdf_name = _cursor.getString(_cursorIndexOfPdfName);
                // The arguments follow the column order 4 to 12.
                _tmpMeta = new EventDetailMeta(_tmpEvent_title,_tmpEvent_subtitle,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpEvent_img,_tmpHeader_text,_tmpAgenda_pdf_url,_tmpPdf_name);
              }
              _tmpData = new SpeakerListResponse.SpeakerData(_tmpMeta,_tmpSpeakrs);
            }
            // The response is filled through setters after construction, and its status JSON is
            // parsed by the same converter that wrote it in bind.
            _result = new SpeakerListResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(converters.parseErrorResponse(_tmp_4));
            _result.setData( _tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the pooled query in finalize ties its lifetime to garbage collection of this
      // computable, because every recomputation needs it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
