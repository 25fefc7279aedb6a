/*
 * Log-only consumer for insertPushNotification: each finished insert writes "Data added" under the
 * tag supplied by the caller; no listener is involved.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import com.jalvivel.helper.AppUtils;

final class TaggedLogConsumer<T> implements Consumer<Unit> {
    final String tag;

    TaggedLogConsumer(String tag) {
        this.tag = tag;
    }

    @Override
    public final void accept(Unit result) {
        AppUtils.Helpers.logMessage(tag, "Data added");
    }
}
