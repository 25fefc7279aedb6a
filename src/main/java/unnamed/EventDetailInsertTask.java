/*
 * Saves one EventDetailResponse in the background for insertEventDetail, which subscribes on the
 * computation scheduler and lets EventDetailAddedConsumer respond on the main thread.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.EventDetailDao;
import com.jalvivel.db.entity.EventDetailResponse;

import java.util.concurrent.Callable;

final class EventDetailInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final EventDetailResponse response;

    EventDetailInsertTask(AppDatabase db, EventDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getEventDetailDao(), the getter observeEventDetail reads. With no database or
     * DAO nothing is written.
     */
    public final Unit execute() {
        EventDetailDao eventDetailDao;
        if (database != null && (eventDetailDao = database.getEventDetailDao()) != null) {
            eventDetailDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // This branch also returns Unit, because fromCallable fails on null; the consumer
            // therefore cannot tell a skipped write from a real one.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
