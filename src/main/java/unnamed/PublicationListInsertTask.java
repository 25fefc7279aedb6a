package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationDao;
import com.jalvivel.db.entity.PublicationListResponse;

import java.util.concurrent.Callable;

final class PublicationListInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PublicationListResponse response;

    PublicationListInsertTask(AppDatabase db, PublicationListResponse publicationListResponse) {
        this.database = db;
        this.response = publicationListResponse;
    }

    /**
     * Inserts through getForumDao(), the getter observePublicationList reads. With no database or
     * DAO nothing is written, and null is returned instead of g_2.a.
     */
    public final g_2 execute() {
        PublicationDao publicationDao;
        if (database != null && (publicationDao = database.getForumDao()) != null) {
            publicationDao.insert(response);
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
