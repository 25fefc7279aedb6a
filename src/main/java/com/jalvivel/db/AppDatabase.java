package com.jalvivel.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.db.dao.AttendingSessionDao;
import com.jalvivel.db.dao.BookingDao;
import com.jalvivel.db.dao.BookingDao2;
import com.jalvivel.db.dao.CountryDao;
import com.jalvivel.db.dao.DeviceDao;
import com.jalvivel.db.dao.EventDao;
import com.jalvivel.db.dao.EventDetailDao;
import com.jalvivel.db.dao.ForumDao;
import com.jalvivel.db.dao.HomeDao;
import com.jalvivel.db.dao.HomeDao2;
import com.jalvivel.db.dao.NominationDao;
import com.jalvivel.db.dao.PassDetailDao;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.dao.PublicationDao;
import com.jalvivel.db.dao.PublicationDao2;
import com.jalvivel.db.dao.PublicationEditionDetailDao;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;
import com.jalvivel.db.dao.SessionDetailDao;
import com.jalvivel.db.dao.SpeakerDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final class Companion {

        /**
         * The application context is used, so the shared instance does not keep the caller's
         * context alive.
         */
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (Companion.getInstance() == null) {
                synchronized (AppDatabase.class) {
                    // The instance is built with the 5 to 6 migration only.
                    if (Companion.getInstance() == null) {
                        Companion.setInstance((AppDatabase) Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, Companion.getDatabaseName()).addMigrations((Migration) (Companion.getMigration())).build());
                    }
                }
            }

            return Companion.getInstance();
        }

        public final String getDatabaseName() {
            return AppDatabase.databaseName;
        }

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
            AppDatabase database = Companion.getInstance();
            if (database != null) {
                HomeDao eventDao = database.getEventDao();
                if (eventDao != null) {
                    eventDao.deleteAll();
                }
            }

            if (database != null) {
                EventDao nominationDao = database.getNominationDao();
                if (nominationDao != null) {
                    nominationDao.deleteAll();
                }
            }

            if (database != null) {
                EventDetailDao profileDao = database.getProfileDao();
                if (profileDao != null) {
                    profileDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationDao forumDao = database.getForumDao();
                if (forumDao != null) {
                    forumDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationDao2 publicationDao = database.getPublicationDao();
                if (publicationDao != null) {
                    publicationDao.deleteAll();
                }
            }

            if (database != null) {
                PublicationEditionDetailDao speakerDao = database.getSpeakerDao();
                if (speakerDao != null) {
                    speakerDao.clear();
                }
            }

            if (database != null) {
                SpeakerDao sponsorDao = database.getSponsorDao();
                if (sponsorDao != null) {
                    sponsorDao.deleteAll();
                }
            }

            if (database != null) {
                BookingDao2 partnerDao = database.getPartnerDao();
                if (partnerDao != null) {
                    partnerDao.deleteAll();
                }
            }

            if (database != null) {
                SessionDetailDao bookingDao = database.getBookingDao();
                if (bookingDao != null) {
                    bookingDao.deleteAll();
                }
            }

            if (database != null) {
                ForumDao passDao = database.getPassDao();
                if (passDao != null) {
                    passDao.deleteAll();
                }
            }

            if (database != null) {
                BookingDao issueDao = database.getIssueDao();
                if (issueDao != null) {
                    issueDao.deleteAll();
                }
            }

            if (database != null) {
                NominationDao publicationEditionDao = database.getPublicationEditionDao();
                if (publicationEditionDao != null) {
                    publicationEditionDao.deleteAll();
                }
            }

            if (database != null) {
                HomeDao2 homeDao = database.getHomeDao();
                if (homeDao != null) {
                    homeDao.deleteAll();
                }
            }

            if (database != null) {
                CountryDao countryDao = database.getCountryDao();
                if (countryDao != null) {
                    countryDao.deleteAll();
                }
            }

            if (database != null) {
                AttendingSessionDao attendingSessionDao = database.getAttendingSessionDao();
                if (attendingSessionDao != null) {
                    attendingSessionDao.deleteAll();
                }
            }

            if (database != null) {
                DeviceDao deviceDao = database.getDeviceDao();
                if (deviceDao != null) {
                    deviceDao.deleteAll();
                }
            }

            if (database != null) {
                PassDetailDao passDetailDao = database.getPassDetailDao();
                if (passDetailDao != null) {
                    passDetailDao.deleteAll();
                }
            }

        }

        private Companion() {
        }
    }

    public abstract HomeDao getEventDao();

    public abstract EventDao getNominationDao();

    public abstract EventDetailDao getProfileDao();

    public abstract PublicationDao getForumDao();

    public abstract PublicationDao2 getPublicationDao();

    public abstract PublicationEditionDetailDao getSpeakerDao();

    public abstract SpeakerDao getSponsorDao();

    public abstract BookingDao2 getPartnerDao();

    public abstract SessionDetailDao getBookingDao();

    public abstract ForumDao getPassDao();

    public abstract BookingDao getIssueDao();

    public abstract NominationDao getPublicationEditionDao();

    public abstract HomeDao2 getHomeDao();

    public abstract CountryDao getCountryDao();

    public abstract AttendingSessionDao getAttendingSessionDao();

    public abstract PassesDao getUserDao();

    public abstract DeviceDao getDeviceDao();

    public abstract PassDetailDao getPassDetailDao();

    public abstract PublicationEditionDownloadDao getTestimonialDao();

    private static volatile AppDatabase instance;
    /**
     * Passed as the database name when the instance is built, so changing it points the app at a
     * different store.
     */
    private static String databaseName = "indiainc-db";
    public static final AppDatabase.Companion Companion = new AppDatabase.Companion();
    // Schema 5 -> 6: adds the Metaapdf_name column to the cached detail tables
    private static final Migration MIGRATION_5_6 = (Migration)(new Migration(5, 6) {
        // A NOT NULL column added by ALTER TABLE needs a default. Rows that exist before the
        // upgrade get it, stored as '0' text because the column is TEXT.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            database.execSQL("ALTER TABLE ForumDetailResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
            database.execSQL("ALTER TABLE SpeakerListResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
            database.execSQL("ALTER TABLE PartnerSponsorResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
            database.execSQL("ALTER TABLE TestimonialListResponse  ADD COLUMN Metaapdf_name TEXT default 0 NOT NULL");
        }
    });

}
