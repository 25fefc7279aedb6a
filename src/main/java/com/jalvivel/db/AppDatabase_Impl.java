/*
 * Implements the AppDatabase cache: nineteen SQLite tables, a schema check, and nineteen
 * data-access objects. createOpenHelper hands Room a delegate that can drop, create and check the
 * nineteen tables, and that passes onCreate and onOpen on to the registered callbacks after
 * storing the open connection. createInvalidationTracker lists the same table names so observers
 * hear of writes. clearAllTables empties them all in one transaction and then compacts the file.
 * Each DAO getter builds its object at most once, passing this database, and caches it in a
 * volatile field. Every getter locks the same monitor, this.
 */
package com.jalvivel.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalvivel.db.dao.NominationDao;
import com.jalvivel.db.dao.BookingDao;
import com.jalvivel.db.dao.TestimonialDao;
import com.jalvivel.db.dao.TestimonialDaoImpl;
import com.jalvivel.db.dao.PartnerSponsorDao;
import com.jalvivel.db.dao.PassDetailDao;
import com.jalvivel.db.dao.EventDao;
import com.jalvivel.db.dao.EventDaoImpl;
import com.jalvivel.db.dao.EventDetailDao;
import com.jalvivel.db.dao.NominationDaoImpl;
import com.jalvivel.db.dao.ForumDao;
import com.jalvivel.db.dao.HomeDao;
import com.jalvivel.db.dao.PublicationIssueDao;
import com.jalvivel.db.dao.HomeDaoImpl;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.dao.PassesDaoImpl;
import com.jalvivel.db.dao.ForumDaoImpl;
import com.jalvivel.db.dao.UserSessionDao;
import com.jalvivel.db.dao.PublicationIssueDaoImpl;
import com.jalvivel.db.dao.PushNotificationDao;
import com.jalvivel.db.dao.PushNotificationDaoImpl;
import com.jalvivel.db.dao.PublicationDao;
import com.jalvivel.db.dao.PublicationEditionListDao;
import com.jalvivel.db.dao.PublicationDaoImpl;
import com.jalvivel.db.dao.EventDetailDaoImpl;
import com.jalvivel.db.dao.PublicationEditionDetailDao;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;
import com.jalvivel.db.dao.PassDetailDaoImpl;
import com.jalvivel.db.dao.PublicationEditionDownloadDaoImpl;
import com.jalvivel.db.dao.BookingDaoImpl;
import com.jalvivel.db.dao.UserSessionDaoImpl;
import com.jalvivel.db.dao.SpeakerDaoImpl;
import com.jalvivel.db.dao.SessionDetailDao;
import com.jalvivel.db.dao.SessionDetailDaoImpl;
import com.jalvivel.db.dao.SpeakerDao;
import com.jalvivel.db.dao.PublicationEditionListDaoImpl;
import com.jalvivel.db.dao.PublicationEditionDetailDaoImpl;
import com.jalvivel.db.dao.PartnerSponsorDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Database implementation: nineteen cached tables, schema checks, and one lazily created DAO per
 * field. Each getter returns its DAO type, built as that type's Impl class.
 */
public final class AppDatabase_Impl extends AppDatabase{
  /**
   * Cached DAO, null until its getter first runs. The field is volatile so that a thread reading
   * it outside the lock sees an object whose constructor has finished on another thread. Without
   * volatile, the fast path could hand out a reference before the writes made by the constructor
   * are visible to that thread.
   */
  private volatile HomeDao _homeDao;

  /**
   * Written at most once, under the lock on this, and never reset. clearAllTables empties table
   * rows but leaves this object and the other cached DAOs in place.
   */
  private volatile EventDao _eventDao;

  private volatile EventDetailDao _eventDetailDao;

  private volatile PublicationDao _publicationDao;

  private volatile PublicationEditionListDao _publicationEditionListDao;

  private volatile PublicationEditionDetailDao _publicationEditionDetailDao;

  private volatile PublicationEditionDownloadDao _publicationEditionDownloadDao;

  private volatile SpeakerDao _speakerDao;

  private volatile TestimonialDao _testimonialDao;

  private volatile SessionDetailDao _sessionDetailDao;

  private volatile ForumDao _forumDao;

  private volatile BookingDao _bookingDao;

  private volatile PassesDao _passesDao;

  private volatile PublicationIssueDao _publicationIssueDao;

  private volatile PartnerSponsorDao _partnerSponsorDao;

  private volatile NominationDao _nominationDao;

  private volatile PassDetailDao _passDetailDao;

  private volatile UserSessionDao _userSessionDao;

  /**
   * The fields and their getters appear in different orders, so only the names pair them. Each
   * field is private and is assigned only inside its own getter, so nothing else in this final
   * class can replace a cached DAO.
   */
  private volatile PushNotificationDao _pushNotificationDao;

  /**
   * Double-checked lazy getter. The first test takes no lock, so once the field is set a call
   * costs one volatile read. The lock and the second test make sure only one NominationDaoImpl is
   * built even when two threads arrive together.
   */
  @Override
  public NominationDao getNominationDao() {
    // Fast path: a non-null value can only have been written inside the synchronized block below,
    // after the constructor returned.
    if (_nominationDao != null) {
      return _nominationDao;
    } else {
      // Slow path, taken only while the field still looks null. It locks the database object
      // itself.
      synchronized(this) {
        // Trace: threads A and B both see null at the outer test. A takes the lock, builds the
        // object and leaves. B then gets the lock, finds the field set here and returns A's object
        // rather than building a second one.
        if(_nominationDao == null) {
          // The assignment happens only after the constructor returns. If the constructor throws,
          // the field stays null, the exception leaves the getter, and the next call starts over.
          _nominationDao = new NominationDaoImpl(this);
        }
        // The value is returned inside the lock, so a caller always gets the object that this
        // thread either found or stored under the monitor.
        return _nominationDao;
      }
    }
  }

  /**
   * Returns the PassDetailDao field, built as PassDetailDaoImpl on the first call.
   */
  @Override
  public PassDetailDao getPassDetailDao() {
    // After the first call this branch always returns, so the getter no longer touches the monitor
    // that all nineteen getters share.
    if (_passDetailDao != null) {
      return _passDetailDao;
    } else {
      // Every DAO getter synchronizes on this. First-time calls to different getters therefore
      // wait for one another, but only while their own fields are still null.
      synchronized(this) {
        if(_passDetailDao == null) {
          _passDetailDao = new PassDetailDaoImpl(this);
        }
        return _passDetailDao;
      }
    }
  }

  /**
   * Returns the UserSessionDao field, built as UserSessionDaoImpl on the first call.
   */
  @Override
  public UserSessionDao getUserSessionDao() {
    // Same pattern as the other getters. The only state involved is the single volatile field, and
    // nothing besides this getter writes it.
    if (_userSessionDao != null) {
      return _userSessionDao;
    } else {
      synchronized(this) {
        // The second null test is needed because another thread may have set the field between the
        // unlocked test and this thread getting the lock. Skipping it would build a second
        // UserSessionDaoImpl and replace the first.
        if(_userSessionDao == null) {
          _userSessionDao = new UserSessionDaoImpl(this);
        }
        return _userSessionDao;
      }
    }
  }

  /**
   * Returns the PushNotificationDao field, built as PushNotificationDaoImpl on the first call.
   */
  @Override
  public PushNotificationDao getPushNotificationDao() {
    // After the first successful call, callers on any thread receive one shared
    // PushNotificationDaoImpl for the life of this database instance.
    if (_pushNotificationDao != null) {
      return _pushNotificationDao;
    } else {
      synchronized(this) {
        // Inside the lock the plain read is enough: the release of the monitor by the thread that
        // wrote the field makes its write visible here.
        if(_pushNotificationDao == null) {
          // The Impl receives this database object, so each AppDatabase_Impl instance builds its
          // own DAO. Two database instances never share one.
          _pushNotificationDao = new PushNotificationDaoImpl(this);
        }
        return _pushNotificationDao;
      }
    }
  }

