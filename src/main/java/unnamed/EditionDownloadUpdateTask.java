package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.PublicationEditionDownloadDao;

import java.util.concurrent.Callable;

final class EditionDownloadUpdateTask implements Callable<g_2> {
    final AppDatabase database;
    final int publicationId;
    final int editionId;
    final String info;
    final String userId;

    EditionDownloadUpdateTask(AppDatabase db, int publicationId, int editionId, String info, String userId) {
        this.database = db;
        this.publicationId = publicationId;
        this.editionId = editionId;
        this.info = info;
        this.userId = userId;
    }

    /**
     * Calls update with publicationId, editionId, info, userId in that order, which differs from
     * updateEditionDownload's own parameter order. With no database or DAO nothing changes, and
     * null is returned.
     */
    public final g_2 execute() {
        PublicationEditionDownloadDao testimonialDao;
        if (database != null && (testimonialDao = database.getTestimonialDao()) != null) {
            testimonialDao.update(publicationId, editionId, info, userId);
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
