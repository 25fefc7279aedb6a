package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.EventDetailMeta;
import com.jalvivel.db.entity.ForumDetailData;
import com.jalvivel.db.entity.ForumDetailResponse;
import com.jalvivel.db.entity.ForumItem;

import java.util.ArrayList;
import java.util.Set;

/**
 * Persists a ForumDetailResponse as one flat row: id, status JSON, forums JSON and nine meta
 * columns prefixed with "Meta". The write side and the read side must use the same column names,
 * including the spelling "Metaapdf_name".
 */
public final class PartnerSponsorDaoImpl implements ForumDao {
  private final androidx.h.e database;

  private final androidx.h.b_2<ForumDetailResponse> insertionAdapter;

  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  private final androidx.h.i deleteAllStatement;

  private final androidx.h.i deleteByIdStatement;

  public PartnerSponsorDaoImpl(androidx.h.e database) {
    this.database = database;
    this.insertionAdapter = new androidx.h.b_2<ForumDetailResponse>(database) {
      @Override
      public String a() {
        // OR REPLACE makes a row that clashes on a unique key replace the stored row instead of
        // failing. The twelve placeholders match bind indexes 1 to 12 below, in column order.
        // Adding a column means changing the column list, the placeholders and every index after
        // it.
        return "INSERT OR REPLACE INTO `ForumDetailResponse`(`id`,`status`,`forums`,`Metaevent_title`,`Metaevent_subtitle`,`Metaevent_start_date`,`Metaevent_end_date`,`Metaevent_timezone`,`Metaevent_img`,`Metaheader_text`,`Metaagenda_pdf_url`,`Metaapdf_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(androidx.i.a.f stmt, ForumDetailResponse value) {
        // The id is an int, so it is bound with no null check.
        stmt.a(1, value.getId());
        String _tmp;
        _tmp = converters.errorResponseToJson(value.getStatus());
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }
        // A null data object puts columns 3 to 12 on the one-argument call, the same form used for
        // any null field.
        final ForumDetailData _tmpData = value.getData();
        if (_tmpData != null) {
          String _tmpForums;
          _tmpForums = converters.forumToJson(_tmpData.getForums());
          if (_tmpForums == null) {
            stmt.a(3);
          } else {
            stmt.a(3, _tmpForums);
          }
          // When data is present but meta is null, only the forums column can carry a value.
          // Columns 4 to 12 take the one-argument call.
          final EventDetailMeta _tmpMeta = _tmpData.getMeta();
          if (_tmpMeta != null) {
            if (_tmpMeta.getEvent_title() == null) {
              stmt.a(4);
            } else {
              stmt.a(4, _tmpMeta.getEvent_title());
            }
            if (_tmpMeta.getEvent_subtitle() == null) {
              stmt.a(5);
            } else {
              stmt.a(5, _tmpMeta.getEvent_subtitle());
            }
            if (_tmpMeta.getEvent_start_date() == null) {
              stmt.a(6);
            } else {
              stmt.a(6, _tmpMeta.getEvent_start_date());
            }
            if (_tmpMeta.getEvent_end_date() == null) {
              stmt.a(7);
            } else {
              stmt.a(7, _tmpMeta.getEvent_end_date());
            }
            if (_tmpMeta.getEvent_timezone() == null) {
              stmt.a(8);
            } else {
              stmt.a(8, _tmpMeta.getEvent_timezone());
            }
            if (_tmpMeta.getEvent_img() == null) {
              stmt.a(9);
            } else {
              stmt.a(9, _tmpMeta.getEvent_img());
            }
            if (_tmpMeta.getHeader_text() == null) {
              stmt.a(10);
            } else {
              stmt.a(10, _tmpMeta.getHeader_text());
            }
            if (_tmpMeta.getAgenda_pdf_url() == null) {
              stmt.a(11);
            } else {
              stmt.a(11, _tmpMeta.getAgenda_pdf_url());
            }
            if (_tmpMeta.getPdf_name() == null) {
              stmt.a(12);
            } else {
              stmt.a(12, _tmpMeta.getPdf_name());
            }
          } else {
            stmt.a(4);
            stmt.a(5);
            stmt.a(6);
            stmt.a(7);
            stmt.a(8);
            stmt.a(9);
            stmt.a(10);
            stmt.a(11);
            stmt.a(12);
          }
        } else {
          stmt.a(3);
          stmt.a(4);
          stmt.a(5);
          stmt.a(6);
          stmt.a(7);
          stmt.a(8);
          stmt.a(9);
          stmt.a(10);
          stmt.a(11);
          stmt.a(12);
        }
      }
    };
    this.deleteByIdStatement = new androidx.h.i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM ForumDetailResponse where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new androidx.h.i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM ForumDetailResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ForumDetailResponse response) {
    // The adapter call sits between database.f() and database.i(), and database.g() runs in
    // finally. That way it runs even when the adapter throws.
    this.database.f();
    try {
      insertionAdapter.a(response);
      database.i();
    } finally {
      database.g();
    }
  }

  @Override
  public void deleteAll() {
    // The statement from deleteAllStatement.c() is handed back through deleteAllStatement.a in
    // finally, after database.g(). This happens on success and on failure alike.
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
  public LiveData<ForumDetailResponse> findById(int id) {
    final String _sql = "SELECT * FROM ForumDetailResponse where id = ?";
    // The 1 is the number of placeholders in _sql, and the id is bound to index 1.
    final androidx.h.h _statement = androidx.h.h.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, id);
    return new androidx.lifecycle.c_2<ForumDetailResponse>(database.h()) {
      private androidx.h.c_2.b_2 observer;

      @Override
      protected ForumDetailResponse c() {
        // The observer is built only on the first call and reused after that, so database.j().b
        // receives it at most once per returned object.
        if (observer == null) {
          observer = new androidx.h.c_2.b_2("ForumDetailResponse") {
            @Override
            public void a(Set<String> tables) {
              b();
            }
          };
          database.j().b(observer);
        }
        // The cursor is closed in finally, so it is released even when getColumnIndexOrThrow
        // throws for a missing column.
        final Cursor _cursor = database.a(_statement);
        try {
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
          // Only the first row is read. If no row has this id, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_columnIndexOfId);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_columnIndexOfStatus);
            _tmpStatus = converters.parseErrorResponse(_tmp);
            final ForumDetailData _tmpData;
            // Data is rebuilt only if at least one of its ten columns is non-null. A response
            // written with null forums JSON and all meta fields null comes back with null data,
            // not an empty data object.
            if (!(_cursor.isNull(_columnIndexOfForums) && _cursor.isNull(_columnIndexOfEventTitle) && _cursor.isNull(_columnIndexOfEventSubtitle) && _cursor.isNull(_columnIndexOfEventStartDate) && _cursor.isNull(_columnIndexOfEventEndDate) && _cursor.isNull(_columnIndexOfEventTimezone) && _cursor.isNull(_columnIndexOfEventImg) && _cursor.isNull(_columnIndexOfHeaderText) && _cursor.isNull(_columnIndexOfAgendaPdfUrl) && _cursor.isNull(_columnIndexOfPdfName))) {
              final ArrayList<ForumItem> _tmpForums;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_columnIndexOfForums);
              _tmpForums = converters.parseForumList(_tmp_1);
              final EventDetailMeta _tmpMeta;
              // The same rule applies one level down: meta is null only when all nine Meta columns
              // are NULL. For example, a row with only Metaevent_title set gives a meta holding
              // that title and eight nulls.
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
                _tmpMeta = new EventDetailMeta(_tmpEvent_title,_tmpEvent_subtitle,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpEvent_img,_tmpHeader_text,_tmpAgenda_pdf_url,_tmpPdf_name);
              } else {
                _tmpMeta = null;
              }
              _tmpData = new ForumDetailData(_tmpMeta,_tmpForums);
            } else {
              _tmpData = null;
            }
            _result = new ForumDetailResponse(_tmpId,_tmpData,_tmpStatus);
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
