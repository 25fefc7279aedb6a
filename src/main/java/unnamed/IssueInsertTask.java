/*
 * Writes one PublicationIssueDetailResponse in the background: insertIssue subscribes this
 * Callable on the computation scheduler, and IssueAddedConsumer runs on the main thread
 * afterwards.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationIssueDao;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;

import java.util.concurrent.Callable;

final class IssueInsertTask implements Callable<Unit> {
    final AppDatabase database;
    /**
     * Held by reference until the background thread calls the DAO, so the object is inserted as it
     * is at that time.
     */
    final PublicationIssueDetailResponse response;

    IssueInsertTask(AppDatabase db, PublicationIssueDetailResponse publicationIssueDetailResponse) {
        this.database = db;
        this.response = publicationIssueDetailResponse;
    }

    /**
     * Inserts through getPublicationIssueDao(), the getter observeEditionIssue reads. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        PublicationIssueDao publicationIssueDao;
        if (database != null && (publicationIssueDao = database.getPublicationIssueDao()) != null) {
            publicationIssueDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit here as well, since fromCallable rejects a null result.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