  /**
   * Builds the open helper Room uses for this database. A RoomOpenHelper wraps the anonymous
   * delegate below, becomes the callback of a SupportSQLiteOpenHelper configuration, and the
   * configured factory turns that into the helper. No table SQL runs in this method itself. The
   * delegate methods run only when RoomOpenHelper calls them while the file is opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the version passed to the Room delegate. The table SQL below, the column checks in validateMigration
    // and the two hashes after the delegate all describe one schema, so change them together.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Removes all nineteen entity tables. IF EXISTS lets it run without error on a file where
      // some of them are absent. Room calls it on a destructive reset, after which createAllTables
      // rebuilds the set. No CREATE statement declares a foreign key, so the order of the drops
      // does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Each name here matches a CREATE in createAllTables, a DELETE in clearAllTables and an
        // entry in createInvalidationTracker. A table left off this list would keep its old
        // columns and rows through a reset, because IF NOT EXISTS in createAllTables would then
        // leave it as it was.
        _db.execSQL("DROP TABLE IF EXISTS `HomeResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `EventListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `EventDetailResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PublicationListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PublicationEditionListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PublicationEditionDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `PublicationEditionDownloadDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `SpeakerListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `TestimonialListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `ForumDetailResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionDetailResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `BookingListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PassesListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PublicationIssueDetailResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PartnerSponsorResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `NominationListResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `PassDetailResponse`");
        _db.execSQL("DROP TABLE IF EXISTS `UserSessionListResponse`");
        // Stored notification rows are lost on a destructive reset like every other table dropped
        // here.
        _db.execSQL("DROP TABLE IF EXISTS `PushNotificationData`");
      }

      // Room runs this on a newly created file, before the delegate's onCreate, and after
      // dropAllTables on a destructive reset. It makes the nineteen tables, then the master table
      // and its single identity row. Each column must agree in name, type and NOT NULL flag with
      // the entries in validateMigration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves a table that is already present unchanged, even when its columns
        // differ from this statement. Such a table is reported only by the comparison in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HomeResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `leaderBoard` TEXT, `others` TEXT, PRIMARY KEY(`id`))");
        // One of five tables with the same three-column shape: an integer key id, a nullable data
        // column and a NOT NULL status. The others are PublicationListResponse,
        // BookingListResponse, PassesListResponse and UserSessionListResponse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventListResponse` (`id` INTEGER NOT NULL, `data` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The widest table: 61 columns, each checked one by one in validateMigration. Any column added here needs
        // a matching Column entry with the same NOT NULL flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventDetailResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `eventdetail_id` INTEGER NOT NULL, `image` TEXT NOT NULL, `event_background_image` TEXT NOT NULL, `subtext` TEXT NOT NULL, `headerText` TEXT NOT NULL, `url` TEXT NOT NULL, `bookingurl` TEXT NOT NULL, `event_date` TEXT NOT NULL, `event_start_date` TEXT NOT NULL, `event_end_date` TEXT NOT NULL, `event_timezone` TEXT NOT NULL, `event_childrens` TEXT, `section_elements_order` TEXT NOT NULL, `Agenda_section_name` TEXT, `Agenda_section_sequence` TEXT, `Agenda_action_url` TEXT, `Publication_section_name` TEXT, `Publication_section_sequence` TEXT, `Publication_section_elements` TEXT, `EventAction_event_type` TEXT, `EventAction_button_text` TEXT, `EventAction_action_url` TEXT, `OverView_section_name` TEXT, `OverView_section_sequence` TEXT, `OverView_section_elements` TEXT, `eventdetail_forum_time` TEXT, `eventdetail_forum_address` TEXT, `Speaker_section_name` TEXT NOT NULL, `Speaker_section_sequence` TEXT NOT NULL, `Speaker_section_elements` TEXT, `Venue_section_name` TEXT NOT NULL, `Venue_section_sequence` TEXT NOT NULL, `Venue_venue_name` TEXT NOT NULL, `Venue_address` TEXT NOT NULL, `Venue_latlong` TEXT NOT NULL, `venue_thumbnail_image_url` TEXT NOT NULL, `Venue_event_venue_map_url` TEXT NOT NULL, `Jury_section_name` TEXT NOT NULL, `Jury_section_sequence` TEXT NOT NULL, `Jury_section_elements` TEXT, `Testomonials_section_name` TEXT NOT NULL, `Testomonials_section_sequence` TEXT NOT NULL, `JuryTestomonials_section_elements` TEXT, `Sponsers_section_name` TEXT NOT NULL, `Sponsers_section_sequence` TEXT NOT NULL, `Sponsers_section_elements` TEXT, `Gallery_section_name` TEXT NOT NULL, `Gallery_section_sequence` TEXT NOT NULL, `Gallery_section_elements` TEXT, `Contacts_section_name` TEXT NOT NULL, `Contacts_section_sequence` TEXT NOT NULL, `Contacts_section_elements` TEXT, `WhyAttend_section_name` TEXT NOT NULL, `WhyAttend_section_sequence` TEXT NOT NULL, `whyattend_desc` TEXT, `whyattend_reasons` TEXT, `Nominate_section_name` TEXT NOT NULL, `Nominate_section_sequence` TEXT NOT NULL, `Nominate_section_elements` TEXT, PRIMARY KEY(`id`))");
        // Same shape as EventListResponse. Each copy has its own entry in validateMigration, so
        // changing one table leaves the other four untouched and needs only its own check updated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublicationListResponse` (`id` INTEGER NOT NULL, `data` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Of the seven columns only PublicationEditionList_Data_issues may be NULL. An insert with
        // a null image, subtext, headerText or url fails the NOT NULL constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublicationEditionListResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `image` TEXT NOT NULL, `subtext` TEXT NOT NULL, `headerText` TEXT NOT NULL, `PublicationEditionList_Data_issues` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Shares the twenty columns from status through downLoaddate with
        // PublicationEditionDownloadDetail and PublicationIssueDetailResponse, and alone adds
        // downLoadUrl, separate from Storage_downLoadUrl. Its id is a plain INTEGER key without
        // AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublicationEditionDetail` (`id` INTEGER NOT NULL, `downLoadUrl` TEXT NOT NULL, `status` TEXT NOT NULL, `PublicationEditionDetail_image` TEXT NOT NULL, `PublicationEditionDetail_subtext` TEXT NOT NULL, `PublicationEditionDetail_headerText` TEXT NOT NULL, `otherissues` TEXT, `url` TEXT NOT NULL, `PublicationEditionDetail_issue_id` INTEGER NOT NULL, `PublicationEditionDetail_issue_title` TEXT NOT NULL, `latestissuel_image` TEXT NOT NULL, `latestissuel_description` TEXT NOT NULL, `download_url` TEXT NOT NULL, `issue` TEXT NOT NULL, `latestissuel_issue_month` TEXT NOT NULL, `latestissuel_issue_year` TEXT NOT NULL, `latestissuel_issue_asset_type` TEXT NOT NULL, `PublicationEditionDetail_publication_id_id` TEXT NOT NULL, `PublicationEditionDetail_publication_title` TEXT NOT NULL, `LatestissuesItem_publication_sub_title` TEXT NOT NULL, `Storage_downLoadUrl` TEXT NOT NULL, `downLoaddate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is declared inline as INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses an
        // id. For example, after rows 1 to 5 are inserted and row 5 is deleted, the next insert
        // gets 6. pulication_id and issue_id are ordinary columns, so nothing stops two rows from
        // holding the same pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublicationEditionDownloadDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pulication_id` INTEGER NOT NULL, `issue_id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `info` TEXT NOT NULL, `size` INTEGER NOT NULL, `status` TEXT NOT NULL, `PublicationEditionDetail_image` TEXT NOT NULL, `PublicationEditionDetail_subtext` TEXT NOT NULL, `PublicationEditionDetail_headerText` TEXT NOT NULL, `otherissues` TEXT, `url` TEXT NOT NULL, `PublicationEditionDetail_issue_id` INTEGER NOT NULL, `PublicationEditionDetail_issue_title` TEXT NOT NULL, `latestissuel_image` TEXT NOT NULL, `latestissuel_description` TEXT NOT NULL, `download_url` TEXT NOT NULL, `issue` TEXT NOT NULL, `latestissuel_issue_month` TEXT NOT NULL, `latestissuel_issue_year` TEXT NOT NULL, `latestissuel_issue_asset_type` TEXT NOT NULL, `PublicationEditionDetail_publication_id_id` TEXT NOT NULL, `PublicationEditionDetail_publication_title` TEXT NOT NULL, `LatestissuesItem_publication_sub_title` TEXT NOT NULL, `Storage_downLoadUrl` TEXT NOT NULL, `downLoaddate` TEXT NOT NULL)");
        // Columns prefixed Metaevent_ and Metaheader_ repeat across four tables:
        // SpeakerListResponse, TestimonialListResponse, ForumDetailResponse and
        // PartnerSponsorResponse. Each table has its own copy in validateMigration, so a change to these columns
        // needs all four.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpeakerListResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `speakrs` TEXT, `Metaevent_title` TEXT NOT NULL, `Metaevent_subtitle` TEXT NOT NULL, `Metaevent_start_date` TEXT NOT NULL, `Metaevent_end_date` TEXT NOT NULL, `Metaevent_timezone` TEXT NOT NULL, `Metaevent_img` TEXT NOT NULL, `Metaheader_text` TEXT NOT NULL, `Metaagenda_pdf_url` TEXT NOT NULL, `Metaapdf_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // testimonials is NOT NULL here, while the list column speakrs in SpeakerListResponse may
        // be null. The check in validateMigration holds each table to its own flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestimonialListResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `testimonials` TEXT NOT NULL, `Metaevent_title` TEXT NOT NULL, `Metaevent_subtitle` TEXT NOT NULL, `Metaevent_start_date` TEXT NOT NULL, `Metaevent_end_date` TEXT NOT NULL, `Metaevent_timezone` TEXT NOT NULL, `Metaevent_img` TEXT NOT NULL, `Metaheader_text` TEXT NOT NULL, `Metaagenda_pdf_url` TEXT NOT NULL, `Metaapdf_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // forums may be NULL, like speakrs. The Meta columns are the same nine NOT NULL TEXT
        // columns as in the other three tables that carry them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ForumDetailResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `forums` TEXT, `Metaevent_title` TEXT NOT NULL, `Metaevent_subtitle` TEXT NOT NULL, `Metaevent_start_date` TEXT NOT NULL, `Metaevent_end_date` TEXT NOT NULL, `Metaevent_timezone` TEXT NOT NULL, `Metaevent_img` TEXT NOT NULL, `Metaheader_text` TEXT NOT NULL, `Metaagenda_pdf_url` TEXT NOT NULL, `Metaapdf_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The AUTOINCREMENT id is the only key. eventId, sessionId and forumId are plain NOT NULL
        // integers, and with no unique index two rows can hold the same three values.
        // is_pass_exist is the only other INTEGER column, and is_attending is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionDetailResponse` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `forumId` INTEGER NOT NULL, `status` TEXT NOT NULL, `SessionDetail_session_id` TEXT NOT NULL, `SessionDetail_venue_name` TEXT NOT NULL, `SessionDetail_speaker_ids` TEXT NOT NULL, `SessionDetail_type` TEXT NOT NULL, `SessionDetail_moderator_id` TEXT NOT NULL, `SessionDetail_title` TEXT NOT NULL, `SessionDetail_subtitle` TEXT NOT NULL, `SessionDetail_descriptions` TEXT NOT NULL, `SessionDetail_event_id_id` TEXT NOT NULL, `SessionDetail_forum_id_id` TEXT NOT NULL, `SessionDetail_session_start_date` TEXT NOT NULL, `SessionDetail_session_end_date` TEXT NOT NULL, `SessionDetail_session_timezone` TEXT NOT NULL, `SessionDetail_session_speakers` TEXT, `SessionDetail_event_name` TEXT NOT NULL, `is_attending` TEXT NOT NULL, `is_pass_exist` INTEGER NOT NULL)");
        // Three-column list shape again: data nullable, status NOT NULL, id a plain integer key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookingListResponse` (`id` INTEGER NOT NULL, `data` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same three columns as BookingListResponse, checked separately under its own table name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PassesListResponse` (`id` INTEGER NOT NULL, `data` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite key. Publication 3 with issue 7 and publication 3 with issue 8 are two rows,
        // while a second (3, 7) conflicts. The order inside PRIMARY KEY gives publicationId
        // position 1 and issueId position 2, the values validateMigration expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublicationIssueDetailResponse` (`publicationId` INTEGER NOT NULL, `issueId` INTEGER NOT NULL, `status` TEXT NOT NULL, `PublicationEditionDetail_image` TEXT NOT NULL, `PublicationEditionDetail_subtext` TEXT NOT NULL, `PublicationEditionDetail_headerText` TEXT NOT NULL, `otherissues` TEXT, `url` TEXT NOT NULL, `PublicationEditionDetail_issue_id` INTEGER NOT NULL, `PublicationEditionDetail_issue_title` TEXT NOT NULL, `latestissuel_image` TEXT NOT NULL, `latestissuel_description` TEXT NOT NULL, `download_url` TEXT NOT NULL, `issue` TEXT NOT NULL, `latestissuel_issue_month` TEXT NOT NULL, `latestissuel_issue_year` TEXT NOT NULL, `latestissuel_issue_asset_type` TEXT NOT NULL, `PublicationEditionDetail_publication_id_id` TEXT NOT NULL, `PublicationEditionDetail_publication_title` TEXT NOT NULL, `LatestissuesItem_publication_sub_title` TEXT NOT NULL, `Storage_downLoadUrl` TEXT NOT NULL, `downLoaddate` TEXT NOT NULL, PRIMARY KEY(`publicationId`, `issueId`))");
        // sponsors is NOT NULL here, as testimonials is, while speakrs and forums may be NULL in
        // their tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PartnerSponsorResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `sponsors` TEXT NOT NULL, `Metaevent_title` TEXT NOT NULL, `Metaevent_subtitle` TEXT NOT NULL, `Metaevent_start_date` TEXT NOT NULL, `Metaevent_end_date` TEXT NOT NULL, `Metaevent_timezone` TEXT NOT NULL, `Metaevent_img` TEXT NOT NULL, `Metaheader_text` TEXT NOT NULL, `Metaagenda_pdf_url` TEXT NOT NULL, `Metaapdf_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Nomination_elemenets is spelled the same way in validateMigration. The check matches by
        // exact string, so any change to the spelling has to be made in both places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NominationListResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `header_title` TEXT NOT NULL, `Nomination_elemenets` TEXT, PRIMARY KEY(`id`))");
        // Twenty-two columns with id as a plain INTEGER key. Every other column is TEXT, eventIdId
        // and passId included, and only contactPersons may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PassDetailResponse` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `pass_created_date` TEXT NOT NULL, `pass_updated_date` TEXT NOT NULL, `eventIdId` TEXT NOT NULL, `passId` TEXT NOT NULL, `eventEndDate` TEXT NOT NULL, `eventAddress` TEXT NOT NULL, `eventImage` TEXT NOT NULL, `eventTitle` TEXT NOT NULL, `eventVenueMapUrl` TEXT NOT NULL, `latlong` TEXT NOT NULL, `userPassType` TEXT NOT NULL, `eventTimezone` TEXT NOT NULL, `eventVenueName` TEXT NOT NULL, `passStatus` TEXT NOT NULL, `eventStartDate` TEXT NOT NULL, `qrImage` TEXT NOT NULL, `contactPersons` TEXT, `downloadLink` TEXT NOT NULL, `booklet_name` TEXT NOT NULL, `buttonName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The last of the five three-column tables. data may be NULL, status may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSessionListResponse` (`id` INTEGER NOT NULL, `data` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // `id` is declared sixth, not first. The check in validateMigration keys columns by name in a HashMap, so
        // where a column sits in the CREATE statement does not affect the comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PushNotificationData` (`type` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `notification_image` TEXT NOT NULL, `body` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `date` TEXT NOT NULL)");
        // room_master_table is created here but is not in the DROP list of dropAllTables, so its row survives
        // when the entity tables are dropped.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash literal stored here is identical to the first hash string passed to
        // RoomOpenHelper. When an existing file is opened, Room compares the stored identity_hash
        // with that expected value, so the two literals must stay identical. INSERT OR REPLACE
        // keeps a single row with id 42 and overwrites it whenever createAllTables runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"22510572c22142fb84864f33ed7d33e7\")");
      }

      // Three steps in a fixed order: store _db in mDatabase, call internalInitInvalidationTracker(_db), then pass the same _db to each
      // element of mCallbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned on every open, so after the database is closed and opened again mDatabase
        // refers to the current connection.
        AppDatabase_Impl.this.mDatabase = _db;
        // Runs before the callbacks, so by the time any callback receives _db the invalidation
        // tracker has already been prepared on this connection.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // When mCallbacks is null, no element is called and the method ends after internalInitInvalidationTracker(_db).
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop, so elements added to mCallbacks during the loop are not
          // visited.
          for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
            // Indexing with get(i) instead of an iterator means that callbacks added while the
            // loop runs do not raise a ConcurrentModificationException. Each callback gets the
            // same _db object that mDatabase now holds.
            AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      // Passes _db to each element of mCallbacks, calling onCreate on each. Unlike onOpen above, nothing is assigned
      // first.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Null mCallbacks skips the loop, as above.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
            // Runs only when the file is new. It neither sets mDatabase nor touches the tracker:
            // the framework calls onOpen after onCreate, and onOpen does both.
            AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      // Checks each of the nineteen tables on disk against its expected shape, one at a time in
      // the order below. It throws IllegalStateException at the first mismatch, so later tables
      // are not compared. Room runs it after migrations. A migration that leaves a column with the
      // wrong type, NOT NULL flag or key position therefore stops the open.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity argument matches the number of put calls, 4 here. It only sizes the map, so
        // a wrong number changes nothing in the comparison.
        final HashMap<String, TableInfo.Column> _columnsHomeResponse = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, NOT NULL and primary key position. Position 0 means
        // not part of the key. Each entry must agree with the CREATE statement in createAllTables: "status TEXT
        // NOT NULL" gives true, "leaderBoard TEXT" gives false.
        _columnsHomeResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHomeResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsHomeResponse.put("leaderBoard", new TableInfo.Column("leaderBoard", "TEXT", false, 0));
        _columnsHomeResponse.put("others", new TableInfo.Column("others", "TEXT", false, 0));
        // No CREATE statement in createAllTables declares a foreign key or an index, so both
        // expected sets are empty for every table in this method.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeResponse = new HashSet<TableInfo.ForeignKey>(0);
        // An index present on the disk table but absent here would make the read index set differ
        // from this empty one.
        final HashSet<TableInfo.Index> _indicesHomeResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeResponse = new TableInfo("HomeResponse", _columnsHomeResponse, _foreignKeysHomeResponse, _indicesHomeResponse);
        // TableInfo.read queries the live schema of the named table. A table missing from the file
        // comes back with no columns, fails the equals test, and the message then shows an empty
        // Found.
        final TableInfo _existingHomeResponse = TableInfo.read(_db, "HomeResponse");
        // A single differing flag is enough to fail. If leaderBoard were NOT NULL on disk,
        // Expected would show it with notNull false and Found with notNull true, and the open
        // would stop here.
        if (! _infoHomeResponse.equals(_existingHomeResponse)) {
          // The message prints both descriptions in full, Expected first, so they can be compared
          // column by column. The class name in parentheses is only part of the literal text.
          throw new IllegalStateException("Migration didn't properly handle HomeResponse(com.jalvivel.db.entity.HomeResponse).\n"
                  + " Expected:\n" + _infoHomeResponse + "\n"
                  + " Found:\n" + _existingHomeResponse);
        }
        // Capacity 3 for the three columns. data is the only entry with a false NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsEventListResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsEventListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEventListResponse.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsEventListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventListResponse = new TableInfo("EventListResponse", _columnsEventListResponse, _foreignKeysEventListResponse, _indicesEventListResponse);
        final TableInfo _existingEventListResponse = TableInfo.read(_db, "EventListResponse");
        if (! _infoEventListResponse.equals(_existingEventListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle EventListResponse(com.jalvivel.db.entity.EventListResponse).\n"
                  + " Expected:\n" + _infoEventListResponse + "\n"
                  + " Found:\n" + _existingEventListResponse);
        }
        // By section, the _section_name and _section_sequence columns of Speaker, Venue, Jury,
        // Testomonials, Sponsers, Gallery, Contacts, WhyAttend and Nominate are true, while those
        // of Agenda, Publication and OverView are false.
        final HashMap<String, TableInfo.Column> _columnsEventDetailResponse = new HashMap<String, TableInfo.Column>(61);
        _columnsEventDetailResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEventDetailResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsEventDetailResponse.put("eventdetail_id", new TableInfo.Column("eventdetail_id", "INTEGER", true, 0));
        _columnsEventDetailResponse.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsEventDetailResponse.put("event_background_image", new TableInfo.Column("event_background_image", "TEXT", true, 0));
        _columnsEventDetailResponse.put("subtext", new TableInfo.Column("subtext", "TEXT", true, 0));
        _columnsEventDetailResponse.put("headerText", new TableInfo.Column("headerText", "TEXT", true, 0));
        _columnsEventDetailResponse.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsEventDetailResponse.put("bookingurl", new TableInfo.Column("bookingurl", "TEXT", true, 0));
        _columnsEventDetailResponse.put("event_date", new TableInfo.Column("event_date", "TEXT", true, 0));
        _columnsEventDetailResponse.put("event_start_date", new TableInfo.Column("event_start_date", "TEXT", true, 0));
        _columnsEventDetailResponse.put("event_end_date", new TableInfo.Column("event_end_date", "TEXT", true, 0));
        _columnsEventDetailResponse.put("event_timezone", new TableInfo.Column("event_timezone", "TEXT", true, 0));
        // event_childrens may be NULL while the neighbouring section_elements_order may not. Each
        // flag here must copy its CREATE column exactly.
        _columnsEventDetailResponse.put("event_childrens", new TableInfo.Column("event_childrens", "TEXT", false, 0));
        _columnsEventDetailResponse.put("section_elements_order", new TableInfo.Column("section_elements_order", "TEXT", true, 0));
        // The three Agenda columns and the Publication, EventAction and OverView groups after them
        // are all false, matching the columns declared without NOT NULL.
        _columnsEventDetailResponse.put("Agenda_section_name", new TableInfo.Column("Agenda_section_name", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Agenda_section_sequence", new TableInfo.Column("Agenda_section_sequence", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Agenda_action_url", new TableInfo.Column("Agenda_action_url", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Publication_section_name", new TableInfo.Column("Publication_section_name", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Publication_section_sequence", new TableInfo.Column("Publication_section_sequence", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Publication_section_elements", new TableInfo.Column("Publication_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("EventAction_event_type", new TableInfo.Column("EventAction_event_type", "TEXT", false, 0));
        _columnsEventDetailResponse.put("EventAction_button_text", new TableInfo.Column("EventAction_button_text", "TEXT", false, 0));
        _columnsEventDetailResponse.put("EventAction_action_url", new TableInfo.Column("EventAction_action_url", "TEXT", false, 0));
        _columnsEventDetailResponse.put("OverView_section_name", new TableInfo.Column("OverView_section_name", "TEXT", false, 0));
        _columnsEventDetailResponse.put("OverView_section_sequence", new TableInfo.Column("OverView_section_sequence", "TEXT", false, 0));
        _columnsEventDetailResponse.put("OverView_section_elements", new TableInfo.Column("OverView_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("eventdetail_forum_time", new TableInfo.Column("eventdetail_forum_time", "TEXT", false, 0));
        _columnsEventDetailResponse.put("eventdetail_forum_address", new TableInfo.Column("eventdetail_forum_address", "TEXT", false, 0));
        // In each section whose name and sequence are true, the _elements column is still false.
        // Speaker, Jury, Sponsers, Gallery, Contacts and Nominate all follow that pattern.
        _columnsEventDetailResponse.put("Speaker_section_name", new TableInfo.Column("Speaker_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Speaker_section_sequence", new TableInfo.Column("Speaker_section_sequence", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Speaker_section_elements", new TableInfo.Column("Speaker_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Venue_section_name", new TableInfo.Column("Venue_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Venue_section_sequence", new TableInfo.Column("Venue_section_sequence", "TEXT", true, 0));
        // All seven Venue columns are true, including venue_thumbnail_image_url, whose name lacks
        // the capitalised Venue_ prefix. The map key has to use that exact lower-case spelling.
        _columnsEventDetailResponse.put("Venue_venue_name", new TableInfo.Column("Venue_venue_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Venue_address", new TableInfo.Column("Venue_address", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Venue_latlong", new TableInfo.Column("Venue_latlong", "TEXT", true, 0));
        _columnsEventDetailResponse.put("venue_thumbnail_image_url", new TableInfo.Column("venue_thumbnail_image_url", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Venue_event_venue_map_url", new TableInfo.Column("Venue_event_venue_map_url", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Jury_section_name", new TableInfo.Column("Jury_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Jury_section_sequence", new TableInfo.Column("Jury_section_sequence", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Jury_section_elements", new TableInfo.Column("Jury_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Testomonials_section_name", new TableInfo.Column("Testomonials_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Testomonials_section_sequence", new TableInfo.Column("Testomonials_section_sequence", "TEXT", true, 0));
        // JuryTestomonials_section_elements sits with the Testomonials pair but has a different
        // prefix. The key must match the CREATE name character for character.
        _columnsEventDetailResponse.put("JuryTestomonials_section_elements", new TableInfo.Column("JuryTestomonials_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Sponsers_section_name", new TableInfo.Column("Sponsers_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Sponsers_section_sequence", new TableInfo.Column("Sponsers_section_sequence", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Sponsers_section_elements", new TableInfo.Column("Sponsers_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Gallery_section_name", new TableInfo.Column("Gallery_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Gallery_section_sequence", new TableInfo.Column("Gallery_section_sequence", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Gallery_section_elements", new TableInfo.Column("Gallery_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Contacts_section_name", new TableInfo.Column("Contacts_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Contacts_section_sequence", new TableInfo.Column("Contacts_section_sequence", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Contacts_section_elements", new TableInfo.Column("Contacts_section_elements", "TEXT", false, 0));
        _columnsEventDetailResponse.put("WhyAttend_section_name", new TableInfo.Column("WhyAttend_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("WhyAttend_section_sequence", new TableInfo.Column("WhyAttend_section_sequence", "TEXT", true, 0));
        // whyattend_desc and whyattend_reasons are the only WhyAttend columns allowed to be NULL.
        // Its name and sequence above are true.
        _columnsEventDetailResponse.put("whyattend_desc", new TableInfo.Column("whyattend_desc", "TEXT", false, 0));
        _columnsEventDetailResponse.put("whyattend_reasons", new TableInfo.Column("whyattend_reasons", "TEXT", false, 0));
        _columnsEventDetailResponse.put("Nominate_section_name", new TableInfo.Column("Nominate_section_name", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Nominate_section_sequence", new TableInfo.Column("Nominate_section_sequence", "TEXT", true, 0));
        _columnsEventDetailResponse.put("Nominate_section_elements", new TableInfo.Column("Nominate_section_elements", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventDetailResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventDetailResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventDetailResponse = new TableInfo("EventDetailResponse", _columnsEventDetailResponse, _foreignKeysEventDetailResponse, _indicesEventDetailResponse);
        final TableInfo _existingEventDetailResponse = TableInfo.read(_db, "EventDetailResponse");
        if (! _infoEventDetailResponse.equals(_existingEventDetailResponse)) {
          throw new IllegalStateException("Migration didn't properly handle EventDetailResponse(com.jalvivel.db.entity.EventDetailResponse).\n"
                  + " Expected:\n" + _infoEventDetailResponse + "\n"
                  + " Found:\n" + _existingEventDetailResponse);
        }
        // Expected shape identical to EventListResponse's, rebuilt as a separate map and checked
        // under this table's name.
        final HashMap<String, TableInfo.Column> _columnsPublicationListResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsPublicationListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPublicationListResponse.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsPublicationListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicationListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicationListResponse = new TableInfo("PublicationListResponse", _columnsPublicationListResponse, _foreignKeysPublicationListResponse, _indicesPublicationListResponse);
        final TableInfo _existingPublicationListResponse = TableInfo.read(_db, "PublicationListResponse");
        if (! _infoPublicationListResponse.equals(_existingPublicationListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle PublicationListResponse(com.jalvivel.db.entity.PublicationListResponse).\n"
                  + " Expected:\n" + _infoPublicationListResponse + "\n"
                  + " Found:\n" + _existingPublicationListResponse);
        }
        // Seven entries. All but PublicationEditionList_Data_issues are true.
        final HashMap<String, TableInfo.Column> _columnsPublicationEditionListResponse = new HashMap<String, TableInfo.Column>(7);
        _columnsPublicationEditionListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPublicationEditionListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPublicationEditionListResponse.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsPublicationEditionListResponse.put("subtext", new TableInfo.Column("subtext", "TEXT", true, 0));
        _columnsPublicationEditionListResponse.put("headerText", new TableInfo.Column("headerText", "TEXT", true, 0));
        _columnsPublicationEditionListResponse.put("PublicationEditionList_Data_issues", new TableInfo.Column("PublicationEditionList_Data_issues", "TEXT", false, 0));
        _columnsPublicationEditionListResponse.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationEditionListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicationEditionListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicationEditionListResponse = new TableInfo("PublicationEditionListResponse", _columnsPublicationEditionListResponse, _foreignKeysPublicationEditionListResponse, _indicesPublicationEditionListResponse);
        final TableInfo _existingPublicationEditionListResponse = TableInfo.read(_db, "PublicationEditionListResponse");
        if (! _infoPublicationEditionListResponse.equals(_existingPublicationEditionListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle PublicationEditionListResponse(com.jalvivel.db.entity.PublicationEditionListResponse).\n"
                  + " Expected:\n" + _infoPublicationEditionListResponse + "\n"
                  + " Found:\n" + _existingPublicationEditionListResponse);
        }
        // Twenty-two entries, and only otherissues is false. downLoadUrl and Storage_downLoadUrl
        // are two separate NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsPublicationEditionDetail = new HashMap<String, TableInfo.Column>(22);
        _columnsPublicationEditionDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPublicationEditionDetail.put("downLoadUrl", new TableInfo.Column("downLoadUrl", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_image", new TableInfo.Column("PublicationEditionDetail_image", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_subtext", new TableInfo.Column("PublicationEditionDetail_subtext", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_headerText", new TableInfo.Column("PublicationEditionDetail_headerText", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("otherissues", new TableInfo.Column("otherissues", "TEXT", false, 0));
        _columnsPublicationEditionDetail.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        // PublicationEditionDetail_issue_id is INTEGER while
        // PublicationEditionDetail_publication_id_id further down is TEXT. The check compares
        // declared types as well, so each must keep its own type.
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_issue_id", new TableInfo.Column("PublicationEditionDetail_issue_id", "INTEGER", true, 0));
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_issue_title", new TableInfo.Column("PublicationEditionDetail_issue_title", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("latestissuel_image", new TableInfo.Column("latestissuel_image", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("latestissuel_description", new TableInfo.Column("latestissuel_description", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("issue", new TableInfo.Column("issue", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("latestissuel_issue_month", new TableInfo.Column("latestissuel_issue_month", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("latestissuel_issue_year", new TableInfo.Column("latestissuel_issue_year", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("latestissuel_issue_asset_type", new TableInfo.Column("latestissuel_issue_asset_type", "TEXT", true, 0));
        // The twenty shared columns repeat in the next table and in
        // PublicationIssueDetailResponse. A change to one of them needs the CREATE and the entry
        // updated in all three tables.
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_publication_id_id", new TableInfo.Column("PublicationEditionDetail_publication_id_id", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("PublicationEditionDetail_publication_title", new TableInfo.Column("PublicationEditionDetail_publication_title", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("LatestissuesItem_publication_sub_title", new TableInfo.Column("LatestissuesItem_publication_sub_title", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("Storage_downLoadUrl", new TableInfo.Column("Storage_downLoadUrl", "TEXT", true, 0));
        _columnsPublicationEditionDetail.put("downLoaddate", new TableInfo.Column("downLoaddate", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationEditionDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicationEditionDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicationEditionDetail = new TableInfo("PublicationEditionDetail", _columnsPublicationEditionDetail, _foreignKeysPublicationEditionDetail, _indicesPublicationEditionDetail);
        final TableInfo _existingPublicationEditionDetail = TableInfo.read(_db, "PublicationEditionDetail");
        if (! _infoPublicationEditionDetail.equals(_existingPublicationEditionDetail)) {
          throw new IllegalStateException("Migration didn't properly handle PublicationEditionDetail(com.jalvivel.db.entity.PublicationEditionDetail).\n"
                  + " Expected:\n" + _infoPublicationEditionDetail + "\n"
                  + " Found:\n" + _existingPublicationEditionDetail);
        }
        // Twenty-six entries. TableInfo records no AUTOINCREMENT flag, so the id entry looks the
        // same as in tables with a plain integer key: INTEGER, true, position 1.
        final HashMap<String, TableInfo.Column> _columnsPublicationEditionDownloadDetail = new HashMap<String, TableInfo.Column>(26);
        _columnsPublicationEditionDownloadDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // pulication_id and issue_id carry position 0, so neither is part of the key.
        _columnsPublicationEditionDownloadDetail.put("pulication_id", new TableInfo.Column("pulication_id", "INTEGER", true, 0));
        _columnsPublicationEditionDownloadDetail.put("issue_id", new TableInfo.Column("issue_id", "INTEGER", true, 0));
        _columnsPublicationEditionDownloadDetail.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("info", new TableInfo.Column("info", "TEXT", true, 0));
        // size is INTEGER, as are pulication_id and issue_id. userId and info are TEXT. All of
        // them are NOT NULL.
        _columnsPublicationEditionDownloadDetail.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsPublicationEditionDownloadDetail.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_image", new TableInfo.Column("PublicationEditionDetail_image", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_subtext", new TableInfo.Column("PublicationEditionDetail_subtext", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_headerText", new TableInfo.Column("PublicationEditionDetail_headerText", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("otherissues", new TableInfo.Column("otherissues", "TEXT", false, 0));
        _columnsPublicationEditionDownloadDetail.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_issue_id", new TableInfo.Column("PublicationEditionDetail_issue_id", "INTEGER", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_issue_title", new TableInfo.Column("PublicationEditionDetail_issue_title", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("latestissuel_image", new TableInfo.Column("latestissuel_image", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("latestissuel_description", new TableInfo.Column("latestissuel_description", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("issue", new TableInfo.Column("issue", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("latestissuel_issue_month", new TableInfo.Column("latestissuel_issue_month", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("latestissuel_issue_year", new TableInfo.Column("latestissuel_issue_year", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("latestissuel_issue_asset_type", new TableInfo.Column("latestissuel_issue_asset_type", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_publication_id_id", new TableInfo.Column("PublicationEditionDetail_publication_id_id", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("PublicationEditionDetail_publication_title", new TableInfo.Column("PublicationEditionDetail_publication_title", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("LatestissuesItem_publication_sub_title", new TableInfo.Column("LatestissuesItem_publication_sub_title", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("Storage_downLoadUrl", new TableInfo.Column("Storage_downLoadUrl", "TEXT", true, 0));
        _columnsPublicationEditionDownloadDetail.put("downLoaddate", new TableInfo.Column("downLoaddate", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationEditionDownloadDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicationEditionDownloadDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicationEditionDownloadDetail = new TableInfo("PublicationEditionDownloadDetail", _columnsPublicationEditionDownloadDetail, _foreignKeysPublicationEditionDownloadDetail, _indicesPublicationEditionDownloadDetail);
        final TableInfo _existingPublicationEditionDownloadDetail = TableInfo.read(_db, "PublicationEditionDownloadDetail");
        if (! _infoPublicationEditionDownloadDetail.equals(_existingPublicationEditionDownloadDetail)) {
          throw new IllegalStateException("Migration didn't properly handle PublicationEditionDownloadDetail(com.jalvivel.db.entity.PublicationEditionDownloadDetail).\n"
                  + " Expected:\n" + _infoPublicationEditionDownloadDetail + "\n"
                  + " Found:\n" + _existingPublicationEditionDownloadDetail);
        }
        // Twelve entries. speakrs is the only false one, and all nine Meta columns are true.
        final HashMap<String, TableInfo.Column> _columnsSpeakerListResponse = new HashMap<String, TableInfo.Column>(12);
        _columnsSpeakerListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSpeakerListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("speakrs", new TableInfo.Column("speakrs", "TEXT", false, 0));
        _columnsSpeakerListResponse.put("Metaevent_title", new TableInfo.Column("Metaevent_title", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaevent_subtitle", new TableInfo.Column("Metaevent_subtitle", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaevent_start_date", new TableInfo.Column("Metaevent_start_date", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaevent_end_date", new TableInfo.Column("Metaevent_end_date", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaevent_timezone", new TableInfo.Column("Metaevent_timezone", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaevent_img", new TableInfo.Column("Metaevent_img", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaheader_text", new TableInfo.Column("Metaheader_text", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaagenda_pdf_url", new TableInfo.Column("Metaagenda_pdf_url", "TEXT", true, 0));
        _columnsSpeakerListResponse.put("Metaapdf_name", new TableInfo.Column("Metaapdf_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeakerListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeakerListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeakerListResponse = new TableInfo("SpeakerListResponse", _columnsSpeakerListResponse, _foreignKeysSpeakerListResponse, _indicesSpeakerListResponse);
        final TableInfo _existingSpeakerListResponse = TableInfo.read(_db, "SpeakerListResponse");
        if (! _infoSpeakerListResponse.equals(_existingSpeakerListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle SpeakerListResponse(com.jalvivel.db.entity.SpeakerListResponse).\n"
                  + " Expected:\n" + _infoSpeakerListResponse + "\n"
                  + " Found:\n" + _existingSpeakerListResponse);
        }
        // Same twelve names as SpeakerListResponse except testimonials in place of speakrs.
        final HashMap<String, TableInfo.Column> _columnsTestimonialListResponse = new HashMap<String, TableInfo.Column>(12);
        _columnsTestimonialListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTestimonialListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("testimonials", new TableInfo.Column("testimonials", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaevent_title", new TableInfo.Column("Metaevent_title", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaevent_subtitle", new TableInfo.Column("Metaevent_subtitle", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaevent_start_date", new TableInfo.Column("Metaevent_start_date", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaevent_end_date", new TableInfo.Column("Metaevent_end_date", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaevent_timezone", new TableInfo.Column("Metaevent_timezone", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaevent_img", new TableInfo.Column("Metaevent_img", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaheader_text", new TableInfo.Column("Metaheader_text", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaagenda_pdf_url", new TableInfo.Column("Metaagenda_pdf_url", "TEXT", true, 0));
        _columnsTestimonialListResponse.put("Metaapdf_name", new TableInfo.Column("Metaapdf_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestimonialListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestimonialListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestimonialListResponse = new TableInfo("TestimonialListResponse", _columnsTestimonialListResponse, _foreignKeysTestimonialListResponse, _indicesTestimonialListResponse);
        final TableInfo _existingTestimonialListResponse = TableInfo.read(_db, "TestimonialListResponse");
        if (! _infoTestimonialListResponse.equals(_existingTestimonialListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle TestimonialListResponse(com.jalvivel.db.entity.TestimonialListResponse).\n"
                  + " Expected:\n" + _infoTestimonialListResponse + "\n"
                  + " Found:\n" + _existingTestimonialListResponse);
        }
        // forums replaces speakrs with the same false flag, so this map differs from
        // SpeakerListResponse's only in that one key.
        final HashMap<String, TableInfo.Column> _columnsForumDetailResponse = new HashMap<String, TableInfo.Column>(12);
        _columnsForumDetailResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsForumDetailResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsForumDetailResponse.put("forums", new TableInfo.Column("forums", "TEXT", false, 0));
        _columnsForumDetailResponse.put("Metaevent_title", new TableInfo.Column("Metaevent_title", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaevent_subtitle", new TableInfo.Column("Metaevent_subtitle", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaevent_start_date", new TableInfo.Column("Metaevent_start_date", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaevent_end_date", new TableInfo.Column("Metaevent_end_date", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaevent_timezone", new TableInfo.Column("Metaevent_timezone", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaevent_img", new TableInfo.Column("Metaevent_img", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaheader_text", new TableInfo.Column("Metaheader_text", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaagenda_pdf_url", new TableInfo.Column("Metaagenda_pdf_url", "TEXT", true, 0));
        _columnsForumDetailResponse.put("Metaapdf_name", new TableInfo.Column("Metaapdf_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysForumDetailResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesForumDetailResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForumDetailResponse = new TableInfo("ForumDetailResponse", _columnsForumDetailResponse, _foreignKeysForumDetailResponse, _indicesForumDetailResponse);
        final TableInfo _existingForumDetailResponse = TableInfo.read(_db, "ForumDetailResponse");
        if (! _infoForumDetailResponse.equals(_existingForumDetailResponse)) {
          throw new IllegalStateException("Migration didn't properly handle ForumDetailResponse(com.jalvivel.db.entity.ForumDetailResponse).\n"
                  + " Expected:\n" + _infoForumDetailResponse + "\n"
                  + " Found:\n" + _existingForumDetailResponse);
        }
        // Of the 22 columns only SessionDetail_session_speakers may be NULL.
        final HashMap<String, TableInfo.Column> _columnsSessionDetailResponse = new HashMap<String, TableInfo.Column>(22);
        _columnsSessionDetailResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // eventId, sessionId and forumId have position 0. Only the AUTOINCREMENT id is the key.
        _columnsSessionDetailResponse.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0));
        _columnsSessionDetailResponse.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0));
        _columnsSessionDetailResponse.put("forumId", new TableInfo.Column("forumId", "INTEGER", true, 0));
        _columnsSessionDetailResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_session_id", new TableInfo.Column("SessionDetail_session_id", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_venue_name", new TableInfo.Column("SessionDetail_venue_name", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_speaker_ids", new TableInfo.Column("SessionDetail_speaker_ids", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_type", new TableInfo.Column("SessionDetail_type", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_moderator_id", new TableInfo.Column("SessionDetail_moderator_id", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_title", new TableInfo.Column("SessionDetail_title", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_subtitle", new TableInfo.Column("SessionDetail_subtitle", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_descriptions", new TableInfo.Column("SessionDetail_descriptions", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_event_id_id", new TableInfo.Column("SessionDetail_event_id_id", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_forum_id_id", new TableInfo.Column("SessionDetail_forum_id_id", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_session_start_date", new TableInfo.Column("SessionDetail_session_start_date", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_session_end_date", new TableInfo.Column("SessionDetail_session_end_date", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_session_timezone", new TableInfo.Column("SessionDetail_session_timezone", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("SessionDetail_session_speakers", new TableInfo.Column("SessionDetail_session_speakers", "TEXT", false, 0));
        _columnsSessionDetailResponse.put("SessionDetail_event_name", new TableInfo.Column("SessionDetail_event_name", "TEXT", true, 0));
        _columnsSessionDetailResponse.put("is_attending", new TableInfo.Column("is_attending", "TEXT", true, 0));
        // is_pass_exist is INTEGER and is_attending is TEXT, so the two are compared under
        // different types.
        _columnsSessionDetailResponse.put("is_pass_exist", new TableInfo.Column("is_pass_exist", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionDetailResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionDetailResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionDetailResponse = new TableInfo("SessionDetailResponse", _columnsSessionDetailResponse, _foreignKeysSessionDetailResponse, _indicesSessionDetailResponse);
        final TableInfo _existingSessionDetailResponse = TableInfo.read(_db, "SessionDetailResponse");
        if (! _infoSessionDetailResponse.equals(_existingSessionDetailResponse)) {
          throw new IllegalStateException("Migration didn't properly handle SessionDetailResponse(com.jalvivel.db.entity.SessionDetailResponse).\n"
                  + " Expected:\n" + _infoSessionDetailResponse + "\n"
                  + " Found:\n" + _existingSessionDetailResponse);
        }
        // Three entries. data is false, status is true.
        final HashMap<String, TableInfo.Column> _columnsBookingListResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsBookingListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBookingListResponse.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsBookingListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookingListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookingListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookingListResponse = new TableInfo("BookingListResponse", _columnsBookingListResponse, _foreignKeysBookingListResponse, _indicesBookingListResponse);
        final TableInfo _existingBookingListResponse = TableInfo.read(_db, "BookingListResponse");
        if (! _infoBookingListResponse.equals(_existingBookingListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle BookingListResponse(com.jalvivel.db.entity.BookingListResponse).\n"
                  + " Expected:\n" + _infoBookingListResponse + "\n"
                  + " Found:\n" + _existingBookingListResponse);
        }
        // Same expected columns as BookingListResponse, under the PassesListResponse name.
        final HashMap<String, TableInfo.Column> _columnsPassesListResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsPassesListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPassesListResponse.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsPassesListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassesListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassesListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassesListResponse = new TableInfo("PassesListResponse", _columnsPassesListResponse, _foreignKeysPassesListResponse, _indicesPassesListResponse);
        final TableInfo _existingPassesListResponse = TableInfo.read(_db, "PassesListResponse");
        if (! _infoPassesListResponse.equals(_existingPassesListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle PassesListResponse(com.jalvivel.db.entity.PassesListResponse).\n"
                  + " Expected:\n" + _infoPassesListResponse + "\n"
                  + " Found:\n" + _existingPassesListResponse);
        }
        // No id column here. The two key positions on publicationId and issueId identify a row.
        final HashMap<String, TableInfo.Column> _columnsPublicationIssueDetailResponse = new HashMap<String, TableInfo.Column>(22);
        _columnsPublicationIssueDetailResponse.put("publicationId", new TableInfo.Column("publicationId", "INTEGER", true, 1));
        // If the PRIMARY KEY clause listed issueId first, the file would report issueId at
        // position 1 and this check would fail, even with identical columns.
        _columnsPublicationIssueDetailResponse.put("issueId", new TableInfo.Column("issueId", "INTEGER", true, 2));
        _columnsPublicationIssueDetailResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_image", new TableInfo.Column("PublicationEditionDetail_image", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_subtext", new TableInfo.Column("PublicationEditionDetail_subtext", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_headerText", new TableInfo.Column("PublicationEditionDetail_headerText", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("otherissues", new TableInfo.Column("otherissues", "TEXT", false, 0));
        _columnsPublicationIssueDetailResponse.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_issue_id", new TableInfo.Column("PublicationEditionDetail_issue_id", "INTEGER", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_issue_title", new TableInfo.Column("PublicationEditionDetail_issue_title", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("latestissuel_image", new TableInfo.Column("latestissuel_image", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("latestissuel_description", new TableInfo.Column("latestissuel_description", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("download_url", new TableInfo.Column("download_url", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("issue", new TableInfo.Column("issue", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("latestissuel_issue_month", new TableInfo.Column("latestissuel_issue_month", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("latestissuel_issue_year", new TableInfo.Column("latestissuel_issue_year", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("latestissuel_issue_asset_type", new TableInfo.Column("latestissuel_issue_asset_type", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_publication_id_id", new TableInfo.Column("PublicationEditionDetail_publication_id_id", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("PublicationEditionDetail_publication_title", new TableInfo.Column("PublicationEditionDetail_publication_title", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("LatestissuesItem_publication_sub_title", new TableInfo.Column("LatestissuesItem_publication_sub_title", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("Storage_downLoadUrl", new TableInfo.Column("Storage_downLoadUrl", "TEXT", true, 0));
        _columnsPublicationIssueDetailResponse.put("downLoaddate", new TableInfo.Column("downLoaddate", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicationIssueDetailResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicationIssueDetailResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicationIssueDetailResponse = new TableInfo("PublicationIssueDetailResponse", _columnsPublicationIssueDetailResponse, _foreignKeysPublicationIssueDetailResponse, _indicesPublicationIssueDetailResponse);
        final TableInfo _existingPublicationIssueDetailResponse = TableInfo.read(_db, "PublicationIssueDetailResponse");
        if (! _infoPublicationIssueDetailResponse.equals(_existingPublicationIssueDetailResponse)) {
          throw new IllegalStateException("Migration didn't properly handle PublicationIssueDetailResponse(com.jalvivel.db.entity.PublicationIssueDetailResponse).\n"
                  + " Expected:\n" + _infoPublicationIssueDetailResponse + "\n"
                  + " Found:\n" + _existingPublicationIssueDetailResponse);
        }
        // sponsors is true, so compared with ForumDetailResponse the differences are this key name
        // and its flag.
        final HashMap<String, TableInfo.Column> _columnsPartnerSponsorResponse = new HashMap<String, TableInfo.Column>(12);
        _columnsPartnerSponsorResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPartnerSponsorResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("sponsors", new TableInfo.Column("sponsors", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaevent_title", new TableInfo.Column("Metaevent_title", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaevent_subtitle", new TableInfo.Column("Metaevent_subtitle", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaevent_start_date", new TableInfo.Column("Metaevent_start_date", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaevent_end_date", new TableInfo.Column("Metaevent_end_date", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaevent_timezone", new TableInfo.Column("Metaevent_timezone", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaevent_img", new TableInfo.Column("Metaevent_img", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaheader_text", new TableInfo.Column("Metaheader_text", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaagenda_pdf_url", new TableInfo.Column("Metaagenda_pdf_url", "TEXT", true, 0));
        _columnsPartnerSponsorResponse.put("Metaapdf_name", new TableInfo.Column("Metaapdf_name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerSponsorResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerSponsorResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerSponsorResponse = new TableInfo("PartnerSponsorResponse", _columnsPartnerSponsorResponse, _foreignKeysPartnerSponsorResponse, _indicesPartnerSponsorResponse);
        final TableInfo _existingPartnerSponsorResponse = TableInfo.read(_db, "PartnerSponsorResponse");
        if (! _infoPartnerSponsorResponse.equals(_existingPartnerSponsorResponse)) {
          throw new IllegalStateException("Migration didn't properly handle PartnerSponsorResponse(com.jalvivel.db.entity.PartnerSponsorResponse).\n"
                  + " Expected:\n" + _infoPartnerSponsorResponse + "\n"
                  + " Found:\n" + _existingPartnerSponsorResponse);
        }
        // Four entries. header_title is true and Nomination_elemenets is false.
        final HashMap<String, TableInfo.Column> _columnsNominationListResponse = new HashMap<String, TableInfo.Column>(4);
        _columnsNominationListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNominationListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsNominationListResponse.put("header_title", new TableInfo.Column("header_title", "TEXT", true, 0));
        _columnsNominationListResponse.put("Nomination_elemenets", new TableInfo.Column("Nomination_elemenets", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNominationListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNominationListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNominationListResponse = new TableInfo("NominationListResponse", _columnsNominationListResponse, _foreignKeysNominationListResponse, _indicesNominationListResponse);
        final TableInfo _existingNominationListResponse = TableInfo.read(_db, "NominationListResponse");
        if (! _infoNominationListResponse.equals(_existingNominationListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle NominationListResponse(com.jalvivel.db.entity.NominationListResponse).\n"
                  + " Expected:\n" + _infoNominationListResponse + "\n"
                  + " Found:\n" + _existingNominationListResponse);
        }
        // Twenty-two entries. All columns except id are TEXT, and only contactPersons is false.
        final HashMap<String, TableInfo.Column> _columnsPassDetailResponse = new HashMap<String, TableInfo.Column>(22);
        _columnsPassDetailResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPassDetailResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsPassDetailResponse.put("pass_created_date", new TableInfo.Column("pass_created_date", "TEXT", true, 0));
        _columnsPassDetailResponse.put("pass_updated_date", new TableInfo.Column("pass_updated_date", "TEXT", true, 0));
        // eventIdId and passId are expected as TEXT. A migration that declared them INTEGER would
        // fail here.
        _columnsPassDetailResponse.put("eventIdId", new TableInfo.Column("eventIdId", "TEXT", true, 0));
        _columnsPassDetailResponse.put("passId", new TableInfo.Column("passId", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventEndDate", new TableInfo.Column("eventEndDate", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventAddress", new TableInfo.Column("eventAddress", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventImage", new TableInfo.Column("eventImage", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventTitle", new TableInfo.Column("eventTitle", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventVenueMapUrl", new TableInfo.Column("eventVenueMapUrl", "TEXT", true, 0));
        _columnsPassDetailResponse.put("latlong", new TableInfo.Column("latlong", "TEXT", true, 0));
        _columnsPassDetailResponse.put("userPassType", new TableInfo.Column("userPassType", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventTimezone", new TableInfo.Column("eventTimezone", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventVenueName", new TableInfo.Column("eventVenueName", "TEXT", true, 0));
        _columnsPassDetailResponse.put("passStatus", new TableInfo.Column("passStatus", "TEXT", true, 0));
        _columnsPassDetailResponse.put("eventStartDate", new TableInfo.Column("eventStartDate", "TEXT", true, 0));
        _columnsPassDetailResponse.put("qrImage", new TableInfo.Column("qrImage", "TEXT", true, 0));
        // The single false entry in this map, matching contactPersons declared without NOT NULL.
        _columnsPassDetailResponse.put("contactPersons", new TableInfo.Column("contactPersons", "TEXT", false, 0));
        _columnsPassDetailResponse.put("downloadLink", new TableInfo.Column("downloadLink", "TEXT", true, 0));
        _columnsPassDetailResponse.put("booklet_name", new TableInfo.Column("booklet_name", "TEXT", true, 0));
        _columnsPassDetailResponse.put("buttonName", new TableInfo.Column("buttonName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassDetailResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassDetailResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassDetailResponse = new TableInfo("PassDetailResponse", _columnsPassDetailResponse, _foreignKeysPassDetailResponse, _indicesPassDetailResponse);
        final TableInfo _existingPassDetailResponse = TableInfo.read(_db, "PassDetailResponse");
        if (! _infoPassDetailResponse.equals(_existingPassDetailResponse)) {
          throw new IllegalStateException("Migration didn't properly handle PassDetailResponse(com.jalvivel.db.entity.PassDetailResponse).\n"
                  + " Expected:\n" + _infoPassDetailResponse + "\n"
                  + " Found:\n" + _existingPassDetailResponse);
        }
        // Last of the three-column checks: id key, data false, status true.
        final HashMap<String, TableInfo.Column> _columnsUserSessionListResponse = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSessionListResponse.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserSessionListResponse.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsUserSessionListResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSessionListResponse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSessionListResponse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSessionListResponse = new TableInfo("UserSessionListResponse", _columnsUserSessionListResponse, _foreignKeysUserSessionListResponse, _indicesUserSessionListResponse);
        final TableInfo _existingUserSessionListResponse = TableInfo.read(_db, "UserSessionListResponse");
        if (! _infoUserSessionListResponse.equals(_existingUserSessionListResponse)) {
          throw new IllegalStateException("Migration didn't properly handle UserSessionListResponse(com.jalvivel.db.entity.UserSessionListResponse).\n"
                  + " Expected:\n" + _infoUserSessionListResponse + "\n"
                  + " Found:\n" + _existingUserSessionListResponse);
        }
        // All eight columns are NOT NULL, url and notification_image included, so a row can be
        // inserted only when every one of them has a non-null value.
        final HashMap<String, TableInfo.Column> _columnsPushNotificationData = new HashMap<String, TableInfo.Column>(8);
        _columnsPushNotificationData.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsPushNotificationData.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsPushNotificationData.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsPushNotificationData.put("notification_image", new TableInfo.Column("notification_image", "TEXT", true, 0));
        _columnsPushNotificationData.put("body", new TableInfo.Column("body", "TEXT", true, 0));
        _columnsPushNotificationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // userId and date, like the other TEXT columns, carry position 0. id's position 1 alone
        // defines the key.
        _columnsPushNotificationData.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsPushNotificationData.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushNotificationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushNotificationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushNotificationData = new TableInfo("PushNotificationData", _columnsPushNotificationData, _foreignKeysPushNotificationData, _indicesPushNotificationData);
        final TableInfo _existingPushNotificationData = TableInfo.read(_db, "PushNotificationData");
        if (! _infoPushNotificationData.equals(_existingPushNotificationData)) {
          throw new IllegalStateException("Migration didn't properly handle PushNotificationData(com.jalvivel.db.entity.PushNotificationData).\n"
                  + " Expected:\n" + _infoPushNotificationData + "\n"
                  + " Found:\n" + _existingPushNotificationData);
        }
      }
    }, "22510572c22142fb84864f33ed7d33e7", "316bdf9cd69e1ef647dc93bb2bbeb0c7");
    // The configuration is built from configuration.context, configuration.name and roomOpenHelper, so the
    // delegate above is reached through roomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(roomOpenHelper)
        .build();
    // The helper is made by configuration.sqliteOpenHelperFactory from the configuration built above and returned
    // without further change.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // Returned to RoomDatabase, which keeps it as the open helper. This is the helper whose
    // writable database clearAllTables obtains through getOpenHelper.
    return _helper;
  }

  /**
   * RoomDatabase calls this while it initialises. The tracker watches these names, so observers
   * registered on any of these tables are told when it changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the same nineteen tables as the CREATE and DROP statements. When an entity is added,
    // the CREATE statement, the DROP statement, the check in validateMigration and this list each need the new
    // table.
    return new InvalidationTracker(this, "HomeResponse","EventListResponse","EventDetailResponse","PublicationListResponse","PublicationEditionListResponse","PublicationEditionDetail","PublicationEditionDownloadDetail","SpeakerListResponse","TestimonialListResponse","ForumDetailResponse","SessionDetailResponse","BookingListResponse","PassesListResponse","PublicationIssueDetailResponse","PartnerSponsorResponse","NominationListResponse","PassDetailResponse","UserSessionListResponse","PushNotificationData");
  }

  /**
   * Deletes every row from all nineteen tables inside one transaction, then compacts the file.
   * Table definitions, the master table row and the cached DAO objects remain, so the database can
   * be used straight away.
   */
  @Override
  public void clearAllTables() {
    // Room's main-thread guard. The call fails on the main thread unless the database was built to
    // allow main-thread queries.
    super.assertNotMainThread();
    // Fetched before the try block, so if opening fails no endTransaction is attempted for a
    // transaction that never began.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase method rather than _db so the invalidation tracker takes part. When
      // the outermost transaction ends, observers are refreshed once for the whole batch.
      super.beginTransaction();
      // DELETE without WHERE removes rows only. The AUTOINCREMENT counters of
      // SessionDetailResponse, PublicationEditionDownloadDetail and PushNotificationData are kept,
      // so if the last download id was 9, the next insert after clearing gets 10, not 1.
      _db.execSQL("DELETE FROM `HomeResponse`");
      _db.execSQL("DELETE FROM `EventListResponse`");
      _db.execSQL("DELETE FROM `EventDetailResponse`");
      _db.execSQL("DELETE FROM `PublicationListResponse`");
      _db.execSQL("DELETE FROM `PublicationEditionListResponse`");
      _db.execSQL("DELETE FROM `PublicationEditionDetail`");
      _db.execSQL("DELETE FROM `PublicationEditionDownloadDetail`");
      _db.execSQL("DELETE FROM `SpeakerListResponse`");
      _db.execSQL("DELETE FROM `TestimonialListResponse`");
      _db.execSQL("DELETE FROM `ForumDetailResponse`");
      _db.execSQL("DELETE FROM `SessionDetailResponse`");
      _db.execSQL("DELETE FROM `BookingListResponse`");
      _db.execSQL("DELETE FROM `PassesListResponse`");
      _db.execSQL("DELETE FROM `PublicationIssueDetailResponse`");
      _db.execSQL("DELETE FROM `PartnerSponsorResponse`");
      _db.execSQL("DELETE FROM `NominationListResponse`");
      _db.execSQL("DELETE FROM `PassDetailResponse`");
      _db.execSQL("DELETE FROM `UserSessionListResponse`");
      _db.execSQL("DELETE FROM `PushNotificationData`");
      // Marks the batch for commit. If any DELETE above throws, this line is skipped and
      // endTransaction rolls all of them back, so the tables are not left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE failed. Any such exception propagates only after the checkpoint
      // and VACUUM below have been attempted.
      super.endTransaction();
      // Copies the write-ahead log into the main file so that VACUUM works on the cleared content.
      // The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had a transaction open
      // around this call, endTransaction closed only the inner level, inTransaction stays true,
      // and the compaction is skipped.
      if (!_db.inTransaction()) {
        // Rewrites the file without the pages freed by the deletes, which can shrink it on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazy getter of the same shape as the others, caching one HomeDaoImpl in _homeDao.
   */
  @Override
  public HomeDao getHomeDao() {
    // A non-null value here means construction finished on some thread. Because the field is
    // volatile, the object's state is visible to this reader too.
    if (_homeDao != null) {
      return _homeDao;
    } else {
      synchronized(this) {
        if(_homeDao == null) {
          // Each AppDatabase_Impl has its own _homeDao, so two database instances build two
          // separate HomeDaoImpl objects.
          _homeDao = new HomeDaoImpl(this);
        }
        return _homeDao;
      }
    }
  }

  /**
   * Lazy getter for the event list DAO. After the first call it returns the cached object without
   * locking.
   */
  @Override
  public EventDao getEventDao() {
    // No method clears _eventDao, so once built, the same object is returned for the life of this
    // instance, across clearAllTables calls and reopenings.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          // Built while holding the lock on this. A concurrent first call to any other DAO getter
          // waits until this constructor returns.
          _eventDao = new EventDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Returns the EventDetailDao field, built as EventDetailDaoImpl on the first call.
   */
  @Override
  public EventDetailDao getEventDetailDao() {
    // Unlocked read. When it sees null, the locked re-check below decides whether to build.
    if (_eventDetailDao != null) {
      return _eventDetailDao;
    } else {
      // The lock is the database object itself, not a private one. Outside code that synchronizes
      // on the database instance also contends with this first-time build.
      synchronized(this) {
        if(_eventDetailDao == null) {
          _eventDetailDao = new EventDetailDaoImpl(this);
        }
        return _eventDetailDao;
      }
    }
  }

  /**
   * Lazy getter for PublicationDao. The outer test keeps repeat calls lock-free.
   */
  @Override
  public PublicationDao getPublicationDao() {
    // Returns the cached object once it exists.
    if (_publicationDao != null) {
      return _publicationDao;
    } else {
      synchronized(this) {
        if(_publicationDao == null) {
          // Constructed with this database. The new object is stored before the lock is released,
          // so threads waiting on the monitor find it set.
          _publicationDao = new PublicationDaoImpl(this);
        }
        return _publicationDao;
      }
    }
  }

  /**
   * Returns the PublicationEditionListDao field, built as PublicationEditionListDaoImpl on the
   * first call.
   */
  @Override
  public PublicationEditionListDao getPublicationEditionListDao() {
    // Outer unlocked test, the common case after the first call.
    if (_publicationEditionListDao != null) {
      return _publicationEditionListDao;
    } else {
      synchronized(this) {
        // If PublicationEditionListDaoImpl's constructor throws, the field stays null and the next
        // call retries construction from the start.
        if(_publicationEditionListDao == null) {
          _publicationEditionListDao = new PublicationEditionListDaoImpl(this);
        }
        return _publicationEditionListDao;
      }
    }
  }

  /**
   * Returns the PublicationEditionDetailDao field, built as PublicationEditionDetailDaoImpl on the
   * first call.
   */
  @Override
  public PublicationEditionDetailDao getPublicationEditionDetailDao() {
    // Non-null means another call already stored the object under the lock.
    if (_publicationEditionDetailDao != null) {
      return _publicationEditionDetailDao;
    } else {
      synchronized(this) {
        if(_publicationEditionDetailDao == null) {
          _publicationEditionDetailDao = new PublicationEditionDetailDaoImpl(this);
        }
        // Returns either the object just built or the one another thread stored while this thread
        // waited for the lock.
        return _publicationEditionDetailDao;
      }
    }
  }

  /**
   * Returns the PublicationEditionDownloadDao field, built as PublicationEditionDownloadDaoImpl
   * on the first call.
   */
  @Override
  public PublicationEditionDownloadDao getPublicationEditionDownloadDao() {
    // Lock-free read of the cached download DAO.
    if (_publicationEditionDownloadDao != null) {
      return _publicationEditionDownloadDao;
    } else {
      synchronized(this) {
        if(_publicationEditionDownloadDao == null) {
          // Built once per database instance and then shared by all callers.
          _publicationEditionDownloadDao = new PublicationEditionDownloadDaoImpl(this);
        }
        return _publicationEditionDownloadDao;
      }
    }
  }

  /**
   * Returns the SpeakerDao field, built as SpeakerDaoImpl on the first call.
   */
  @Override
  public SpeakerDao getSpeakerDao() {
    // Returns without locking once the field has been set.
    if (_speakerDao != null) {
      return _speakerDao;
    } else {
      synchronized(this) {
        if(_speakerDao == null) {
          // Reached by at most one thread per database instance, because the null re-check runs
          // under the lock.
          _speakerDao = new SpeakerDaoImpl(this);
        }
        return _speakerDao;
      }
    }
  }

  /**
   * Returns the TestimonialDao field, built as TestimonialDaoImpl on the first call.
   */
  @Override
  public TestimonialDao getTestimonialDao() {
    // Cached fast path, identical in shape to the other getters.
    if (_testimonialDao != null) {
      return _testimonialDao;
    } else {
      synchronized(this) {
        if(_testimonialDao == null) {
          // The assignment publishes the object through the volatile field, so later unlocked
          // reads see it fully built.
          _testimonialDao = new TestimonialDaoImpl(this);
        }
        return _testimonialDao;
      }
    }
  }

  /**
   * Lazy getter for SessionDetailDao. It can be called from any thread, since the first build is
   * guarded by the monitor of this.
   */
  @Override
  public SessionDetailDao getSessionDetailDao() {
    if (_sessionDetailDao != null) {
      return _sessionDetailDao;
    } else {
      synchronized(this) {
        if(_sessionDetailDao == null) {
          // Created only when the re-check under the lock still finds null.
          _sessionDetailDao = new SessionDetailDaoImpl(this);
        }
        return _sessionDetailDao;
      }
    }
  }

  /**
   * Returns the ForumDao field, built as ForumDaoImpl on the first call.
   */
  @Override
  public ForumDao getForumDao() {
    // Unlocked read, the path taken on every call after the first.
    if (_forumDao != null) {
      return _forumDao;
    } else {
      synchronized(this) {
        if(_forumDao == null) {
          // The single construction site for ForumDaoImpl in this class.
          _forumDao = new ForumDaoImpl(this);
        }
        return _forumDao;
      }
    }
  }

  /**
   * Returns the BookingDao field, built as BookingDaoImpl on the first call.
   */
  @Override
  public BookingDao getBookingDao() {
    // Once set, the field is returned without touching the lock.
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          // Built with this database as its only argument, then cached for every later call.
          _bookingDao = new BookingDaoImpl(this);
        }
        return _bookingDao;
      }
    }
  }

