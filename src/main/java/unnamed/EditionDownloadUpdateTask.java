/*
 * Updates one stored edition-download record in the background: updateEditionDownload builds it
 * with the record key and the new info, runs it on the computation scheduler, and
 * EditionDetailUpdateLogger logs completion on the main thread.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;

import java.util.concurrent.Callable;

final class EditionDownloadUpdateTask implements Callable<Unit> {
    final AppDatabase database;
    final int publicationId;
    final int editionId;
    /**
     * Held as given and passed to the DAO; a null info is not checked here.
     */
    final String info;
    final String userId;

    EditionDownloadUpdateTask(AppDatabase db, int publicationId, int editionId, String info, String userId) {
        this.database = db;
        this.publicationId = publicationId;
        this.editionId = editionId;
        this.info = info;
        this.userId = userId;
    }

    /**
     * Calls updateDownloadDetail with publicationId, editionId, info, userId in that order, which differs from
     * updateEditionDownload's own parameter order. With no database or DAO nothing changes.
     */
    public final Unit execute() {
        PublicationEditionDownloadDao publicationEditionDownloadDao;
        if (database != null && (publicationEditionDownloadDao = database.getPublicationEditionDownloadDao()) != null) {
            publicationEditionDownloadDao.updateDownloadDetail(publicationId, editionId, info, userId);
            return Unit.INSTANCE;
        } else {
            // Both branches return Unit so fromCallable succeeds and the logger runs even when no
            // update happened.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
