package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PassesDao;
import com.jalvivel.db.entity.PushNotificationData;

import java.util.concurrent.Callable;

final class PushNotificationInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final PushNotificationData data;

    PushNotificationInsertTask(AppDatabase db, PushNotificationData pushNotificationData) {
        this.database = db;
        this.data = pushNotificationData;
    }

    /**
     * Inserts through getUserDao(), the getter observePushNotifications reads. With no database or
     * DAO nothing is written.
     */
    public final Unit execute() {
        PassesDao passesDao;
        if (database != null && (passesDao = database.getUserDao()) != null) {
            passesDao.insert(data);
            return Unit.INSTANCE;
        } else {
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
