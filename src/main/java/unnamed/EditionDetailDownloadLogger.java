package unnamed;

import a.b.d.d_2;

import b.g_2;

import com.jalvivel.helper.AppUtils;

/**
 * One shared instance with no fields. It only logs after a download insert and never notifies a
 * listener.
 */
final class EditionDetailDownloadLogger<T> implements d_2<g_2> {
    public static final EditionDetailDownloadLogger INSTANCE = new EditionDetailDownloadLogger<>();

    @Override
    public final void a(g_2 result) {
        AppUtils.helpers.log("PublicationEditionDetailDownload", "Data added");
    }
}
