package unnamed;

import a.b.d.d_2;

import b.g_2;

import com.jalvivel.helper.AppUtils;

/**
 * Logs under whatever tag the caller supplied and never notifies a listener.
 */
final class TaggedLogConsumer<T> implements d_2<g_2> {
    final String tag;

    TaggedLogConsumer(String tag) {
        this.tag = tag;
    }

    @Override
    public final void a(g_2 result) {
        AppUtils.helpers.log(tag, "Data added");
    }
}
