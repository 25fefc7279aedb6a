/*
 * Runs on the main thread after DownloadQueryTask, logging "Publication Deleted " and then passing
 * apiName to dbListener.onError; it runs even if no row was deleted.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

final class EditionDownloadDeletedConsumer<T> implements Consumer<Unit> {
    final ResponseCallback dbListener;
    final String apiName;

    EditionDownloadDeletedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("PublicationEditionDownload", "Publication Deleted ");
        dbListener.onError(this.apiName);
    }
}
