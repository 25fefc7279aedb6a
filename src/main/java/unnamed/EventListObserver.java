/*
 * Hands each non-null EventListResponse that observeEventList's LiveData emits to
 * dbListener.onSuccess, paired with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.EventListResponse;

/**
 * The observer for the {@link LiveData<EventListResponse>} returned by
 * DB operations.
 */
public final class EventListObserver implements Observer<EventListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    EventListObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(EventListResponse data) {
        // A null value is ignored, and because the observer is never removed every later non-null
        // list is reported too.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
