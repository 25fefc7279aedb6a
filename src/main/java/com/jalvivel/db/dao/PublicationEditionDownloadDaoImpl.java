/*
 * Stores and reads PublicationEditionDownloadDetail rows through Room. The nested data object and
 * its latest-issue object are flattened into 19 extra columns, and the status and the other-issues
 * list are turned into JSON text with ResponseJsonConverter. Writes go through insert,
 * deleteDownloadDetail and updateDownloadDetail, each inside its own transaction. The three load
 * methods return LiveData that reruns its query on Room's query executor whenever the
 * PublicationEditionDownloadDetail table changes. The column-to-object mapping is repeated in
 * every load method, so a column added to the insert must also be added to all three readers and
 * to both all-null checks in each.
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
import com.jalvivel.db.entity.PublicationEditionDownloadDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds one database, one insertion adapter, one JSON converter and two reusable statements. All
 * are created in the constructor and shared by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicationEditionDownloadDaoImpl implements PublicationEditionDownloadDao {
  // Source of the transactions, queries, query executor and invalidation tracker used by every
  // method here.
  private final RoomDatabase __db;

  // Compiles the INSERT OR IGNORE statement once and fills its 26 placeholders from each entity
  // through bind below.
  private final EntityInsertionAdapter<PublicationEditionDownloadDetail> __insertionAdapterOfPublicationEditionDownloadDetail;

  // One converter handles the status and other-issues JSON for writes and reads alike, so the text
  // written is the text later parsed.
  private final ResponseJsonConverter __responseJsonConverter = new ResponseJsonConverter();

  // Compiled once and reused across calls to deleteDownloadDetail. Each acquire must be
  // paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPublicationIssueAndUser;

  // Compiled once and reused across calls to updateDownloadDetail. Each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInfo;

  // Only builds statement objects. Nothing is compiled or run against the database until a method
  // first acquires or executes one.
  public PublicationEditionDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublicationEditionDownloadDetail = new EntityInsertionAdapter<PublicationEditionDownloadDetail>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a row that breaks a key or uniqueness constraint is skipped without an
        // error, so inserting an existing entry leaves the stored row unchanged. nullif(?, 0)
        // turns an id of 0 into NULL before it reaches SQLite. The 26 placeholders follow the
        // column list in this order.
        return "INSERT OR IGNORE INTO `PublicationEditionDownloadDetail`(`id`,`pulication_id`,`issue_id`,`userId`,`info`,`size`,`status`,`PublicationEditionDetail_image`,`PublicationEditionDetail_subtext`,`PublicationEditionDetail_headerText`,`otherissues`,`url`,`PublicationEditionDetail_issue_id`,`PublicationEditionDetail_issue_title`,`latestissuel_image`,`latestissuel_description`,`download_url`,`issue`,`latestissuel_issue_month`,`latestissuel_issue_year`,`latestissuel_issue_asset_type`,`PublicationEditionDetail_publication_id_id`,`PublicationEditionDetail_publication_title`,`LatestissuesItem_publication_sub_title`,`Storage_downLoadUrl`,`downLoaddate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, final PublicationEditionDownloadDetail value
          ) {
        // Placeholder positions must match the column list: 1 to 7 hold the top-level fields, 8 to
        // 12 the data object, and 13 to 26 its latest issue.
        stmt.bindLong(1, value.getId());
        // Publication id, issue id and size are primitives, so they are always bound as numbers
        // and are never NULL.
        stmt.bindLong(2, value.getPulication_id());
        stmt.bindLong(3, value.getIssue_id());
        // Each string field is bound as NULL when absent, because bindString does not accept null.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
        stmt.bindLong(6, value.getSize());
        final String _tmp;
        // status is written as JSON text. A null from the converter becomes SQL NULL.
        _tmp = __responseJsonConverter.errorResponseToJson(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final PublicationEditionDetail_Data _tmpData;
        _tmpData = value.getData();
        // With data present, each of its fields is bound on its own. With it absent, the else
        // branch sets columns 8 to 26 to NULL, which the readers treat as a null data object.
        if (_tmpData != null) {
          if (_tmpData.getImage() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpData.getImage());
          }
          if (_tmpData.getSubtext() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpData.getSubtext());
          }
          if (_tmpData.getHeaderText() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpData.getHeaderText());
          }
          final String _tmp_1;
          // The other-issues list is kept as one JSON text column.
          _tmp_1 = __responseJsonConverter.editionDetailOtherIssuesToJson(_tmpData.getOtherissues());
          if (_tmp_1 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_1);
          }
          if (_tmpData.getUrl() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getUrl());
          }
          final PublicationEditionDetail_latestissue _tmpLatestissue;
          _tmpLatestissue = _tmpData.getLatestissue();
          // A present latest issue fills columns 13 to 26 field by field.
          if (_tmpLatestissue != null) {
            // issue_id is a primitive, so whenever a latest issue exists, column 13 holds a
            // number, even 0. That is why the readers always rebuild a latest issue that was
            // stored.
            stmt.bindLong(13, _tmpLatestissue.getIssue_id());
            if (_tmpLatestissue.getIssue_title() == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpLatestissue.getIssue_title());
            }
            if (_tmpLatestissue.getImage() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpLatestissue.getImage());
            }
            if (_tmpLatestissue.getDescription() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpLatestissue.getDescription());
            }
            if (_tmpLatestissue.getDownload_url() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpLatestissue.getDownload_url());
            }
            if (_tmpLatestissue.getIssue() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpLatestissue.getIssue());
            }
            if (_tmpLatestissue.getIssue_month() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpLatestissue.getIssue_month());
            }
            if (_tmpLatestissue.getIssue_year() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpLatestissue.getIssue_year());
            }
            if (_tmpLatestissue.getIssue_asset_type() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpLatestissue.getIssue_asset_type());
            }
            if (_tmpLatestissue.getPublication_id_id() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindString(22, _tmpLatestissue.getPublication_id_id());
            }
            if (_tmpLatestissue.getPublication_title() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpLatestissue.getPublication_title());
            }
            if (_tmpLatestissue.getPublication_subtitle() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpLatestissue.getPublication_subtitle());
            }
            // Both list queries filter on this column. An entry whose latest issue has no storage
            // URL, or an empty one, never shows up in their results.
            if (_tmpLatestissue.getStorage_downLoadUrl() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpLatestissue.getStorage_downLoadUrl());
            }
            if (_tmpLatestissue.getDownLoaddate() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpLatestissue.getDownLoaddate());
            }
          } else {
            // No latest issue: all 14 of its columns, 13 to 26, are NULL.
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
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
        } else {
          // No data: all 19 embedded columns, 8 to 26, are NULL. The readers then rebuild the
          // entity with a null data object.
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
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Matches on publication, issue and user together, so only rows with that exact combination
    // are removed.
    this.__preparedStmtOfDeleteByPublicationIssueAndUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublicationEditionDownloadDetail where PublicationEditionDownloadDetail.pulication_id = ? AND  PublicationEditionDownloadDetail.issue_id = ? AND PublicationEditionDownloadDetail.userId = ? ";
        return _query;
      }
    };
    // Changes only the info column of the matching rows. The other 25 columns keep their values.
    this.__preparedStmtOfUpdateInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // info is the first placeholder, ahead of the three WHERE values, and updateDownloadDetail binds in
        // that order. info may be set to NULL, but a null userId matches no row, so then nothing
        // is updated.
        final String _query = "UPDATE PublicationEditionDownloadDetail SET info = ? WHERE  PublicationEditionDownloadDetail.pulication_id = ? AND PublicationEditionDownloadDetail.issue_id = ? AND PublicationEditionDownloadDetail.userId = ? ";
        return _query;
      }
    };
  }

  // setTransactionSuccessful runs only after the adapter returns, so an exception skips it and
  // endTransaction rolls back. Room notices the table change when the outermost transaction ends,
  // which reruns any live load query on this table.
  @Override
  public void insert(final PublicationEditionDownloadDetail downloads) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPublicationEditionDownloadDetail.insert(downloads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds publication, issue and user into the three placeholders in that order. A null userId is
  // bound as NULL, and since userId = NULL is never true in SQL, nothing is deleted in that case.
  @Override
  public void deleteDownloadDetail(final int publication_Id, final int issue_Id,
      final String userId) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPublicationIssueAndUser.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, publication_Id);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, issue_Id);
      _argIndex = 3;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // The count of removed rows is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPublicationIssueAndUser.release(_stmt);
    }
  }

  // For example, updateDownloadDetail(5, 12, "x", "u1") binds "x", 5, 12 and "u1". It sets info to
  // "x" on rows with pulication_id 5, issue_id 12 and userId "u1".
  @Override
  public void updateDownloadDetail(final int publication_Id, final int issue_Id, final String info,
      final String userId) {
    // As in deleteDownloadDetail, the statement is released in finally after the
    // transaction ends, even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null info is written as SQL NULL. That row then matches loadDownloadDetailsByRange for
      // no info value, because info = NULL is never true.
      if (info == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, info);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, publication_Id);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, issue_Id);
      _argIndex = 4;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      // Runs inside the transaction opened above. The commit happens only if this returns
      // normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInfo.release(_stmt);
    }
  }

  // Returns LiveData with every row for one user whose info equals the given value and whose
  // Storage_downLoadUrl is neither NULL nor empty, highest id first. The query is bound once here
  // and reused on every recompute.
  @Override
  public LiveData<List<PublicationEditionDownloadDetail>> loadDownloadDetailsByRange(
      final String info, final String userId) {
    // Storage_downLoadUrl belongs to the latest-issue column group. Every row this query returns
    // therefore has a non-null value there, so the rebuilt data and latest issue are never null in
    // its results.
    final String _sql = "SELECT * FROM PublicationEditionDownloadDetail where PublicationEditionDownloadDetail.Storage_downLoadUrl IS NOT NULL AND PublicationEditionDownloadDetail.Storage_downLoadUrl!='' AND PublicationEditionDownloadDetail.info= ? AND PublicationEditionDownloadDetail.userId = ? ORDER BY id desc";
    // Takes a query object from Room's pool sized for two arguments. finalize below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null info or userId is bound as NULL, which = never matches, so the list is then empty.
    if (info == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, info);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // compute runs on Room's query executor while the LiveData is active and invalid. It runs once
    // at the start and again after each invalidate.
    return new ComputableLiveData<List<PublicationEditionDownloadDetail>>(__db.getQueryExecutor()) {
      // Kept in a field because the tracker holds observers only weakly. Without this reference
      // the observer could be collected and updates would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicationEditionDownloadDetail> compute() {
        // The observer is registered on the first compute, so none exists until the LiveData first
        // becomes active. After that the null check keeps it from being added twice.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PublicationEditionDownloadDetail") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to the table marks the value stale. ComputableLiveData then reruns
              // compute and posts the new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, even if a column lookup or a JSON parse throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. Every
          // one of these 26 names must therefore exist in the table for any row to be read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPulicationId = _cursor.getColumnIndexOrThrow("pulication_id");
          final int _cursorIndexOfIssueId = _cursor.getColumnIndexOrThrow("issue_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_image");
          final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_subtext");
          final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_headerText");
          final int _cursorIndexOfOtherissues = _cursor.getColumnIndexOrThrow("otherissues");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfIssueId_1 = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_id");
          final int _cursorIndexOfIssueTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_title");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("latestissuel_image");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("latestissuel_description");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
          final int _cursorIndexOfIssue = _cursor.getColumnIndexOrThrow("issue");
          final int _cursorIndexOfIssueMonth = _cursor.getColumnIndexOrThrow("latestissuel_issue_month");
          final int _cursorIndexOfIssueYear = _cursor.getColumnIndexOrThrow("latestissuel_issue_year");
          final int _cursorIndexOfIssueAssetType = _cursor.getColumnIndexOrThrow("latestissuel_issue_asset_type");
          final int _cursorIndexOfPublicationIdId = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_id_id");
          final int _cursorIndexOfPublicationTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_title");
          final int _cursorIndexOfPublicationSubtitle = _cursor.getColumnIndexOrThrow("LatestissuesItem_publication_sub_title");
          final int _cursorIndexOfStorageDownLoadUrl = _cursor.getColumnIndexOrThrow("Storage_downLoadUrl");
          final int _cursorIndexOfDownLoaddate = _cursor.getColumnIndexOrThrow("downLoaddate");
          // Sized to the row count, so the list does not have to grow while it is filled.
          final List<PublicationEditionDownloadDetail> _result = new ArrayList<PublicationEditionDownloadDetail>(_cursor.getCount());
          // Each row becomes one entity, in the id-descending order the query returns.
          while(_cursor.moveToNext()) {
            final PublicationEditionDownloadDetail _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPulication_id;
            _tmpPulication_id = _cursor.getInt(_cursorIndexOfPulicationId);
            final int _tmpIssue_id;
            _tmpIssue_id = _cursor.getInt(_cursorIndexOfIssueId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            // status JSON is parsed back into an ErrorResponse by the converter that wrote it.
            _tmpStatus = __responseJsonConverter.parseErrorResponse(_tmp);
            final PublicationEditionDetail_Data _tmpData;
            // Data is rebuilt only if at least one of its 19 columns is non-null. For example,
            // data whose five own fields are null and whose latest issue is null is stored as 19
            // NULLs and comes back as null data.
            if (! (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfSubtext) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfOtherissues) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIssueId_1) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              final String _tmpSubtext;
              _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
              final String _tmpHeaderText;
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
              final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> _tmpOtherissues;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfOtherissues);
              // The other-issues JSON text is parsed back into a list.
              _tmpOtherissues = __responseJsonConverter.parseEditionDetailOtherIssues(_tmp_1);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final PublicationEditionDetail_latestissue _tmpLatestissue;
              // Latest issue is null only when all 14 of its columns are NULL. Because insert
              // always writes a number to PublicationEditionDetail_issue_id for a present latest
              // issue, this check tells the two stored cases apart exactly.
              if (! (_cursor.isNull(_cursorIndexOfIssueId_1) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
                final int _tmpIssue_id_1;
                _tmpIssue_id_1 = _cursor.getInt(_cursorIndexOfIssueId_1);
                final String _tmpIssue_title;
                _tmpIssue_title = _cursor.getString(_cursorIndexOfIssueTitle);
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpDownload_url;
                _tmpDownload_url = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpIssue;
                _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
                final String _tmpIssue_month;
                _tmpIssue_month = _cursor.getString(_cursorIndexOfIssueMonth);
                final String _tmpIssue_year;
                _tmpIssue_year = _cursor.getString(_cursorIndexOfIssueYear);
                final String _tmpIssue_asset_type;
                _tmpIssue_asset_type = _cursor.getString(_cursorIndexOfIssueAssetType);
                final String _tmpPublication_id_id;
                _tmpPublication_id_id = _cursor.getString(_cursorIndexOfPublicationIdId);
                final String _tmpPublication_title;
                _tmpPublication_title = _cursor.getString(_cursorIndexOfPublicationTitle);
                final String _tmpPublication_subtitle;
                _tmpPublication_subtitle = _cursor.getString(_cursorIndexOfPublicationSubtitle);
                final String _tmpStorage_downLoadUrl;
                _tmpStorage_downLoadUrl = _cursor.getString(_cursorIndexOfStorageDownLoadUrl);
                final String _tmpDownLoaddate;
                _tmpDownLoaddate = _cursor.getString(_cursorIndexOfDownLoaddate);
                // Arguments go by position, so their order must match this constructor exactly.
                // Swapping two string columns would silently swap the fields.
                _tmpLatestissue = new PublicationEditionDetail_latestissue(_tmpIssue_id_1,_tmpIssue_title,_tmpImage_1,_tmpDescription,_tmpDownload_url,_tmpIssue,_tmpIssue_month,_tmpIssue_year,_tmpIssue_asset_type,_tmpPublication_id_id,_tmpPublication_title,_tmpPublication_subtitle,_tmpStorage_downLoadUrl,_tmpDownLoaddate);
              }  else  {
                _tmpLatestissue = null;
              }
              // The data constructor takes the latest issue before the other issues, which differs
              // from the column order, so this argument order must be kept.
              _tmpData = new PublicationEditionDetail_Data(_tmpImage,_tmpSubtext,_tmpHeaderText,_tmpLatestissue,_tmpOtherissues,_tmpUrl);
            }  else  {
              _tmpData = null;
            }
            // The entity constructor takes data before status, again unlike the column order.
            _item = new PublicationEditionDownloadDetail(_tmpId,_tmpPulication_id,_tmpIssue_id,_tmpUserId,_tmpInfo,_tmpSize,_tmpData,_tmpStatus);
            _result.add(_item);
          }
          // An empty cursor gives an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the bound query back to Room's pool only when this LiveData source is garbage
      // collected, because every recompute reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Because the filter needs a non-empty Storage_downLoadUrl, entries stored without a latest
  // issue, or with an empty storage URL, are left out even though they are in the table.
  @Override
  public LiveData<List<PublicationEditionDownloadDetail>> loadDownloadDetails(final String userId) {
    // Same filter and ordering as loadDownloadDetailsByRange, without the info condition. A null
    // userId gives an empty list.
    final String _sql = "SELECT * FROM PublicationEditionDownloadDetail where PublicationEditionDownloadDetail.Storage_downLoadUrl IS NOT NULL AND PublicationEditionDownloadDetail.Storage_downLoadUrl!='' AND PublicationEditionDownloadDetail.userId = ? ORDER BY id desc";
    // One placeholder, for userId. It is bound once and reused by every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The recompute and invalidation behave as in loadDownloadDetailsByRange.
    return new ComputableLiveData<List<PublicationEditionDownloadDetail>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PublicationEditionDownloadDetail> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PublicationEditionDownloadDetail") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // These 26 lookups and the object building below mirror loadDownloadDetailsByRange. A
          // column change must be made in both.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPulicationId = _cursor.getColumnIndexOrThrow("pulication_id");
          final int _cursorIndexOfIssueId = _cursor.getColumnIndexOrThrow("issue_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_image");
          final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_subtext");
          final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_headerText");
          final int _cursorIndexOfOtherissues = _cursor.getColumnIndexOrThrow("otherissues");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfIssueId_1 = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_id");
          final int _cursorIndexOfIssueTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_title");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("latestissuel_image");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("latestissuel_description");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
          final int _cursorIndexOfIssue = _cursor.getColumnIndexOrThrow("issue");
          final int _cursorIndexOfIssueMonth = _cursor.getColumnIndexOrThrow("latestissuel_issue_month");
          final int _cursorIndexOfIssueYear = _cursor.getColumnIndexOrThrow("latestissuel_issue_year");
          final int _cursorIndexOfIssueAssetType = _cursor.getColumnIndexOrThrow("latestissuel_issue_asset_type");
          final int _cursorIndexOfPublicationIdId = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_id_id");
          final int _cursorIndexOfPublicationTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_title");
          final int _cursorIndexOfPublicationSubtitle = _cursor.getColumnIndexOrThrow("LatestissuesItem_publication_sub_title");
          final int _cursorIndexOfStorageDownLoadUrl = _cursor.getColumnIndexOrThrow("Storage_downLoadUrl");
          final int _cursorIndexOfDownLoaddate = _cursor.getColumnIndexOrThrow("downLoaddate");
          // An empty cursor gives an empty list. The capacity is the row count, as in the range
          // query.
          final List<PublicationEditionDownloadDetail> _result = new ArrayList<PublicationEditionDownloadDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PublicationEditionDownloadDetail _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPulication_id;
            _tmpPulication_id = _cursor.getInt(_cursorIndexOfPulicationId);
            final int _tmpIssue_id;
            _tmpIssue_id = _cursor.getInt(_cursorIndexOfIssueId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __responseJsonConverter.parseErrorResponse(_tmp);
            final PublicationEditionDetail_Data _tmpData;
            // As in loadDownloadDetailsByRange, the Storage_downLoadUrl filter makes this check
            // and the latest-issue check below pass for every row returned.
            if (! (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfSubtext) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfOtherissues) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIssueId_1) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              final String _tmpSubtext;
              _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
              final String _tmpHeaderText;
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
              final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> _tmpOtherissues;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfOtherissues);
              _tmpOtherissues = __responseJsonConverter.parseEditionDetailOtherIssues(_tmp_1);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final PublicationEditionDetail_latestissue _tmpLatestissue;
              if (! (_cursor.isNull(_cursorIndexOfIssueId_1) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
                final int _tmpIssue_id_1;
                _tmpIssue_id_1 = _cursor.getInt(_cursorIndexOfIssueId_1);
                final String _tmpIssue_title;
                _tmpIssue_title = _cursor.getString(_cursorIndexOfIssueTitle);
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpDownload_url;
                _tmpDownload_url = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpIssue;
                _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
                final String _tmpIssue_month;
                _tmpIssue_month = _cursor.getString(_cursorIndexOfIssueMonth);
                final String _tmpIssue_year;
                _tmpIssue_year = _cursor.getString(_cursorIndexOfIssueYear);
                final String _tmpIssue_asset_type;
                _tmpIssue_asset_type = _cursor.getString(_cursorIndexOfIssueAssetType);
                final String _tmpPublication_id_id;
                _tmpPublication_id_id = _cursor.getString(_cursorIndexOfPublicationIdId);
                final String _tmpPublication_title;
                _tmpPublication_title = _cursor.getString(_cursorIndexOfPublicationTitle);
                final String _tmpPublication_subtitle;
                _tmpPublication_subtitle = _cursor.getString(_cursorIndexOfPublicationSubtitle);
                final String _tmpStorage_downLoadUrl;
                _tmpStorage_downLoadUrl = _cursor.getString(_cursorIndexOfStorageDownLoadUrl);
                final String _tmpDownLoaddate;
                _tmpDownLoaddate = _cursor.getString(_cursorIndexOfDownLoaddate);
                // Arguments are passed by position in the same order as in the other readers.
                _tmpLatestissue = new PublicationEditionDetail_latestissue(_tmpIssue_id_1,_tmpIssue_title,_tmpImage_1,_tmpDescription,_tmpDownload_url,_tmpIssue,_tmpIssue_month,_tmpIssue_year,_tmpIssue_asset_type,_tmpPublication_id_id,_tmpPublication_title,_tmpPublication_subtitle,_tmpStorage_downLoadUrl,_tmpDownLoaddate);
              }  else  {
                _tmpLatestissue = null;
              }
              _tmpData = new PublicationEditionDetail_Data(_tmpImage,_tmpSubtext,_tmpHeaderText,_tmpLatestissue,_tmpOtherissues,_tmpUrl);
            }  else  {
              _tmpData = null;
            }
            // Data goes before status in the entity constructor, unlike the column order.
            _item = new PublicationEditionDownloadDetail(_tmpId,_tmpPulication_id,_tmpIssue_id,_tmpUserId,_tmpInfo,_tmpSize,_tmpData,_tmpStatus);
            _result.add(_item);
          }
          // Rows arrive highest id first, as the query orders them.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Observes at most one entry for a publication, issue and user. It has no download-URL filter,
  // so an entry stored without a latest issue is still found, and its data or latest issue may
  // come back null.
  @Override
  public LiveData<PublicationEditionDownloadDetail> loadDownloadDetail(
      final int publication_Id, final int issue_Id, final String userId) {
    final String _sql = "SELECT * FROM PublicationEditionDownloadDetail where PublicationEditionDownloadDetail.pulication_id = ? AND  PublicationEditionDownloadDetail.issue_id = ? AND PublicationEditionDownloadDetail.userId = ? ";
    // Three placeholders: publication, issue and user, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, publication_Id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, issue_Id);
    _argIndex = 3;
    // A null userId matches no row, so the LiveData then posts null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Recompute and invalidation work as in the list loads, but the result is a single entity.
    return new ComputableLiveData<PublicationEditionDownloadDetail>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PublicationEditionDownloadDetail compute() {
        // The observer is registered once on the first compute and kept alive by this field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PublicationEditionDownloadDetail") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The cursor is closed in finally, whatever happens while reading.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPulicationId = _cursor.getColumnIndexOrThrow("pulication_id");
          final int _cursorIndexOfIssueId = _cursor.getColumnIndexOrThrow("issue_id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfInfo = _cursor.getColumnIndexOrThrow("info");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_image");
          final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_subtext");
          final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_headerText");
          final int _cursorIndexOfOtherissues = _cursor.getColumnIndexOrThrow("otherissues");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfIssueId_1 = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_id");
          final int _cursorIndexOfIssueTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_title");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("latestissuel_image");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("latestissuel_description");
          final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("download_url");
          final int _cursorIndexOfIssue = _cursor.getColumnIndexOrThrow("issue");
          final int _cursorIndexOfIssueMonth = _cursor.getColumnIndexOrThrow("latestissuel_issue_month");
          final int _cursorIndexOfIssueYear = _cursor.getColumnIndexOrThrow("latestissuel_issue_year");
          final int _cursorIndexOfIssueAssetType = _cursor.getColumnIndexOrThrow("latestissuel_issue_asset_type");
          final int _cursorIndexOfPublicationIdId = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_id_id");
          final int _cursorIndexOfPublicationTitle = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_publication_title");
          final int _cursorIndexOfPublicationSubtitle = _cursor.getColumnIndexOrThrow("LatestissuesItem_publication_sub_title");
          final int _cursorIndexOfStorageDownLoadUrl = _cursor.getColumnIndexOrThrow("Storage_downLoadUrl");
          final int _cursorIndexOfDownLoaddate = _cursor.getColumnIndexOrThrow("downLoaddate");
          // Only the first row is read. If several rows share the three keys, which one comes
          // first is not fixed, because the query has no ORDER BY.
          final PublicationEditionDownloadDetail _result;
          // With no matching row, _result stays null and the LiveData posts null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPulication_id;
            _tmpPulication_id = _cursor.getInt(_cursorIndexOfPulicationId);
            final int _tmpIssue_id;
            _tmpIssue_id = _cursor.getInt(_cursorIndexOfIssueId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpInfo;
            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final ErrorResponse _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __responseJsonConverter.parseErrorResponse(_tmp);
            final PublicationEditionDetail_Data _tmpData;
            // Unlike the list queries, this check can fail here, so data is null when all 19
            // embedded columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfSubtext) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfOtherissues) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIssueId_1) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              final String _tmpSubtext;
              _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
              final String _tmpHeaderText;
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
              final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> _tmpOtherissues;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfOtherissues);
              _tmpOtherissues = __responseJsonConverter.parseEditionDetailOtherIssues(_tmp_1);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final PublicationEditionDetail_latestissue _tmpLatestissue;
              // Latest issue is null when all 14 of its columns are NULL, which is how insert
              // stores an absent one.
              if (! (_cursor.isNull(_cursorIndexOfIssueId_1) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
                final int _tmpIssue_id_1;
                _tmpIssue_id_1 = _cursor.getInt(_cursorIndexOfIssueId_1);
                final String _tmpIssue_title;
                _tmpIssue_title = _cursor.getString(_cursorIndexOfIssueTitle);
                final String _tmpImage_1;
                _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpDownload_url;
                _tmpDownload_url = _cursor.getString(_cursorIndexOfDownloadUrl);
                final String _tmpIssue;
                _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
                final String _tmpIssue_month;
                _tmpIssue_month = _cursor.getString(_cursorIndexOfIssueMonth);
                final String _tmpIssue_year;
                _tmpIssue_year = _cursor.getString(_cursorIndexOfIssueYear);
                final String _tmpIssue_asset_type;
                _tmpIssue_asset_type = _cursor.getString(_cursorIndexOfIssueAssetType);
                final String _tmpPublication_id_id;
                _tmpPublication_id_id = _cursor.getString(_cursorIndexOfPublicationIdId);
                final String _tmpPublication_title;
                _tmpPublication_title = _cursor.getString(_cursorIndexOfPublicationTitle);
                final String _tmpPublication_subtitle;
                _tmpPublication_subtitle = _cursor.getString(_cursorIndexOfPublicationSubtitle);
                final String _tmpStorage_downLoadUrl;
                _tmpStorage_downLoadUrl = _cursor.getString(_cursorIndexOfStorageDownLoadUrl);
                final String _tmpDownLoaddate;
                _tmpDownLoaddate = _cursor.getString(_cursorIndexOfDownLoaddate);
                _tmpLatestissue = new PublicationEditionDetail_latestissue(_tmpIssue_id_1,_tmpIssue_title,_tmpImage_1,_tmpDescription,_tmpDownload_url,_tmpIssue,_tmpIssue_month,_tmpIssue_year,_tmpIssue_asset_type,_tmpPublication_id_id,_tmpPublication_title,_tmpPublication_subtitle,_tmpStorage_downLoadUrl,_tmpDownLoaddate);
              }  else  {
                _tmpLatestissue = null;
              }
              // The data constructor takes the latest issue before the other issues.
              _tmpData = new PublicationEditionDetail_Data(_tmpImage,_tmpSubtext,_tmpHeaderText,_tmpLatestissue,_tmpOtherissues,_tmpUrl);
            }  else  {
              _tmpData = null;
            }
            // Same positional constructor as in the list readers: data before status.
            _result = new PublicationEditionDownloadDetail(_tmpId,_tmpPulication_id,_tmpIssue_id,_tmpUserId,_tmpInfo,_tmpSize,_tmpData,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing here lets the pooled query be run again on the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
