package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.EventDetailDao;
import com.jalvivel.db.entity.EventDetailResponse;

import java.util.concurrent.Callable;

final class EventDetailInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final EventDetailResponse response;

    EventDetailInsertTask(AppDatabase db, EventDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getProfileDao(), the getter observeEventDetail reads. With no database or
     * DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        EventDetailDao eventDetailDao;
        if (database != null && (eventDetailDao = database.getProfileDao()) != null) {
            eventDetailDao.insert(response);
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
