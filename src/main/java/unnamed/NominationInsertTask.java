/*
 * Inserts one NominationListResponse on a computation thread for insertNominations;
 * NominationAddedConsumer reacts on the main thread to the Unit this Callable returns.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.NominationDao;
import com.jalvivel.db.entity.NominationListResponse;

import java.util.concurrent.Callable;

final class NominationInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final NominationListResponse response;

    NominationInsertTask(AppDatabase db, NominationListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getNominationDao(), the getter observeNominations reads. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        NominationDao nominationDao;
        if (database != null && (nominationDao = database.getNominationDao()) != null) {
            nominationDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit on the skip path keeps fromCallable from emitting an error, so the consumer
            // still runs when no write took place.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
