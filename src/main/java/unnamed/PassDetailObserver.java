/*
 * Passes each non-null PassDetailResponse for the passId given to observePassDetail on to
 * dbListener.onSuccess with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PassDetailResponse;

/**
 * The observer for the {@link LiveData<PassDetailResponse>} returned by
 * DB operations.
 */
public final class PassDetailObserver implements Observer<PassDetailResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    PassDetailObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(PassDetailResponse data) {
        // A null value is skipped; the observer stays attached and later non-null values still
        // arrive.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