  /**
   * Returns the PassesDao field, built as PassesDaoImpl on the first call.
   */
  @Override
  public PassesDao getPassesDao() {
    // Lock-free return once the object exists.
    if (_passesDao != null) {
      return _passesDao;
    } else {
      synchronized(this) {
        if(_passesDao == null) {
          // The re-check above makes sure two racing first calls produce one PassesDaoImpl, not
          // two.
          _passesDao = new PassesDaoImpl(this);
        }
        return _passesDao;
      }
    }
  }

  /**
   * Returns the PublicationIssueDao field, built as PublicationIssueDaoImpl on the first call.
   */
  @Override
  public PublicationIssueDao getPublicationIssueDao() {
    // Returns the cached object when present.
    if (_publicationIssueDao != null) {
      return _publicationIssueDao;
    } else {
      synchronized(this) {
        if(_publicationIssueDao == null) {
          // Constructed under the shared monitor, like every DAO in this class.
          _publicationIssueDao = new PublicationIssueDaoImpl(this);
        }
        return _publicationIssueDao;
      }
    }
  }

  /**
   * Returns the PartnerSponsorDao field, built as PartnerSponsorDaoImpl on the first call.
   */
  @Override
  public PartnerSponsorDao getPartnerSponsorDao() {
    // Last of the nineteen getters. Its unlocked check works like the others.
    if (_partnerSponsorDao != null) {
      return _partnerSponsorDao;
    } else {
      synchronized(this) {
        if(_partnerSponsorDao == null) {
          // Created once and stored before the lock is released, so later calls take the fast path
          // above.
          _partnerSponsorDao = new PartnerSponsorDaoImpl(this);
        }
        return _partnerSponsorDao;
      }
    }
  }
}
