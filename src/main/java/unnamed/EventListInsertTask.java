/*
 * Inserts one EventListResponse off the main thread; insertEventList subscribes it on the
 * computation scheduler and EventListAddedConsumer handles the resulting Unit.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.EventDao;
import com.jalvivel.db.entity.EventListResponse;

import java.util.concurrent.Callable;

final class EventListInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final EventListResponse response;

    EventListInsertTask(AppDatabase db, EventListResponse eventListResponse) {
        this.database = db;
        this.response = eventListResponse;
    }

    /**
     * Inserts through getEventDao(), the getter observeEventList reads. With no database or
     * DAO nothing is written.
     */
    public final Unit execute() {
        EventDao eventDao;
        if (database != null && (eventDao = database.getEventDao()) != null) {
            eventDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Returning Unit here as well means the consumer still runs, and logs "Data added",
            // when db or its DAO is null.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
