/*
 * Hands each non-null PublicationListResponse that observePublicationList's LiveData emits to
 * dbListener.onSuccess, paired with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PublicationListResponse;

/**
 * The observer for the {@link LiveData<PublicationListResponse>} returned by
 * DB operations.
 */
public final class PublicationListObserver implements Observer<PublicationListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    PublicationListObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(PublicationListResponse data) {
        // A null value is ignored and the observer is not removed, so each later non-null list is
        // reported as well.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
