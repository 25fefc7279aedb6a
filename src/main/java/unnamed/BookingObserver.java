/*
 * Forwards each non-null BookingListResponse from the DAO's LiveData to dbListener.onSuccess,
 * tagged with the apiName given to observeBooking.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.BookingListResponse;

/**
 * The observer for the {@link LiveData<BookingListResponse>} returned by
 * DB operations.
 */
public final class BookingObserver implements Observer<BookingListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    BookingObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(BookingListResponse data) {
        // A null value is skipped without unregistering, so later non-null values still arrive.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
