package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.ForumDao;
import com.jalvivel.db.entity.ForumDetailResponse;

import java.util.concurrent.Callable;

final class ForumInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final ForumDetailResponse response;

    ForumInsertTask(AppDatabase db, ForumDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPassDao(), the getter observeForum reads. With no database or DAO it
     * writes nothing and returns null instead of g_2.a.
     */
    public final g_2 execute() {
        ForumDao passDao;
        if (database != null && (passDao = database.getPassDao()) != null) {
            passDao.insert(response);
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
