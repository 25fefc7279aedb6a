/*
 * Called on the main thread after PassesListInsertTask; logs "Data added" under the passes-list
 * tag and passes apiName to dbListener.onError, carrying no data.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

final class PassesListAddedConsumer<T> implements Consumer<Unit> {
    final ResponseCallback dbListener;
    final String apiName;

    PassesListAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("PassesListResponse", "Data added");
        dbListener.onError(this.apiName);
    }
}
