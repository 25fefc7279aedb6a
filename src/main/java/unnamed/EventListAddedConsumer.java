/*
 * Called on the main thread once EventListInsertTask has run; it logs "Data added" under the
 * "EventList" tag and passes apiName to dbListener.onError, with no data.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

final class EventListAddedConsumer<T> implements Consumer<Unit> {
    final ResponseCallback dbListener;
    final String apiName;

    EventListAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("EventList", "Data added");
        dbListener.onError(this.apiName);
    }
}
