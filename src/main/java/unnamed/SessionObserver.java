/*
 * Passes each non-null SessionDetailResponse, keyed by the session, date and event ids from
 * observeSession, to dbListener.onSuccess with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.SessionDetailResponse;

/**
 * The observer for the {@link LiveData<SessionDetailResponse>} returned by
 * DB operations.
 */
public final class SessionObserver implements Observer<SessionDetailResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    SessionObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(SessionDetailResponse data) {
        // Null is skipped without detaching, so later non-null values still reach the listener.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
