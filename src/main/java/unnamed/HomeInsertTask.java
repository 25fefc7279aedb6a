/*
 * Stores one HomeResponse off the main thread: insertHome wraps this Callable in
 * Observable.fromCallable on the computation scheduler and hands its Unit to HomeAddedConsumer.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.HomeDao;
import com.jalvivel.db.entity.HomeResponse;

import java.util.concurrent.Callable;

final class HomeInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final HomeResponse response;

    HomeInsertTask(AppDatabase db, HomeResponse homeResponse) {
        this.database = db;
        this.response = homeResponse;
    }

    /**
     * Inserts through getHomeDao(), the getter observeHome reads. A null database or DAO means
     * nothing is written.
     */
    public final Unit execute() {
        HomeDao homeDao;
        if (database != null && (homeDao = database.getHomeDao()) != null) {
            homeDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Returning Unit instead of null keeps the stream from failing, so HomeAddedConsumer
            // runs even without a write.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
