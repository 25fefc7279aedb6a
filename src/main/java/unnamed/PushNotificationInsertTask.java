package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.entity.PushNotificationData;

import java.util.concurrent.Callable;

final class PushNotificationInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PushNotificationData data;

    PushNotificationInsertTask(AppDatabase db, PushNotificationData pushNotificationData) {
        this.database = db;
        this.data = pushNotificationData;
    }

    /**
     * Inserts through getUserDao(), the getter observePushNotifications reads. With no database or
     * DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        PassesDao passesDao;
        if (database != null && (passesDao = database.getUserDao()) != null) {
            passesDao.insert(data);
            return g_2.a;
        } else {
            return null;
        }
    }

    @Override
    public g_2 call() {
        return execute();
    }
}
