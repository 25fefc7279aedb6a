package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDetailDao;
import com.jalvivel.db.entity.PublicationEditionDetail;

import java.util.concurrent.Callable;

final class EditionDetailInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PublicationEditionDetail detail;

    EditionDetailInsertTask(AppDatabase db, PublicationEditionDetail publicationEditionDetail) {
        this.database = db;
        this.detail = publicationEditionDetail;
    }

    /**
     * Inserts through getSpeakerDao(), the getter observeEditionDetail reads, so a waiting
     * one-shot observer can then fire. With no database or DAO, null is returned.
     */
    public final g_2 execute() {
        PublicationEditionDetailDao editionDetailDao;
        if (database != null && (editionDetailDao = database.getSpeakerDao()) != null) {
            editionDetailDao.insert(detail);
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
