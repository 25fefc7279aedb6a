package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.p;

import a.b.d.d_2;

import com.google.gson.Gson;
import com.jalvivel.api.ApiService;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.PublicationEditionDetail;
import com.jalvivel.db.entity.PublicationEditionListResponse;
import com.jalvivel.db.entity.PublicationIssueDetailResponse;
import com.jalvivel.db.entity.PublicationListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import d.i;

import java.util.HashMap;

/**
 * Wraps the publication calls. Every method puts the token under "validation" in the device map
 * before calling the service. Both callbacks pass their outcome to the liveData that the method
 * returns.
 */
public final class PublicationRepository extends BaseRepository {

    @SuppressLint({"CheckResult"})

    public final p<PublicationEditionListResponse> getPublicationEditionList(final int gid, String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("publications/group REQUEST", "No -parameter");
        final p liveData = new p();
        ApiService service = getService();
        service.getPublicationEditions(hmapDeviceResponse, gid).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<PublicationEditionListResponse>) new d_2<PublicationEditionListResponse>() {
            @Override
            public final void a(PublicationEditionListResponse publicationEditionListResponse) {
                AppUtils.Companion.logMessage("publications/group RESPONSE", new Gson().toJson(publicationEditionListResponse));
                // A null body is dropped, and liveData receives nothing for this call.
                if (publicationEditionListResponse != null) {
                    // The status goes through sanitizeError before observers see the response.
                    publicationEditionListResponse.setStatus(sanitizeError(publicationEditionListResponse.getStatus(), true));
                    liveData.a(publicationEditionListResponse);
                }

            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // Only errors of type i are parsed here. Every other failure, including a null
                // error, falls through to the fixed connection message below.
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // The result is passed on before the 403 check, so observers get it even when
                    // logout follows.
                    target.a(parseError != null ? new PublicationEditionListResponse(0, null, parseError, 3, null) : null);
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                // Reached for any failure that is not an i. The text is fixed and carries nothing
                // from the server.
                liveData.a(new PublicationEditionListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final p<PublicationListResponse> getPublications(String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("publications REQUEST", "No -parameter");
        final p liveData = new p();
        ApiService service = getService();
        service.getPublications(hmapDeviceResponse).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<PublicationListResponse>) new d_2<PublicationListResponse>() {
            @Override
            public final void a(PublicationListResponse publicationListResponse) {
                AppUtils.Companion.logMessage("publications RESPONSE", new Gson().toJson(publicationListResponse));
                if (publicationListResponse != null) {
                    publicationListResponse.setStatus(sanitizeError(publicationListResponse.getStatus(), true));
                    liveData.a(publicationListResponse);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    target.a(new PublicationListResponse(0, null, parseError != null ? parseError : null, 3, null));
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                liveData.a(new PublicationListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final p<PublicationEditionDetail> getPublicationEdition(final int gie, String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("publications REQUEST", "No -parameter");
        final p liveData = new p();
        ApiService service = getService();
        service.getPublicationDetail(hmapDeviceResponse, gie).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<PublicationEditionDetail>) new d_2<PublicationEditionDetail>() {
            @Override
            public final void a(PublicationEditionDetail publicationEditionDetail) {
                AppUtils.Companion.logMessage("publications RESPONSE", new Gson().toJson(publicationEditionDetail));
                if (publicationEditionDetail != null) {
                    // The detail always carries the requested gie as its id, whatever id the body
                    // held. Set this before passing it on, so observers can match the detail to
                    // the request.
                    publicationEditionDetail.setId(gie);
                    publicationEditionDetail.setStatus(sanitizeError(publicationEditionDetail.getStatus(), true));
                    liveData.a(publicationEditionDetail);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // An unparsable error body yields null here, unlike getPublications.
                    target.a(parseError != null ? new PublicationEditionDetail(0, null, null, parseError, 7, null) : null);
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                liveData.a(new PublicationEditionDetail(0, null, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 7, null));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final p<PublicationIssueDetailResponse> getPublicationIssueDetail(final int gid, final int iid, String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("PUBLICATION_ISSUE_DETAIL REQUEST", "No -parameter");
        final p liveData = new p();
        ApiService service = getService();
        service.getPublicationIssueDetail(hmapDeviceResponse, gid, iid).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<PublicationIssueDetailResponse>) new d_2<PublicationIssueDetailResponse>() {
            @Override
            public final void a(PublicationIssueDetailResponse publicationIssueDetailResponse) {
                // The whole parsed body is serialized with a new Gson on every response before any
                // null check. A null body therefore still logs.
                AppUtils.Companion.logMessage("PUBLICATION_ISSUE_DETAIL RESPONSE", new Gson().toJson(publicationIssueDetailResponse));
                if (publicationIssueDetailResponse != null) {
                    publicationIssueDetailResponse.setStatus(sanitizeError(publicationIssueDetailResponse.getStatus(), true));
                    liveData.a(publicationIssueDetailResponse);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    target.a(parseError != null ? new PublicationIssueDetailResponse(0, 0, null, parseError, 7, null) : null);
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                liveData.a(new PublicationIssueDetailResponse(0, 0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 7, null));
            }
        });
        return liveData;
    }
}
