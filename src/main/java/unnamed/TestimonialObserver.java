/*
 * Relays each non-null TestimonialListResponse for the eventId passed to observeTestimonials to
 * dbListener.onSuccess, with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.TestimonialListResponse;

/**
 * The observer for the {@link LiveData<TestimonialListResponse>} returned by
 * DB operations.
 */
public final class TestimonialObserver implements Observer<TestimonialListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    TestimonialObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(TestimonialListResponse data) {
        // A null is dropped and the observer is left in place, so each later non-null value is
        // still reported.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
