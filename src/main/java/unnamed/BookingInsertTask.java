/*
 * Writes one BookingListResponse off the main thread: insertBooking wraps this Callable in
 * Observable.fromCallable on the computation scheduler, and the Unit it returns triggers
 * BookingAddedConsumer.
 */
package unnamed;

import kotlin.Unit;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.BookingDao;
import com.jalvivel.db.entity.BookingListResponse;

import java.util.concurrent.Callable;

final class BookingInsertTask implements Callable<Unit> {
    final AppDatabase database;
    final BookingListResponse response;

    BookingInsertTask(AppDatabase db, BookingListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getBookingDao(), the getter observeBooking reads. With no database or DAO
     * nothing is written.
     */
    public final Unit execute() {
        BookingDao bookingDao;
        if (database != null && (bookingDao = database.getBookingDao()) != null) {
            bookingDao.insert(response);
            return Unit.INSTANCE;
        } else {
            // Returning Unit here as well keeps fromCallable from failing on a null result, so the
            // consumer runs whether or not anything was written.
            return Unit.INSTANCE;
        }
    }
    @Override
    public Unit call() {
        return execute();
    }
}
