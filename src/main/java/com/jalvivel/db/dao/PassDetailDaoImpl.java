/*
 * Stores and reads PassDetailResponse rows in a single SQLite table through Room. insert flattens
 * a response, its embedded PassDetailData and that data's nested GIBooklet into 22 columns, and
 * findById rebuilds the same objects from those columns. Both directions use one shared
 * ResponseJsonConverter, which turns the status and the contact list into JSON text and parses it
 * back. findById returns LiveData that recomputes whenever Room reports a change to the table. The
 * write statements are compiled once in the constructor and reused across calls.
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
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.db.entity.GIBooklet;
import com.jalvivel.db.entity.PassDetailData;
import com.jalvivel.db.entity.PassDetailResponse;

import java.util.ArrayList;
import java.util.Set;

/**
 * Maps between PassDetailResponse objects and table rows: id is column 1, status is column 2, the
 * embedded data fills columns 3 to 19, and the nested booklet fills columns 20 to 22.
 */
public final class PassDetailDaoImpl implements PassDetailDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PassDetailResponse> insertionAdapter;

  /**
   * One instance serves both bind and compute, so whatever text contactsToJson and
   * errorResponseToJson write is the same text that parseContacts and parseErrorResponse later
   * receive.
   */
  private final ResponseJsonConverter converter = new ResponseJsonConverter();

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Every statement here is built against the passed database, so this DAO must be created with
   * the database whose PassDetailResponse table it reads and writes.
   */
  public PassDetailDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PassDetailResponse>(__db) {
      @Override
      public String createQuery() {
        // Each ? is filled by bind at the index matching its place in this column list, so adding
        // or reordering a column means renumbering every bind call below. OR REPLACE makes a row
        // that clashes with an existing row on a unique key replace that row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `PassDetailResponse`(`id`,`status`,`pass_created_date`,`pass_updated_date`,`eventIdId`,`passId`,`eventEndDate`,`eventAddress`,`eventImage`,`eventTitle`,`eventVenueMapUrl`,`latlong`,`userPassType`,`eventTimezone`,`eventVenueName`,`passStatus`,`eventStartDate`,`qrImage`,`contactPersons`,`downloadLink`,`booklet_name`,`buttonName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PassDetailResponse value) {
        // The int id is widened to long because SupportSQLiteStatement has no int binder.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A null status, or any status the converter maps to null, is stored as SQL NULL rather
        // than as a string.
        _tmp = converter.errorResponseToJson(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final PassDetailData _tmpData;
        _tmpData = value.getData();
        // A null data object leaves no fields to read, so the else branch at the end binds NULL to
        // every one of columns 3 to 22.
        if (_tmpData != null) {
          if (_tmpData.getPass_created_date() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpData.getPass_created_date());
          }
          if (_tmpData.getPass_updated_date() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpData.getPass_updated_date());
          }
          if (_tmpData.getEventIdId() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpData.getEventIdId());
          }
          if (_tmpData.getPassId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpData.getPassId());
          }
          if (_tmpData.getEventEndDate() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpData.getEventEndDate());
          }
          if (_tmpData.getEventAddress() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpData.getEventAddress());
          }
          if (_tmpData.getEventImage() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpData.getEventImage());
          }
          if (_tmpData.getEventTitle() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpData.getEventTitle());
          }
          if (_tmpData.getEventVenueMapUrl() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpData.getEventVenueMapUrl());
          }
          if (_tmpData.getLatlong() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getLatlong());
          }
          if (_tmpData.getUserPassType() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getUserPassType());
          }
          if (_tmpData.getEventTimezone() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getEventTimezone());
          }
          if (_tmpData.getEventVenueName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpData.getEventVenueName());
          }
          if (_tmpData.getPassStatus() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpData.getPassStatus());
          }
          if (_tmpData.getEventStartDate() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpData.getEventStartDate());
          }
          if (_tmpData.getQrImage() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpData.getQrImage());
          }
          final String _tmp_1;
          // The contact list is stored as one JSON text column, not as a child table, so column 19
          // holds the whole list.
          _tmp_1 = converter.contactsToJson(_tmpData.getContactPersons());
          if (_tmp_1 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1);
          }
          final GIBooklet _tmpGIBooklet;
          _tmpGIBooklet = _tmpData.getGIBooklet();
          // A missing booklet binds NULL to columns 20 to 22, which findById reads back as a null
          // booklet.
          if (_tmpGIBooklet != null) {
            if (_tmpGIBooklet.getDownloadLink() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpGIBooklet.getDownloadLink());
            }
            if (_tmpGIBooklet.getBooklet_name() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpGIBooklet.getBooklet_name());
            }
            if (_tmpGIBooklet.getButtonName() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpGIBooklet.getButtonName());
            }
          } else {
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
        } else {
          // findById turns a row whose columns 3 to 22 are all NULL into null data. A null data
          // therefore round-trips as null, and so does a non-null data whose fields all end up
          // stored as NULL.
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
    // Holds a single-placeholder DELETE keyed on id. SharedSQLiteStatement compiles it once and
    // hands out the same statement on each acquire.
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PassDetailResponse where id = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so running it removes every row in the table.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PassDetailResponse";
        return _query;
      }
    };
  }

  /**
   * _stmt is handed back in the finally block, after endTransaction(), so it is returned even when the delete
   * throws. setTransactionSuccessful() is reached only if _stmt.executeUpdateDelete() returned normally.
   */
  @Override
  public void deleteAll() {
    // Acquiring the shared statement before beginTransaction lets the finally block release it no
    // matter where the body throws.
    SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insert(PassDetailResponse passDetailResponse) {
    // setTransactionSuccessful() runs only when the insert did not throw. endTransaction() runs either way.
    database.beginTransaction();
    try {
      // The adapter acquires and releases its own shared INSERT statement and calls bind for the
      // passed object before running it.
      insertionAdapter.insert(passDetailResponse);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<PassDetailResponse> findById(int id) {
    // Takes a pooled query object sized for one argument. The finalize override below hands it
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PassDetailResponse where id = ?", 1);
    int _argIndex = 1;
    // Binding happens once, here, so every later compute reruns the query with the same id.
    _statement.bindLong(_argIndex, id);
    // ComputableLiveData runs compute on the database's query executor, keeping the read off the
    // caller's thread, and publishes each result to the returned LiveData.
    return new ComputableLiveData<PassDetailResponse>(database.getQueryExecutor()) {
      // addWeakObserver keeps only a weak reference, so this field is what keeps the observer
      // alive for as long as this computable object lives.
      private InvalidationTracker.Observer obsorber;

      @Override
      protected PassDetailResponse compute() {
        // The observer is created and registered on the first computation only, so repeated
        // recomputations never register duplicates. Any change it reports for PassDetailResponse
        // triggers invalidate().
        if (obsorber == null) {
          obsorber = new InvalidationTracker.Observer("PassDetailResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate() schedules a new compute, which runs the query again and posts a fresh
              // result.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(obsorber);
        }
        // A new cursor is opened on every computation and closed in the finally block below, even
        // when reading a column throws.
        final Cursor _cursor = database.query(_statement);
        try {
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema without one of
          // these 22 names fails here rather than reading the wrong column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfPassCreatedDate = _cursor.getColumnIndexOrThrow("pass_created_date");
          final int _cursorIndexOfPassUpdatedDate = _cursor.getColumnIndexOrThrow("pass_updated_date");
          final int _cursorIndexOfEventIdId = _cursor.getColumnIndexOrThrow("eventIdId");
          final int _cursorIndexOfPassId = _cursor.getColumnIndexOrThrow("passId");
          final int _cursorIndexOfEventEndDate = _cursor.getColumnIndexOrThrow("eventEndDate");
          final int _cursorIndexOfEventAddress = _cursor.getColumnIndexOrThrow("eventAddress");
          final int _cursorIndexOfEventImage = _cursor.getColumnIndexOrThrow("eventImage");
          final int _cursorIndexOfEventTitle = _cursor.getColumnIndexOrThrow("eventTitle");
          final int _cursorIndexOfEventVenueMapUrl = _cursor.getColumnIndexOrThrow("eventVenueMapUrl");
          final int _cursorIndexOfLatlong = _cursor.getColumnIndexOrThrow("latlong");
          final int _cursorIndexOfUserPassType = _cursor.getColumnIndexOrThrow("userPassType");
          final int _cursorIndexOfEventTimezone = _cursor.getColumnIndexOrThrow("eventTimezone");
          final int _cursorIndexOfEventVenueName = _cursor.getColumnIndexOrThrow("eventVenueName");
          final int _cursorIndexOfPassStatus = _cursor.getColumnIndexOrThrow("passStatus");
          final int _cursorIndexOfEventStartDate = _cursor.getColumnIndexOrThrow("eventStartDate");
          final int _cursorIndexOfQrImage = _cursor.getColumnIndexOrThrow("qrImage");
          final int _cursorIndexOfContactPersons = _cursor.getColumnIndexOrThrow("contactPersons");
          final int _cursorIndexOfDownloadLink = _cursor.getColumnIndexOrThrow("downloadLink");
          final int _cursorIndexOfBookletName = _cursor.getColumnIndexOrThrow("booklet_name");
          final int _cursorIndexOfButtonName = _cursor.getColumnIndexOrThrow("buttonName");
          final PassDetailResponse _result;
          // Only the first row is read. If no row has this id, moveToFirst returns false and the
          // LiveData receives null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            // The status text is passed to the converter even when the column is NULL, so the
            // converter's handling of null decides what status becomes.
            _tmpStatus = converter.parseErrorResponse(_tmp);
            final PassDetailData _tmpData;
            // The embedded pass data is absent when all of its columns are null
            final boolean _tmp_isNull = _cursor.isNull(_cursorIndexOfPassCreatedDate) && _cursor.isNull(_cursorIndexOfPassUpdatedDate) && _cursor.isNull(_cursorIndexOfEventIdId) && _cursor.isNull(_cursorIndexOfPassId) && _cursor.isNull(_cursorIndexOfEventEndDate) && _cursor.isNull(_cursorIndexOfEventAddress) && _cursor.isNull(_cursorIndexOfEventImage) && _cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfEventVenueMapUrl) && _cursor.isNull(_cursorIndexOfLatlong) && _cursor.isNull(_cursorIndexOfUserPassType) && _cursor.isNull(_cursorIndexOfEventTimezone) && _cursor.isNull(_cursorIndexOfEventVenueName) && _cursor.isNull(_cursorIndexOfPassStatus) && _cursor.isNull(_cursorIndexOfEventStartDate) && _cursor.isNull(_cursorIndexOfQrImage) && _cursor.isNull(_cursorIndexOfContactPersons) && _cursor.isNull(_cursorIndexOfDownloadLink) && _cursor.isNull(_cursorIndexOfBookletName) && _cursor.isNull(_cursorIndexOfButtonName);
            final GIBooklet _tmpGIBooklet;
            if (_tmp_isNull) {
              _tmpData = null;
            } else {
              final String _tmpPass_created_date;
              _tmpPass_created_date = _cursor.getString(_cursorIndexOfPassCreatedDate);
              final String _tmpPass_updated_date;
              _tmpPass_updated_date = _cursor.getString(_cursorIndexOfPassUpdatedDate);
              final String _tmpEventIdId;
              _tmpEventIdId = _cursor.getString(_cursorIndexOfEventIdId);
              final String _tmpPassId;
              _tmpPassId = _cursor.getString(_cursorIndexOfPassId);
              final String _tmpEventEndDate;
              _tmpEventEndDate = _cursor.getString(_cursorIndexOfEventEndDate);
              final String _tmpEventAddress;
              _tmpEventAddress = _cursor.getString(_cursorIndexOfEventAddress);
              final String _tmpEventImage;
              _tmpEventImage = _cursor.getString(_cursorIndexOfEventImage);
              final String _tmpEventTitle;
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
              final String _tmpEventVenueMapUrl;
              _tmpEventVenueMapUrl = _cursor.getString(_cursorIndexOfEventVenueMapUrl);
              final String _tmpLatlong;
              _tmpLatlong = _cursor.getString(_cursorIndexOfLatlong);
              final String _tmpUserPassType;
              _tmpUserPassType = _cursor.getString(_cursorIndexOfUserPassType);
              final String _tmpEventTimezone;
              _tmpEventTimezone = _cursor.getString(_cursorIndexOfEventTimezone);
              final String _tmpEventVenueName;
              _tmpEventVenueName = _cursor.getString(_cursorIndexOfEventVenueName);
              final String _tmpPassStatus;
              _tmpPassStatus = _cursor.getString(_cursorIndexOfPassStatus);
              final String _tmpEventStartDate;
              _tmpEventStartDate = _cursor.getString(_cursorIndexOfEventStartDate);
              final String _tmpQrImage;
              _tmpQrImage = _cursor.getString(_cursorIndexOfQrImage);
              final ArrayList<EventDetailDataRes.ContactsItem> _tmpContactPersons;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfContactPersons);
              _tmpContactPersons = converter.parseContacts(_tmp_1);
              // The booklet is null only when all three of its columns are NULL. For example, a
              // row with downloadLink set and the other two columns NULL still produces a
              // GIBooklet, with a null name and a null button name.
              final boolean _tmp_2 = _cursor.isNull(_cursorIndexOfDownloadLink) && _cursor.isNull(_cursorIndexOfBookletName) && _cursor.isNull(_cursorIndexOfButtonName);
              if (_tmp_2) {
                _tmpGIBooklet = null;
              } else {
                final String _tmpDownloadLink;
                _tmpDownloadLink = _cursor.getString(_cursorIndexOfDownloadLink);
                final String _tmpBooklet_name;
                _tmpBooklet_name = _cursor.getString(_cursorIndexOfBookletName);
                final String _tmpButtonName;
                _tmpButtonName = _cursor.getString(_cursorIndexOfButtonName);
                _tmpGIBooklet = new GIBooklet(_tmpDownloadLink,_tmpBooklet_name,_tmpButtonName);
              }
              // The constructor's argument order differs from the column order. The booklet goes
              // between passStatus and eventStartDate, and the contacts come last, so editing this
              // call needs care to keep each value in its place.
              _tmpData = new PassDetailData(_tmpPass_created_date,_tmpPass_updated_date,_tmpEventIdId,_tmpPassId,_tmpEventEndDate,_tmpEventAddress,_tmpEventImage,_tmpEventTitle,_tmpEventVenueMapUrl,_tmpLatlong,_tmpUserPassType,_tmpEventTimezone,_tmpEventVenueName,_tmpPassStatus,_tmpGIBooklet,_tmpEventStartDate,_tmpQrImage,_tmpContactPersons);
            }
            // The id comes first, then the data, then the status, which is not the column order of
            // id, status, data.
            _result = new PassDetailResponse(_tmpId,_tmpData,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // _statement.release() is tied to finalization, so it runs only when this object is
      // garbage-collected, not at any fixed point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
