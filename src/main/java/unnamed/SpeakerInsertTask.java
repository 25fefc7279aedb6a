/*
 * Inserts one SpeakerListResponse off the main thread: insertSpeakers subscribes this Callable on
 * the computation scheduler and SpeakerAddedConsumer handles the Unit.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.SpeakerDao;
import com.jalvivel.db.entity.SpeakerListResponse;

import java.util.concurrent.Callable;

final class SpeakerInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final SpeakerListResponse response;

    SpeakerInsertTask(AppDatabase db, SpeakerListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getSpeakerDao(), the getter observeSpeakers reads. With no database or DAO
     * nothing is written.
     */
    public final Unit execute() {
        SpeakerDao speakerDao;
        if (database != null && (speakerDao = database.getSpeakerDao()) != null) {
            speakerDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Returning Unit here as well keeps the consumer running, and logging, when db or
            // getSpeakerDao() is null.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
