package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationDao2;
import com.jalvivel.db.entity.PublicationEditionListResponse;

import java.util.concurrent.Callable;

final class EditionListInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PublicationEditionListResponse response;

    EditionListInsertTask(AppDatabase db, PublicationEditionListResponse publicationEditionListResponse) {
        this.database = db;
        this.response = publicationEditionListResponse;
    }

    /**
     * Inserts through getPublicationDao(), the getter observeEditionList reads. With no database
     * or DAO nothing is written, and null is returned instead of g_2.a.
     */
    public final g_2 execute() {
        PublicationDao2 publicationDao;
        if (database != null && (publicationDao = database.getPublicationDao()) != null) {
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
