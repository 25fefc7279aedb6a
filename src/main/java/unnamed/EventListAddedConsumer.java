package unnamed;

import a.b.d.d_2;

import b.g_2;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

/**
 * Runs after EventListInsertTask. It logs under the EventList tag and passes apiName back to
 * dbListener; the result is not read.
 */
final class EventListAddedConsumer<T> implements d_2<g_2> {
    final ResponseCallback dbListener;
    final String apiName;

    EventListAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void a(g_2 result) {
        AppUtils.helpers.log("EventList", "Data added");
        dbListener.onError(this.apiName);
    }
}
