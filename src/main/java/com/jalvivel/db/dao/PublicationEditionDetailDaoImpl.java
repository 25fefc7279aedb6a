/*
 * Persists PublicationEditionDetail records in a Room table of twenty-two columns and reads one
 * back by id as LiveData. The insertion adapter binds the top-level fields, JSON text from
 * ResponseJsonConverter for status and other issues, and the fields of two nested levels, the data
 * object and its latest issue, each in its own column. observeEdition rebuilds the same nesting
 * from the cursor and uses null checks over each level's columns to decide whether that level
 * exists. insert and clear commit inside transactions, and their changes reach observeEdition
 * results through an invalidation tracker observer on the PublicationEditionDetail table.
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
import com.jalvivel.db.entity.PublicationEditionDetail;
import com.jalvivel.db.entity.PublicationEditionDetail_Data;
import com.jalvivel.db.entity.PublicationEditionDetail_latestissue;

import java.util.ArrayList;
import java.util.Set;

/**
 * Each instance works against the one RoomDatabase given to its constructor, and every statement
 * it holds is bound to that database.
 */
public final class PublicationEditionDetailDaoImpl implements PublicationEditionDetailDao {
    /**
     * The same converter both writes and parses the status and other-issues JSON, so the two
     * formats stay in step.
     */
    private final ResponseJsonConverter __mapConverters = new ResponseJsonConverter();
    private final RoomDatabase __db;
    /**
     * Writes one whole row per call. Its column list fixes the bind indexes 1 to 22 used in bind.
     */
    private final EntityInsertionAdapter<PublicationEditionDetail> __insertionAdapterOfPublicationEditionDetail;
    /**
     * A reusable compiled delete by id; acquire and release must be paired on it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * A reusable compiled delete of every row, run by clear.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public PublicationEditionDetailDaoImpl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfPublicationEditionDetail = new EntityInsertionAdapter<PublicationEditionDetail>(database) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key replaces the stored row instead
                // of failing. Placeholder n takes the n-th column listed; for example, index 9 is
                // PublicationEditionDetail_issue_id.
                return "INSERT OR REPLACE INTO `PublicationEditionDetail`(`id`,`downLoadUrl`,`status`,`PublicationEditionDetail_image`,`PublicationEditionDetail_subtext`,`PublicationEditionDetail_headerText`,`otherissues`,`url`,`PublicationEditionDetail_issue_id`,`PublicationEditionDetail_issue_title`,`latestissuel_image`,`latestissuel_description`,`download_url`,`issue`,`latestissuel_issue_month`,`latestissuel_issue_year`,`latestissuel_issue_asset_type`,`PublicationEditionDetail_publication_id_id`,`PublicationEditionDetail_publication_title`,`LatestissuesItem_publication_sub_title`,`Storage_downLoadUrl`,`downLoaddate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PublicationEditionDetail value) {
                // The id is stored as a long and is the value observeEdition matches.
                stmt.bindLong(1, value.getId());
                // downLoadUrl sits at the top level, outside the nested data, and a null value is
                // stored as NULL.
                if (value.getDownLoadUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDownLoadUrl());
                }
                // Status goes into one JSON text column, and a null conversion result becomes
                // NULL.
                final String _tmp = __mapConverters.errorResponseToJson(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // Data fills columns 4 to 8 and its latest issue fills 9 to 22.
                final PublicationEditionDetail_Data _tmpData = value.getData();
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
                    // The other-issues list is stored as JSON text in column 7. It is the only
                    // list in the row and comes back through parseEditionDetailOtherIssues.
                    final String _tmp_1 = __mapConverters.editionDetailOtherIssuesToJson(_tmpData.getOtherissues());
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
                    final PublicationEditionDetail_latestissue _tmpLatestissue = _tmpData.getLatestissue();
                    // issue_id is bound with bindLong and no null check, so whenever a latest
                    // issue exists, column 9 is non-null. That alone makes the read path rebuild a
                    // latest issue, even if every string in it was null.
                    if (_tmpLatestissue != null) {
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
                        // This return keeps the trailing bindNull calls from overwriting indexes 9
                        // to 22, which were just bound from the latest issue.
                        return;
                    }
                } else {
                    // With no data, columns 4 to 8 are nulled here and 9 to 22 by the block after,
                    // so all twenty-two placeholders get a value.
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                }
                // This block is reached in two cases. Either data is present but has no latest
                // issue, with 4 to 8 already bound, or there is no data at all.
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
        };
        // Deletes the single row whose id matches its one placeholder.
        __preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PublicationEditionDetail where id = ?";
                return _query;
            }
        };
        // Empties the table in one statement; clear runs it.
        __preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PublicationEditionDetail";
                return _query;
            }
        };
    }

    /**
     * The returned LiveData holds null when no row has the id and the rebuilt record otherwise.
     * Loading happens on the database's query executor.
     */
    @Override
    public LiveData<PublicationEditionDetail> observeEdition(final int id) {
        final String _sql = "SELECT * FROM PublicationEditionDetail where id = ?";
        // This pooled query has one argument slot and is bound once. Every reload reuses it, so
        // the id stays fixed for the life of the returned LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return new ComputableLiveData<PublicationEditionDetail>(__db.getQueryExecutor()) {
            // Held in a field because the tracker keeps only a weak reference. This strong
            // reference is what keeps invalidation working while this object lives.
            private InvalidationTracker.Observer _observer;

            @Override
            protected PublicationEditionDetail compute() {
                // compute hands all the work to load, which registers the observer and reads the
                // row.
                return load();
            }

            protected PublicationEditionDetail load() {
                // The observer is created and registered only on the first load. Later reloads
                // reuse it instead of adding another one to the tracker.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("PublicationEditionDetail") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marks the value stale, so load runs again on the executor and a
                            // fresh record is posted.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the same bound query on every reload, reading the current state of the
                // table.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are found by name, and a missing one throws
                    // IllegalArgumentException. The data image is PublicationEditionDetail_image,
                    // while the latest issue's image is latestissuel_image, read through the index
                    // with the _1 suffix.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfDownLoadUrl = _cursor.getColumnIndexOrThrow("downLoadUrl");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_image");
                    final int _cursorIndexOfSubtext = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_subtext");
                    final int _cursorIndexOfHeaderText = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_headerText");
                    final int _cursorIndexOfOtherissues = _cursor.getColumnIndexOrThrow("otherissues");
                    final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                    final int _cursorIndexOfIssueId = _cursor.getColumnIndexOrThrow("PublicationEditionDetail_issue_id");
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
                    final PublicationEditionDetail _result;
                    // Only the first row is read; an empty cursor yields null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpDownLoadUrl;
                        _tmpDownLoadUrl = _cursor.getString(_cursorIndexOfDownLoadUrl);
                        final ErrorResponse _tmpStatus;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfStatus);
                        // Status is decoded separately from the nested data, so a row can carry a
                        // status with no data.
                        _tmpStatus = __mapConverters.parseErrorResponse(_tmp);
                        final PublicationEditionDetail_Data _tmpData;
                        // The embedded data stays null only when all of its columns are null
                        if (!(_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfSubtext) && _cursor.isNull(_cursorIndexOfHeaderText) && _cursor.isNull(_cursorIndexOfOtherissues) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIssueId) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
                            // Example: a row written with data whose image, subtext, headerText,
                            // otherissues and url were all null, but which had a latest issue,
                            // still has column 9 set. So data is rebuilt here with null values in
                            // its own fields.
                            final String _tmpImage;
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                            final String _tmpSubtext;
                            _tmpSubtext = _cursor.getString(_cursorIndexOfSubtext);
                            final String _tmpHeaderText;
                            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
                            final ArrayList<PublicationEditionDetail_Data.OtherissuesItem> _tmpOtherissues;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfOtherissues);
                            // The other-issues JSON is parsed back through the converter that
                            // wrote it in bind.
                            _tmpOtherissues = __mapConverters.parseEditionDetailOtherIssues(_tmp_1);
                            final String _tmpUrl;
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            final PublicationEditionDetail_latestissue _tmpLatestissue;
                            // The same null test is applied over the fourteen latest-issue
                            // columns. A row written with data but no latest issue has all
                            // fourteen NULL, so the latest issue comes back null while data is
                            // still built.
                            if (!(_cursor.isNull(_cursorIndexOfIssueId) && _cursor.isNull(_cursorIndexOfIssueTitle) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfDownloadUrl) && _cursor.isNull(_cursorIndexOfIssue) && _cursor.isNull(_cursorIndexOfIssueMonth) && _cursor.isNull(_cursorIndexOfIssueYear) && _cursor.isNull(_cursorIndexOfIssueAssetType) && _cursor.isNull(_cursorIndexOfPublicationIdId) && _cursor.isNull(_cursorIndexOfPublicationTitle) && _cursor.isNull(_cursorIndexOfPublicationSubtitle) && _cursor.isNull(_cursorIndexOfStorageDownLoadUrl) && _cursor.isNull(_cursorIndexOfDownLoaddate))) {
                                final int _tmpIssue_id;
                                // issue_id is read as an int, matching the long bound for it in
                                // bind.
                                _tmpIssue_id = _cursor.getInt(_cursorIndexOfIssueId);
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
                                // Thirteen of these arguments are strings, so the order must match
                                // the constructor's parameters. A swap would compile and silently
                                // exchange fields.
                                _tmpLatestissue = new PublicationEditionDetail_latestissue(_tmpIssue_id,_tmpIssue_title,_tmpImage_1,_tmpDescription,_tmpDownload_url,_tmpIssue,_tmpIssue_month,_tmpIssue_year,_tmpIssue_asset_type,_tmpPublication_id_id,_tmpPublication_title,_tmpPublication_subtitle,_tmpStorage_downLoadUrl,_tmpDownLoaddate);
                            } else  {
                                _tmpLatestissue = null;
                            }
                            // The argument order here differs from the column order: the latest
                            // issue comes before otherissues and url.
                            _tmpData = new PublicationEditionDetail_Data(_tmpImage,_tmpSubtext,_tmpHeaderText,_tmpLatestissue,_tmpOtherissues,_tmpUrl);
                        } else  {
                            _tmpData = null;
                        }
                        // downLoadUrl and status come from top-level columns and are set whether
                        // or not data exists.
                        _result = new PublicationEditionDetail(_tmpId,_tmpDownLoadUrl,_tmpData,_tmpStatus);
                    } else  {
                        // A missing row produces a null value in the LiveData rather than an
                        // exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a lookup or a converter
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to RoomSQLiteQuery's pool only when this object is
                // finalized, because every reload needs it until then.
                _statement.release();
            }
        }

                .getLiveData();
    }

    @Override
    public void clear() {
        // The shared delete statement is held until after endTransaction and released in finally,
        // on failure as well.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Deleting every row and committing marks the table changed, so each active
            // observeEdition LiveData reloads and emits null.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void insert(final PublicationEditionDetail publicationEditionList) {
        // If bind or the insert throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back, so the previously stored row stays.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPublicationEditionDetail.insert(publicationEditionList);
            __db.setTransactionSuccessful();
        } finally {
            // Committing here marks the table changed, which makes every active observeEdition
            // result load again and pick up the new row.
            __db.endTransaction();
        }
    }
}
