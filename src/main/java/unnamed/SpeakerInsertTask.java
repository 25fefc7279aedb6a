package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.SpeakerDao;
import com.jalvivel.db.entity.SpeakerListResponse;

import java.util.concurrent.Callable;

final class SpeakerInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final SpeakerListResponse response;

    SpeakerInsertTask(AppDatabase db, SpeakerListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getSponsorDao(), the getter observeSpeakers reads. With no database or DAO
     * nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        SpeakerDao speakerDao;
        if (database != null && (speakerDao = database.getSponsorDao()) != null) {
            speakerDao.insert(response);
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
