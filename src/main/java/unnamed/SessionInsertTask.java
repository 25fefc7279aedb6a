/*
 * Writes one SessionDetailResponse in the background for insertSession; SessionAddedConsumer then
 * runs on the main thread with the Unit this Callable returns.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.SessionDetailDao;
import com.jalvivel.db.entity.SessionDetailResponse;

import java.util.concurrent.Callable;

final class SessionInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final SessionDetailResponse response;

    SessionInsertTask(AppDatabase db, SessionDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getSessionDetailDao(), the getter observeSession reads. With no database or
     * DAO nothing is written.
     */
    public final Unit execute() {
        SessionDetailDao sessionDetailDao;
        if (database != null && (sessionDetailDao = database.getSessionDetailDao()) != null) {
            sessionDetailDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit on this path too, because fromCallable would turn a null result into an error
            // and skip the consumer.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
