package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;

import java.util.concurrent.Callable;

/**
 * represent the delete download query
 */
final class DownloadQueryTask implements Callable<g_2> {
    final AppDatabase database;
    final int publicationId;
    final int editionId;
    final String userId;

    DownloadQueryTask(AppDatabase db, int publicationId, int editionId, String userId) {
        this.database = db;
        this.publicationId = publicationId;
        this.editionId = editionId;
        this.userId = userId;
    }

    /**
     * Deletes through getTestimonialDao() using publicationId, editionId and userId together. With
     * no database or DAO it deletes nothing and returns null instead of g_2.a.
     */
    public final g_2 execute() {
        PublicationEditionDownloadDao testimonialDao;
        if (database != null && (testimonialDao = database.getTestimonialDao()) != null) {
            testimonialDao.delete(publicationId, editionId, userId);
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
