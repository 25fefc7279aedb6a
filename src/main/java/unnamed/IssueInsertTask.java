package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.HomeDao2;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;

import java.util.concurrent.Callable;

final class IssueInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PublicationIssueDetailResponse response;

    IssueInsertTask(AppDatabase db, PublicationIssueDetailResponse publicationIssueDetailResponse) {
        this.database = db;
        this.response = publicationIssueDetailResponse;
    }

    /**
     * Inserts through getHomeDao(), the getter observeEditionIssue reads. With no database or DAO
     * nothing is written.
     */
    public final Unit execute() {
        HomeDao2 homeDao;
        if (database != null && (homeDao = database.getHomeDao()) != null) {
            homeDao.insert(response);
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
