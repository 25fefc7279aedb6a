/*
 * Sends each non-null ForumDetailResponse observed for one forumId to dbListener.onSuccess
 * together with the apiName from observeForum.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.ForumDetailResponse;

/**
 * The observer for the {@link LiveData<ForumDetailResponse>} returned by
 * DB operations.
 */
public final class ForumObserver implements Observer<ForumDetailResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    ForumObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(ForumDetailResponse data) {
        // Null values are dropped without detaching, so the listener waits for the first real
        // forum detail.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
