package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.HomeDao2;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;

import java.util.concurrent.Callable;

final class IssueInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PublicationIssueDetailResponse response;

    IssueInsertTask(AppDatabase db, PublicationIssueDetailResponse publicationIssueDetailResponse) {
        this.database = db;
        this.response = publicationIssueDetailResponse;
    }

    /**
     * Inserts through getHomeDao(), the getter observeEditionIssue reads. With no database or DAO
     * nothing is written, and null is returned instead of g_2.a.
     */
    public final g_2 execute() {
        HomeDao2 homeDao;
        if (database != null && (homeDao = database.getHomeDao()) != null) {
            homeDao.insert(response);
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
