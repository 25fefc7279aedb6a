package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.HomeDao;
import com.jalvivel.db.entity.HomeResponse;

import java.util.concurrent.Callable;

final class HomeInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final HomeResponse response;

    HomeInsertTask(AppDatabase db, HomeResponse homeResponse) {
        this.database = db;
        this.response = homeResponse;
    }

    /**
     * Inserts through getEventDao(), the getter observeHome reads. A null database or DAO means
     * nothing is written and null is returned.
     */
    public final g_2 execute() {
        HomeDao eventDao;
        if (database != null && (eventDao = database.getEventDao()) != null) {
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
