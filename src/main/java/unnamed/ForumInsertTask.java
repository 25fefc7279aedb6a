/*
 * Writes one ForumDetailResponse on a computation thread for insertForum; ForumAddedConsumer then
 * runs on the main thread with the Unit this Callable returns.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.ForumDao;
import com.jalvivel.db.entity.ForumDetailResponse;

import java.util.concurrent.Callable;

final class ForumInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final ForumDetailResponse response;

    ForumInsertTask(AppDatabase db, ForumDetailResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getForumDao(), the getter observeForum reads. With no database or DAO it
     * writes nothing.
     */
    public final Unit execute() {
        ForumDao forumDao;
        if (database != null && (forumDao = database.getForumDao()) != null) {
            forumDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit on this path too, since fromCallable treats a null result as an error and the
            // consumer would be skipped.
            return Unit.INSTANCE;
        }
    }

    @Override
    public Unit call() {
        return execute();
    }
}
