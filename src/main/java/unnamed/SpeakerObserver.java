/*
 * Forwards each non-null SpeakerListResponse for the eventId given to observeSpeakers to
 * dbListener.onSuccess, along with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.SpeakerListResponse;

/**
 * The observer for the {@link LiveData<SpeakerListResponse>} returned by
 * DB operations.
 */
public final class SpeakerObserver implements Observer<SpeakerListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    SpeakerObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(SpeakerListResponse data) {
        // Null values are skipped; the observer stays registered for every later value.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
