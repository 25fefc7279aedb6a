/*
 * Delivers each non-null list of PushNotificationData that observePushNotifications obtains for
 * one id to dbListener.onSuccess, along with apiName.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PushNotificationData;

import java.util.List;

/**
 * The observer for the {@link LiveData<List<PushNotificationData>>} returned by
 * DB operations.
 */
public final class PushNotificationListObserver implements Observer<List<PushNotificationData>> {
    final ResponseCallback dbListener;
    final String apiName;

    PushNotificationListObserver(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public void onChanged(List<PushNotificationData> data) {
        // The observer stays attached after each delivery, so every later non-null list is
        // reported again.
        if (data != null) {
            dbListener.onSuccess(data, apiName);
        }
    }
}
