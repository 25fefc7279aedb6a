/*
 * Forwards each non-null download list from loadDownloadDetailsByRange's LiveData to
 * dbListener.onSuccess with the apiName given to observeEditionDownloadsByInfo.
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
public final class EditionDownloadListObserver implements Observer<List<PublicationEditionDownloadDetail>> {
    final ResponseCallback dbListener;
    final String apiName;

    EditionDownloadListObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(List<PublicationEditionDownloadDetail> data) {
        // An empty list is not null, so it is still reported; only a null value is skipped, and
        // the observer stays attached.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
