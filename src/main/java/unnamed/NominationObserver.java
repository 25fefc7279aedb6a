/*
 * Forwards each non-null NominationListResponse for the eventId passed to observeNominations on to
 * dbListener.onSuccess, with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.NominationListResponse;

/**
 * The observer for the {@link LiveData<NominationListResponse>} returned by
 * DB operations.
 */
public final class NominationObserver implements Observer<NominationListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    NominationObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(NominationListResponse data) {
        // A null is skipped, the observer stays registered, and each later non-null list is
        // delivered again.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
