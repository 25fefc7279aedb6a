/*
 * Stores one PublicationEditionListResponse off the main thread: insertEditionList runs this
 * Callable through Observable.fromCallable on the computation scheduler, and
 * EditionListAddedConsumer reacts to the Unit it returns.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionListDao;
import com.jalvivel.db.entity.PublicationEditionListResponse;

import java.util.concurrent.Callable;

final class EditionListInsertTask implements Callable<Unit> {
    final AppDatabase database;
    /**
     * The same object passed to insertEditionList, held until the task runs; it is inserted as it
     * stands at that moment.
     */
    final PublicationEditionListResponse response;

    EditionListInsertTask(AppDatabase db, PublicationEditionListResponse publicationEditionListResponse) {
        this.database = db;
        this.response = publicationEditionListResponse;
    }

    /**
     * Inserts through getPublicationEditionListDao(), the getter observeEditionList reads. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        PublicationEditionListDao publicationEditionListDao;
        if (database != null && (publicationEditionListDao = database.getPublicationEditionListDao()) != null) {
            publicationEditionListDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit rather than null keeps fromCallable from signalling an error.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
