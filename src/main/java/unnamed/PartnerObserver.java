/*
 * Relays each non-null PartnerSponsorResponse observed for one eventId to dbListener.onSuccess,
 * tagged with the apiName from observePartnerSponsors.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PartnerSponsorResponse;

/**
 * The observer for the {@link LiveData<PartnerSponsorResponse>} returned by
 * DB operations.
 */
public final class PartnerObserver implements Observer<PartnerSponsorResponse> {
    final ResponseCallback dbListener;
    final String apiName;

    PartnerObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(PartnerSponsorResponse data) {
        // Null values are skipped without removing the observer, so updates keep arriving.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
