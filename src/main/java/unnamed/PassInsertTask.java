package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.DeviceDao;
import com.jalvivel.db.entity.PassDetailResponse;

import java.util.concurrent.Callable;

final class PassInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PassDetailResponse response;

    PassInsertTask(AppDatabase db, PassDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getDeviceDao(), the getter observePassDetail reads. With no database or DAO
     * nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        DeviceDao deviceDao;
        if (database != null && (deviceDao = database.getDeviceDao()) != null) {
            deviceDao.insert(response);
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
