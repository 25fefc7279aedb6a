package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;
import com.jalvivel.db.entity.PublicationEditionDownloadDetail;

import java.util.concurrent.Callable;

final class EditionDownloadInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PublicationEditionDownloadDetail detail;

    EditionDownloadInsertTask(AppDatabase db, PublicationEditionDownloadDetail publicationEditionDownloadDetail) {
        this.database = db;
        this.detail = publicationEditionDownloadDetail;
    }

    /**
     * Inserts one download record through getPublicationEditionDownloadDao(), the getter both
     * download observers read, replacing the user's earlier record of the same issue. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        PublicationEditionDownloadDao publicationEditionDownloadDao;
        if (database != null && (publicationEditionDownloadDao = database.getPublicationEditionDownloadDao()) != null) {
            publicationEditionDownloadDao.deleteDownloadDetail(detail.getPulication_id(), detail.getIssue_id(), detail.getUserId());
            publicationEditionDownloadDao.insert(detail);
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
