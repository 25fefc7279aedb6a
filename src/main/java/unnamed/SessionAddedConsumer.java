/*
 * Main-thread callback after SessionInsertTask: logs "Data added" under the session-detail tag and
 * passes apiName to dbListener.onError, even if nothing was written.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

final class SessionAddedConsumer<T> implements Consumer<Unit> {
    final ResponseCallback dbListener;
    final String apiName;

    SessionAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("SessionDetailResponse", "Data added");
        dbListener.onError(this.apiName);
    }
}
