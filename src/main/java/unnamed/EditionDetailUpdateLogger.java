/*
 * Log-only consumer used as INSTANCE by updateEditionDownload; each finished update writes one
 * "Data updated" line and no listener is called.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.helper.AppUtils;

final class EditionDetailUpdateLogger<T> implements Consumer<Unit> {
    public static final EditionDetailUpdateLogger INSTANCE = new EditionDetailUpdateLogger<>();

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage("PublicationEditionDetailDownload", "Data updated");
    }
}
