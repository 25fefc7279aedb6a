package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.AttendingSessionDao;
import com.jalvivel.db.entity.NominationListResponse;

import java.util.concurrent.Callable;

final class NominationInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final NominationListResponse response;

    NominationInsertTask(AppDatabase db, NominationListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getAttendingSessionDao(), the getter observeNominations reads. With no
     * database or DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        AttendingSessionDao attendingSessionDao;
        if (database != null && (attendingSessionDao = database.getAttendingSessionDao()) != null) {
            attendingSessionDao.insert(response);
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
