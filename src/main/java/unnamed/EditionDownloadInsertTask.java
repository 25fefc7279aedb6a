package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;
import com.jalvivel.db.entity.PublicationEditionDownloadDetail;

import java.util.concurrent.Callable;

final class EditionDownloadInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final PublicationEditionDownloadDetail detail;

    EditionDownloadInsertTask(AppDatabase db, PublicationEditionDownloadDetail publicationEditionDownloadDetail) {
        this.database = db;
        this.detail = publicationEditionDownloadDetail;
    }

    /**
     * Inserts one download record through getTestimonialDao(), the getter both download observers
     * read. With no database or DAO nothing is written, and null is returned.
     */
    public final g_2 execute() {
        PublicationEditionDownloadDao testimonialDao;
        if (database != null && (testimonialDao = database.getTestimonialDao()) != null) {
            testimonialDao.insert(detail);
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
