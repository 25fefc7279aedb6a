package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.DeviceDao;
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
     * Inserts through getDeviceDao(), the getter observePassDetail reads. With no database or DAO
     * nothing is written.
     */
    public final Unit execute() {
        DeviceDao deviceDao;
        if (database != null && (deviceDao = database.getDeviceDao()) != null) {
            deviceDao.insert(response);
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
