/*
 * Relays each non-null EventDetailResponse for the eventId chosen in observeEventDetail to
 * dbListener.onSuccess, along with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.EventDetailResponse;

/**
 * The observer for the {@link LiveData<EventDetailResponse>} returned by
 * DB operations.
 */
public final class EventDetailObserver implements Observer<EventDetailResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    EventDetailObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(EventDetailResponse data) {
        // Nulls are skipped; unlike the one-shot edition and issue observers, this one never
        // removes itself, so every later value is reported.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
