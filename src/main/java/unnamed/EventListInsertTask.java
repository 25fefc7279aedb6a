package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.EventDao;
import com.jalvivel.db.entity.EventListResponse;

import java.util.concurrent.Callable;

final class EventListInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final EventListResponse response;

    EventListInsertTask(AppDatabase db, EventListResponse eventListResponse) {
        this.database = db;
        this.response = eventListResponse;
    }

    /**
     * Inserts through getNominationDao(), the getter observeEventList reads. With no database or
     * DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        EventDao eventDao;
        if (database != null && (eventDao = database.getNominationDao()) != null) {
            eventDao.insert(response);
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
