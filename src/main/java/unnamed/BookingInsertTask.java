package unnamed;

import b.g_2;

import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.dao.BookingDao;
import com.jalvivel.db.entity.BookingListResponse;

import java.util.concurrent.Callable;

final class BookingInsertTask implements Callable<g_2> {
    final AppDatabase database;
    final BookingListResponse response;

    BookingInsertTask(AppDatabase db, BookingListResponse response) {
        this.database = db;
        this.response = response;
    }

    /**
     * Inserts through getIssueDao(), the getter observeBooking reads. With no database or DAO
     * nothing is written, and null replaces g_2.a.
     */
    public final g_2 execute() {
        BookingDao bookingDao;
        if (database != null && (bookingDao = database.getIssueDao()) != null) {
            bookingDao.insert(response);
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
