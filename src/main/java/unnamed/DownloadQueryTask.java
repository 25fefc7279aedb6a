/*
 * Deletes one edition-download record in the background: deleteEditionDownload runs this Callable
 * on the computation scheduler, and EditionDownloadDeletedConsumer is then called on the main
 * thread. The record key is fixed when the task is built.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;

import java.util.concurrent.Callable;

/**
 * represent the delete download query
 */
final class DownloadQueryTask implements Callable<Unit> {
    final AppDatabase database;
    final int publicationId;
    final int editionId;
    /**
     * Forwarded unchanged, so a null userId reaches the DAO as null.
     */
    final String userId;

    DownloadQueryTask(AppDatabase db, int publicationId, int editionId, String userId) {
        this.database = db;
        this.publicationId = publicationId;
        this.editionId = editionId;
        this.userId = userId;
    }

    /**
     * Deletes through getPublicationEditionDownloadDao() using publicationId, editionId and userId
     * together. With no database or DAO it deletes nothing.
     */
    public final Unit execute() {
        PublicationEditionDownloadDao publicationEditionDownloadDao;
        if (database != null && (publicationEditionDownloadDao = database.getPublicationEditionDownloadDao()) != null) {
            publicationEditionDownloadDao.deleteDownloadDetail(publicationId, editionId, userId);
            return Unit.INSTANCE;
        } else {
            // Returning Unit here too keeps fromCallable from erroring, so the consumer runs even
            // when no delete happened.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
