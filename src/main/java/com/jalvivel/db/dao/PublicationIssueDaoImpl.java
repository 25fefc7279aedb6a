/*
 * Maps a publication issue detail response to one row of the PublicationIssueDetailResponse table,
 * with 22 columns. The first three columns hold publicationId, issueId and the status as JSON. The
 * nested PublicationEditionDetail_Data object and its own nested latest-issue object are spread
 * over columns 4 to 22, and the other-issues list is stored as JSON. insert writes through a
 * transaction, and deleteAll clears the table. loadPublicationIssueDetail finds the row matching
 * both ids and rebuilds the nested objects. It returns them as a LiveData that recomputes on
 * Room's query executor whenever the table changes.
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
import com.jalvivel.db.entity.PublicationEditionDetail_Data;
import com.jalvivel.db.entity.PublicationEditionDetail_latestissue;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;

import java.util.ArrayList;
import java.util.Set;

public final class PublicationIssueDaoImpl implements PublicationIssueDao {
  private final RoomDatabase __db;

  /**
   * Writes the 22-column row with INSERT OR REPLACE. A row conflicting on a key or unique
   * constraint replaces the existing one.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPublicationIssueDetailResponse;

  /**
   * The same converter writes the status and other-issues JSON and parses it back on read.
   */
  private final ResponseJsonConverter __responseJsonConverter = new ResponseJsonConverter();

  /**
   * A compiled DELETE that deleteAll borrows with acquire() and hands back with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PublicationIssueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicationIssueDetailResponse = new EntityInsertionAdapter<PublicationIssueDetailResponse>(__db) {
      // The 22 names in this column list line up by position with the bind indexes below. For
      // example, placeholder 14 is the issue column and 22 is downLoaddate, so reordering here
      // means renumbering both bind and the read side.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PublicationIssueDetailResponse`(`publicationId`,`issueId`,`status`,`PublicationEditionDetail_image`,`PublicationEditionDetail_subtext`,`PublicationEditionDetail_headerText`,`otherissues`,`url`,`PublicationEditionDetail_issue_id`,`PublicationEditionDetail_issue_title`,`latestissuel_image`,`latestissuel_description`,`download_url`,`issue`,`latestissuel_issue_month`,`latestissuel_issue_year`,`latestissuel_issue_asset_type`,`PublicationEditionDetail_publication_id_id`,`PublicationEditionDetail_publication_title`,`LatestissuesItem_publication_sub_title`,`Storage_downLoadUrl`,`downLoaddate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublicationIssueDetailResponse value) {
        // Columns 1 and 2 are the pair that loadPublicationIssueDetail filters on.
        stmt.bindLong(1, value.getPublicationId());
        stmt.bindLong(2, value.getIssueId());
        String _tmp;
        // The status is stored as JSON. A null result from the converter is written as SQL NULL.
        _tmp = __responseJsonConverter.errorResponseToJson(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final PublicationEditionDetail_Data _tmpData;
        _tmpData = value.getData();
        // The Data object fills columns 4 to 8 itself and passes columns 9 to 22 to its latest
        // issue. Each placeholder gets a value on every path, either bound or NULL.
        if (_tmpData != null) {
          if (_tmpData.getImage() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpData.getImage());
          }
          if (_tmpData.getSubtext() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpData.getSubtext());
          }
          if (_tmpData.getHeaderText() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpData.getHeaderText());
          }
          String _tmp_1;
          // The other-issues list goes into column 7 as a single JSON string, not into its own
          // table.
          _tmp_1 = __responseJsonConverter.editionDetailOtherIssuesToJson(_tmpData.getOtherissues());
          if (_tmp_1 == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp_1);
          }
          if (_tmpData.getUrl() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpData.getUrl());
          }
          final PublicationEditionDetail_latestissue _tmpLatestissue;
          _tmpLatestissue = _tmpData.getLatestissue();
          // The latest issue owns columns 9 to 22.
          if (_tmpLatestissue != null) {
            // The issue id is bound with bindLong and has no null branch. Whenever a latest issue
            // exists, column 9 therefore holds a number, which is enough for the read side to
            // rebuild a non-null latest issue.
            stmt.bindLong(9, _tmpLatestissue.getIssue_id());
            if (_tmpLatestissue.getIssue_title() == null) {
              stmt.bindNull(10);
            } else {
              stmt.bindString(10, _tmpLatestissue.getIssue_title());
            }
            if (_tmpLatestissue.getImage() == null) {
              stmt.bindNull(11);
            } else {
              stmt.bindString(11, _tmpLatestissue.getImage());
            }
            if (_tmpLatestissue.getDescription() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _tmpLatestissue.getDescription());
            }
            if (_tmpLatestissue.getDownload_url() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpLatestissue.getDownload_url());
            }
            if (_tmpLatestissue.getIssue() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpLatestissue.getIssue());
            }
            if (_tmpLatestissue.getIssue_month() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpLatestissue.getIssue_month());
            }
            if (_tmpLatestissue.getIssue_year() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpLatestissue.getIssue_year());
            }
            if (_tmpLatestissue.getIssue_asset_type() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpLatestissue.getIssue_asset_type());
            }
            if (_tmpLatestissue.getPublication_id_id() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpLatestissue.getPublication_id_id());
            }
            if (_tmpLatestissue.getPublication_title() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpLatestissue.getPublication_title());
            }
            if (_tmpLatestissue.getPublication_subtitle() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpLatestissue.getPublication_subtitle());
            }
            if (_tmpLatestissue.getStorage_downLoadUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpLatestissue.getStorage_downLoadUrl());
            }
            if (_tmpLatestissue.getDownLoaddate() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpLatestissue.getDownLoaddate());
            }
          } else {
            // A missing latest issue stores NULL in all 14 of its columns, which is exactly what
            // the read side tests for to give back a null latest issue.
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
        } else {
          // A missing Data object writes NULL to all 19 columns from 4 to 22. On read this matches
          // the all-null test and yields a null Data.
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicationIssueDetailResponse";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PublicationIssueDetailResponse user) {
    // setTransactionSuccessful() is reached only if the adapter call returns normally, so a throw
    // makes endTransaction() roll the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPublicationIssueDetailResponse.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed before the transaction and returned in finally, after
    // endTransaction(), even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<PublicationIssueDetailResponse> loadPublicationIssueDetail(int publicationId,
      int issueId) {
    final String _sql = "SELECT * FROM PublicationIssueDetailResponse where publicationId = ? AND issueId = ?";
    // Two arguments are bound: publicationId at 1 and issueId at 2. For example, a call with (7,
    // 3) matches only rows whose publicationId is 7 and whose issueId is 3. The query is reused by
    // every compute() and released in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, publicationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, issueId);
    return new ComputableLiveData<PublicationIssueDetailResponse>(__db.getQueryExecutor()) {
      // The invalidation tracker holds observers weakly, so this field keeps the observer alive
      // and keeps updates coming.
      private InvalidationTracker.Observer _observer;

      @Override
      protected PublicationIssueDetailResponse compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PublicationIssueDetailResponse") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name, and each lookup throws if its column is missing. The
          // names must stay identical to those in the insert's column list.
          final int _cursorIndexOfPublicationId = _cursor.getColumnIndexOrThrow("publicationId");
          final int _cursorIndexOfIssueId = _cursor.getColumnIndexOrThrow("issueId");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfDataImage = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_image");
          final int _cursorIndexOfDataSubtext = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_subtext");
          final int _cursorIndexOfDataHeaderText = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_headerText");
          final int _cursorIndexOfDataOtherissues = _cursor.getColumnIndexOrThrow("otherissues");
          final int _cursorIndexOfDataUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfDataLatestissueIssueId = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_id");
          final int _cursorIndexOfDataLatestissueIssueTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_title");
          final int _cursorIndexOfDataLatestissueImage = _cursor.getColumnIndexOrThrow("latestissuel_image");
          final int _cursorIndexOfDataLatestissueDescription = _cursor.getColumnIndexOrThrow("latestissuel_description");
          final int _cursorIndexOfDataLatestissueDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
          final int _cursorIndexOfDataLatestissueIssue = _cursor.getColumnIndexOrThrow("issue");
          final int _cursorIndexOfDataLatestissueIssueMonth = _cursor.getColumnIndexOrThrow("latestissuel_issue_month");
          final int _cursorIndexOfDataLatestissueIssueYear = _cursor.getColumnIndexOrThrow("latestissuel_issue_year");
          final int _cursorIndexOfDataLatestissueIssueAssetType = _cursor.getColumnIndexOrThrow("latestissuel_issue_asset_type");
          final int _cursorIndexOfDataLatestissuePublicationIdId = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_id_id");
          final int _cursorIndexOfDataLatestissuePublicationTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_title");
          final int _cursorIndexOfDataLatestissuePublicationSubtitle = _cursor.getColumnIndexOrThrow("LatestissuesItem_publication_sub_title");
          final int _cursorIndexOfDataLatestissueStorageDownLoadUrl = _cursor.getColumnIndexOrThrow("Storage_downLoadUrl");
          final int _cursorIndexOfDataLatestissueDownLoaddate = _cursor.getColumnIndexOrThrow("downLoaddate");
          final PublicationIssueDetailResponse _result;
          // Only the first matching row is mapped. No match gives null.
          if(_cursor.moveToFirst()) {
            final int _tmpPublicationId;
            _tmpPublicationId = _cursor.getInt(_cursorIndexOfPublicationId);
            final int _tmpIssueId;
            _tmpIssueId = _cursor.getInt(_cursorIndexOfIssueId);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __responseJsonConverter.parseErrorResponse(_tmp);
            // Embedded objects stay null when all of their columns are null
            final PublicationEditionDetail_Data _tmpData;
            // This test spans all 19 columns from 4 to 22, including the 14 latest-issue columns.
            // A row with only column 9 set, say to 5, still gives a Data whose image, subtext,
            // headerText and url are null, holding a latest issue with issue id 5. A Data whose
            // fields are all stored as NULL reads back as null.
            if (! (_cursor.isNull(_cursorIndexOfDataImage) && _cursor.isNull(_cursorIndexOfDataSubtext) && _cursor.isNull(_cursorIndexOfDataHeaderText) && _cursor.isNull(_cursorIndexOfDataOtherissues) && _cursor.isNull(_cursorIndexOfDataUrl) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueId) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueTitle) && _cursor.isNull(_cursorIndexOfDataLatestissueImage) && _cursor.isNull(_cursorIndexOfDataLatestissueDescription) && _cursor.isNull(_cursorIndexOfDataLatestissueDownloadUrl) && _cursor.isNull(_cursorIndexOfDataLatestissueIssue) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueMonth) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueYear) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueAssetType) && _cursor.isNull(_cursorIndexOfDataLatestissuePublicationIdId) && _cursor.isNull(_cursorIndexOfDataLatestissuePublicationTitle) && _cursor.isNull(_cursorIndexOfDataLatestissuePublicationSubtitle) && _cursor.isNull(_cursorIndexOfDataLatestissueStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDataLatestissueDownLoaddate))) {
              final PublicationEditionDetail_latestissue _tmpLatestissue;
              // This narrower test covers only columns 9 to 22. Columns 4 to 8 can therefore be
              // set while the latest issue stays null.
              if (! (_cursor.isNull(_cursorIndexOfDataLatestissueIssueId) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueTitle) && _cursor.isNull(_cursorIndexOfDataLatestissueImage) && _cursor.isNull(_cursorIndexOfDataLatestissueDescription) && _cursor.isNull(_cursorIndexOfDataLatestissueDownloadUrl) && _cursor.isNull(_cursorIndexOfDataLatestissueIssue) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueMonth) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueYear) && _cursor.isNull(_cursorIndexOfDataLatestissueIssueAssetType) && _cursor.isNull(_cursorIndexOfDataLatestissuePublicationIdId) && _cursor.isNull(_cursorIndexOfDataLatestissuePublicationTitle) && _cursor.isNull(_cursorIndexOfDataLatestissuePublicationSubtitle) && _cursor.isNull(_cursorIndexOfDataLatestissueStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDataLatestissueDownLoaddate))) {
                final int _tmpIssue_id;
                _tmpIssue_id = _cursor.getInt(_cursorIndexOfDataLatestissueIssueId);
                final String _tmpIssue_title;
                _tmpIssue_title = _cursor.getString(_cursorIndexOfDataLatestissueIssueTitle);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfDataLatestissueImage);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDataLatestissueDescription);
                final String _tmpDownload_url;
                _tmpDownload_url = _cursor.getString(_cursorIndexOfDataLatestissueDownloadUrl);
                final String _tmpIssue;
                _tmpIssue = _cursor.getString(_cursorIndexOfDataLatestissueIssue);
                final String _tmpIssue_month;
                _tmpIssue_month = _cursor.getString(_cursorIndexOfDataLatestissueIssueMonth);
                final String _tmpIssue_year;
                _tmpIssue_year = _cursor.getString(_cursorIndexOfDataLatestissueIssueYear);
                final String _tmpIssue_asset_type;
                _tmpIssue_asset_type = _cursor.getString(_cursorIndexOfDataLatestissueIssueAssetType);
                final String _tmpPublication_id_id;
                _tmpPublication_id_id = _cursor.getString(_cursorIndexOfDataLatestissuePublicationIdId);
                final String _tmpPublication_title;
                _tmpPublication_title = _cursor.getString(_cursorIndexOfDataLatestissuePublicationTitle);
                final String _tmpPublication_subtitle;
                _tmpPublication_subtitle = _cursor.getString(_cursorIndexOfDataLatestissuePublicationSubtitle);
                final String _tmpStorage_downLoadUrl;
                _tmpStorage_downLoadUrl = _cursor.getString(_cursorIndexOfDataLatestissueStorageDownLoadUrl);
                final String _tmpDownLoaddate;
                _tmpDownLoaddate = _cursor.getString(_cursorIndexOfDataLatestissueDownLoaddate);
                // The 14 arguments follow the constructor's parameter order, which here matches
                // the column order from 9 to 22.
                _tmpLatestissue = new PublicationEditionDetail_latestissue(_tmpIssue_id,_tmpIssue_title,_tmpImage,_tmpDescription,_tmpDownload_url,_tmpIssue,_tmpIssue_month,_tmpIssue_year,_tmpIssue_asset_type,_tmpPublication_id_id,_tmpPublication_title,_tmpPublication_subtitle,_tmpStorage_downLoadUrl,_tmpDownLoaddate);
              } else {
                _tmpLatestissue = null;
              }
              // The latest issue is built first because the Data constructor takes it as its
              // fourth argument, between headerText and the other issues.
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfDataImage);
              final String _tmpSubtext;
              _tmpSubtext = _cursor.getString(_cursorIndexOfDataSubtext);
              final String _tmpHeaderText;
              _tmpHeaderText = _cursor.getString(_cursorIndexOfDataHeaderText);
              final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> _tmpOtherissues;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfDataOtherissues);
              _tmpOtherissues = __responseJsonConverter.parseEditionDetailOtherIssues(_tmp_1);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfDataUrl);
              // The constructor order is image, subtext, headerText, latest issue, other issues,
              // url. This differs from the column order 4 to 8, where url comes after otherissues
              // and there is no latest-issue slot.
              _tmpData = new PublicationEditionDetail_Data(_tmpImage_1,_tmpSubtext,_tmpHeaderText,_tmpLatestissue,_tmpOtherissues,_tmpUrl);
            } else {
              _tmpData = null;
            }
            // Here status is the last argument, although it is read from column 3.
            _result = new PublicationIssueDetailResponse(_tmpPublicationId,_tmpIssueId,_tmpData,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when this object is garbage-collected and returns the two-argument query to Room's
      // pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
