/*
 * Log-only consumer that insertEditionDownload subscribes through the shared INSTANCE; it writes
 * one "Data added" line per finished insert and notifies nobody.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.helper.AppUtils;

final class EditionDetailDownloadLogger<T> implements Consumer<Unit> {
    public static final EditionDetailDownloadLogger INSTANCE = new EditionDetailDownloadLogger<>();

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("PublicationEditionDetailDownload", "Data added");
    }
}
