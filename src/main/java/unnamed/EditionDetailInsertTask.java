package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDetailDao;
import com.jalvivel.db.entity.PublicationEditionDetail;

import java.util.concurrent.Callable;

final class EditionDetailInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PublicationEditionDetail detail;

    EditionDetailInsertTask(AppDatabase db, PublicationEditionDetail publicationEditionDetail) {
        this.database = db;
        this.detail = publicationEditionDetail;
    }

    /**
     * Inserts through getPublicationEditionDetailDao(), the getter observeEditionDetail reads, so a
     * waiting one-shot observer can then fire. With no database or DAO nothing is written.
     */
    public final Unit execute() {
        PublicationEditionDetailDao publicationEditionDetailDao;
        if (database != null && (publicationEditionDetailDao = database.getPublicationEditionDetailDao()) != null) {
            publicationEditionDetailDao.insert(detail);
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
