/*
 * Used by observeEditionDownloads to pass each non-null list of a user's download records to
 * dbListener.onSuccess, along with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PublicationEditionDownloadDetail;

import java.util.List;

/**
 * The observer for the {@link LiveData<List<PublicationEditionDownloadDetail>>} returned by
 * DB operations.
 */
public final class EditionDownloadObserver implements Observer<List<PublicationEditionDownloadDetail>> {
    final ResponseCallback dbListener;
    final String apiName;

    EditionDownloadObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(List<PublicationEditionDownloadDetail> data) {
        // Same logic as EditionDownloadListObserver; only a null list is dropped, and observation
        // continues afterwards.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
