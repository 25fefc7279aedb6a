/*
 * Defines the Room database and exposes one abstract DAO getter per table. Callers reach it
 * through the static Companion. getDatabase lazily builds one shared instance with the 5 to 6
 * migration, and clearAllTables uses that stored instance to delete rows table by table.
 * Room.databaseBuilder creates the generated subclass that supplies the DAO getters.
 */
package com.jalvivel.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.dao.NominationDao;
import com.jalvivel.db.dao.BookingDao;
import com.jalvivel.db.dao.TestimonialDao;
import com.jalvivel.db.dao.PartnerSponsorDao;
import com.jalvivel.db.dao.PassDetailDao;
import com.jalvivel.db.dao.EventDao;
import com.jalvivel.db.dao.EventDetailDao;
import com.jalvivel.db.dao.ForumDao;
import com.jalvivel.db.dao.HomeDao;
import com.jalvivel.db.dao.PublicationIssueDao;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.dao.UserSessionDao;
import com.jalvivel.db.dao.PushNotificationDao;
import com.jalvivel.db.dao.PublicationDao;
import com.jalvivel.db.dao.PublicationEditionListDao;
import com.jalvivel.db.dao.PublicationEditionDetailDao;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;
import com.jalvivel.db.dao.SessionDetailDao;
import com.jalvivel.db.dao.SpeakerDao;

