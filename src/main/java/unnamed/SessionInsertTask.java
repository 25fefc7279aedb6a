package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.SessionDetailDao;
import com.jalvivel.db.entity.SessionDetailResponse;

import java.util.concurrent.Callable;

final class SessionInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final SessionDetailResponse response;

    SessionInsertTask(AppDatabase db, SessionDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getBookingDao(), the getter observeSession reads. With no database or DAO
     * nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        SessionDetailDao sessionDetailDao;
        if (database != null && (sessionDetailDao = database.getBookingDao()) != null) {
            sessionDetailDao.insert(response);
            return g_2.a;
        } else {
            return null;
        }
    }
    @Override
    public g_2 call() {
        return execute();
    }
}
