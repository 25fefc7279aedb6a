/*
 * Passes each non-null edition list from the LiveData that observeEditionList obtains for one
 * publicationId to dbListener.onSuccess, with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PublicationEditionListResponse;

/**
 * The observer for the {@link LiveData<PublicationEditionListResponse>} returned by
 * DB operations.
 */
public final class EditionListObserver implements Observer<PublicationEditionListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    EditionListObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(PublicationEditionListResponse data) {
        // Null is skipped and the observer stays registered, so the first non-null list still
        // arrives.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
