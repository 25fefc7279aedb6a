/*
 * Pushes each non-null HomeResponse from observeHome's LiveData to dbListener.onSuccess, paired
 * with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.HomeResponse;

/**
 * The observer for the {@link LiveData<HomeResponse>} returned by
 * DB operations.
 */
public final class HomeObserver implements Observer<HomeResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    HomeObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(HomeResponse data) {
        // Nulls are skipped and the observer stays attached for later values until the owner is
        // destroyed.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
