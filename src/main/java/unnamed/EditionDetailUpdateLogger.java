package unnamed;

import a.b.d.d_2;

import b.g_2;

import com.jalvivel.helper.AppUtils;

/**
 * One shared instance with no fields. It only logs after a download update and never notifies a
 * listener.
 */
final class EditionDetailUpdateLogger<T> implements d_2<g_2> {
    public static final EditionDetailUpdateLogger INSTANCE = new EditionDetailUpdateLogger<>();

    @Override
    public final void a(g_2 result) {
        AppUtils.helpers.log("PublicationEditionDetailDownload", "Data updated");
    }
}
