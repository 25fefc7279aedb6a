package unnamed;

import a.b.d.d_2;

import b.g_2;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

/**
 * Runs after EditionListInsertTask. It logs the insert and passes apiName back to dbListener; the
 * result value is never read.
 */
final class EditionListAddedConsumer<T> implements d_2<g_2> {
    final ResponseCallback dbListener;
    final String apiName;

    EditionListAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void a(g_2 result) {
        AppUtils.helpers.log("PublicationEditionList", "Data added");
        dbListener.onError(this.apiName);
    }
}
