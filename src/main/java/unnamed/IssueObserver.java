package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;

/**
 * The observer for the {@link LiveData<PublicationIssueDetailResponse>} returned by
 * DB operations.
 */
public final class IssueObserver implements Observer<PublicationIssueDetailResponse> {
    final ResponseCallback dbListener;
    final String apiName;
    final Ref.ObjectRef<LiveData<PublicationIssueDetailResponse>> holder;

    IssueObserver(ResponseCallback dbListener, String apiName, Ref.ObjectRef<LiveData<PublicationIssueDetailResponse>> holder) {
        this.dbListener = dbListener;
        this.apiName = apiName;
        this.holder = holder;
    }

    /**
     * Null values are skipped and leave the observer registered. holder.element must already hold the
     * LiveData this observer was added to, as observeEditionIssue sets it before observing.
     */
    @Override
    public void onChanged(PublicationIssueDetailResponse data) {
        if (data != null) {
            dbListener.onSuccess(data, apiName);
            // stop observing after the first non-null value
            holder.element.removeObserver(this);
        }
    }
}
