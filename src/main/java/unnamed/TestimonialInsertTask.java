package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.BookingDao2;
import com.jalvivel.db.entity.TestimonialListResponse;

import java.util.concurrent.Callable;

final class TestimonialInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final TestimonialListResponse response;

    TestimonialInsertTask(AppDatabase db, TestimonialListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getPartnerDao(), the getter observeTestimonials reads. With no database or
     * DAO nothing is written.
     */
    public final Unit execute() {
        BookingDao2 partnerDao;
        if (database != null && (partnerDao = database.getPartnerDao()) != null) {
            partnerDao.insert(response);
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
