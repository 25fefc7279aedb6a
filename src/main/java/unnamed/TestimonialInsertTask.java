package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.BookingDao2;
import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.concurrent.Callable;

final class TestimonialInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final TestimonialListResponse response;

    TestimonialInsertTask(AppDatabase db, TestimonialListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPartnerDao(), the getter observeTestimonials reads. With no database or
     * DAO nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        BookingDao2 partnerDao;
        if (database != null && (partnerDao = database.getPartnerDao()) != null) {
            partnerDao.insert(response);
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
