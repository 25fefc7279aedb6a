package unnamed;

import a.b.d.d_2;

import b.g_2;

import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.helper.AppUtils;

/**
 * Runs after IssueInsertTask. It logs the insert and passes apiName back to dbListener; the result
 * value is never read.
 */
final class IssueAddedConsumer<T> implements d_2<g_2> {
    final ResponseCallback dbListener;
    final String apiName;

    IssueAddedConsumer(ResponseCallback dbListener, String apiName) {
        this.dbListener = dbListener;
        this.apiName = apiName;
    }

    @Override
    public final void a(g_2 result) {
        AppUtils.helpers.log("PublicationIssueDetailResponse", "Data added");
        dbListener.onError(this.apiName);
    }
}
