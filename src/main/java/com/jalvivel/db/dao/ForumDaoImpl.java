/*
 * Stores one ForumDetailResponse per row in a Room table and reads it back by id as LiveData.
 * Writing flattens the object into twelve columns. Status and the forum list become JSON text
 * through ResponseJsonConverter, and the meta fields each get their own column. findById reverses
 * this in a ComputableLiveData that runs its query on the database's query executor. It runs the
 * query again whenever the invalidation tracker reports a change to the ForumDetailResponse table.
 * insert and deleteAll commit inside transactions, so their changes reach any active findById
 * result through that tracker.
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
import com.jalvivel.db.entity.ForumDetailData;
import com.jalvivel.db.entity.ForumDetailResponse;
import com.jalvivel.db.entity.ForumItem;

import java.util.ArrayList;
import java.util.Set;

/**
 * Each instance is tied to the one RoomDatabase passed in, and every statement built in the
 * constructor belongs to that database.
 */
public final class ForumDaoImpl implements ForumDao {
  private final RoomDatabase database;

  /**
   * Writes a whole row per call; the column order in its INSERT fixes which bind index each field
   * must use.
   */
  private final EntityInsertionAdapter<ForumDetailResponse> insertionAdapter;

  /**
   * A single converter serves both the write and the read path, so the JSON written for status and
   * forums is the same format that parseErrorResponse and parseForumList receive later.
   */
  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  /**
   * A SharedSQLiteStatement hands out one reusable compiled statement, so each acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Only sets up the statement holders; the SQL for each comes from its createQuery.
   */
  public ForumDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ForumDetailResponse>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces the
        // stored one instead of failing the insert. Every column is rewritten, including those
        // that become NULL.
        return "INSERT OR REPLACE INTO `ForumDetailResponse`(`id`,`status`,`forums`,`Metaevent_title`,`Metaevent_subtitle`,`Metaevent_start_date`,`Metaevent_end_date`,`Metaevent_timezone`,`Metaevent_img`,`Metaheader_text`,`Metaagenda_pdf_url`,`Metaapdf_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForumDetailResponse value) {
        // The id goes in as a long and is the value findById later matches against.
        stmt.bindLong(1, value.getId());
        String _tmp;
        // A null result from the converter becomes SQL NULL, so a missing status is stored as NULL
        // and not as text.
        _tmp = converters.errorResponseToJson(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Nested objects are flattened. A null data object nulls columns 3 to 12, and a null meta
        // nulls only 4 to 12, so every one of the twelve placeholders is bound on every path.
        final ForumDetailData _tmpData = value.getData();
        if (_tmpData != null) {
          String _tmpForums;
          // The forum list is stored as one JSON text column, and a null conversion result again
          // becomes NULL.
          _tmpForums = converters.forumToJson(_tmpData.getForums());
          if (_tmpForums == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpForums);
          }
          final EventDetailMeta _tmpMeta = _tmpData.getMeta();
          if (_tmpMeta != null) {
            // Each meta string maps to its own column, 4 through 12, in the same order as the
            // column list in the INSERT.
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
    // Deletes the single row whose id matches its one placeholder.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ForumDetailResponse where id = ?";
        return _query;
      }
    };
    // Empties the whole table in one statement; deleteAll runs it.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ForumDetailResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ForumDetailResponse response) {
    // The adapter call sits between database.beginTransaction() and database.setTransactionSuccessful(), and database.endTransaction() runs in
    // finally. That way it runs even when the adapter throws.
    this.database.beginTransaction();
    try {
      // Binds the response through bind above and executes the INSERT OR REPLACE. The commit then
      // marks the table changed for active findById results.
      insertionAdapter.insert(response);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement from deleteAllStatement.acquire() is handed back through deleteAllStatement.release in
    // finally, after database.endTransaction(). This happens on success and on failure alike.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Removing the rows changes ForumDetailResponse, so after the commit every active findById
      // LiveData recomputes and emits null.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * The returned LiveData holds null when no row has the id and the rebuilt response otherwise.
   * The query runs on the query executor, not on the calling thread.
   */
  @Override
  public LiveData<ForumDetailResponse> findById(int id) {
    final String _sql = "SELECT * FROM ForumDetailResponse where id = ?";
    // This pooled query has one argument slot. It is bound once here and reused by every
    // recompute, so the id stays fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<ForumDetailResponse>(database.getQueryExecutor()) {
      // Kept in a field because the tracker holds only a weak reference to it. This strong
      // reference keeps the observer alive as long as this object is.
      private InvalidationTracker.Observer observer;

      @Override
      protected ForumDetailResponse compute() {
        // The observer is built only on the first call and reused after that, so database.getInvalidationTracker().addWeakObserver
        // receives it at most once per returned object.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("ForumDetailResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale, so compute runs again on the executor and posts a fresh
              // result.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are looked up by name, so a column missing from the result makes
          // getColumnIndexOrThrow throw IllegalArgumentException.
          final int _columnIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _columnIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _columnIndexOfForums = _cursor.getColumnIndexOrThrow("forums");
          final int _columnIndexOfEventTitle = _cursor.getColumnIndexOrThrow("Metaevent_title");
          final int _columnIndexOfEventSubtitle = _cursor.getColumnIndexOrThrow("Metaevent_subtitle");
          final int _columnIndexOfEventStartDate = _cursor.getColumnIndexOrThrow("Metaevent_start_date");
          final int _columnIndexOfEventEndDate = _cursor.getColumnIndexOrThrow("Metaevent_end_date");
          final int _columnIndexOfEventTimezone = _cursor.getColumnIndexOrThrow("Metaevent_timezone");
          final int _columnIndexOfEventImg = _cursor.getColumnIndexOrThrow("Metaevent_img");
          final int _columnIndexOfHeaderText = _cursor.getColumnIndexOrThrow("Metaheader_text");
          final int _columnIndexOfAgendaPdfUrl = _cursor.getColumnIndexOrThrow("Metaagenda_pdf_url");
          final int _columnIndexOfPdfName = _cursor.getColumnIndexOrThrow("Metaapdf_name");
          final ForumDetailResponse _result;
          // Only the first row is read; an empty cursor yields a null result.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_columnIndexOfId);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_columnIndexOfStatus);
            _tmpStatus = converters.parseErrorResponse(_tmp);
            final ForumDetailData _tmpData;
            // Data is rebuilt when any of its ten columns is non-null. Example: a response written
            // with data whose forums and meta were both null stored NULL in all ten, so it reads
            // back with data null, not as an empty data object.
            if (!(_cursor.isNull(_columnIndexOfForums) && _cursor.isNull(_columnIndexOfEventTitle) && _cursor.isNull(_columnIndexOfEventSubtitle) && _cursor.isNull(_columnIndexOfEventStartDate) && _cursor.isNull(_columnIndexOfEventEndDate) && _cursor.isNull(_columnIndexOfEventTimezone) && _cursor.isNull(_columnIndexOfEventImg) && _cursor.isNull(_columnIndexOfHeaderText) && _cursor.isNull(_columnIndexOfAgendaPdfUrl) && _cursor.isNull(_columnIndexOfPdfName))) {
              final ArrayList<ForumItem> _tmpForums;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_columnIndexOfForums);
              _tmpForums = converters.parseForumList(_tmp_1);
              final EventDetailMeta _tmpMeta;
              // The same rule applies one level down over the nine meta columns. A row with forums
              // set and every meta column NULL reads back as data holding the forum list and a
              // null meta.
              if (!(_cursor.isNull(_columnIndexOfEventTitle) && _cursor.isNull(_columnIndexOfEventSubtitle) && _cursor.isNull(_columnIndexOfEventStartDate) && _cursor.isNull(_columnIndexOfEventEndDate) && _cursor.isNull(_columnIndexOfEventTimezone) && _cursor.isNull(_columnIndexOfEventImg) && _cursor.isNull(_columnIndexOfHeaderText) && _cursor.isNull(_columnIndexOfAgendaPdfUrl) && _cursor.isNull(_columnIndexOfPdfName))) {
                final String _tmpEvent_title;
                _tmpEvent_title = _cursor.getString(_columnIndexOfEventTitle);
                final String _tmpEvent_subtitle;
                _tmpEvent_subtitle = _cursor.getString(_columnIndexOfEventSubtitle);
                final String _tmpEvent_start_date;
                _tmpEvent_start_date = _cursor.getString(_columnIndexOfEventStartDate);
                final String _tmpEvent_end_date;
                _tmpEvent_end_date = _cursor.getString(_columnIndexOfEventEndDate);
                final String _tmpEvent_timezone;
                _tmpEvent_timezone = _cursor.getString(_columnIndexOfEventTimezone);
                final String _tmpEvent_img;
                _tmpEvent_img = _cursor.getString(_columnIndexOfEventImg);
                final String _tmpHeader_text;
                _tmpHeader_text = _cursor.getString(_columnIndexOfHeaderText);
                final String _tmpAgenda_pdf_url;
                _tmpAgenda_pdf_url = _cursor.getString(_columnIndexOfAgendaPdfUrl);
                final String _tmpPdf_name;
                _tmpPdf_name = _cursor.getString(_columnIndexOfPdfName);
                // All nine arguments are strings, so the order here must match the constructor's
                // parameter order. A swap would compile and silently exchange fields.
                _tmpMeta = new EventDetailMeta(_tmpEvent_title,_tmpEvent_subtitle,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpEvent_img,_tmpHeader_text,_tmpAgenda_pdf_url,_tmpPdf_name);
              } else {
                _tmpMeta = null;
              }
              _tmpData = new ForumDetailData(_tmpMeta,_tmpForums);
            } else {
              _tmpData = null;
            }
            // Status is decoded separately from data, so a row can carry a status while its data
            // is null.
            _result = new ForumDetailResponse(_tmpId,_tmpData,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup or a converter
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled query back to RoomSQLiteQuery's pool only when this object is
        // finalized, since each recompute reuses it until then.
        _statement.release();
      }
    }.getLiveData();
  }


}
