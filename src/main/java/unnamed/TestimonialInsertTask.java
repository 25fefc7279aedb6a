/*
 * Stores one TestimonialListResponse in the background for insertTestimonials, which subscribes on
 * the computation scheduler and lets TestimonialAddedConsumer respond on the main thread.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.TestimonialDao;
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
     * Inserts through getTestimonialDao(), the getter observeTestimonials reads. With no database
     * or DAO nothing is written.
     */
    public final Unit execute() {
        TestimonialDao testimonialDao;
        if (database != null && (testimonialDao = database.getTestimonialDao()) != null) {
            testimonialDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Unit instead of null keeps fromCallable from failing, so the consumer runs whether
            // or not the insert happened.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
