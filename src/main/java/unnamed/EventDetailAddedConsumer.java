/*
 * Main-thread follow-up to EventDetailInsertTask: logs "Data added" with the "event_detail" tag,
 * then passes apiName to dbListener.onError; the inserted detail itself is not handed on.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

final class EventDetailAddedConsumer<T> implements Consumer<Unit> {
    final ResponseCallback dbListener;
    final String apiName;

    EventDetailAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("event_detail", "Data added");
        dbListener.onError(this.apiName);
    }
}
