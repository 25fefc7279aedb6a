package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.NominationDao;
import com.jalvivel.db.entity.PassesListResponse;

import java.util.concurrent.Callable;

final class PassesListInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PassesListResponse response;

    PassesListInsertTask(AppDatabase db, PassesListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPublicationEditionDao(), the getter observePasses reads. With no database
     * or DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        NominationDao nominationDao;
        if (database != null && (nominationDao = database.getPublicationEditionDao()) != null) {
            nominationDao.insert(response);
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
