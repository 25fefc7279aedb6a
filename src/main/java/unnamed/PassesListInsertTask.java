package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.NominationDao;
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
     * Inserts through getPublicationEditionDao(), the getter observePasses reads. With no database
     * or DAO nothing is written.
     */
    public final Unit execute() {
        NominationDao nominationDao;
        if (database != null && (nominationDao = database.getPublicationEditionDao()) != null) {
            nominationDao.insert(response);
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
