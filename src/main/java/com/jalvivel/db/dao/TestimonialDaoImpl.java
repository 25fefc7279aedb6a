/*
 * Persists testimonial list responses in a single SQLite table through Room and exposes one row at
 * a time as LiveData. Each response is flattened into twelve columns: the id, the status as JSON,
 * the testimonial list as JSON and nine event-meta strings. getById rebuilds the same nested
 * objects from a cursor. Writes go through a reusable insert adapter or a shared delete statement,
 * both run in transactions, and any write to the table makes getById recompute on the query
 * executor. The column order in the insert SQL, the bind indices and the cursor lookups have to
 * stay in step.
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
import com.jalvivel.db.entity.EventDetailMeta;
import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestimonialDaoImpl implements TestimonialDao {
  // Supplies transactions, statement compilation, the query executor and invalidation tracking for
  // everything below.
  private final RoomDatabase database;

  // Prepared INSERT OR REPLACE reused across insert calls; bind supplies each entity's values.
  private final EntityInsertionAdapter<TestimonialListResponse> insertAdapter;

  // Converts status and testimonials to JSON on write and parses them back on read.
  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  // Prepared delete keyed by a bound id.
  private final SharedSQLiteStatement deleteByIdStatement;

  // Prepared statement that clears the table, shared across deleteAll calls.
  private final SharedSQLiteStatement deleteAllStatement;

  // Only defines the SQL for each statement; nothing reaches the database until a statement is
  // acquired or an insert runs.
  public TestimonialDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TestimonialListResponse>(database) {
      @Override
      public String createQuery() {
        // This column order fixes the bind indices: 1 is id, 2 status, 3 testimonials, and 4 to 12
        // are meta. OR REPLACE overwrites a conflicting row rather than raising a constraint
        // error.
        return "INSERT OR REPLACE INTO `TestimonialListResponse`(`id`,`status`,`testimonials`,`Metaevent_title`,`Metaevent_subtitle`,`Metaevent_start_date`,`Metaevent_end_date`,`Metaevent_timezone`,`Metaevent_img`,`Metaheader_text`,`Metaagenda_pdf_url`,`Metaapdf_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each placeholder receives a string, the long id or NULL. Null Java values take bindNull
      // because bindString rejects null.
      @Override
      public void bind(SupportSQLiteStatement stmt, TestimonialListResponse entity) {
        stmt.bindLong(1, entity.getId());

        final String _tmp;
        // A null from the converter becomes NULL in column 2.
        _tmp = converters.errorResponseToJson(entity.getStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        // Null data sets columns 3 through 12 to NULL, and getById turns that all-null pattern
        // back into null data, so the round trip keeps data null.
        final TestimonialListResponse.TestimonialData _tmp_1;
        _tmp_1 = entity.getData();
        if (_tmp_1 != null) {
          final String _tmp_2;
          // The whole testimonial list is written as one JSON string in column 3.
          _tmp_2 = converters.testimonialListToJson(_tmp_1.getTestimonials());
          if (_tmp_2 == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmp_2);
          }

          final EventDetailMeta _tmpMeta;
          _tmpMeta = _tmp_1.getMeta();
          // A null meta sets columns 4 through 12 to NULL while column 3 may still hold
          // testimonials, which getById reads back as data with a null meta.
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
        final String _query = "DELETE FROM TestimonialListResponse where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TestimonialListResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(TestimonialListResponse testimonialListResponse) {
    // The write sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if the adapter call returns without
    // throwing.
    database.beginTransaction();
    try {
      // The adapter acquires its statement, binds this entity and executes the insert, all inside
      // the open transaction.
      insertAdapter.insert(testimonialListResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before beginTransaction() and handed back in finally after endTransaction(), so it goes back even
    // when execution throws.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // An empty table is not an error: zero rows are deleted and the count is discarded.
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  // Returns LiveData for the row with the given id. It holds null when no row matches and a
  // rebuilt response otherwise, and it recomputes after each write to the table.
  @Override
  public LiveData<TestimonialListResponse> getById(int id) {
    final String _sql = "SELECT * FROM TestimonialListResponse where id = ?";
    // Taken from Room's query pool with one argument and bound to id once; every recomputation
    // reuses it until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData(database.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TestimonialListResponse compute() {
        if (_observer == null) {
          // Re-run the query whenever the table changes.
          _observer = new InvalidationTracker.Observer("TestimonialListResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive. _observer stays
          // non-null afterwards, so later computes skip registration.
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the database query executor, which keeps this blocking read off the main thread.
        final Cursor _cursor = database.query(_statement);
        try {
          // Indices are found by name and throw when a column is missing, so they stay correct
          // whatever order SELECT * returns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfTestimonials = _cursor.getColumnIndexOrThrow("testimonials");
          final int _cursorIndexOfEventTitle = _cursor.getColumnIndexOrThrow("Metaevent_title");
          final int _cursorIndexOfEventSubtitle = _cursor.getColumnIndexOrThrow("Metaevent_subtitle");
          final int _cursorIndexOfEventStartDate = _cursor.getColumnIndexOrThrow("Metaevent_start_date");
          final int _cursorIndexOfEventEndDate = _cursor.getColumnIndexOrThrow("Metaevent_end_date");
          final int _cursorIndexOfEventTimezone = _cursor.getColumnIndexOrThrow("Metaevent_timezone");
          final int _cursorIndexOfEventImg = _cursor.getColumnIndexOrThrow("Metaevent_img");
          final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("Metaheader_text");
          final int _cursorIndexOfAgendaPdfUrl = _cursor.getColumnIndexOrThrow("Metaagenda_pdf_url");
          final int _cursorIndexOfPdfName = _cursor.getColumnIndexOrThrow("Metaapdf_name");
          final TestimonialListResponse _result;
          // An empty cursor gives null; otherwise only the first row becomes a response.
          if(_cursor.moveToFirst()) {
            final TestimonialListResponse.TestimonialData _tmpData;
            // Data is built when at least one of columns 3 to 12 is non-null. For example,
            // testimonials NULL with only Metaevent_img set gives data whose meta holds just the
            // image and whose list is parsed from a null string.
            if (!(_cursor.isNull(_cursorIndexOfTestimonials) && _cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfEventSubtitle) && _cursor.isNull(_cursorIndexOfEventStartDate) && _cursor.isNull(_cursorIndexOfEventEndDate) && _cursor.isNull(_cursorIndexOfEventTimezone) && _cursor.isNull(_cursorIndexOfEventImg) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfAgendaPdfUrl) && _cursor.isNull(_cursorIndexOfPdfName))) {
              final ArrayList<TestimonialListResponse.TestimonialDataItem> _tmpTestimonials;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfTestimonials);
              // The JSON column is parsed even when it is NULL, in which case the converter
              // receives a null string.
              _tmpTestimonials = converters.parseTestimonialList(_tmp);
              final EventDetailMeta _tmpMeta;
              // Meta uses the same test over its nine columns alone, so a row with only
              // testimonials yields data with a null meta.
              if (!(_cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfEventSubtitle) && _cursor.isNull(_cursorIndexOfEventStartDate) && _cursor.isNull(_cursorIndexOfEventEndDate) && _cursor.isNull(_cursorIndexOfEventTimezone) && _cursor.isNull(_cursorIndexOfEventImg) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfAgendaPdfUrl) && _cursor.isNull(_cursorIndexOfPdfName))) {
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
                // The arguments follow columns 4 to 12 in order.
                _tmpMeta = new EventDetailMeta(_tmpEvent_title,_tmpEvent_subtitle,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpEvent_img,_tmpHeader_text,_tmpAgenda_pdf_url,_tmpPdf_name);
              } else  {
                _tmpMeta = null;
              }
              _tmpData = new TestimonialListResponse.TestimonialData(_tmpMeta,_tmpTestimonials);
            } else  {
              _tmpData = null;
            }
            // The response starts empty and is filled by setters, with the id read from its column
            // as an int.
            _result = new TestimonialListResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final ErrorResponse _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            // Status JSON is parsed by the same converter that produced it in bind.
            _tmpStatus = converters.parseErrorResponse(_tmp_1);
            _result.setStatus(_tmpStatus);
            _result.setData(_tmpData);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a parse throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this computable is garbage collected, because each
      // invalidation reruns compute with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
