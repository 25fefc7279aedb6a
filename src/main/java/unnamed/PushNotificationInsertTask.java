/*
 * Saves one PushNotificationData off the main thread: insertPushNotification runs this Callable on
 * the computation scheduler, and then TaggedLogConsumer logs with the caller's tag; no listener is
 * told.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PushNotificationDao;
import com.jalvivel.db.entity.PushNotificationData;

import java.util.concurrent.Callable;

final class PushNotificationInsertTask implements Callable<Unit> {
    final AppDatabase database;
    /**
     * Held by reference until the background thread inserts it.
     */
    final PushNotificationData data;

    PushNotificationInsertTask(AppDatabase db, PushNotificationData pushNotificationData) {
        this.database = db;
        this.data = pushNotificationData;
    }

    /**
     * Inserts through getPushNotificationDao(), the getter observePushNotifications reads. With no
     * database or DAO nothing is written.
     */
    public final Unit execute() {
        PushNotificationDao pushNotificationDao;
        if (database != null && (pushNotificationDao = database.getPushNotificationDao()) != null) {
            pushNotificationDao.insert(data);
            return Unit.INSTANCE;
        } else {
            // Unit keeps fromCallable from erroring, so the log line appears even when nothing was
            // stored.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
