/*
 * Writes one PassDetailResponse in the background for insertPassDetail; after the Callable returns
 * Unit, PassAddedConsumer runs on the main thread.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PassDetailDao;
import com.jalvivel.db.entity.PassDetailResponse;

import java.util.concurrent.Callable;

final class PassInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PassDetailResponse response;

    PassInsertTask(AppDatabase db, PassDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPassDetailDao(), the getter observePassDetail reads. With no database or
     * DAO nothing is written.
     */
    public final Unit execute() {
        PassDetailDao passDetailDao;
        if (database != null && (passDetailDao = database.getPassDetailDao()) != null) {
            passDetailDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit on this path keeps fromCallable from failing, so the consumer runs whether or
            // not the DAO was reached.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