/**
 * Abstract because the DAO getters have no bodies here. The subclass that Room.databaseBuilder
 * builds supplies them.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Static holder for the singleton logic. Its constructor is private, so the static Companion
     * field is the only instance.
     */
    public static final class Companion {

        /**
         * Uses double-checked locking. The outer null check skips the lock once the database
         * exists, and the inner check stops two threads that both saw null from each building a
         * database. The application context is kept so the singleton does not hold the caller's
         * context, such as an Activity.
         */
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (Companion.getInstance() == null) {
                synchronized (AppDatabase.class) {
                    if (Companion.getInstance() == null) {
                        // Registers the 5 to 6 migration as the only upgrade step that Room can
                        // apply when it opens an older database file.
                        Companion.setInstance((AppDatabase) Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, Companion.getDatabaseName()).addMigrations((Migration) (Companion.getMigration())).build());
                    }
                }
            }

            return Companion.getInstance();
        }

        public final String getDatabaseName() {
            return AppDatabase.databaseName;
        }

        /**
         * Public, so any caller can replace the shared instance that every later getDatabase call
         * returns.
         */
        public final void setInstance(AppDatabase database) {
            AppDatabase.instance = database;
        }

        public final AppDatabase getInstance() {
            return AppDatabase.instance;
        }

        public final Migration getMigration() {
            return AppDatabase.MIGRATION_5_6;
        }

        // Empties every cached table, skipping any DAO that is not available
        public final void clearAllTables() {
            // Reads the stored instance without building one. Before the first getDatabase call
            // every check fails and nothing is deleted.
            AppDatabase database = Companion.getInstance();
            if (database != null) {
                // Deletes run in the order shown as separate calls, with no transaction in this
                // method. An exception partway through leaves the earlier tables emptied and the
                // later ones untouched.
                HomeDao homeDao = database.getHomeDao();
                if (homeDao != null) {
                    homeDao.deleteAll();
                }
            }

            if (database != null) {
                EventDao eventDao = database.getEventDao();
                if (eventDao != null) {
                    eventDao.deleteAll();
                }
            }

            if (database != null) {
                EventDetailDao eventDetailDao = database.getEventDetailDao();
                if (eventDetailDao != null) {
                    eventDetailDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationDao publicationDao = database.getPublicationDao();
                if (publicationDao != null) {
                    publicationDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationEditionListDao publicationEditionListDao = database.getPublicationEditionListDao();
                if (publicationEditionListDao != null) {
                    publicationEditionListDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationEditionDetailDao publicationEditionDetailDao = database.getPublicationEditionDetailDao();
                if (publicationEditionDetailDao != null) {
                    publicationEditionDetailDao.clear();
                }
            }

            if (database != null) {
                SpeakerDao speakerDao = database.getSpeakerDao();
                if (speakerDao != null) {
                    speakerDao.deleteAll();
                }
            }

            if (database != null) {
                TestimonialDao testimonialDao = database.getTestimonialDao();
                if (testimonialDao != null) {
                    testimonialDao.deleteAll();
                }
            }

            if (database != null) {
                SessionDetailDao sessionDetailDao = database.getSessionDetailDao();
                if (sessionDetailDao != null) {
                    sessionDetailDao.deleteAll();
                }
            }

            if (database != null) {
                ForumDao forumDao = database.getForumDao();
                if (forumDao != null) {
                    forumDao.deleteAll();
                }
            }

            if (database != null) {
                BookingDao bookingDao = database.getBookingDao();
                if (bookingDao != null) {
                    bookingDao.deleteAll();
                }
            }

            if (database != null) {
                PassesDao passesDao = database.getPassesDao();
                if (passesDao != null) {
                    passesDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationIssueDao publicationIssueDao = database.getPublicationIssueDao();
                if (publicationIssueDao != null) {
                    publicationIssueDao.deleteAll();
                }
            }

            if (database != null) {
                PartnerSponsorDao partnerSponsorDao = database.getPartnerSponsorDao();
                if (partnerSponsorDao != null) {
                    partnerSponsorDao.deleteAll();
                }
            }

            if (database != null) {
                NominationDao nominationDao = database.getNominationDao();
                if (nominationDao != null) {
                    nominationDao.deleteAll();
                }
            }

            if (database != null) {
                PassDetailDao passDetailDao = database.getPassDetailDao();
                if (passDetailDao != null) {
                    passDetailDao.deleteAll();
                }
            }

            // This is the last step. The push notification and edition download DAOs are not
            // called in this method, so their tables keep their rows.
            if (database != null) {
                UserSessionDao userSessionDao = database.getUserSessionDao();
                if (userSessionDao != null) {
                    userSessionDao.deleteAll();
                }
            }

        }

        private Companion() {
        }
    }

    public abstract HomeDao getHomeDao();

    public abstract EventDao getEventDao();

    public abstract EventDetailDao getEventDetailDao();

    public abstract PublicationDao getPublicationDao();

    public abstract PublicationEditionListDao getPublicationEditionListDao();

    public abstract PublicationEditionDetailDao getPublicationEditionDetailDao();

    public abstract SpeakerDao getSpeakerDao();

    public abstract TestimonialDao getTestimonialDao();

    public abstract SessionDetailDao getSessionDetailDao();

    public abstract ForumDao getForumDao();

    public abstract BookingDao getBookingDao();

    public abstract PassesDao getPassesDao();

    public abstract PublicationIssueDao getPublicationIssueDao();

    public abstract PartnerSponsorDao getPartnerSponsorDao();

    public abstract NominationDao getNominationDao();

    public abstract PushNotificationDao getPushNotificationDao();

    public abstract PassDetailDao getPassDetailDao();

    public abstract UserSessionDao getUserSessionDao();

    public abstract PublicationEditionDownloadDao getPublicationEditionDownloadDao();

    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully built database. The
     * double-checked locking in getDatabase relies on this.
     */
    private static volatile AppDatabase instance;
    /**
     * This file name is passed to Room.databaseBuilder. Changing it makes Room open a different,
     * new database file, and the old file stays on disk.
     */
    private static String databaseName = "indiainc-db";
    /**
     * The single entry point through which callers reach getDatabase and clearAllTables.
     */
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion();
    // Schema 5 -> 6: adds the Metaapdf_name column to the cached detail tables
    private static final Migration MIGRATION_5_6 = (Migration)(new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            // SQLite allows ADD COLUMN with NOT NULL only when there is a non-null default. Each
            // existing row receives that default, which is what lets the constraint hold on tables
            // that already contain data.
            database.execSQL("ALTER TABLE ForumDetailResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
            database.execSQL("ALTER TABLE SpeakerListResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
            database.execSQL("ALTER TABLE PartnerSponsorResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
            database.execSQL("ALTER TABLE TestimonialListResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
        }
    });

}
