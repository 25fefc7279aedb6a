/*
 * Fetches publication lists, edition lists, edition details and issue details through the
 * ApiService, each exposed as a MutableLiveData that is returned before the request finishes.
 * Every method puts the token under "validation" in the map from Singleton, runs the call on the
 * io scheduler and observes on the main thread. Success posts the response after its status passes
 * through sanitizeError. An HttpException posts a response with parseError's result, and a 403
 * then logs out; other failures post a fixed connection message. On the HTTP path, three of the
 * four methods post null itself when parseError returns null.
 */
package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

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

import retrofit2.HttpException;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jalvivel.db.entity.PublicationEditionList_Data;
import com.jalvivel.db.entity.PublicationEditionDetail_Data;

/**
 * Holds no state; each method creates its own LiveData and shares only the Singleton map and
 * BaseRepository helpers.
 */
public final class PublicationRepository extends BaseRepository {

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<PublicationEditionListResponse> getPublicationEditionList(final int gid, String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("publications/group REQUEST", "No -parameter");
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        // The returned Disposable is dropped, so the call runs to completion with no way to cancel
        // it from here.
        service.getPublicationEditions(hmapDeviceResponse, gid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<PublicationEditionListResponse>) new Consumer<PublicationEditionListResponse>() {
            @Override
            public final void accept(PublicationEditionListResponse publicationEditionListResponse) {
                AppUtils.Helpers.logMessage("publications/group RESPONSE", new Gson().toJson(publicationEditionListResponse));
                if (publicationEditionListResponse != null) {
                    // The status is rewritten by sanitizeError(status, true) on the same object
                    // that is then posted.
                    publicationEditionListResponse.setStatus(sanitizeError(publicationEditionListResponse.getStatus(), true));
                    liveData.postValue(publicationEditionListResponse);
                }

            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // Only errors of type HttpException are parsed here. Every other failure, including a null
                // error, falls through to the fixed connection message below.
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // When parseError returns null, this posts null rather than a response object,
                    // so observers of this LiveData must handle a null value on the HTTP failure
                    // path.
                    target.postValue(parseError != null ? new PublicationEditionListResponse(12, new PublicationEditionList_Data(), parseError) : null);
                    // A 403 logs the user out after the value above has been posted.
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // Non-HTTP failures always post a full response with an empty
                // PublicationEditionList_Data and the fixed message.
                liveData.postValue(new PublicationEditionListResponse(12, new PublicationEditionList_Data(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<PublicationListResponse> getPublications(String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("publications REQUEST", "No -parameter");
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        service.getPublications(hmapDeviceResponse).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<PublicationListResponse>) new Consumer<PublicationListResponse>() {
            @Override
            public final void accept(PublicationListResponse publicationListResponse) {
                AppUtils.Helpers.logMessage("publications RESPONSE", new Gson().toJson(publicationListResponse));
                if (publicationListResponse != null) {
                    // A non-null response is posted after its status is sanitized; a null one
                    // posts nothing.
                    publicationListResponse.setStatus(sanitizeError(publicationListResponse.getStatus(), true));
                    liveData.postValue(publicationListResponse);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // Both failure paths of this method pass null as the data argument, so
                    // observers must not assume the list exists when an error is set.
                    target.postValue(new PublicationListResponse(11, null, parseError != null ? parseError : null));
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // The fixed connection message is posted with null data, matching the HTTP path
                // above.
                liveData.postValue(new PublicationListResponse(11, null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<PublicationEditionDetail> getPublicationEdition(final int gie, String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("publications REQUEST", "No -parameter");
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        service.getPublicationDetail(hmapDeviceResponse, gie).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<PublicationEditionDetail>) new Consumer<PublicationEditionDetail>() {
            @Override
            public final void accept(PublicationEditionDetail publicationEditionDetail) {
                AppUtils.Helpers.logMessage("publications RESPONSE", new Gson().toJson(publicationEditionDetail));
                if (publicationEditionDetail != null) {
                    // setId(gie) overwrites whatever id the body carried with the requested one,
                    // so observers can tell which edition the response answers.
                    publicationEditionDetail.setId(gie);
                    // The status is sanitized after the id is set; the two steps touch different
                    // fields, so their order does not change the result.
                    publicationEditionDetail.setStatus(sanitizeError(publicationEditionDetail.getStatus(), true));
                    liveData.postValue(publicationEditionDetail);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // As in getPublicationEditionList, a null parse result posts null instead of a
                    // PublicationEditionDetail.
                    target.postValue(parseError != null ? new PublicationEditionDetail(12, "", new PublicationEditionDetail_Data(), parseError) : null);
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // The fallback response carries an empty string and an empty
                // PublicationEditionDetail_Data along with the fixed message.
                liveData.postValue(new PublicationEditionDetail(12, "", new PublicationEditionDetail_Data(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<PublicationIssueDetailResponse> getPublicationIssueDetail(final int gid, final int iid, String apiToken) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("PUBLICATION_ISSUE_DETAIL REQUEST", "No -parameter");
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        service.getPublicationIssueDetail(hmapDeviceResponse, gid, iid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<PublicationIssueDetailResponse>) new Consumer<PublicationIssueDetailResponse>() {
            @Override
            public final void accept(PublicationIssueDetailResponse publicationIssueDetailResponse) {
                AppUtils.Helpers.logMessage("PUBLICATION_ISSUE_DETAIL RESPONSE", new Gson().toJson(publicationIssueDetailResponse));
                if (publicationIssueDetailResponse != null) {
                    // The issue detail is posted after sanitizing its status, and a null response
                    // posts nothing.
                    publicationIssueDetailResponse.setStatus(sanitizeError(publicationIssueDetailResponse.getStatus(), true));
                    liveData.postValue(publicationIssueDetailResponse);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // A null parse result posts null. Otherwise the response wraps an empty
                    // PublicationEditionDetail_Data with the parsed error.
                    target.postValue(parseError != null ? new PublicationIssueDetailResponse(3, 2, new PublicationEditionDetail_Data(), parseError) : null);
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // Any non-HTTP failure posts the fixed connection message with the same
                // constructor arguments as the HTTP path.
                liveData.postValue(new PublicationIssueDetailResponse(3, 2, new PublicationEditionDetail_Data(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        // Returned immediately; observers see a value only once one of the callbacks above posts.
        return liveData;
    }
}
