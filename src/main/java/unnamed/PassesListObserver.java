/*
 * Forwards each non-null PassesListResponse from observePasses' LiveData to dbListener.onSuccess,
 * together with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PassesListResponse;

/**
 * The observer for the {@link LiveData<PassesListResponse>} returned by
 * DB operations.
 */
public final class PassesListObserver implements Observer<PassesListResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    PassesListObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(PassesListResponse data) {
        // Nulls are dropped and the observer stays registered, so later non-null values keep
        // reaching the listener.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
