/*
 * Stores one PassesListResponse off the main thread; insertPasses subscribes this Callable on the
 * computation scheduler and PassesListAddedConsumer handles its Unit.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.entity.PassesListResponse;

import java.util.concurrent.Callable;

final class PassesListInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PassesListResponse response;

    PassesListInsertTask(AppDatabase db, PassesListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPassesDao(), the getter observePasses reads. With no database
     * or DAO nothing is written.
     */
    public final Unit execute() {
        PassesDao passesDao;
        if (database != null && (passesDao = database.getPassesDao()) != null) {
            passesDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Returning Unit rather than null keeps the stream from erroring, so the consumer
            // fires even without a write.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
