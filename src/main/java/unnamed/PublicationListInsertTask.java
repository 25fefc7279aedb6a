/*
 * Inserts one PublicationListResponse on a computation thread for insertPublicationList; the Unit
 * this Callable returns then triggers PublicationListAddedConsumer on the main thread.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationDao;
import com.jalvivel.db.entity.PublicationListResponse;

import java.util.concurrent.Callable;

final class PublicationListInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PublicationListResponse response;

    PublicationListInsertTask(AppDatabase db, PublicationListResponse publicationListResponse) {
        this.database = db;
        this.response = publicationListResponse;
    }

    /**
     * Inserts through getPublicationDao(), the getter observePublicationList reads. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        PublicationDao publicationDao;
        if (database != null && (publicationDao = database.getPublicationDao()) != null) {
            publicationDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit on the skip path too, since fromCallable treats a null result as an error; the
            // consumer therefore cannot tell whether a row was written.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
