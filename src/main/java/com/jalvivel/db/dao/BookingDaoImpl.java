package com.jalvivel.db.dao;

import android.database.Cursor;

import androidx.h.b_2;
import androidx.h.e;
import androidx.h.h;
import androidx.h.i;
import androidx.i.a.f;
import androidx.lifecycle.LiveData;

import com.jalvivel.db.ResponseJsonConverter;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.EventDetailMeta;
import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.ArrayList;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDaoImpl implements BookingDao2 {
  private final e database;

  private final b_2<TestimonialListResponse> insertAdapter;

  private final ResponseJsonConverter converters = new ResponseJsonConverter();

  private final i deleteByIdStatement;

  private final i deleteAllStatement;

  public BookingDaoImpl(e database) {
    this.database = database;
    this.insertAdapter = new b_2<TestimonialListResponse>(database) {
      @Override
      public String a() {
        // With OR REPLACE, a row whose id already exists is overwritten instead of rejected, so
        // repeating an insert with the same id replaces that row.
        return "INSERT OR REPLACE INTO `TestimonialListResponse`(`id`,`status`,`testimonials`,`Metaevent_title`,`Metaevent_subtitle`,`Metaevent_start_date`,`Metaevent_end_date`,`Metaevent_timezone`,`Metaevent_img`,`Metaheader_text`,`Metaagenda_pdf_url`,`Metaapdf_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, TestimonialListResponse entity) {
        // Positions 1 to 12 follow the column list in the INSERT string. Changing the order of
        // either one without the other puts values in the wrong columns.
        stmt.a(1, entity.getId());

        final String _tmp;
        _tmp = converters.errorResponseToJson(entity.getStatus());
        // Every path makes exactly one call per position. A null value takes the one-argument form
        // at that same position.
        if (_tmp == null) {
          stmt.a(2);
        } else {
          stmt.a(2, _tmp);
        }

        final TestimonialListResponse.TestimonialData _tmp_1;
        _tmp_1 = entity.getData();
        if (_tmp_1 != null) {
          final String _tmp_2;
          _tmp_2 = converters.testimonialListToJson(_tmp_1.getTestimonials());
          if (_tmp_2 == null) {
            stmt.a(3);
          } else {
            stmt.a(3, _tmp_2);
          }

          final EventDetailMeta _tmpMeta;
          _tmpMeta = _tmp_1.getMeta();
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
            // With no meta object, positions 4 to 12 take the same path as a meta whose nine
            // fields are all null.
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
          // With no data at all, the testimonials position and all nine meta positions take the
          // null path.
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
    this.deleteByIdStatement = new i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM TestimonialListResponse where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new i(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM TestimonialListResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(TestimonialListResponse testimonialListResponse) {
    // The write sits between f() and g(). i() is reached only if the adapter call returns without
    // throwing.
    database.f();
    try {
      insertAdapter.a(testimonialListResponse);
      database.i();
    } finally {
      database.g();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before f() and handed back in finally after g(), so it goes back even
    // when execution throws.
    final f stmt = deleteAllStatement.c();
    database.f();
    try {
      stmt.a();
      database.i();
    } finally {
      database.g();
      deleteAllStatement.a(stmt);
    }
  }

  @Override
  public LiveData<TestimonialListResponse> getById(int id) {
    // Yields null when no row has this id. Only the first row of the cursor is mapped.
    final String _sql = "SELECT * FROM TestimonialListResponse where id = ?";
    final h _statement = h.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, id);
    return new androidx.lifecycle.c_2(database.h()) {
      private androidx.h.c_2.b_2 _observer;

      @Override
      protected TestimonialListResponse c() {
        // The observer is created on the first computation only. Later recomputations reuse it.
        if (_observer == null) {
          // Re-run the query whenever the table changes.
          _observer = new androidx.h.c_2.b_2("TestimonialListResponse") {
            @Override
            public void a(Set<String> tables) {
              b();
            }
          };
          database.j().b(_observer);
        }
        final Cursor _cursor = database.a(_statement);
        try {
          // A renamed or missing column throws here instead of silently reading the wrong index.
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
          if(_cursor.moveToFirst()) {
            final TestimonialListResponse.TestimonialData _tmpData;
            // Data is rebuilt only if at least one of its ten columns is non-null. For example, a
            // stored data object whose testimonials and meta both took the null path reads back as
            // null data, not as an empty object.
            if (!(_cursor.isNull(_cursorIndexOfTestimonials) && _cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfEventSubtitle) && _cursor.isNull(_cursorIndexOfEventStartDate) && _cursor.isNull(_cursorIndexOfEventEndDate) && _cursor.isNull(_cursorIndexOfEventTimezone) && _cursor.isNull(_cursorIndexOfEventImg) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfAgendaPdfUrl) && _cursor.isNull(_cursorIndexOfPdfName))) {
              final ArrayList<TestimonialListResponse.TestimonialDataItem> _tmpTestimonials;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfTestimonials);
              _tmpTestimonials = converters.parseTestimonialList(_tmp);
              final EventDetailMeta _tmpMeta;
              // The same rule applies to meta over its nine columns. A meta stored with every
              // field null reads back as null meta.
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
                _tmpMeta = new EventDetailMeta(_tmpEvent_title,_tmpEvent_subtitle,_tmpEvent_start_date,_tmpEvent_end_date,_tmpEvent_timezone,_tmpEvent_img,_tmpHeader_text,_tmpAgenda_pdf_url,_tmpPdf_name);
              } else  {
                _tmpMeta = null;
              }
              _tmpData = new TestimonialListResponse.TestimonialData(_tmpMeta,_tmpTestimonials);
            } else  {
              _tmpData = null;
            }
            _result = new TestimonialListResponse();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final ErrorResponse _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = converters.parseErrorResponse(_tmp_1);
            _result.setStatus(_tmpStatus);
            _result.setData(_tmpData);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throw during mapping.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every recomputation reuses the same _statement. It is only acted on here, when the
        // LiveData object is collected.
        _statement.a();
      }
    }.a();
  }
}
